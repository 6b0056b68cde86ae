/*
 * Shows a share panel in a focusable bottom popup, and every platform button opens the same system
 * share chooser. setShareParams must be called before a button is tapped, because onClick reads
 * the stored title, content and link. Every click, cancel included, dismisses the popup first.
 */
package com.sns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sysarex.huamian.R;

/**
 * 分享面板: a popup at the bottom of the window. Each platform hands title, content and link to
 * the system share.
 */
public class PopuUmengShare implements View.OnClickListener {
	private Activity mContext;
	private PopupWindow poup;
	private String mTitle;
	private String mContent;
	private String mTargetUrl;

	public PopuUmengShare(Activity context) {
		mContext = context;
		View view = LayoutInflater.from(mContext).inflate(R.layout.custom_board, null);
		int[] ids = { R.id.wechat, R.id.wechat_circle, R.id.qq, R.id.qzone, R.id.sinaweibo, R.id.cancle };
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(this);
		}
		// Focusable, so the back key reaches the popup.
		poup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// 有背景才能点外面或返回键关闭
		poup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * imageUrl is not used: the system share gets text only.
	 */
	public void setShareParams(String title, String content, String targetUrl, String imageUrl) {
		mTitle = title;
		mContent = content;
		mTargetUrl = targetUrl;
	}

	public void showPopu(View view) {
		// 在屏幕底部显示
		poup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		poup.dismiss();
		// Platform buttons are not told apart: all of them send the same plain text intent.
		if (v.getId() != R.id.cancle) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
			// The text joins content and link with one space; e.g. content "Read" and link L give
			// "Read L".
			intent.putExtra(Intent.EXTRA_TEXT, mContent + " " + mTargetUrl);
			mContext.startActivity(Intent.createChooser(intent, "分享到"));
		}
	}
}
