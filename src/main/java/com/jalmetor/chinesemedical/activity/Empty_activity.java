/*
 * Routes to a user's profile screen by asking the userType endpoint about the user id in the "id"
 * extra. Type "100" opens Homepage_Activity and any other type opens CardDetail_Activity, passing
 * the same id; this activity then finishes so back navigation skips it. On a failed or rejected
 * request it shows the message and backs out instead, and othermsg also clears the stored login
 * data.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Typebean;

public class Empty_activity extends BaseActivity {
    private Context mContext;
    private String id = "";
    private Intent intent;
    private Typebean typebean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        id = getIntent().getStringExtra("id");
        getpersonal(id);
    }
    /**
     * 获取个人主页
     */
    @Override
    public void getpersonal(String id) {
        JsonParams params = new JsonParams();
        params.put("user_id", id);
        JalmetorClient.doPost("userType", params, new JalmetorCallback() {

            @Override
            public void success(String response) {
                typebean =  JSON.parseObject(response, Typebean.class);
                if (typebean.getType().equals("100")) {
                    //普通用户
                   intent = new Intent(mContext,Homepage_Activity.class);
                   intent.putExtra("id",id);
                   startActivity(intent);
                   // finish() right after startActivity removes this routing screen from the back
                   // stack.
                   finish();
                   jump();
                } else {
                    //医生
                    intent = new Intent(mContext,CardDetail_Activity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                    finish();
                    jump();
                }
            }

            @Override
            public void fail(String message) {
                showToast(message);
                stopLoading();
                onBackPressed();
            }

            @Override
            public void othermsg(String response) {
                showToast(response);
                // Resets the stored login flag, token, user id and head image URL before leaving.
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
                stopLoading();
                onBackPressed();
            }
        });
    }
}
