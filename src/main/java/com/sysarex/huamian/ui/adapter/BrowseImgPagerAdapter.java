/*
 * Serves one pager page per image string, each a new XiangceImgFg built from that string and the
 * given width, with pages created on demand by FragmentStatePagerAdapter.
 */
package com.sysarex.huamian.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sysarex.huamian.ui.fragment.XiangceImgFg;

public class BrowseImgPagerAdapter extends FragmentStatePagerAdapter {
	private int screenWidth;
	private String[] imageArray;

	public BrowseImgPagerAdapter(FragmentManager fm, String[] image_array,int width) {
		super(fm);
		this.imageArray = image_array;
		this.screenWidth =width;
	}

	@Override
	public XiangceImgFg getItem(int position) {
		XiangceImgFg fg = new XiangceImgFg(imageArray[position],screenWidth);
		return fg;
	}

	@Override
	public int getCount() {
		// A null array yields an empty pager.
		return imageArray != null ? imageArray.length : 0;
	}

}
