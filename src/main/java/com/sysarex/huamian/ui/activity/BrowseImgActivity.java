/*
 * Full-screen image viewer. It reads a comma-separated list of image URLs from the launching
 * intent's img_urls extra, splits it into an array and hands that, with the screen width, to a
 * pager adapter. The shared image loader is set up with the screen width before the pager is
 * built. If the extra is missing or the string fails checkStr, the array stays null and the
 * adapter receives null.
 */
package com.sysarex.huamian.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sysarex.huamian.R;
import com.sysarex.huamian.ui.adapter.BrowseImgPagerAdapter;
import com.sysarex.huamian.utils.ScreenUtil;
import com.sysarex.huamian.utils.StringUtil;

public class BrowseImgActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BrowseImgActivity";

    private ViewPager brows_viewpager;
    private BrowseImgPagerAdapter mAdapter;

    private String image;
    private String[] imageArray;
    private int screenWidth;

    private View top_rl, bottom_rl;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.browser_img);

        screenWidth = ScreenUtil.getWidth(mActivity);
        mImgLoad.setRlParams(true, screenWidth);

        initParams();
        initView();
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;

        image = bundle.getString("img_urls");
        if (StringUtil.checkStr(image)) {
            imageArray = StringUtil.split(image, ",");
        }
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        brows_viewpager = (ViewPager) findViewById(R.id.brows_viewpager);
        brows_viewpager
                .setAdapter(mAdapter = new BrowseImgPagerAdapter(getSupportFragmentManager(), imageArray, screenWidth));
        // Keeps one page on each side of the current image alive.
        brows_viewpager.setOffscreenPageLimit(1);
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
