/*
 * Shows a grid of categories whose labels come from the cate_name_array string resource. Tapping a
 * cell opens CateListActivity with that cell's name as "cate_name". initView builds the grid and
 * its adapter from the array. loadData runs AsyLoadata, whose background step returns null, so
 * onPostExecute passes null to the adapter as its data.
 */
package com.sysarex.huamian.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.net.service.BusinessJsonService;
import com.sysarex.huamian.ui.activity.CateListActivity;
import com.sysarex.huamian.ui.adapter.ClassificationAdapter;
import com.sysarex.huamian.utils.IntentUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 往期分类
 */
public class PastClassificationFg extends BaseFragment implements AdapterView.OnItemClickListener{
	private ClassificationAdapter mAdapter;
	private BusinessJsonService mBusinessJsonService;
	private ArrayList<JSONObject> datalist;
	private GridView gridview;
	private String[] cate_name_array;
	
	@Override
	protected void initView() {
		this.cate_name_array =mActivity.getResources().getStringArray(R.array.cate_name_array);
		this.mBusinessJsonService = new BusinessJsonService(mActivity);
		gridview=(GridView)findViewById(R.id.gridview);
		gridview.setAdapter(mAdapter = new ClassificationAdapter(mActivity));
		gridview.setOnItemClickListener(this);
		mAdapter.setImgLoad(mImgLoad);
		mAdapter.setArray(cate_name_array);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected int setContentView() {
		return R.layout.past_classification_fg;
	}
	@Override
	protected void loadData() {
		super.loadData();
		new AsyLoadata().execute();
	}
	private class AsyLoadata extends AsyncTask<Void, Void, ArrayList<JSONObject>> {
		@Override
		protected ArrayList<JSONObject> doInBackground(Void... params) {
			return null;
		}
		@Override
		protected void onPostExecute(ArrayList<JSONObject> result) {
			super.onPostExecute(result);
				datalist=result;
				mAdapter.setData(datalist);
				mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is used directly as an index into cate_name_array, so every clickable
		// cell must have a matching entry.
		String cate_name=cate_name_array[position];
		Bundle bundle = new Bundle();
		bundle.putString("cate_name", cate_name);
		IntentUtil.activityForward(mActivity, CateListActivity.class, bundle, false);
	}
}
