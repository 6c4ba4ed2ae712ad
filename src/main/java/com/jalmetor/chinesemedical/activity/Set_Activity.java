/*
 * Settings screen that shows the app version, opens the password, notice and web-page screens,
 * clears the cache, logs out, and switches a card setting on the server. Each onResume calls
 * setview, which shows the loading indicator and calls getdata. getdata asks the server for the
 * card status, stores it in user and sets both the open flag and the selected state of imgOpen.
 * Tapping imgOpen calls setdata, which depends on that stored status. Logging out first asks for
 * confirmation, then sends login_out, signs out of the chat client, wipes the stored session and
 * opens the login screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.ChatClient;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.CleanMessageUtil;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Cardstatusbean;
import com.jalmetor.chinesemedical.login.Login_Activity;

import org.greenrobot.eventbus.EventBus;

public class Set_Activity extends BaseActivity {

    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.rl_hzsm)
    RelativeLayout rlHzsm;
    @BindView(R.id.rl_sygy)
    RelativeLayout rlSygy;
    @BindView(R.id.rl_tbsm)
    RelativeLayout rlTbsm;
    @BindView(R.id.rl_qchc)
    RelativeLayout rlQchc;
    @BindView(R.id.btn_out)
    Button btnOut;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    private Context mContext;
    private Intent intent;
    private String versionName;

    /**
     * Card status response last parsed by getdata. It stays null until the first successful
     * card_status call, and setdata changes its status locally after card_open succeeds.
     */
    private Cardstatusbean user;

    /**
     * This only gates the card toggle. getdata sets it to false when card_status is neither "100"
     * nor "200", and back to true when it is one of them.
     */
    private boolean open = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity);
        ButterKnife.bind(this);

        mContext = this;

        PackageManager packageManager = this.getPackageManager();

        PackageInfo packInfo = null;

        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The version string from the package info is shown with a "V" prefix in textView3.
        versionName = packInfo.versionName;

        textView3.setText("V"+versionName);
    }

    /**
     * Runs on every onResume, so the card status is fetched again each time the screen returns to
     * the foreground. Every getdata callback calls stopLoading, which hides the indicator shown
     * here.
     */
    private void setview() {

        showLoading();

        getdata();

        try {
            // Only logs the current cache size. Any exception is caught, so a failed size query
            // does not stop the screen from loading.
            Logger.d(CleanMessageUtil.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves every bound clickable view and picks the action by view id.
     */
    @OnClick({R.id.img_back, R.id.rl_change, R.id.rl_hzsm, R.id.rl_sygy, R.id.rl_tbsm, R.id.rl_qchc, R.id.btn_out, R.id.img_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_change:
                //更改密码
                intent = new Intent(mContext, Changepwd_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.rl_hzsm:
                intent = new Intent(mContext, Syhz_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.rl_sygy:
                //使用公约
                intent = new Intent(mContext, Webview_Activity.class);
                // The page URL is the Retrofit base URL plus the shezhi_html path with type=1. The
                // next row builds the same URL with type=2. Either one is passed to the web screen
                // as the "url" extra.
                intent.putExtra("url", com.jalmetor.chinesemedical.api.API.RETROFIT.baseUrl() + "shezhi_html?type=1");
                startActivity(intent);
                jump();
                break;
            case R.id.rl_tbsm:
                //投保声明
                intent = new Intent(mContext, Webview_Activity.class);
                intent.putExtra("url", com.jalmetor.chinesemedical.api.API.RETROFIT.baseUrl() + "shezhi_html?type=2");
                startActivity(intent);
                jump();
                break;
            case R.id.rl_qchc:
                //清除缓存
                showLoading();
                CleanMessageUtil.clearAllCache(mContext);
                // A Handler created here uses this thread's looper, so the delayed Runnable runs
                // on the UI thread and may touch views.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        showToast("清除缓存成功");
                    }
                }, 1000);
                break;
            case R.id.btn_out:
                // Logout only goes ahead from the positive button. The negative button has a null
                // listener, so it just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("确认退出登录?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // getout must run before the stored values are cleared below, because it
                        // reads the user id and token while building its request. It does not wait
                        // for the reply, so the local logout below goes ahead whatever the server
                        // answers.
                        getout();

                        //注销环信
                        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
                            @Override
                            public void onSuccess() {
                                Logger.d("环信退出成功");
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.d("环信退出报错====="+s);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });

                        //跳转至登录界面
                        intent = new Intent(mContext, Login_Activity.class);
                        startActivity(intent);
                        jump();
                        showToast("退出登录成功");
                        // Clears the login flag, token, user id, head URL and book id. The
                        // othermsg handlers in this class clear the first four of these but leave
                        // the book id.
                        Utils.saveIsLogin(mContext, false);
                        Utils.saveToken(mContext, "");
                        Utils.saveUserId(mContext, "");
                        Utils.saveHeadUrl(mContext, "");
                        Utils.saveBook_id(mContext, "");
                        // Sends SETTING_FINISH on the default EventBus for other subscribers, then
                        // onBackPressed closes this settings screen.
                        EventBus.getDefault().post(MessageEvent.SETTING_FINISH);
                        onBackPressed();
                    }
                });

                builder.setNegativeButton("取消", null);

                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.img_open:
                // The toggle only acts when the last card_status reply was "100" or "200". Any
                // other status, or a failed fetch that left open at its previous value, decides
                // whether the toast appears instead.
                if(open) {
                    setdata();
                }else{
                    showToast("没有权限");
                }
                break;
        }
    }

    /**
     * Posts card_status with the stored user id and token. The reply maps as follows: "100" allows
     * toggling and shows the icon unselected; "200" allows toggling and shows it selected;
     * anything else, such as "300", blocks toggling and shows it unselected.
     */
    private void getdata() {

        JsonParams params = new JsonParams();

        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));

        JalmetorClient.doPost("card_status", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

                stopLoading();

                user = JSON.parseObject(result, Cardstatusbean.class);

                if (user.getCard_status().equals("100")) {
                    open = true;
                    imgOpen.setSelected(false);
                }else if (user.getCard_status().equals("200")) {
                    open = true;
                    imgOpen.setSelected(true);
                }else{
                    open = false;
                    imgOpen.setSelected(false);
                }

            }

            @Override
            public void fail(String message) {
                stopLoading();
            }

            // On an othermsg reply it shows the server text, clears the stored login flag, token,
            // user id and head URL, and leaves the screen.
            @Override
            public void othermsg(String result) {
                stopLoading();
                showToast(result);

                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");

                onBackPressed();
            }
        });


    }

    /**
     * Posts shezhi_html with the given type. The success callback ignores the reply. othermsg
     * clears the stored session values but stays on this screen.
     */
    private void geturl(String typw) {

        JsonParams params = new JsonParams();

        params.put("type", typw);

        Logger.d(params.toString());

        JalmetorClient.doPost("shezhi_html", params, new JalmetorCallback() {

            @Override
            public void success(String result) {
            }

            @Override
            public void fail(String message) {
                stopLoading();
            }

            @Override
            public void othermsg(String result) {
                stopLoading();
                showToast(result);

                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts card_open with the stored id and token. On success it flips the local status without
     * fetching again: "100" becomes "200" with the icon selected, and any other value becomes
     * "100" with the icon unselected. If no status has been loaded yet, it calls getdata instead.
     */
    private void setdata() {

        JsonParams params = new JsonParams();

        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));

        JalmetorClient.doPost("card_open", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

                if (user == null) {
                    getdata();
                    return;
                }

                // Example: a stored status of "200" goes to the else branch, becomes "100", and
                // the inner check then unselects imgOpen.
                if (user.getCard_status().equals("100")) {

                    user.setCard_status("200");

                    if (user.getCard_status().equals("100")) {
                        imgOpen.setSelected(false);
                    }else{
                        imgOpen.setSelected(true);
                    }
                }else{

                    user.setCard_status("100");

                    if (user.getCard_status().equals("100")) {
                        imgOpen.setSelected(false);
                    }else{
                        imgOpen.setSelected(true);
                    }
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String result) {
                stopLoading();
                showToast(result);

                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

    /**
     * Posts login_out with the stored id and token. Success is ignored, fail shows the message,
     * and othermsg clears the stored session values.
     */
    private void getout() {

        JsonParams params = new JsonParams();

        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));

        JalmetorClient.doPost("login_out", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String result) {
                stopLoading();
                showToast(result);

                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the card status each time the screen resumes, including after returning from any
        // screen it opened.
        setview();
    }
}
