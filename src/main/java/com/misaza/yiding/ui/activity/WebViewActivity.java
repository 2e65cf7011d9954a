/*
 * Shows a web page or an HTML string in a WebView on a presenter-backed screen. initView sets the
 * title, enables JavaScript, hands every link the page tries to open to the presenter's
 * handleScan, then loads the url extra or else the content extra. The loading and toast callbacks
 * forward to the base activity's helpers.
 */
package com.misaza.yiding.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.WebViewPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.base.IBaseView;

/**
 * 网页: opens the extra "url", or shows the extra "content" (HTML) under the extra "title". Links
 * tapped in the page go through the presenter, so the app's own links open its screens.
 */
@BindPresenter(WebViewPresenter.class)
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements IBaseView {

    WebView webView;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // A missing title extra becomes an empty title rather than null.
        UiHelper.setTitle(this, title == null ? "" : title, true);
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                getPresenter().handleScan(url);
                // Returning true stops the WebView from loading the link itself, so it stays on
                // the current page unless something calls loadUrl.
                return true;
            }
        });

        String url = getIntent().getStringExtra("url");
        String content = getIntent().getStringExtra("content");
        // A non-empty url wins over content; an empty url string falls through to content, and
        // with neither extra the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else if (content != null) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showLoading() {
        // The presenter's loading calls map onto the base activity's loading animation.
        showLoadingAnim();
    }

    @Override
    public void hideLoading() {
        dissmissLoading();
    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }
}
