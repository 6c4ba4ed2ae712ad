/*
 * Runs the login screen, which supports two sign-in paths: phone and password, or WeChat
 * authorization through ShareSDK. Both paths post to the backend, store the returned user id,
 * token, login flag and avatar through Utils, and broadcast MessageEvent.LOGIN on EventBus before
 * closing the screen. The password path then registers and logs into the ChatClient helpdesk,
 * using the nickname as both account name and password. The WeChat path creates an EMClient
 * account on a worker thread, and mRegistHndler then logs into EMClient and binds that account on
 * the backend through easemob(). ShareSDK results come back through the Handler.Callback methods
 * as MSG_* codes, which are shown as toasts.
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
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.mob.tools.utils.UIHandler;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Loginbean;
import com.jalmetor.chinesemedical.encrypt.Thridbean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Login_Activity extends BaseActivity implements Handler.Callback, PlatformActionListener {
    private TextView tv_forget;
    private TextView tv_regist;
    private EditText le_phone;
    private EditText le_pwd;
    private Button btn_login;
    private ImageView delete;
    private TextView lt_phone;
    private TextView lt_pwd;
    private TextView tv_wx;
    private Context mContext;
    private Intent intent;
    /**
     * Holds the parsed phone and password login response; mRegistHndler falls back to it when
     * third is empty.
     */
    Loginbean user;
    /**
     * Holds the parsed WeChat login response, which supplies the EMClient account id once third is
     * set.
     */
    Thridbean bean;
    /**
     * Message codes shared by the worker thread in regist(), by UIHandler and by handleMessage;
     * each value must stay distinct because handleMessage switches on it.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private View.OnClickListener mListent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_forget:
                    intent = new Intent(mContext, Forget_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
                    break;
                case R.id.tv_regist:
                    intent = new Intent(mContext, Register_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
                    break;
                case R.id.btn_login:
                    // is_login() returns true, so every tap starts a request, even with empty
                    // fields.
                    if (is_login()) {
                        showLoading("登录中");
                        JsonParams params = new JsonParams();

                        params.put("user_tel", le_phone.getText().toString());
                        params.put("user_password", le_pwd.getText().toString());
                        JalmetorClient.doPost("login", params, new JalmetorCallback() {
                            @Override
                            public void success(String response) {
                                stopLoading();
                                // The response is parsed straight into Loginbean, so the server's
                                // field names must match its getters.
                                user = JSON.parseObject(response, Loginbean.class);
                                Logger.d(user.getUser_nickname());
                                // The helpdesk account uses the nickname, not the user id;
                                // regist_kefu logs in whether or not registration succeeds.
                                regist_kefu(user.getUser_nickname());

                                Utils.saveUserId(mContext, user.getUser_id());
                                Utils.saveToken(mContext, user.getUser_login_token());
                                Utils.saveIsLogin(mContext, true);
                                Utils.saveHeadUrl(mContext, user.getUser_image());
                                // Subscribers elsewhere react to LOGIN. onBackPressed then closes
                                // this screen, so the stored values must be written before it.
                                EventBus.getDefault().post(MessageEvent.LOGIN);
                                showToast("登录成功");
                                onBackPressed();


                            }

                            @Override
                            public void fail(String message) {
                                stopLoading();
                                showToast(message);
                            }

                            @Override
                            public void othermsg(String response) {
                                // A non-success server reply wipes the stored session to empty
                                // strings and sets the login flag to false, so no earlier user's
                                // token stays behind.
                                stopLoading();
                                Utils.showToast(mContext, response);
                                Utils.saveIsLogin(mContext, false);
                                Utils.saveToken(mContext, "");
                                Utils.saveUserId(mContext, "");
                                Utils.saveHeadUrl(mContext, "");
                            }

                        });
                    }

                    break;
                case R.id.delete:
                    onBackPressed();
                    break;
                case R.id.tv_wx:
                    // The spinner started here is stopped by the MSG_AUTH_CANCEL or MSG_AUTH_ERROR
                    // cases, or by the thirdlogin callbacks.
                    showLoading();
                    Platform wechat = new Wechat(mContext);
                    wechatLogin(wechat);
                    break;
                default:
                    break;
            }
        }
    };
    // Logs into Easemob once the account creation attempt has finished, whatever its outcome.
    private Handler mRegistHndler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // third is set to "1" only in the thirdlogin success callback, so a non-empty value
            // selects the WeChat user id from bean. The message's what is ignored, so the EMClient
            // login runs whether createAccount succeeded or threw, for example because the account
            // already exists.
            if (third.length() > 0) {
                loginEM(bean.getUser_id());

            } else {
                loginEM(user.getUser_id());
            }
        }
    };
    private String token = "";
    private String name = "";
    private String image = "";
    private String openid = "";
    private String unionid = "";
    private String type = "";
    /**
     * An empty string means no WeChat login has succeeded in this activity instance.
     */
    private String third="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext must be assigned before setview(), because the click listener and text watchers
        // use it. ShareSDK is initialized here, before a Wechat platform can be built on tap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        // This pairs with the unregister in onDestroy; without it, EventBus would keep a reference
        // to the finished activity.
        EventBus.getDefault().register(this);
        ShareSDK.initSDK(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview() {
        lt_phone = (TextView) findViewById(R.id.lt_phone);
        le_phone = (EditText) findViewById(R.id.le_phone);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        lt_pwd = (TextView) findViewById(R.id.lt_pwd);
        tv_wx = (TextView) findViewById(R.id.tv_wx);
        le_pwd = (EditText) findViewById(R.id.le_pwd);
        btn_login = (Button) findViewById(R.id.btn_login);
        delete = (ImageView) findViewById(R.id.delete);
        tv_forget.setOnClickListener(mListent);
        tv_regist.setOnClickListener(mListent);
        btn_login.setOnClickListener(mListent);
        delete.setOnClickListener(mListent);
        tv_wx.setOnClickListener(mListent);
        wordtype();
    }

    private void wordtype() {
        // The font is loaded from the assets file fz.ttf; createFromAsset throws if that file is
        // not packaged.
        mContext.getAssets();
        Typeface tf = Typeface.createFromAsset(getAssets(), "fz.ttf");
        lt_phone.setTypeface(tf);
        lt_pwd.setTypeface(tf);
        btn_login.setTypeface(tf);
        le_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The TextView above each field acts as a placeholder. Typing "1" clears the "手机号"
                // label, and deleting back to length 0 restores it.
                if (le_phone.getText().toString().length() > 0) {
                    lt_phone.setText("");
                } else {
                    lt_phone.setText("手机号");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        le_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Works the same way as the phone field, toggling the "密码" label.
                if (le_pwd.getText().toString().length() > 0) {
                    lt_pwd.setText("");
                } else {
                    lt_pwd.setText("密码");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
    }

    private void wechatLogin(Platform plat) {
        // Dropping an existing authorization forces WeChat to authorize again, so the profile and
        // token in the platform Db are fresh.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        // showUser(null) asks for the authorized user's own profile; the result comes back to
        // onComplete, onError or onCancel with ACTION_USER_INFOR.
        plat.showUser(null);
    }

    public void regist_kefu(final String num) {
        // The same string is used as both username and password. Both the success and the error
        // branch go on to login_kefu, so an already registered account still gets logged in.
        ChatClient.getInstance().register(num, num, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Logger.d("环信客服注册注册成功");
                login_kefu(num);
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("环信客服注册注册失败 " + s);
                login_kefu(num);

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public void login_kefu(final String num) {
        // The outcome is only logged, and nothing on screen depends on it.
        ChatClient.getInstance().login(num, num, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Logger.d("环信客服登录成功");
            }

            @Override
            public void onError(int i, String s) {
                Logger.d("环信客服登录失败   " + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    private boolean is_login() {
        return true;
    }

    private void loginEM(final String num) {
        // Logs out any existing EMClient session before logging in as num. The logout error
        // callback calls onSuccess, so the login is attempted even when logout fails.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                EMClient.getInstance().login(num, num, new EMCallBack() {

                    @Override
                    public void onSuccess() {

                        // Groups and conversations are loaded only after a successful login. The
                        // backend binding in easemob() is then posted to the UI thread through
                        // runOnUiThread.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        runOnUiThread(new Runnable() {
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
                        // A failed EMClient login only stops the spinner and shows no message.
                        stopLoading();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                onSuccess();
            }
        });
    }

    private void regist(final String userName, final String passWord) {
        // createAccount is a blocking call, so it runs on a new thread. The result is passed back
        // to the main thread as a Message for mRegistHndler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().createAccount(userName, passWord);
                    Message message = new Message();
                    // MSG_USERID_FOUND marks success and MSG_LOGIN marks an exception, but
                    // mRegistHndler treats both alike.
                    message.what = MSG_USERID_FOUND;
                    mRegistHndler.sendMessage(message);
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = MSG_LOGIN;
                    Logger.d(e.getMessage());
                    mRegistHndler.sendMessage(message);
                }
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Closes this screen when another part of the app posts REGIST. MAIN thread mode makes
        // onBackPressed run on the UI thread.
        if (event == MessageEvent.REGIST) {
            onBackPressed();
        }
    }

    private void easemob() {
        JsonParams params = new JsonParams();

        // The stored user id is sent as the Easemob id, name and password alike, which matches
        // regist(), where the WeChat user id is both the account name and the password.
        params.put("easemob_user_id", Utils.getUserId(mContext));
        params.put("login_token", Utils.getToken(mContext));
        params.put("easemob_name", Utils.getUserId(mContext));
        params.put("easemob_password", Utils.getUserId(mContext));
        JalmetorClient.doPost("bing_user_easemob", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Logger.d("绑定成功");

            }

            @Override
            public void fail(String message) {
                showToast(message);
            }

            // A non-success reply here clears the stored session just as the login callbacks do,
            // even after the login itself succeeded.
            @Override
            public void othermsg(String response) {
                Utils.showToast(mContext, response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                // msg.obj holds the platform name set in login(), which is put into the logining
                // format string.
                String text = getString(R.string.logining, msg.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                System.out.println("---------------");
            }
            break;
            case MSG_AUTH_CANCEL: {
                stopLoading();
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_CANCEL--------");
            }
            break;
            case MSG_AUTH_ERROR: {
                stopLoading();
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_ERROR--------");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                System.out.println("--------MSG_AUTH_COMPLETE-------");
            }
            break;
        }
        // Returning false reports the message as not consumed.
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only cancellations of the profile request are reported; other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the profile request result starts the backend login. The debug printing below runs
        // for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);

            login(platform.getName(), platform.getDb().getUserId(), res, platform);
        }
        System.out.println(res);
        System.out.println("------User Name ---------" + platform.getDb().getUserName());
        System.out.println("------User ID ---------" + platform.getDb().getUserId());
        platform.getDb().getToken();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Every error, whatever the action, is reported as MSG_AUTH_ERROR, which stops the
        // spinner.
        UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
    }

    private void login(String plat, String userId, HashMap<String, Object> userInfo, Platform platform) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
        // A missing or empty unionid becomes "". That value is sent as login_info, which is the
        // only platform identifier in the request.
        unionid = platform.getDb().get("unionid");
        if (unionid == null || unionid.length() == 0) {
            unionid = "";
        }
        openid = platform.getDb().getUserId();
        token = platform.getDb().getToken();
        name = platform.getDb().getUserName();
        image = platform.getDb().getUserIcon();
        // type is never assigned in the code shown, so it logs as an empty string.
        Logger.d("type=" + type + " openid=" + openid + " unionid=" + unionid + " name=" + name + " image=" + image);
        JsonParams params = new JsonParams();
        // Only tag, name, image and the unionid go to thirdlogin; openid and token are read here
        // just for the log line.
        params.put("tag", "wechat");
        params.put("name", name);
        params.put("image", image);
        params.put("login_info", unionid);
        Logger.d(params.toString());
        JalmetorClient.doPost("thirdlogin", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                bean = JSON.parseObject(response, Thridbean.class);
                // third must be set before regist() starts, because mRegistHndler reads it when
                // the worker thread's message arrives.
                third="1";
                // The backend user id serves as both the EMClient username and password, and the
                // EMClient login and binding follow asynchronously through mRegistHndler.
                regist(bean.getUser_id(),bean.getUser_id());
                Logger.d(bean.getUser_nickname());
                Utils.saveUserId(mContext, bean.getUser_id());
                Utils.saveToken(mContext, bean.getUser_login_token());
                Utils.saveIsLogin(mContext, true);
                // The avatar saved is the WeChat icon URL read from the platform Db, not a value
                // from the server response.
                Utils.saveHeadUrl(mContext, image);
                Utils.saveUserName(mContext, bean.getUser_nickname());
                EventBus.getDefault().post(MessageEvent.LOGIN);
                showToast("微信登录成功");
                onBackPressed();


            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                Utils.showToast(mContext, response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

}
