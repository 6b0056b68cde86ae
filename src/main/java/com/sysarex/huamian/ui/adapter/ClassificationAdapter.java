/*
 * Lays out category tiles as squares half the screen width minus a 5 dp gap. Each name from
 * setArray is paired by position with one entry of a fixed list of ten drawables.
 */
package com.sysarex.huamian.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.img.download.RecyclingImageView;
import com.sysarex.huamian.R;
import com.sysarex.huamian.utils.ScreenUtil;

public class ClassificationAdapter extends MyBaseAdapter {
	private String[] cate_name_array;
	private int showW;
	/**
	 * The order matters: the drawable at index i is drawn for the category name at index i.
	 */
	private int img_ids[] = { R.drawable.video_img, R.drawable.music_cate_img, R.drawable.baijian_guashi_img, R.drawable.shumajiadian_img,
			R.drawable.chuangyi_xinqi_img, R.drawable.zhuoyi_gui_img, R.drawable.jiafang_img, R.drawable.baodai_img, R.drawable.zhiwu_img, R.drawable.others_img };

	public ClassificationAdapter(Context con) {
		super(con);
		int dash = ScreenUtil.dip2px(con, 5.0F);
		// Example: if the width is 1080 and dip2px gives 15, then (1080 - 15) / 2 = 532 after
		// integer division.
		showW = (ScreenUtil.getWidth((Activity) con) - dash) / 2;
	}

	public void setArray(String[] cate_name_array) {
		this.cate_name_array = cate_name_array;
	}

	@Override
	public int getCount() {
		// Nothing is shown until setArray supplies names. The count follows the names, not the
		// drawable list.
		return cate_name_array == null ? 0 : cate_name_array.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder vh;
		if (convertView == null) {
			vh = new Viewholder();
			convertView = mInflater.inflate(R.layout.classification_item, null);
			vh.img = (RecyclingImageView) convertView.findViewById(R.id.img);
			vh.textview = (TextView) convertView.findViewById(R.id.textview);
			convertView.setTag(vh);
		} else {
			vh = (Viewholder) convertView.getTag();
		}
		bindviewData(vh, position);
		return convertView;
	}

	private void bindviewData(Viewholder vh, int position) {
		// Width and height are both showW, so the tile is square.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(showW, showW);
		vh.img.setLayoutParams(params);
		vh.textview.setText(cate_name_array[position]);
		vh.img.setBackgroundResource(img_ids[position]);
	}

	final static class Viewholder {
		RecyclingImageView img;
		TextView textview;
	}

}
