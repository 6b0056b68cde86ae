/*
 * Shows a paged feed of daily picks in the pull-to-refresh list from BaseFragment. initView wires
 * up the service, the adapter and a scroll listener, then asks for the first page. loadData pauses
 * image loading and starts AsyLoadata, which fetches the current page on a background thread. Its
 * onPostExecute merges the rows into datalist and hands the list to the adapter. The inherited
 * page counter and startReq flag are shared across these steps: startReq is set to 1 when a fetch
 * starts and reset to 0 only when a fetch returns rows.
 */
package com.sysarex.huamian.ui.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sysarex.huamian.R;
import com.sysarex.huamian.net.service.BusinessJsonService;
import com.sysarex.huamian.ui.adapter.DailyPickAdapter;
import com.sysarex.huamian.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 每日推荐
 */
public class DailyPickFg extends BaseFragment implements View.OnClickListener {
	private DailyPickAdapter mAdapter;
	private BusinessJsonService mBusinessJsonService;
	private ArrayList<JSONObject> datalist;
	@Override
	protected void initView() {
		this.mBusinessJsonService = new BusinessJsonService(mActivity);
		datalist=new ArrayList<JSONObject>();
		initPullView(this);
		setViewMode(PullToRefreshBase.Mode.BOTH);
		pull_listview.setBackgroundColor(Color.parseColor("#332a38"));
		listview.setAdapter(mAdapter = new DailyPickAdapter(mActivity));
		mAdapter.setImgLoad(mImgLoad);
		//添加监听
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Loads the next page when the last visible item is within three of the end, for
				// example 10 items, first visible 5 and 3 visible gives 8. The check is skipped
				// while startReq is 1. The "> 7" guard keeps a short list from asking for more at
				// once.
				if (startReq!=1) {
					int curCount = firstVisibleItem+visibleItemCount;
					int totalCount = mAdapter.getCount();
					if(curCount >= totalCount-3 && curCount > 7){
						loadData();
					}
				}
			}
		});		
		loadData();
	}
	
	@Override
	protected int setContentView() {
		return R.layout.daily_pick_fg;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty:
			// Tapping the empty view restarts from page 1; setRefreshing only shows the spinner.
			page=1;
			pull_listview.setRefreshing(true);
			loadData();
			break;
		}
	}
	
	@Override
	protected void loadData() {
		super.loadData();
		// Image loading stays paused during the fetch; onPostExecute turns it back on.
		mImgLoad.setNeedLoad(false);
		new AsyLoadata().execute();
	}
	private class AsyLoadata extends AsyncTask<Void, Void, ArrayList<JSONObject>> {
		@Override
		protected ArrayList<JSONObject> doInBackground(Void... params) {
			startReq = 1;
			return mBusinessJsonService.hm_index(page);
		}

		@Override
		protected void onPostExecute(ArrayList<JSONObject> result) {
			super.onPostExecute(result);
			mImgLoad.setNeedLoad(true);
			onRefreshComplete();
			// With rows, page 1 replaces the list and later pages append, and page moves forward.
			// An empty first page shows the no-data view. Once two or more pages have loaded, an
			// empty result shows a toast; after just one page, nothing is shown.
			if (result != null&&result.size()>0) {
				startReq = 0;
				if (1 == page) {
					datalist.clear();
				}
				page++;
				hideLoading();
				
				datalist.addAll(result);
				refresh_data();
			} else if (1 == page) {
				nodataStatus("暂无数据", R.drawable.no_data_img);
			} else if (page > 2) {
				ToastUtil.showToast(mActivity, Toast.LENGTH_SHORT, "已无更多了哦~", true);
			}
		}
	}
	/**
	 * Hands the whole accumulated list back to the adapter and redraws it.
	 */
	public void refresh_data() {
		mAdapter.setData(datalist);
		mAdapter.notifyDataSetChanged();
	}
}
