/*
 * Shows the guide layout. The go button records that the guide was seen, then opens the home
 * screen and closes this one.
 */
package com.sysarex.huamian.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.sysarex.huamian.R;
import com.sysarex.huamian.utils.IntentUtil;

import java.io.FileOutputStream;

/**
 * 引导页: shown on the first launch. quick_go writes the mark file that SplashActivity's
 * isNotFirst reads, then opens the home screen.
 */
public class OpenGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.open_guide);

        findViewById(R.id.quick_go).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 记下已启动过，下次不再显示引导页
        try {
            // MODE_PRIVATE overwrites the file on each write; a write failure is only logged, and
            // navigation still happens.
            FileOutputStream os = openFileOutput("test111.txt", MODE_PRIVATE);
            os.write("1".getBytes());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentUtil.activityForward(mActivity, MainHomeActivity.class, null, true);
    }
}
