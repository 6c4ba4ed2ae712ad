/*
 * Shows an explanation page. The screen opens with a fixed title, then posts
 * v2_jinzhushuoming_html with empty params and, on success, swaps in the returned title and loads
 * the returned url in the web view. A fail reply only shows its message; an othermsg reply also
 * clears the saved login state.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.api.JsonParams;

import java.util.Map;

/**
 * 金铢说明：v2_jinzhushuoming_html 给出说明页的 title 和 url，在网页里打开。
 */
public class AboutJz_Activity extends BaseActivity {

    @BindView(R.id.tittle)
    TextView tvtittle;
    @BindView(R.id.webView)
    WebView webView;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        mContext = this;
        // This fixed title is shown until the reply arrives, and it stays if the reply carries no
        // title.
        tvtittle.setText("金铢说明");
        // Setting a plain WebViewClient makes the page and its links load inside this view instead
        // of another app.
        webView.setWebViewClient(new WebViewClient());
        getdata();
    }

    private void getdata() {
        JalmetorClient.doPost("v2_jinzhushuoming_html", new JsonParams(), new JalmetorCallback() {
            @Override
            public void success(String string) {
                // The reply is parsed as a raw Map, and the + "" below turns each value into its
                // string form.
                Map map = JSON.parseObject(string, Map.class);
                // Each key is checked separately, so a reply with only a url still loads the page
                // while the title stays unchanged.
                if (map.get("title") != null) {
                    tvtittle.setText(map.get("title") + "");
                }
                if (map.get("url") != null) {
                    webView.loadUrl(map.get("url") + "");
                }
            }

            @Override
            public void fail(String str) {
                showToast(str);
            }

            // Besides showing the message, this resets the stored login flag, token, user id and
            // avatar url, so later screens treat the user as logged out.
            @Override
            public void othermsg(String string) {
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
}
