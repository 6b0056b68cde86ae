/*
 * Fills a list in which each row shows a date heading over a vertical stack of cards, one card per
 * entry in that row's "value" JSON array. getView reuses rows through ViewHolder. bindViewHolder
 * reads the row's JSONObject from the inherited dataList, and bindgroupData rebuilds the whole
 * card stack on every bind. Card sizes come from the screen width read in the constructor. Each
 * card gets a ClickListener that opens GoodsDetailActivity.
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
import com.sysarex.huamian.ui.activity.GoodsDetailActivity;
import com.sysarex.huamian.ui.view.CircularImage;
import com.sysarex.huamian.utils.IntentUtil;
import com.sysarex.huamian.utils.ScreenUtil;
import com.sysarex.huamian.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyPickAdapter extends MyBaseAdapter {
	private int showW;
	private int showH;
	
	public DailyPickAdapter(Context con) {
		super(con);
		
		// The cast means the context must be an Activity. Height is four fifths of the width: a
		// 1080 px wide screen gives showH 864.
		this.showW = ScreenUtil.getWidth((Activity) con);
		this.showH = showW*4/5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;  
		if (convertView == null) {  
			vh = new ViewHolder();  
			convertView = mInflater.inflate(R.layout.daily_pick_item,null);
			vh.date_text=(TextView)convertView.findViewById(R.id.date_text);
			vh.group_ll=(LinearLayout)convertView.findViewById(R.id.group_ll);
			convertView.setTag(vh);  
		} else {  
			vh = (ViewHolder) convertView.getTag();  
		} 
		bindViewHolder(vh,position);
		return convertView;
	}
	private void bindViewHolder(ViewHolder vh,int position){
		JSONObject obj =  dataList.get(position);
		String key=obj.optString("key");
		JSONArray value=obj.optJSONArray("value");
		vh.date_text.setText(key+"");
		bindgroupData(vh,value);
	}
	private void bindgroupData(ViewHolder vh,JSONArray value){
		// A recycled row still holds the previous row's cards, so they are cleared first; without
		// this, cards would pile up. New card views are inflated on every bind and never reused.
		vh.group_ll.removeAllViews();
		if(value!=null&&value.length()>0){
			for (int i = 0; i < value.length(); i++) {
				JSONObject obj=value.optJSONObject(i);
				String title=obj.optString("title");
				String producter=obj.optString("producter");
				String coverImage=obj.optString("coverImage");
				int flag=obj.optInt("flag");
				int duration=obj.optInt("duration");
				int id=obj.optInt("id");
				String playUrl=obj.optString("playUrl");
				
				View view=mInflater.inflate(R.layout.daily_pick_group_item, null);
				RecyclingImageView img=(RecyclingImageView)view.findViewById(R.id.img);
				ImageView video_img=(ImageView)view.findViewById(R.id.video_img);
				ImageView music_img=(ImageView)view.findViewById(R.id.music_img);
				ImageView ting_music_img=(ImageView)view.findViewById(R.id.ting_music_img);
				TextView text1=(TextView)view.findViewById(R.id.text1);
				TextView text2=(TextView)view.findViewById(R.id.text2);
				RelativeLayout rl=(RelativeLayout)view.findViewById(R.id.rl);
				LinearLayout bottom_ll=(LinearLayout)view.findViewById(R.id.bottom_ll);
				View bottom_view=view.findViewById(R.id.bottom_view);
				CircularImage music_coverimg=(CircularImage)view.findViewById(R.id.music_coverimg);
				
				bottom_view.setVisibility(View.VISIBLE);
				// The divider under each card is hidden only on the last card, so it appears only
				// between cards.
				if(i==value.length()-1){
					bottom_view.setVisibility(View.GONE);
				}
				
				// Each card gets its own listener holding that card's values, since the loop
				// variables change on every pass.
				ClickListener cl=new ClickListener(obj,flag,id,playUrl,title);
				view.setOnClickListener(cl);
				
				// When the check fails, the text is left INVISIBLE rather than GONE, so it still
				// takes its space and cards keep the same layout.
				text1.setVisibility(View.INVISIBLE);
				if(StringUtil.checkStr(title)){
					text1.setVisibility(View.VISIBLE);
					text1.setText(title);
				}
				text2.setVisibility(View.INVISIBLE);
				if(StringUtil.checkStr(producter)){
					text2.setVisibility(View.VISIBLE);
					text2.setText("@"+producter);
				}
				
				// The image area takes three quarters of showH and the bottom strip one quarter:
				// with showH 864 that is 648 and 216, which add back up to 864.
				LinearLayout.LayoutParams rl_params = new LinearLayout.LayoutParams(showW,showH*3/4);
				rl.setLayoutParams(rl_params);
				
				LinearLayout.LayoutParams bottom_ll_params = new LinearLayout.LayoutParams(showW,showH/4);
				bottom_ll.setLayoutParams(bottom_ll_params);
				
				// All overlays are hidden first, then flag picks what shows. For example, 1 shows
				// the cover image only. 2 hides the main image and loads the cover into the
				// circular view on a white background. 3 shows the cover plus the video icon. Any
				// other value leaves the main image visible but loads nothing into it.
				video_img.setVisibility(View.GONE);
				music_img.setVisibility(View.GONE);
				music_coverimg.setVisibility(View.GONE);
				ting_music_img.setVisibility(View.GONE);
				
				img.setVisibility(View.VISIBLE);
				
				if(1==flag){
					mImgLoad.loadImg(img, coverImage, 0);
				}else if(2==flag){
					img.setVisibility(View.GONE);
					music_img.setVisibility(View.VISIBLE);
					music_coverimg.setVisibility(View.VISIBLE);
					ting_music_img.setVisibility(View.VISIBLE);
					rl.setBackgroundColor(Color.WHITE);
					mImgLoad.loadImg(music_coverimg, coverImage, 0);
				}else if(3==flag){
					video_img.setVisibility(View.VISIBLE);
					mImgLoad.loadImg(img, coverImage, 0);
				}				
				vh.group_ll.addView(view);
			}
		}
	}
	/**
	 * Holds one card's data. onClick sends the title as "head_name", the id, and the card's whole
	 * JSON text as "item_data" to the detail screen.
	 */
	private class ClickListener implements View.OnClickListener{
		JSONObject obj;
		int flag;
		int id;
		String playUrl;
		String title;
		ClickListener(JSONObject obj,int flag,int id,String playUrl,String title){
			this.obj=obj;
			this.flag=flag;
			this.id=id;
			this.playUrl=playUrl;
			this.title=title;
		}
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("head_name", title);
			bundle.putInt("id", id);
			bundle.putString("item_data", obj.toString());
			IntentUtil.activityForward(mContext, GoodsDetailActivity.class, bundle, false);
		}		
	}

	/**
	 * Caches the views found once when a row is inflated, so recycled rows skip findViewById.
	 */
	static final class ViewHolder {
		TextView date_text;
		LinearLayout bottom_ll;
		LinearLayout group_ll;
	}
}
