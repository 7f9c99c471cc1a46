/*
 * Shows a web page whose address comes in the starting Intent under Config.URL. The WebView runs
 * JavaScript, prefers cached content, and drives a progress bar while a page loads. The left title
 * button steps back through the page history before it closes the screen, and the right button
 * reloads the page.
 */
package com.zalrino.yunanjia.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;

/**
 * 显示网页
 */
public class Activity_Web extends KSNormalActivity {

    private WebView webView;

    private ProgressBar progressBar;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onKsCreate(savedInstanceState, R.layout.activity_web);
        initTitleLayout();
        setTitleLeft(R.drawable.ks_return);
        setTitleRight(R.drawable.ks_refresh);
        // getStringExtra returns null when the extra is absent, and that value is what loadUrl
        // receives.
        url = getIntent().getStringExtra(Config.URL);
        initWebView();
    }

    /**
     * 初始化webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        WebSettings ws = webView.getSettings();
        //启用JS
        ws.setJavaScriptEnabled(true);
        //优先使用缓存
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The bar hides at 100 and reappears when a later load reports less than 100, for
                // example after a reload or a link.
                if (progress == 100) progressBar.setVisibility(View.GONE);
                else {
                    if (View.GONE == progressBar.getVisibility()) progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, progress);
            }

        });
        webView.loadUrl(url);
    }

    @Override
    protected void onClickLeft() {
        // The back button returns to the previous page while there is history, and it only closes
        // the screen once there is none.
        if (webView.canGoBack()) webView.goBack();
        else onKsFinish();
    }

    @Override
    protected void onClickRight() {
        webView.reload();
    }

}
