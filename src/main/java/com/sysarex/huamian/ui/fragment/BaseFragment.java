/*
 * Base for list fragments. onCreateView inflates the layout id from setContentView(), fills the
 * activity, shared image loader and paging fields, then calls initView, so subclasses may use
 * findViewById only from initView on. initPullView wires the pull list and its empty view and
 * shows the loading state. setViewMode, hideLoading and nodataStatus then switch that empty view
 * between the loading, content, no-data and offline states. A pull down resets page to 1 and a
 * pull up keeps it; both call loadData, so subclasses advance page themselves.
 */
package com.sysarex.huamian.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.img.download.ImageLoad;
import com.sysarex.huamian.MyApplication;
import com.sysarex.huamian.R;
import com.sysarex.huamian.ui.view.CircularImage;
import com.sysarex.huamian.utils.NetworkUtil;

/**
 * Fragment counterpart of BaseActivity: inflates setContentView(), fills the shared fields, then
 * calls initView. The pull helpers look views up in this fragment's own view.
 */
public abstract class BaseFragment extends Fragment {

	protected Activity mActivity;
	protected ImageLoad mImgLoad;
	protected int page; // 页码
	protected int startReq;
	private View mView;

	protected PullToRefreshListView pull_listview;
	protected ListView listview;
	protected View mEmptyView;
	protected View progressbar;
	protected TextView loading_txt;
	private CircularImage no_data_img;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching, because the fragment manager adds the returned view.
		mView = inflater.inflate(setContentView(), container, false);
		mActivity = getActivity();
		// This cast requires the application class to be MyApplication.
		mImgLoad = ((MyApplication) getActivity().getApplicationContext()).mImgLoad;
		// Paging restarts each time the view is recreated.
		page = 1;
		startReq = 0;
		initView();
		return mView;
	}

	/**
	 * 布局ID
	 */
	protected abstract int setContentView();

	/**
	 * 初始化页面控件
	 */
	protected abstract void initView();

	/**
	 * Valid only after onCreateView has set mView; returns null for ids outside this fragment's
	 * layout.
	 */
	protected View findViewById(int id) {
		return mView.findViewById(id);
	}

	/**
	 * 初始化下拉组件
	 * 
	 * @param listener
	 *            访问出错，点击事件
	 */
	protected void initPullView(View.OnClickListener listener) {
		// The layout must contain pull_listview and an empty view holding loading_txt, progressbar
		// and no_data_img, or the lookups here fail.
		pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
		listview = pull_listview.getRefreshableView();
		pull_listview.setBackgroundColor(Color.parseColor("#332a38"));
		// Order matters: setEmptyView fills the fields that setLodingView uses.
		setEmptyView(listener);
		setLodingView();
		setRefreshListener();
	}

	/**
	 * EmptyView(初始化页面控件)
	 */
	protected void setEmptyView(View.OnClickListener listener) {
		mEmptyView = findViewById(R.id.empty);
		loading_txt = (TextView) mEmptyView.findViewById(R.id.loading_txt);
		progressbar = mEmptyView.findViewById(R.id.progressbar);
		no_data_img = (CircularImage) mEmptyView.findViewById(R.id.no_data_img);
		// Tapping the empty area calls listener, e.g. to retry after an error.
		mEmptyView.setOnClickListener(listener);
	}

	/**
	 * 刷新中
	 */
	private void setLodingView() {
		mEmptyView.setVisibility(View.VISIBLE);
		progressbar.setVisibility(View.VISIBLE);
		loading_txt.setVisibility(View.VISIBLE);
		loading_txt.setText("正在为您努力加载中...");
	}

	/**
	 * 设置pull模式
	 */
	protected void setViewMode(PullToRefreshBase.Mode mode) {
		pull_listview.setMode(mode);

		// 网络错误提示
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			progressbar.setVisibility(View.GONE);
			loading_txt.setText("网络连接失败，请下拉重试");
		}
	}

	/**
	 * 隐藏等待状态
	 */
	protected void hideLoading() {
		mEmptyView.setVisibility(View.GONE);
		progressbar.setVisibility(View.GONE);
		loading_txt.setVisibility(View.GONE);
	}

	/**
	 * @param txt
	 *            提示信息
	 * @param resId
	 *            提示信息图片
	 */
	protected void nodataStatus(String txt, int resId) {
		// Uses the image field set in setEmptyView, so initPullView must run first.
		no_data_img.setVisibility(View.VISIBLE);

		// 网络错误提示
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			// The offline state takes precedence over the caller's message and image.
			no_data_img.setBackgroundResource(R.drawable.wifi);
			loading_txt.setText("网络连接失败，请下拉重试");
		} else {
			no_data_img.setBackgroundResource(resId);
			loading_txt.setText(txt);
		}
		progressbar.setVisibility(View.GONE);
	}

	/**
	 * 刷新手势结束后的方法
	 */
	protected void onRefreshComplete() {
		pull_listview.onRefreshComplete();
	}

	private void setRefreshListener() {
		pull_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The label shows the current time as the last update, with the date and time
				// abbreviated.
				String label = DateUtils.formatDateTime(mActivity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// 下拉从第一页开始
				page = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page is not changed here; the subclass's loadData decides which page to fetch.
				loadData();
			}
		});
	}

	/**
	 * Subclass hook that fetches the current page. Both pull directions call it.
	 */
	protected void loadData() {
	}
}
