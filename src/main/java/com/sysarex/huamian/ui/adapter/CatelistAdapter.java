/*
 * Binds each JSONObject in the inherited dataList to a card sized from the screen width. Its
 * "flag" value picks the picture, music or video layout, and a tap opens GoodsDetailActivity with
 * the item's title, id and full JSON. When collect-cancel mode is on, each card also shows a
 * remove button. That button deletes the item by id through CollectDataService, removes it from
 * dataList and refreshes the list.
 */
package com.sysarex.huamian.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.img.download.RecyclingImageView;
import com.sysarex.huamian.R;
import com.sysarex.huamian.db.service.CollectDataService;
import com.sysarex.huamian.ui.activity.GoodsDetailActivity;
import com.sysarex.huamian.ui.view.CircularImage;
import com.sysarex.huamian.utils.IntentUtil;
import com.sysarex.huamian.utils.ScreenUtil;
import com.sysarex.huamian.utils.StringUtil;

import org.json.JSONObject;

public class CatelistAdapter extends MyBaseAdapter {

	private int showW;
	private int showH;
	private boolean isCollect_cancle;
	private CollectDataService mCollectDataService;

	public CatelistAdapter(Context con) {
		super(con);
		// The context must be an Activity for this cast. Example: a width of 1080 gives showH 864,
		// split into a 648 picture area and a 216 text strip in bindviewData.
		showW = ScreenUtil.getWidth((Activity) con);
		showH = showW * 4 / 5;
		
		
	}
	
	/**
	 * When true, every bound row shows a remove button, and setCollectDataService must also have
	 * been called before one is tapped.
	 */
	public void setCollect_cancle(boolean isCollect_cancle) {
		this.isCollect_cancle = isCollect_cancle;
	}
	public void setCollectDataService(CollectDataService mCollectDataService) {
		this.mCollectDataService = mCollectDataService;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Only new rows inflate and look up their views. Recycled rows reuse the holder stored in
		// the tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.daily_pick_group_item, null);
			vh.img = (RecyclingImageView) convertView.findViewById(R.id.img);
			vh.video_img = (ImageView) convertView.findViewById(R.id.video_img);
			vh.music_img = (ImageView) convertView.findViewById(R.id.music_img);
			vh.text1 = (TextView) convertView.findViewById(R.id.text1);
			vh.text2 = (TextView) convertView.findViewById(R.id.text2);
			vh.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			vh.bottom_ll = (LinearLayout) convertView.findViewById(R.id.bottom_ll);
			vh.music_coverimg = (CircularImage) convertView.findViewById(R.id.music_coverimg);
			vh.item_root = convertView.findViewById(R.id.item_root);
			vh.collect_cancle_img=convertView.findViewById(R.id.collect_cancle_img);
			vh.ting_music_img = (ImageView) convertView.findViewById(R.id.ting_music_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		bindviewData(position, vh);
		return convertView;
	}

	private void bindviewData(final int position, ViewHolder vh) {
		final JSONObject obj = dataList.get(position);
		String title = obj.optString("title");
		String producter = obj.optString("producter");
		String coverImage = obj.optString("coverImage");
		final int flag = obj.optInt("flag");
		final int id = obj.optInt("id");
		final String playUrl = obj.optString("playUrl");
		 
		vh.item_root.setOnClickListener(new ClickListener(obj, flag, id, playUrl, title));
		// Rows are recycled, so each view is reset to a default before the item decides its state.
		// An empty title or producer leaves that text invisible.
		vh.text1.setVisibility(View.INVISIBLE);
		if (StringUtil.checkStr(title)) {
			vh.text1.setVisibility(View.VISIBLE);
			vh.text1.setText(title);
		}
		vh.text2.setVisibility(View.INVISIBLE);
		if (StringUtil.checkStr(producter)) {
			vh.text2.setVisibility(View.VISIBLE);
			vh.text2.setText("@" + producter);
		}
		LinearLayout.LayoutParams rl_params = new LinearLayout.LayoutParams(showW, showH * 3 / 4);
		vh.rl.setLayoutParams(rl_params);
		LinearLayout.LayoutParams bottom_ll_params = new LinearLayout.LayoutParams(showW, showH / 4);
		vh.bottom_ll.setLayoutParams(bottom_ll_params);
		// All overlay icons are hidden and the main image shown, so only the branch matching flag
		// turns its parts on. A flag other than 1, 2 or 3 loads no image.
		vh.video_img.setVisibility(View.GONE);
		vh.music_img.setVisibility(View.GONE);
		vh.music_coverimg.setVisibility(View.GONE);
		vh.ting_music_img.setVisibility(View.GONE);
		vh.img.setVisibility(View.VISIBLE);
		if (1 == flag) {
			// 普通图片
			mImgLoad.loadImg(vh.img, coverImage, 0);
		} else if (2 == flag) {
			// Music cards swap the main image for the round cover and its icons on a white
			// background.
			vh.img.setVisibility(View.GONE);
			vh.music_img.setVisibility(View.VISIBLE);
			vh.music_coverimg.setVisibility(View.VISIBLE);
			vh.ting_music_img.setVisibility(View.VISIBLE);
			vh.rl.setBackgroundColor(Color.WHITE);
			// 音乐
			mImgLoad.loadImg(vh.music_coverimg, coverImage, 0);

		} else if (3 == flag) {
			// 视频
			vh.video_img.setVisibility(View.VISIBLE);
			mImgLoad.loadImg(vh.img, coverImage, 0);
		}
		// Hidden by default so that a recycled row does not keep the button when the mode is off.
		vh.collect_cancle_img.setVisibility(View.GONE);
		if(isCollect_cancle){
			vh.collect_cancle_img.setVisibility(View.VISIBLE);
			vh.collect_cancle_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position was captured at bind time. After notifyDataSetChanged, the rows
					// rebind with the shifted positions.
					int id = obj.optInt("id");
					mCollectDataService.removeData(id);
					dataList.remove(position);
					notifyDataSetChanged();
				}
			});
		}
		

	}

	private class ClickListener implements View.OnClickListener {
		JSONObject obj;
		int flag;
		int id;
		String playUrl;
		String title;
		ClickListener(JSONObject obj,int flag,int id,String playUrl,String title) {
			this.obj=obj;
			this.flag=flag;
			this.id=id;
			this.playUrl=playUrl;
			this.title=title;
		}
		@Override
		public void onClick(View v) {
			// 通过ID跳转到商品详情
			Bundle bundle = new Bundle();
			bundle.putString("head_name", title);
			bundle.putInt("id", id);
			// The whole item travels as a JSON string, so the detail screen receives every field,
			// not just the id.
			bundle.putString("item_data", obj.toString());
			IntentUtil.activityForward(mContext, GoodsDetailActivity.class, bundle, false);
		}
	}

	final static class ViewHolder {
		View item_root;
		RecyclingImageView img;
		ImageView video_img;
		ImageView music_img;
		ImageView ting_music_img;
		TextView text1;
		TextView text2;
		RelativeLayout rl;
		LinearLayout bottom_ll;
		CircularImage music_coverimg;
		View collect_cancle_img;
	}

}
