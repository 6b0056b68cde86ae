/*
 * Lists the items of one category, named by the cate_name extra, in a pull-to-refresh list that
 * also loads the next page automatically near the end. Each load runs hm_list on a background task
 * for the current page. On a non-empty result, page 1 replaces the list, later pages append, and
 * page advances. startReq, shared with the base class, blocks scroll-triggered loads while one is
 * pending. Tapping a row opens a goods detail or a web page depending on the row's flag.
 */
package com.sysarex.huamian.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sysarex.huamian.R;
import com.sysarex.huamian.net.service.BusinessJsonService;
import com.sysarex.huamian.ui.adapter.CatelistAdapter;
import com.sysarex.huamian.utils.IntentUtil;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class CateListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "CateListActivity";

    private String category;
    
    private ArrayList<JSONObject> datalist;
    private BusinessJsonService mBusinessJsonService;
    private CatelistAdapter mAdapter;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.cate_list);
        mBusinessJsonService = new BusinessJsonService(mActivity);

        initParams();
        initView();
        loadData();
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = bundle.getString("cate_name");
        }
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        setLeftBtnBg(R.drawable.back_gray, this);
        setCentreTextView(category + "");
        hideRightBtn();

        datalist = new ArrayList<JSONObject>();
        initPullView(this);
        // BOTH enables pull-down refresh and pull-up for the next page.
        setViewMode(PullToRefreshBase.Mode.BOTH);
        listview.setAdapter(mAdapter = new CatelistAdapter(mActivity));
        mAdapter.setImgLoad(mImgLoad);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads only when none is pending. For example, with 20 rows, the first visible at
                // 10 and 7 visible, curCount is 17, which reaches 20 − 3, so the next page is
                // requested. The curCount > 7 check keeps a short first screen from triggering it.
                if (startReq != 1) {// 自动加载数据
                    int curCount = firstVisibleItem + visibleItemCount;
                    int totalCount = mAdapter.getCount();
                    if (curCount >= totalCount - 3 && curCount > 7) {// 还剩3条时，加载下一页
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Image loading is paused during the request and resumed in onPostExecute.
        mImgLoad.setNeedLoad(false);

        new AsyLoadata().execute();
    }

    /* 刷新数据 */
    public void refresh_data() {
        mAdapter.setData(datalist);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 异步加载分页数据
     */
    private class AsyLoadata extends AsyncTask<Void, Void, ArrayList<JSONObject>> {
        @Override
        protected ArrayList<JSONObject> doInBackground(Void... params) {
            // Marks the load as pending. Only a non-empty result clears it, so after an empty
            // page, scrolling triggers no further loads; pull-to-refresh still can.
            startReq = 1;
            
            return mBusinessJsonService.hm_list(category, page);
        }

        @Override
        protected void onPostExecute(ArrayList<JSONObject> result) {
            super.onPostExecute(result);
            LogUtil.d(TAG, "result is " + result);
            mImgLoad.setNeedLoad(true);
            onRefreshComplete();
            // Non-empty result: page 1 replaces the list, later pages append, then page moves on,
            // for example from 2 to 3 after the second page arrives.
            if (result != null && result.size() > 0) {
                startReq = 0;
                if (1 == page) {
                    datalist.clear();
                }
                page++;
                hideLoading();
                datalist.addAll(result);
                refresh_data();
            } else {
                // Empty result: page 1 shows the no-data state, and a page above 2 shows a toast
                // saying there is no more; with page 2 nothing is shown.
                if (1 == page) {
                    nodataStatus("暂无数据", R.drawable.no_data_img);
                } else if (page > 2) {
                    ToastUtil.showToast(mActivity, Toast.LENGTH_SHORT, "已无更多了哦~", true);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long view_id) {
        // Row positions are one ahead of datalist, so position 1 maps to index 0.
        int item=position-1;
        JSONObject obj = datalist.get(item);
        int id = obj.optInt("id");
        int flag = obj.optInt("flag");
        String playUrl = obj.optString("playUrl");
        String title = obj.optString("title");
        
        Bundle bundle = new Bundle();
        bundle.putString("head_name", title);
        
        // Flag 1 opens goods detail with the id, 2 opens a web view with playUrl, and 3 opens
        // goods detail without an id; any other flag does nothing. Each of these passes the title
        // as head_name.
        if (1 == flag) {// 商品详情
            bundle.putInt("id", id);
            IntentUtil.activityForward(mActivity, GoodsDetailActivity.class, bundle, false);
            
        } else if (2 == flag) {// web页面
            bundle.putString("web_url", playUrl);
            IntentUtil.activityForward(mActivity, WebviewActivity.class, bundle, false);
            
        } else if (3 == flag) {// 商品详情(不传id)
            IntentUtil.activityForward(mActivity, GoodsDetailActivity.class, bundle, false);
        }
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.leftImg:
            finish();
            break;
        default:
            break;
        }
    }
}
