/*
 * Screen that reuses the web-view layout but shows only a static background image, with the
 * WebView hidden, plus a back button that closes it.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;

public class Syhz_Activity extends BaseActivity {

    @BindView(R.id.tittle)
    TextView tvtittle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.activity_web_view)
    LinearLayout activityWebView;

    private Context mContext;
    private Intent intent;

    private String url = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        mContext = this;

        intent = getIntent();

        setview();
    }

    /**
     * Makes the background image visible and removes the WebView from the layout, so no page is
     * ever loaded here.
     */
    private void setview() {

        img_bg.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
}
