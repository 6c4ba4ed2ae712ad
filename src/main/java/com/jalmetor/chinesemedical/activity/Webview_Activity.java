/*
 * Opens a WebView page titled from the "title" extra. It shows either inline HTML from the "type"
 * extra or the page at the "url" extra. The back image steps back through the WebView history
 * before leaving the screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;

/**
 * 网页页面。extras: "title" 标题；"url" 网址；"type" 直接显示的 HTML 内容（为空或 "1" 时打开 url）。
 */
public class Webview_Activity extends BaseActivity {

    @BindView(R.id.tittle)
    TextView tvtittle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.webView)
    WebView webView;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("type");
        String url = getIntent().getStringExtra("url");
        tvtittle.setText(title == null ? "" : title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // Inline HTML takes priority. "1" or an empty value falls back to the url, and with
        // neither extra the page stays blank.
        if (!TextUtils.isEmpty(content) && !content.equals("1")) {
            // With a null base URL, relative links and resources in the HTML have nothing to
            // resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }
}
