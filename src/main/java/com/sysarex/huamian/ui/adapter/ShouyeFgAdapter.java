/*
 * Feeds a two-page pager: position 0 creates a new DailyPickFg and every other position creates a
 * new PastClassificationFg. The FragmentPagerAdapter base decides when getItem is called.
 */
package com.sysarex.huamian.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sysarex.huamian.ui.fragment.DailyPickFg;
import com.sysarex.huamian.ui.fragment.PastClassificationFg;

public class ShouyeFgAdapter extends FragmentPagerAdapter {

	public ShouyeFgAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position==0) {
			return new DailyPickFg();
		}else {
			return new PastClassificationFg();
		}
	}

	@Override
	public int getCount() {
		return 2;
	}

}
