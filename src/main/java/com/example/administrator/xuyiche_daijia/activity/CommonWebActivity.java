/*
 * Shows a back bar and a WebView with JavaScript on, loading the address that forward puts into
 * the "url" extra.
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseActivity;
import com.example.administrator.xuyiche_daijia.event.EventCenter;

/**
 * 通用网页：返回栏 + WebView 打开传入的地址
 */
public class CommonWebActivity extends BaseActivity {

    private WebView webView;

    /**
     * The "url" key here must match the one initData reads back.
     */
    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webView);
        // This is set before loadUrl in initData, because BaseActivity calls initView first.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());//页面内的链接仍在本页打开
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole page rather than stepping back through the WebView's
                // history.
                finish();
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
