/*
 * Lets a signed-in user change their password. setview finds the three input fields, their hint
 * labels and the two buttons, and wordtype applies the bundled font and adds text watchers that
 * hide each label while its field has text. Pressing the submit button runs is_forget, and only if
 * it returns true is an edit_password request posted with the stored user id and token, the old
 * password and the new one. Every callback branch hides the loading indicator; success closes the
 * screen, while othermsg also clears the saved login flag, token, user id and head URL.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;

public class Changepwd_Activity extends BaseActivity {

    private Intent intent;
    private Context mContext;
    private EditText re_phone, re_pwd, re_rpwd;
    private TextView rt_phone, rt_pwd, rt_rpwd;
    private Button btn_forget;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepwd_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        back = (ImageView) findViewById(R.id.back);
        btn_forget = (Button) findViewById(R.id.btn_forget);
        rt_phone = (TextView) findViewById(R.id.rt_phone);
        rt_pwd = (TextView) findViewById(R.id.rt_pwd);
        rt_rpwd = (TextView) findViewById(R.id.rt_rpwd);

        re_phone = (EditText) findViewById(R.id.re_phone);
        re_pwd = (EditText) findViewById(R.id.re_pwd);
        re_rpwd = (EditText) findViewById(R.id.re_rpwd);

        // Both buttons share mlistener, which tells them apart by view id.
        back.setOnClickListener(mlistener);
        btn_forget.setOnClickListener(mlistener);
        wordtype();
    }


    private View.OnClickListener mlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.btn_forget:
                    // The loading indicator and the request start only after every input check
                    // passes, so a rejected form shows just the toast from is_forget.
                    if (is_forget()) {
                        showLoading();
                        JsonParams params = new JsonParams();
                        params.put("user_id", Utils.getUserId(mContext));
                        params.put("user_token", Utils.getToken(mContext));
                        // re_phone is the field labelled as the old password (原密码), so its text is
                        // sent as password and re_pwd's as new_password; the confirmation field is
                        // not sent because is_forget has already required it to equal re_pwd.
                        params.put("password", re_phone.getText().toString());
                        params.put("new_password", re_pwd.getText().toString());
                        JalmetorClient.doPost("edit_password", params, new JalmetorCallback() {
                            @Override
                            public void success(String response) {
                                // stopLoading runs first in each of the three callbacks, so the
                                // indicator is cleared whichever way the request ends.
                                stopLoading();
                                showToast("修改密码成功");
                                onBackPressed();
                            }

                            @Override
                            public void fail(String message) {
                                stopLoading();
                                showToast(message);
                            }

                            @Override
                            public void othermsg(String message) {
                                stopLoading();
                                showToast(message);
                                // The saved session is reset to a false login flag and empty
                                // token, user id and head URL, so later Utils reads find the user
                                // logged out.
                                Utils.saveIsLogin(mContext, false);
                                Utils.saveToken(mContext, "");
                                Utils.saveUserId(mContext, "");
                                Utils.saveHeadUrl(mContext, "");
                            }
                        });
                    }
                    break;
            }
        }
    };

    private void wordtype() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fz.ttf");
        rt_phone.setTypeface(tf);
        rt_pwd.setTypeface(tf);
        rt_rpwd.setTypeface(tf);
        btn_forget.setTypeface(tf);

        re_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The label works as a placeholder: typing one character clears it, and deleting
                // back to an empty field puts 原密码 back.
                if (re_phone.getText().toString().length() > 0) {
                    rt_phone.setText("");
                } else {
                    rt_phone.setText("原密码");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        re_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (re_pwd.getText().toString().length() > 0) {
                    rt_pwd.setText("");
                } else {
                    rt_pwd.setText("新密码");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        re_rpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (re_rpwd.getText().toString().length() > 0) {
                    rt_rpwd.setText("");
                } else {
                    rt_rpwd.setText("确认新密码");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted; true is returned only
     * when all pass. Example: old "abc", new "12345" fails at the six-character rule; new "123456"
     * with confirmation "123457" passes the length checks and fails on the mismatch. Lengths count
     * characters and there is no upper limit.
     */
    private boolean is_forget() {
        boolean isFlag = false;
        if (re_phone.getText().toString().length() == 0) {
            showToast("原密码不能为空");
        } else if (re_pwd.getText().toString().length() == 0) {
            showToast("新密码不能为空");
        } else if (re_pwd.getText().toString().length() < 6) {
            showToast("新密码不能小于6位");
        } else if (re_rpwd.getText().toString().length() == 0) {
            showToast("确认新密码不能为空");
        } else if (re_rpwd.getText().toString().length() < 6) {
            showToast("确认新密码不能小于6位");
        } else {
            // The comparison is String.equals, so it is exact and case-sensitive.
            if (re_pwd.getText().toString().equals(re_rpwd.getText().toString())) {
                isFlag = true;
            } else {
                showToast("两次输入的密码不同");
            }
        }
        return isFlag;
    }
}
