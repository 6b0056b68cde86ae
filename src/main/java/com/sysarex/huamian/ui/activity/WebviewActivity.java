/*
 * Shows a web page named by the launching intent, with the title bar text taken from the same
 * intent.
 */
package com.sysarex.huamian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sysarex.huamian.R;

/**
 * 网页: title from "head_name", page from "web_url". Links open inside the same view.
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.webview);

        setLeftBtnBg(R.drawable.back_gray, this);
        setCentreTextView(getIntent().getStringExtra("head_name"));
        hideRightBtn();

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the back image is handled, and it closes the page without stepping back through web
        // history.
        case R.id.leftImg:
            finish();
            break;
        default:
            break;
        }
    }
}
