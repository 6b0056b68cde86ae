/*
 * Hosts the home screen: a ViewPager of two fragment pages from ShouyeFgAdapter, with two bottom
 * text tabs kept in step with it. Tapping a tab moves the pager, and a page change updates the
 * tabs' selected state through controBottomTab. The screen also checks for app updates on start,
 * opens settings from the left button, and needs two back presses within 2500 ms to leave.
 */
package com.sysarex.huamian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysarex.huamian.R;
import com.sysarex.huamian.net.service.UserJsonService;
import com.sysarex.huamian.ui.adapter.ShouyeFgAdapter;
import com.sysarex.huamian.utils.ScreenUtil;
import com.sysarex.huamian.utils.ToastUtil;
import com.umeng.socialize.utils.Log;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

public class MainHomeActivity extends BaseActivity implements View.OnClickListener,Handler.Callback {
    private static final String TAG = "MainHomeActivity";
    private UserJsonService mUserJsonService;
    //==========tab的配置==============
    private ViewPager viewPager;
    /**
     * Tab view ids in page order: the tab at index i maps to pager page i.
     */
    private int[] textId={R.id.textview1,R.id.textview2};
    private static final String[] tab_content={"每日精选","往期分类"};
    private int screenW;
    private int tab_height;
    private LinearLayout bottom_ll;
    private Handler mHandler;
    
    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.main_home);
        screenW = ScreenUtil.getWidth(mActivity);
        tab_height=ScreenUtil.dip2px(mActivity, 60);
        Log.LOG = false;
        mUserJsonService = new UserJsonService(mActivity);
        // This activity is the Handler's callback, but handleMessage handles no message codes.
        mHandler=new Handler(this);
        
        checkUpdate();//===检查更新====
        initView();
        // Marks the first tab as selected, matching the pager's starting page.
        controBottomTab(0);
    }
    private void controBottomTab(int curIndex) {
        // Each call re-tags every tab with its index and gives it a new listener. Only curIndex
        // ends up selected, so page 1 selects textview2 and clears textview1.
        for(int i=0;i<textId.length;i++){
            TextView tab_text =(TextView) findViewById(textId[i]);
            tab_text.setTag(i);
            tab_text.setOnClickListener(new MyClickListener());
            tab_text.setSelected(false);
            if(curIndex == i){
                tab_text.setSelected(true);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void initView(){
        setLeftBtnBg(R.drawable.shouye_setting_img, this);
        setCentreTextView("花棉");
        hideRightBtn();
        viewPager=(ViewPager) findViewById(R.id.viewPager);
        bottom_ll =(LinearLayout) findViewById(R.id.bottom_ll);

// ********************************tab的配置********************************
        viewPager.setAdapter(new ShouyeFgAdapter( getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in sync when the page changes by swipe as well as by tab tap.
                controBottomTab(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The tag is the Integer index set in controBottomTab. The page change that follows
            // calls onPageSelected, which updates the tab selection.
            viewPager.setCurrentItem((Integer)v.getTag());
        }
    }
    
    private boolean canExit = false;
    // ===========再按一次退出程序================

    /**
     * 双击返回键退出当前界面程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down counts, so a held back key's auto-repeat events do not act as
        // the second press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (canExit) {
                // A second press inside the window takes the normal back handling, which leaves
                // the screen.
                return super.onKeyDown(keyCode, event);
            } else {
                oneAgainExit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 当需要双击退出的时候第一次点击退出所触发的事件;其实是2500毫秒之内连续点击退出程序
     */
    private void oneAgainExit() {
        // Opens a 2500 ms window. A second back press inside it goes to super and leaves, and
        // after it the timer thread clears the flag and ends.
        canExit = true;// 初始值=false
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                canExit = false;// 在2500毫秒之内点击退出会退出应用程序
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 2500);
        // canExit was set true just above, so the hint toast shows on each first press.
        if (canExit) {
            ToastUtil.showToast(this, R.string.one_again_exit, false);
        }
    }

    private void checkUpdate() {
        // Update prompts are allowed on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络下也进行更新提醒
        UmengUpdateAgent.update(mActivity);
    }

    @Override
    public void onClick(View v) {// 点击事件的处理
        switch (v.getId()) {
            case R.id.leftImg:
                Intent intent = new Intent(mActivity, SettingActivity.class);
                mActivity.startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
        }
        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }
}
