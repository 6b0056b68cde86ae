package com.sysarex.huamian.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.img.download.RecyclingImageView;
import com.sysarex.huamian.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 单张图片
 */
@SuppressLint("ValidFragment")
public class XiangceImgFg extends BaseFragment {	
	private int screenWidth;
	private String img_url;
	private static final String TAG = "XiangceImgFg";
	private RecyclingImageView xiangce_img;
	
	public XiangceImgFg() {
	}

	/**
	 * The URL and width come through the constructor, hence the ValidFragment suppression. They
	 * are kept in the arguments too, so a fragment that the framework re-creates through the
	 * empty constructor reads them back in initView.
	 */
	public XiangceImgFg(String img_url,int screenWidth) {
		this.img_url=img_url;
		this.screenWidth=screenWidth;
		Bundle args = new Bundle();
		args.putString("img_url", img_url);
		args.putInt("screenWidth", screenWidth);
		setArguments(args);
	}
	
	@Override
	protected void initView() {
		img_url = getArguments().getString("img_url");
		screenWidth = getArguments().getInt("screenWidth");
		mImgLoad.setRlParams(true, screenWidth);
		xiangce_img=(RecyclingImageView)findViewById(R.id.xiangce_img);
		mImgLoad.loadImg(xiangce_img,img_url,0);
		// Tapping anywhere on the page closes the host activity.
		findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		PhotoViewAttacher mAttacher;
		// The attacher adds pinch zoom to the image view, and update() refreshes it after the load
		// has been started.
		mAttacher= new PhotoViewAttacher(xiangce_img,true);
		mAttacher.update();
	}
	@Override
	protected int setContentView() {
		return R.layout.browser_img_item;
	}
	
}
