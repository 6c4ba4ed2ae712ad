/*
 * Shows the user's jinzhu balance, with links to a detail log screen and an about screen. On
 * creation it styles two views and sends two separate requests. v2_user_jinzhu_log, asked for page
 * 1, returns the balance text through Utils.roundMath. v2_jinzhushuoming_html is parsed into the
 * map field. Both requests handle errors the same way: a toast for any error, and for other
 * messages the stored login data is also cleared.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.MyScore_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newbean.JinzhuBean;

import java.util.Map;

public class MyJinzhu_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_mingxi)
    TextView tvMingxi;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_go_buy)
    Button btnGoBuy;
    @BindView(R.id.ly_score)
    LinearLayout lyScore;

    private Context mContext;
    private Intent intent;
    /**
     * Holds the parsed reply of v2_jinzhushuoming_html and stays null until that reply arrives.
     */
    Map map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myjinzhu_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    /**
     * tv_content opens AboutJz_Activity and tv_mingxi opens MyScore_Activity, both reusing the
     * intent field; img_back closes this screen.
     */
    @OnClick({R.id.img_back, R.id.tv_mingxi, R.id.tv_content,R.id.btn_go_buy})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_buy:
                break;
            case R.id.tv_content:
                intent = new Intent(mContext, AboutJz_Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_mingxi:
                intent = new Intent(mContext, MyScore_Activity.class);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Fires both requests without waiting for either one; their replies can arrive in any order,
     * since neither reads the other's result.
     */
    private void setview() {
        Utils.setTextViewFont(mContext,btnGoBuy);
        Utils.setXiahua(tvContent,tvContent.getText().toString());
        getdata();
        getjinzhudata();
    }

    private void getdata() {
        final JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", "1");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_jinzhu_log", params, new JalmetorCallback() {
            @Override
            public void success(String string) {

                // Only the jinzhu total from the page-1 reply is shown, rounded by Utils.roundMath
                // for display.
                stopLoading();
                JinzhuBean bean = JSON.parseObject(string, JinzhuBean.class);
                textView.setText(Utils.roundMath(bean.getJinzhu()));
            }

            @Override
            public void fail(String str) {
                showToast(str);
            }
            @Override
            public void othermsg(String string) {
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    private void getjinzhudata() {
        final JsonParams params = new JsonParams();
        // Sent with an empty parameter set, so no user id or token goes with this request.
        JalmetorClient.doPost("v2_jinzhushuoming_html", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // Parsed into a raw Map rather than a typed bean.
                map = JSON.parseObject(string, Map.class);
            }

            @Override
            public void fail(String str) {
                showToast(str);
            }
            @Override
            public void othermsg(String string) {
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
}
