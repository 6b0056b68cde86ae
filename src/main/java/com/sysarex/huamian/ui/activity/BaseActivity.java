/*
 * Common base for the app's screens. onCreate prepares shared state: the application object,
 * inflater, image loader, page counter and request flag. It then turns off the title bar, locks
 * portrait, starts the home-key watcher and finally calls onInit, which subclasses override to set
 * their layout. Helpers fill the shared title bar and drive a pull-to-refresh list whose empty
 * view moves between loading, no-data and offline states. Subclasses supply loadData, which the
 * refresh listener calls with page reset to 1 on pull-down and unchanged on pull-up.
 */
package com.sysarex.huamian.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.img.download.ImageLoad;
import com.sysarex.huamian.MyApplication;
import com.sysarex.huamian.R;
import com.sysarex.huamian.ui.view.CircularImage;
import com.sysarex.huamian.ui.view.HomeWatcher;
import com.sysarex.huamian.utils.CheckUpdate;
import com.sysarex.huamian.utils.DialogUtil;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.NetworkUtil;
import com.sysarex.huamian.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

@SuppressLint("NewApi")
public class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";

    protected Activity mActivity;
    protected MyApplication mContext;
    protected LayoutInflater mInflater;
    protected ImageLoad mImgLoad;
    /**
     * Next page to request, starting at 1; pull-down resets it to 1 and subclasses advance it
     * after a page arrives.
     */
    protected int page; // 页码
    /**
     * 1 while a load is pending and 0 otherwise; subclasses set it and use 0 as permission to
     * start a scroll-triggered load.
     */
    protected int startReq;
    /**
     * Loading dialog shown by showLoadingDialog, or null once it has been dismissed.
     */
    protected Dialog pdialog;

    protected PullToRefreshListView pull_listview;
    protected ListView listview;
    protected View mEmptyView;
    protected View progressbar;
    protected TextView loading_txt;
    private CircularImage no_data_img;

    private boolean from_key_home = false;
    private HomeWatcher mHomeWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);

        page = 1;
        startReq = 0;

        mActivity = BaseActivity.this;
        PushAgent.getInstance(mActivity).onAppStart();

        // The cast requires the application class to be MyApplication; the image loader is shared
        // through it by every screen.
        mContext = (MyApplication) getApplicationContext();
        mInflater = LayoutInflater.from(mActivity);
        mImgLoad = mContext.mImgLoad;

        // Window features must be requested before content is set, which is why onInit, where
        // subclasses call setContentView, runs only at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Each new screen starts with an emptied bitmap cache and image loading switched on.
        mImgLoad.clearCachBitmap();
        mImgLoad.setNeedLoad(true);

        from_key_home = false;
        watchHome();
        onInit(savedInstanceState);
    }

    /**
     * Hook for subclasses, called last in onCreate once all shared fields are ready; the base does
     * nothing.
     */
    protected void onInit(Bundle savedInstanceState) {
    }

    /**
     * 隐藏左边按钮
     */
    protected void hideLeftBtn() {
        // Each title-bar helper looks up its view by id and does nothing if the current layout
        // lacks it, so screens without that view can still call them.
        View view = findViewById(R.id.leftImg);
        if (view != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏右边按钮
     */
    protected void hideRightBtn() {
        View view = findViewById(R.id.rightImg);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置头部标题-资源ID
     */
    protected void setCentreTextView(int resId) {
        TextView tv = (TextView) findViewById(R.id.textview);
        if (tv != null) {
            tv.setText(resId);
        }
    }

    /**
     * 设置头部标题-字符串
     */
    protected void setCentreTextView(String str) {
        TextView tv = (TextView) findViewById(R.id.textview);
        if (tv != null) {
            tv.setText(str);
        }
    }

    /**
     * 设置左侧按钮
     */
    protected void setLeftBtnBg(int resId, View.OnClickListener listener) {
        ImageView iv = (ImageView) findViewById(R.id.leftImg);
        if (iv != null) {
            iv.setImageResource(resId);
            iv.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧按钮
     */
    protected void setRightBtnBg(int resId, View.OnClickListener listener) {
        ImageView iv = (ImageView) findViewById(R.id.rightImg);
        if (iv != null) {
            iv.setImageResource(resId);
            iv.setOnClickListener(listener);
        }
    }

    /**
     * 设置头部右边文字-资源ID
     */
    protected void setRightTextView(int resId, View.OnClickListener listener) {
        TextView tv = (TextView) findViewById(R.id.rightText);
        if (tv != null) {
            tv.setText(resId);
            tv.setOnClickListener(listener);
        }
    }

    /**
     * 设置头部右边文字-字符串，并显示
     */
    protected void setRightTextView(String text, View.OnClickListener listener) {
        TextView tv = (TextView) findViewById(R.id.rightText);
        if (tv != null) {
            // Unlike the resource-id version, this one also makes the text visible, undoing
            // hideRightTextView.
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
            tv.setOnClickListener(listener);
        }
    }

    /**
     * 隐藏头部文字
     */
    protected void hideRightTextView() {
        TextView tv = (TextView) findViewById(R.id.rightText);
        if (tv != null) {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with startWatch in watchHome.
        mHomeWatcher.stopWatch();

        // Empties the shared loader's cache and resets its parameters before another screen uses
        // it.
        mImgLoad.clearCachBitmap();
        mImgLoad.resetParamsValue();

        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if (pdialog != null && pdialog.isShowing()) {
            pdialog.dismiss();
            pdialog = null;
        }

        startReq = 0;
        mActivity.finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * @param msg
     *            提示信息
     */
    public void showLoadingDialog(String msg) {
        // A null or empty message falls back to the default loading string.
        if (StringUtil.isEmpty(msg)) {
            msg = mActivity.getResources().getString(R.string.data_loading_waiting);
        }
        // Each call creates a new dialog and replaces the pdialog reference; touching outside it
        // cancels it.
        pdialog = DialogUtil.createLoadingDialog(mActivity, msg);
        pdialog.show();
        pdialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 结束等待对话框
     */
    public void disLoadingDialog() {
        if (pdialog != null && pdialog.isShowing()) {
            pdialog.dismiss();
            pdialog = null;
        }
    }

    /**
     * 初始化下拉组件
     * 
     * @param listener
     *            访问出错，点击事件
     */
    protected void initPullView(View.OnClickListener listener) {
        // The layout must contain views with the ids pull_listview and empty. setEmptyView has to
        // run before setLodingView because it assigns the views that setLodingView shows.
        pull_listview = (PullToRefreshListView) findViewById(R.id.pull_listview);
        listview = pull_listview.getRefreshableView();
        pull_listview.setBackgroundColor(Color.parseColor("#332a38"));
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
        mEmptyView.setOnClickListener(listener);
    }

    /**
     * 刷新中
     */
    private void setLodingView() {
        // Starts in the loading state, with the empty view, spinner and text all visible.
        mEmptyView.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.VISIBLE);
        loading_txt.setVisibility(View.VISIBLE);
        loading_txt.setText("正在为您努力加载中...");
    }

    /**
     * 设置pull模式
     */
    protected void setViewMode(PullToRefreshBase.Mode mode) {
        // When offline, the spinner is hidden and a retry hint replaces the loading text, while
        // the empty view stays visible.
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
        // Hides the whole empty view; subclasses call this once a page with items has arrived.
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
        // Being offline takes precedence: the wifi image and retry hint replace the caller's text
        // and image. The spinner is hidden in either case.
        no_data_img.setVisibility(View.VISIBLE);

        // 网络错误提示
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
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
        // Ends the refreshing state of the pull gesture; subclasses call it when a load finishes,
        // whatever its result.
        pull_listview.onRefreshComplete();
    }

    private void setRefreshListener() {
        pull_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Sets the pull-down header's last-updated label to the current date and time in
                // abbreviated form.
                String label = DateUtils.formatDateTime(mActivity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-down restarts from page 1, while pull-up below leaves page unchanged so the
                // next page is requested.
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    /**
     * Override to load the current page; the base does nothing.
     */
    protected void loadData() {
    }

    /**
     * 异步任务，执行期间显示等待对话框
     * 
     */
    protected abstract class MyAsyncTask extends AsyncTask<Object, Object, Object> {

        /**
         * Constructing the task shows the dialog at once, before execute is called, so
         * construction has to happen on the UI thread.
         */
        protected MyAsyncTask(String msg) {
            showLoadingDialog(msg);
        }

        @Override
        protected abstract Object doInBackground(Object... params);

        /**
         * Subclasses that override this must call super, or the dialog is not dismissed.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            disLoadingDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The home key empties the image cache, then default key handling runs.
        switch (keyCode) {
        case KeyEvent.KEYCODE_HOME:
            mImgLoad.clearCachBitmap();
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers a home-button listener; watching stops in onDestroy.
     */
    private void watchHome() {
        mHomeWatcher = new HomeWatcher(mActivity);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                LogUtil.d(TAG, "onHomePressed");

                from_key_home = true;
            }

            @Override
            public void onHomeLongPressed() {
                LogUtil.d(TAG, "onHomeLongPressed");

            }
        });
        mHomeWatcher.startWatch();
    }

    private void checkUpdate() {
        CheckUpdate checkUpdate = new CheckUpdate(mActivity);
        checkUpdate.setIsShowLatest(false);
        checkUpdate.checkUpdate();
    }

    @Override
    public void onResume() {
        // Each screen reports resume and pause to the analytics agent with the same activity, so
        // the two calls pair up.
        super.onResume();

        // umeng
        MobclickAgent.onResume(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();

        // umeng
        MobclickAgent.onPause(mActivity);
    }
}
