/*
 * Settings screen: the title bar's left image closes it, and two rows open the collection and
 * about screens on top of it.
 */
package com.sysarex.huamian.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.sysarex.huamian.R;
import com.sysarex.huamian.utils.IntentUtil;

/**
 * 设置: rows open my collection and about us.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.setting);

        initView();
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        setLeftBtnBg(R.drawable.back_gray, this);
        setCentreTextView("设置");
        hideRightBtn();
        // Both rows share one listener and are told apart by id in onClick.
        findViewById(R.id.my_collection_ll).setOnClickListener(this);
        findViewById(R.id.about_us_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.leftImg:
            finish();
            break;
        case R.id.my_collection_ll:
            // false keeps this screen in the back stack, so back returns here.
            IntentUtil.activityForward(mActivity, MyCollectionActivity.class, null, false);
            break;
        case R.id.about_us_ll:
            IntentUtil.activityForward(mActivity, AboutUsActivity.class, null, false);
            break;
        default:
            break;
        }
    }
}
