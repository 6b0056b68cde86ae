/*
 * Lists the items the user has collected, read from local storage through CollectDataService.
 * loadData pauses image loading and reads the stored items on a background thread. When done it
 * resumes image loading and either fills CatelistAdapter or shows a no-data message.
 * Pull-to-refresh is turned off. The right "编辑" button flips the adapter between normal and
 * cancel-collect mode, and the adapter gets the same service instance.
 */
package com.sysarex.huamian.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sysarex.huamian.R;
import com.sysarex.huamian.db.service.CollectDataService;
import com.sysarex.huamian.ui.adapter.CatelistAdapter;
import com.sysarex.huamian.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 类描述 我的--》我的收藏
 * 
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    private static final String TAG = "MyCollectionActivity";
    /**
     * Edit-mode flag that the adapter mirrors through setCollect_cancle, false at start.
     */
    private boolean isCancleCollect;
    private CollectDataService mCollectDataService;
    private ArrayList<JSONObject> datalist;
    private CatelistAdapter  mAdapter;
    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.my_collection);
        mCollectDataService=new CollectDataService(mActivity,null);
        initView();
        loadData();
    }
    private void initView() {
        setLeftBtnBg(R.drawable.back_gray, this);
        setCentreTextView("我的收藏");
        setRightTextView("编辑", this);
        initPullView(this);// 初始化上拉下拉刷新View
        setViewMode(PullToRefreshBase.Mode.DISABLED);
        listview.setAdapter(mAdapter=new CatelistAdapter(mActivity));
        mAdapter.setImgLoad(mImgLoad);
        // The adapter shares this activity's store instance.
        mAdapter.setCollectDataService(mCollectDataService);
    }
    
    @Override
    protected void loadData() {
        super.loadData();
        // Image loading is paused while the list is read and turned back on in onPostExecute.
        mImgLoad.setNeedLoad(false);// 停止加载图片
        new AsyLoadata().execute();
    }
    private class AsyLoadata extends AsyncTask<Void, Void, ArrayList<JSONObject>> {

        @Override
        protected ArrayList<JSONObject> doInBackground(Void... params) {
            return mCollectDataService.getCachData();
        }

        @Override
        protected void onPostExecute(ArrayList<JSONObject> result) {
            super.onPostExecute(result);
            mImgLoad.setNeedLoad(true);
            // Ends any refresh indicator before showing either the data or the empty state.
            onRefreshComplete();
            // A null or empty result shows the empty state instead of the list.
            if(result!=null&&result.size()>0){
                LogUtil.d(TAG, ""+result.size());
                for(int i =0 ;i< result.size(); i++){
                    JSONObject obj= result.get(i);
                    LogUtil.d(TAG, "obj is "+obj);
                }
                hideLoading();
                datalist = result;
                refresh_data();
            }else{
                nodataStatus("您还未有收藏的宝贝", R.drawable.no_data_img);
            }
        }
        
    }
    public void refresh_data() {
        mAdapter.setData(datalist);
        mAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImg:
                finish();
                break;
            case R.id.rightText:
                cancle_collect();
                break;
            default:
                break;
        }
    }
    private void cancle_collect() {
        // Flips edit mode on each tap, then redraws so every row reflects the new mode.
        if(isCancleCollect){
            isCancleCollect=false;
        }else{
            isCancleCollect=true;
        }
        mAdapter.setCollect_cancle(isCancleCollect);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
