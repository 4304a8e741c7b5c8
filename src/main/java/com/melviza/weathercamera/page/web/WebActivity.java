/*
 * Shows a title bar with a back button over a WebView. onCreate finds the views, then fills the
 * title and loads the URL taken from the launching intent's extras.
 */
package com.melviza.weathercamera.page.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.melviza.component_base.base.BaseActivity;
import com.melviza.component_base.router.Router;
import com.melviza.weathercamera.R;

/**
 * Target of the act_web route: shows the page title and loads the page URL sent by Router.navToWeb.
 */
public class WebActivity extends BaseActivity {

    private static final String TAG = "WebActivity";

    private ImageView mIvBack;
    private TextView mTvTitle;
    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initData, which writes into the views found there.
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        mIvBack = findViewById(R.id.iv_aw_back);
        mTvTitle = findViewById(R.id.tv_aw_title);
        mWebView = findViewById(R.id.wv_aw);
        // Keeps redirects and links inside this WebView instead of handing them to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Back finishes the activity at once; it does not step back through the WebView's history.
        mIvBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getIntent().getStringExtra(Router.Constants.KEY_WEB_TITLE));
        // The URL and title are read once, when the activity is created.
        mWebView.loadUrl(getIntent().getStringExtra(Router.Constants.KEY_WEB_URL));
    }
}
