/*
 * Shows the about page: it loads the layout and sets up the shared title bar with a back icon and
 * a fixed title, hiding the right button. Taps on the back icon and on the concern text go through
 * one click handler, and the back icon closes the screen.
 */
package com.sysarex.huamian.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.sysarex.huamian.R;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.about_us);

        initView();
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        setLeftBtnBg(R.drawable.back_gray, this);
        setCentreTextView("关于我们");
        hideRightBtn();
        findViewById(R.id.concern_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.leftImg:
            finish();
            break;
        case R.id.concern_text:
            concern();
            break;
        default:
            break;
        }
    }
    
    private void concern(){
    }
    
}
