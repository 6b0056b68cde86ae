/*
 * Shows a full-screen splash, then after 3000 ms forwards to the home screen or the guide. It
 * stores the Umeng registration id in UserData.device_token. When GlobalFlag.global_token is
 * empty, it also starts a device registration on its own thread. A delayed message 111 drives the
 * forward, and the choice rests on isNotFirst, which reads a private app file. onDestroy drops the
 * message if it is still pending.
 */
package com.sysarex.huamian.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.sysarex.huamian.R;
import com.sysarex.huamian.constants.GlobalFlag;
import com.sysarex.huamian.db.UserData;
import com.sysarex.huamian.net.service.UserJsonService;
import com.sysarex.huamian.utils.IntentUtil;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.StringUtil;
import com.umeng.message.UmengRegistrar;

import java.io.FileInputStream;

/**
 * 启动界面--welcome界面
 * 
 */
public class SplashActivity extends BaseActivity implements Handler.Callback{
    private static final String TAG = "SplashActivity";
    //==========参数配置==============
    private  Handler mHandler;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls come first.
        mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏显示
        setContentView(R.layout.splash);
        
        // ==device_token收集一下==
        UserData.device_token =UmengRegistrar.getRegistrationId(mActivity);
        LogUtil.d(TAG, "device_token is "+UserData.device_token);
        // Registers the device only while no global token is set.
        if (!StringUtil.checkStr(GlobalFlag.global_token)) {
            device_register();
        }
        mHandler = new Handler(this);//new工作Hanler
        // Message 111 fires handleMessage after a 3000 ms delay.
        mHandler.sendEmptyMessageDelayed(111, 3000);
    }
    @Override
    public boolean handleMessage(Message msg) {
        LogUtil.d(TAG, "msg.what is "+msg.what+",isNotFirst() is "+isNotFirst());
        switch (msg.what) {
            case 111:
                // Returning users go to MainHomeActivity and first launches go to
                // OpenGuideActivity.
                if (isNotFirst()) {
                    IntentUtil.activityForward(mActivity, MainHomeActivity.class, null, true);
                }else{
                    IntentUtil.activityForward(mActivity, OpenGuideActivity.class, null, true);
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void device_register() {
        new Thread() {
            public void run() {
                // Runs on a separate thread, off the main thread.
                UserJsonService userService = new UserJsonService(mContext);
                userService.device_register();
            }
        }.start();
    }

    /**
     * 判断app是不是第一次启动，true是不是，false是
     * 
     * */
    private boolean isNotFirst() {
        try {
            // A missing file makes openFileInput throw, which lands in the catch and returns
            // false. This is the first-launch case.
            FileInputStream is = openFileInput("test111.txt");
            if (is!=null) {
                byte[] buffer = new byte[1024];
                // Reads at most 1024 bytes from the start of the file.
                is.read(buffer);
                is.close();
                String str = new String(buffer);
                if(StringUtil.checkStr(str)){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending forward so leaving the splash within 3000 ms does not open the next
        // screen afterwards.
        mHandler.removeMessages(111);
    }
}
