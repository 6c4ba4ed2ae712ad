/*
 * Drives a phone-number sign-up screen: the user asks for an SMS code, enters the code and a
 * password, ticks the agreement box and submits. One click listener routes every tap. The code
 * button posts push_captcha, and on success starts AuthCodeThread, a 60-second countdown that
 * relabels the button and re-enables it at the end. A text watcher keeps that button off unless
 * the phone field holds 11 characters and no countdown is alive. Registration posts to register,
 * saves the returned id and token, registers the same id with the helpdesk chat client, posts
 * events and closes the screen; regist, mRegistHndler, loginEM and easemob form a separate
 * chat-account, login and binding path.
 */
package com.jalmetor.chinesemedical.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Registbean;

import org.greenrobot.eventbus.EventBus;

public class Register_Activity extends BaseActivity {
    private ImageView imageView, back;
    private Button btn_code, btn_register;
    private TextView tv_user, rt_phone, rt_code, rt_pwd;
    private EditText re_phone, re_code, re_pwd;
    private Context mContext;
    private Intent intent;
    /**
     * "1" means the agreement box is ticked and "2" means it is not. It starts at "1" to match
     * imageView.setSelected(true) in setview, and is_regist refuses to submit while it is "2".
     */
    private String imgright = "1";
    /**
     * Stays null until the first successful code request. The phone watcher checks isAlive so
     * edits can't re-enable the button mid-countdown, and onDestroy interrupts it.
     */
    private AuthCodeThread authCodeThread;
    /**
     * Shared by all five clickable views set up in setview, dispatching on the view id.
     */
    private View.OnClickListener mlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.btn_code:
                    // Same first two checks as is_regist: only an empty phone or one shorter than
                    // 11 characters is rejected.
                    if (re_phone.getText().toString().length() == 0) {
                        showToast("手机号不能为空");
                    } else if (re_phone.getText().toString().length() < 11) {
                        showToast("请输入正确的手机号");
                    } else {
                        showLoading();
                        // Disabled before the request so repeated taps can't fire several SMS
                        // requests. fail and othermsg turn it back on; success leaves it off so
                        // the countdown controls it.
                        btn_code.setEnabled(false);
                        JsonParams p = new JsonParams();
                        p.put("user_tel", re_phone.getText().toString());
                        p.put("captcha_code_type", "1");
                        Logger.d(p.toString());
                        JalmetorClient.doPost("push_captcha", p, new JalmetorCallback() {
                            @Override
                            public void success(String response) {
                                stopLoading();
                                authCodeThread = new AuthCodeThread();
                                authCodeThread.start();
                                showToast("验证码已发送");
                                // Removes the highlighted look; the countdown's last step restores
                                // enabled, selected and the label.
                                btn_code.setSelected(false);
                            }

                            @Override
                            public void fail(String message) {
                                stopLoading();
                                showToast(message);
                                btn_code.setEnabled(true);
                            }

                            @Override
                            public void othermsg(String message) {
                                // Besides showing the message, wipes the stored login flag, token,
                                // user id and head URL. Every othermsg handler in this class does
                                // the same reset.
                                stopLoading();
                                btn_code.setEnabled(true);
                                Utils.showToast(mContext, message);
                                Utils.saveIsLogin(mContext, false);
                                Utils.saveToken(mContext, "");
                                Utils.saveUserId(mContext, "");
                                Utils.saveHeadUrl(mContext, "");
                            }
                        });
                    }
                    break;
                case R.id.btn_register:
                    // is_regist already shows a toast for the first failing check, so false needs
                    // no further handling.
                    if (is_regist()) {
                        showLoading("注册中");
                        JsonParams p = new JsonParams();
                        p.put("user_tel", re_phone.getText().toString());
                        p.put("verification_code", re_code.getText().toString());
                        p.put("user_password", re_pwd.getText().toString());
                        JalmetorClient.doPost("register", p, new JalmetorCallback() {
                            @Override
                            public void success(String response) {
                                stopLoading();
                                // Stored in the field so mRegistHndler can later read
                                // user.getUser_id(). Assumes the response JSON maps onto
                                // Registbean.
                                user = JSON.parseObject(response, Registbean.class);
                                showToast("注册成功");
                                // The helpdesk account uses the user id as both username and
                                // password. Its result is only logged and not awaited, since the
                                // screen closes further down either way.
                                ChatClient.getInstance().register(user.getUser_id(), user.getUser_id(), new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        Logger.d("环信客服注册注册成功");
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        Logger.d("环信客服注册注册失败 " + s);
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }
                                });
                                // Saved before the events are posted, so subscribers reading Utils
                                // see the new id and token. The head URL is reset to empty.
                                Utils.saveUserId(mContext, user.getUser_id());
                                Utils.saveToken(mContext, user.getUser_login_token());
                                Utils.saveIsLogin(mContext, true);
                                Utils.saveHeadUrl(mContext, "");
                                // REGIST is posted first and LOGIN second; subscribers receive
                                // them in that order.
                                EventBus.getDefault().post(MessageEvent.REGIST);
                                EventBus.getDefault().post(MessageEvent.LOGIN);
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
                                Utils.showToast(mContext, message);
                                Utils.saveIsLogin(mContext, false);
                                Utils.saveToken(mContext, "");
                                Utils.saveUserId(mContext, "");
                                Utils.saveHeadUrl(mContext, "");
                            }
                        });
                    }
                    break;
                case R.id.tv_user:
                    intent = new Intent(mContext, Webview_Activity.class);
                    // Passes the Retrofit base URL joined with the relative page path and its
                    // type=5 query as the "url" extra.
                    intent.putExtra("url", com.jalmetor.chinesemedical.api.API.RETROFIT.baseUrl() + "shezhi_html?type=5");
                    startActivity(intent);
                    jump();
                    break;
                case R.id.imageView:
                    // Flips imgright between "1" and "2" and mirrors the value in the image's
                    // selected state.
                    if (imgright.equals("1")) {
                        imgright = "2";
                        imageView.setSelected(false);
                    } else {
                        imgright = "1";
                        imageView.setSelected(true);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        // Views are still looked up with findViewById in setview after the bind.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        if (authCodeThread != null) {
            authCodeThread.interrupt();
        }
        super.onDestroy();
    }

    private void setview() {
        back = findViewById(R.id.back);
        imageView = findViewById(R.id.imageView);
        btn_code = findViewById(R.id.btn_code);
        btn_register = findViewById(R.id.btn_register);
        rt_phone = findViewById(R.id.rt_phone);
        rt_code = findViewById(R.id.rt_code);
        rt_pwd = findViewById(R.id.rt_pwd);
        tv_user = findViewById(R.id.tv_user);
        re_phone = findViewById(R.id.re_phone);
        re_code = findViewById(R.id.re_code);
        re_pwd = findViewById(R.id.re_pwd);
        back.setOnClickListener(mlistener);
        btn_code.setOnClickListener(mlistener);
        btn_register.setOnClickListener(mlistener);
        tv_user.setOnClickListener(mlistener);
        imageView.setOnClickListener(mlistener);
        imageView.setSelected(true);
        // wordtype adds a second watcher to re_phone. Each edit runs both watchers: this one for
        // button state, that one for the placeholder label.
        wordtype();
        re_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing the 11th digit with no countdown running enables and highlights
                // the button. While a countdown runs, every edit keeps it disabled, and only the
                // thread's final step turns it back on.
                if (re_phone.getText().toString().length() == 11 && (authCodeThread == null || !authCodeThread.isAlive())) {
                    btn_code.setSelected(true);
                    btn_code.setEnabled(true);
                } else {
                    btn_code.setSelected(false);
                    btn_code.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void wordtype() {
        mContext.getAssets();
        // Loads fz.ttf from assets once and applies it to the three labels and both buttons.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fz.ttf");
        btn_code.setTypeface(tf);
        rt_phone.setTypeface(tf);
        rt_code.setTypeface(tf);
        rt_pwd.setTypeface(tf);
        btn_register.setTypeface(tf);
        re_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The rt_ views act as placeholders: cleared while the field has text, and given
                // their label back when it is emptied.
                if (re_phone.getText().toString().length() > 0) {
                    rt_phone.setText("");
                } else {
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
                if (re_code.getText().toString().length() > 0) {
                    rt_code.setText("");
                } else {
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
                if (re_pwd.getText().toString().length() > 0) {
                    rt_pwd.setText("");
                } else {
                    rt_pwd.setText("密码");
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. It returns true only
     * when every check passes. Example: an 11-digit phone, code "1234" and password "abc12" fail
     * on the length 5 < 6 check.
     */
    private boolean is_regist() {
        boolean b = false;
        if (re_phone.getText().toString().length() == 0) {
            showToast("手机号不能为空");
        } else if (re_phone.getText().toString().length() < 11) {
            showToast("请输入正确的手机号");
        } else if (re_code.getText().toString().length() == 0) {
            showToast("验证码不能为空");
        } else if (re_pwd.getText().toString().length() == 0) {
            showToast("密码不能为空");
        } else if (re_pwd.getText().toString().length() < 6) {
            showToast("密码不能小于6位");
        } else if (imgright.equals("2")) {
            showToast("请同意协议");
        } else {
            b = true;
        }
        return b;
    }
    /**
     * Created with no Looper argument during construction, so it binds to the main thread and
     * handleMessage runs there. It ignores msg.what, so both what 1 and 2 lead to loginEM. That
     * call needs user to have been set by a successful register response.
     */
    private Handler mRegistHndler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            loginEM(user.getUser_id());
        }
    };
    Registbean user;

    private void regist(final String userName, final String passWord) {
        // createAccount is a blocking network call, so it runs on a new thread. The outcome is
        // reported through the handler as what 1 on success or 2 on HyphenateException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().createAccount(userName, passWord);
                    Message messageRegist = new Message();
                    messageRegist.what = 1;
                    mRegistHndler.sendMessage(messageRegist);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    Message messageRegist = new Message();
                    messageRegist.what = 2;
                    Logger.d(e.getMessage());
                    mRegistHndler.sendMessage(messageRegist);
                }
            }
        }).start();
    }

    private void loginEM(String userId) {
        // Logs out any current chat session first. If logout reports an error, login is never
        // tried and the loading indicator is not stopped here.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The id serves as both name and password, matching the values easemob later sends
                // as easemob_name and easemob_password.
                EMClient.getInstance().login(userId, userId, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        // Loads groups and conversations into memory once the session exists.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        // runOnUiThread runs easemob on the main thread, which returns and lets
                        // stopLoading run.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                easemob();
                            }
                        });
                        stopLoading();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        stopLoading();
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Reads the id and token back from Utils storage, so it relies on the register success path
     * having saved them. The user id is sent as the chat user id, name and password, and fail is
     * ignored.
     */
    private void easemob() {
        JsonParams p = new JsonParams();
        p.put("easemob_user_id", Utils.getUserId(mContext));
        p.put("login_token", Utils.getToken(mContext));
        p.put("easemob_name", Utils.getUserId(mContext));
        p.put("easemob_password", Utils.getUserId(mContext));
        JalmetorClient.doPost("bing_user_easemob", p, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Logger.d("绑定成功");
            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void othermsg(String message) {
                Utils.showToast(mContext, message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Counts seconds from 60 down to 1. On each tick it posts the label to the UI and sleeps one
     * second, then resets the button after about 60 seconds.
     */
    class AuthCodeThread extends Thread {
        int seconds;

        @Override
        public void run() {
            for (seconds = 60; seconds > 0; seconds--) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btn_code.setText(seconds + " s");
                    }
                });
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Returning here skips the final reset, so after an interrupt the button keeps
                    // its last count and stays disabled.
                    return;
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_code.setEnabled(true);
                    btn_code.setSelected(true);
                    btn_code.setText("获取验证码");
                }
            });
        }
    }
}
