/*
 * Resets a forgotten password through phone verification. An 11-character phone number enables the
 * code button. Clicking it posts "push_captcha" and, on success, starts AuthCodeThread, whose
 * 60-second countdown keeps the button disabled through the shared codeBusy flag. Submitting runs
 * is_forget to validate the four fields in order, then posts "forget_psd" and leaves the screen on
 * success. Each field's overlaid label is cleared while the field has text and restored when it is
 * emptied.
 */
package com.jalmetor.chinesemedical.login;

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

import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;

public class Forget_Activity extends BaseActivity {

    private ImageView back;
    private Button btn_code, btn_forget;
    private Context mContext;
    private EditText re_phone, re_code, re_pwd, re_rpwd;
    private TextView rt_code, rt_phone, rt_pwd, rt_rpwd;
    private Intent intent;
    /**
     * True from the moment a code request is sent until the request fails or the countdown
     * finishes. While it is true, the phone watcher will not re-enable the code button, so editing
     * the number cannot allow a second request mid-countdown.
     */
    private boolean codeBusy;
    /**
     * Assigned only after a successful code request and null until then, which is why onDestroy
     * checks it before interrupting.
     */
    private AuthCodeThread authCodeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_activity);
        ButterKnife.bind(this);
        mContext = this;
        // setview has to run after setContentView, because it looks up views in that layout.
        setview();
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the countdown from its sleep. The thread then returns without posting
        // its final button reset.
        if (authCodeThread != null) {
            authCodeThread.interrupt();
        }
        super.onDestroy();
    }

    private void setview() {

        back = (ImageView) findViewById(R.id.back);
        btn_code = (Button) findViewById(R.id.btn_code);
        btn_forget = (Button) findViewById(R.id.btn_forget);
        rt_phone = (TextView) findViewById(R.id.rt_phone);
        rt_code = (TextView) findViewById(R.id.rt_code);
        rt_pwd = (TextView) findViewById(R.id.rt_pwd);
        rt_rpwd = (TextView) findViewById(R.id.rt_rpwd);

        re_phone = (EditText) findViewById(R.id.re_phone);
        re_code = (EditText) findViewById(R.id.re_code);
        re_pwd = (EditText) findViewById(R.id.re_pwd);
        re_rpwd = (EditText) findViewById(R.id.re_rpwd);

        back.setOnClickListener(mlistener);
        btn_code.setOnClickListener(mlistener);
        btn_forget.setOnClickListener(mlistener);
        // wordtype attaches a second watcher to re_phone, so each change to the phone field runs
        // both the enable check below and the label check there.
        wordtype();


        re_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the code button only at exactly 11 characters and only while no request
                // or countdown is pending. For example, typing the 11th digit during a countdown
                // leaves it disabled, and deleting one digit at any time disables it again.
                if(re_phone.getText().toString().length() == 11 && !codeBusy){
                    btn_code.setSelected(true);
                    btn_code.setEnabled(true);
                }else{
                    btn_code.setSelected(false);
                    btn_code.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private View.OnClickListener mlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){

                case R.id.back:
                    Forget_Activity.this.onBackPressed();
                    break;

                case R.id.btn_code:
                    // Repeats the watcher's length rule as messages, separating empty input from
                    // input shorter than 11 characters.
                    if(re_phone.getText().toString().length() == 0){
                        showToast("手机号不能为空");
                    }else if(re_phone.getText().toString().length() < 11){
                        showToast("请输入正确的手机号");
                    }else{
                        showLoading();
                        // Disabled and marked busy before the request returns, so repeated taps
                        // cannot send a second code request.
                        btn_code.setEnabled(false);
                        codeBusy = true;
                        JsonParams codeparam = new JsonParams();
                        codeparam.put("user_tel",re_phone.getText().toString());
                        codeparam.put("captcha_code_type","2");
                        Logger.d(codeparam.toString());

                        JalmetorClient.doPost("push_captcha", codeparam, new JalmetorCallback() {
                            @Override
                            public void success(String data) {
                                stopLoading();
                                // The button stays disabled and codeBusy stays true here; the
                                // countdown thread re-enables it once its 60 seconds run out.
                                authCodeThread = new AuthCodeThread();
                                authCodeThread.start();
                                showToast("验证码已发送");
                                btn_code.setSelected(false);
                            }

                            @Override
                            public void fail(String msg) {
                                stopLoading();
                                showToast(msg);
                                // On failure the busy flag is cleared and the button re-enabled at
                                // once, so the user can retry without waiting for a countdown.
                                codeBusy = false;
                                btn_code.setEnabled(true);
                            }

                            @Override
                            public void othermsg(String msg) {
                                stopLoading();
                                codeBusy = false;
                                btn_code.setEnabled(true);
                                Utils.showToast(mContext, msg);
                                // This path clears stored login state: the login flag is saved as
                                // false, and the token, user id and head URL are saved as empty
                                // strings.
                                Utils.saveIsLogin(mContext, false);
                                Utils.saveToken(mContext, "");
                                Utils.saveUserId(mContext, "");
                                Utils.saveHeadUrl(mContext, "");
                            }
                        });
                    }

                    break;

                case R.id.btn_forget:
                    // is_forget already shows a message for the first failing field, so nothing
                    // more is needed when it returns false.
                    if(is_forget()){

                        showLoading();
                        JsonParams params = new JsonParams();
                        params.put("user_tel",re_phone.getText().toString());
                        params.put("user_password",re_pwd.getText().toString());
                        params.put("user_password_repeat",re_rpwd.getText().toString());
                        params.put("verification_code",re_code.getText().toString());

                        JalmetorClient.doPost("forget_psd", params, new JalmetorCallback() {
                            @Override
                            public void success(String data) {
                                stopLoading();
                                showToast("密码找回成功");
                                // Leaves the screen the same way the back arrow does, once the
                                // server accepts the reset.
                                Forget_Activity.this.onBackPressed();
                            }

                            @Override
                            public void fail(String msg) {
                                stopLoading();
                                showToast(msg);
                            }

                            @Override
                            public void othermsg(String msg) {
                                stopLoading();
                                // As in the code request, this path clears the saved login flag,
                                // token, user id and head URL. The screen stays open.
                                Utils.showToast(mContext, msg);
                                Utils.saveIsLogin(mContext, false);
                                Utils.saveToken(mContext, "");
                                Utils.saveUserId(mContext, "");
                                Utils.saveHeadUrl(mContext, "");
                            }
                        });

                    }

                    break;

                default:
                    break;
            }

        }
    };
    private void wordtype() {
        mContext.getAssets();
        // Loads a font bundled in the app's assets and applies it to both buttons and the four
        // labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fz.ttf");
        btn_code.setTypeface(tf);
        rt_phone.setTypeface(tf);
        rt_code.setTypeface(tf);
        rt_pwd.setTypeface(tf);
        rt_rpwd.setTypeface(tf);
        btn_forget.setTypeface(tf);

        // Each watcher from here on hides its label while its field has text and restores the
        // label text when the field is emptied. The label therefore acts as a hint over the field.
        re_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (re_phone.getText().toString().length()>0) {
                    rt_phone.setText("");
                }else {
                    rt_phone.setText("手机号");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        re_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (re_code.getText().toString().length()>0) {
                    rt_code.setText("");
                }else {
                    rt_code.setText("验证码");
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
                if (re_pwd.getText().toString().length()>0) {
                    rt_pwd.setText("");
                }else {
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
                if (re_rpwd.getText().toString().length()>0) {
                    rt_rpwd.setText("");
                }else {
                    rt_rpwd.setText("确认新密码");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one message and
     * returning false; it returns true only when every check passes. For example, an 11-character
     * phone, code "1234" and new password "abc12" fail at the under-6 check on the new password,
     * and the confirmation field is never examined. The two passwords are compared with equals
     * only after both are at least 6 characters long.
     */
    private boolean is_forget() {
        if(re_phone.getText().toString().length() == 0){
            showToast("手机号不能为空");
        }else if(re_phone.getText().toString().length() < 11){
            showToast("请输入正确的手机号");
        }else if(re_code.getText().toString().length() == 0){
            showToast("验证码不能为空");
        }else if(re_pwd.getText().toString().length() == 0){
            showToast("新密码不能为空");
        }else if(re_pwd.getText().toString().length() < 6){
            showToast("新密码不能小于6位");
        }else if(re_rpwd.getText().toString().length() == 0){
            showToast("确认新密码不能为空");
        }else if(re_rpwd.getText().toString().length() < 6){
            showToast("确认新密码不能小于6位");
        }else if(!re_pwd.getText().toString().equals(re_rpwd.getText().toString())){
            showToast("两次输入的密码不同");
        }else {
            return true;
        }
        return false;
    }

    /**
     * Runs off the UI thread and posts every view change through runOnUiThread. The countdown
     * field is written on this thread and read by the posted runnables.
     */
    class AuthCodeThread extends Thread{
        int countdown;
        @Override
        public void run() {
            // Gives sixty one-second ticks: the button shows "60 s", then "59 s", down to "1 s",
            // and the loop ends once countdown reaches 0.
            countdown=60;
            while (countdown>0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btn_code.setText(countdown + " s");
                    }
                });
                try {
                    // An interrupt, as sent from onDestroy, ends the thread here and skips the
                    // final reset below.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                countdown--;
            }
            // Posted to the UI thread, so codeBusy and the button change on the same thread as the
            // watcher that reads them. The button ends up enabled and selected whatever the phone
            // field holds at that moment.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    codeBusy = false;
                    btn_code.setEnabled(true);
                    btn_code.setSelected(true);
                    btn_code.setText("获取验证码");
                }
            });

        }

    }
}
