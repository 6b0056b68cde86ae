/*
 * Base list adapter that holds the JSON rows, a shared inflater and an optional image loader;
 * subclasses supply getView. setData keeps the caller's list, so changes made to that list show
 * after notifyDataSetChanged.
 */
package com.sysarex.huamian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.img.download.ImageLoad;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Adapter over a list of JSONObjects. A null list counts as empty.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected ArrayList<JSONObject> dataList;
	protected ImageLoad mImgLoad;

	public MyBaseAdapter(Context con) {
		mContext = con;
		mInflater = LayoutInflater.from(con);
	}

	public void setData(ArrayList<JSONObject> dataList) {
		this.dataList = dataList;
	}

	public void setImgLoad(ImageLoad imgLoad) {
		mImgLoad = imgLoad;
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// The list asks only for positions 0 to getCount()-1, so it does not call this when there
		// is no data.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}
}
