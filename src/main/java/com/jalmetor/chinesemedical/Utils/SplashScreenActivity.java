/*
 * Splash screen that goes fullscreen, fetches the v2_config settings and, after ANIM_LAST_TIME,
 * opens either Start_Activity or FrActivity depending on Utils.getIsNew. The config request and
 * the 2 s timer run independently. Navigation does not wait for the config, so a slow reply may be
 * saved after the splash has closed. Back presses are handled here directly: two within 2 s end
 * the process.
 */
package com.jalmetor.chinesemedical.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.new_second.newbean.ConfigBean;

/**
 * 启动屏页面：拉取配置，2s 后进入引导页或首页
 */
public class SplashScreenActivity extends BaseActivity {

    /**
     * Delay in milliseconds before message 0 triggers enterApp.
     */
    private static final long ANIM_LAST_TIME = 2000;
    private Context sContext;
    private String mToken = "";
    /**
     * Time of the last back press. Starting at 0 means the first press always shows the hint.
     */
    private long sExitTime = 0;

    /**
     * Only message 0 is handled. onCreate queues it, and onDestroy removes it so enterApp cannot
     * run after the activity is gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                enterApp();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
       sContext  = this;
        getConfig();
        handler.sendEmptyMessageDelayed(0, ANIM_LAST_TIME);
    }

    private void enterApp() {
        loadData(this);
        // getIsNew picks the branch. Both branches finish the splash, so back does not return to
        // it.
        if (Utils.getIsNew(sContext)) {
            Intent intent = new Intent(sContext, Start_Activity.class);
            startActivity(intent);
            finish();
        } else {
                Intent intent = new Intent(sContext, FrActivity.class);
                startActivity(intent);
                finish();
        }
    }

    private String loadData(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences("gesture",
                Context.MODE_PRIVATE);
        // Returns the saved pwd from the gesture preferences, or an empty string when none is
        // stored.
        return settings.getString("pwd", "").toString();
    }

    private void getConfig() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(sContext));
        jsonParams.put("user_token", Utils.getToken(sContext));
        JalmetorClient.doPost("v2_config", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {
                ConfigBean configbean = JSON.parseObject(response, ConfigBean.class);
                // The parsed bean is serialized again before saving, so the stored config keeps
                // only the fields ConfigBean maps.
                Utils.saveConfig(sContext, "" + JSON.toJSON(configbean));
                // No loading dialog is shown by this screen, so stopLoading only closes one left
                // open in the shared static slot.
                stopLoading();

            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(sContext, false);
                Utils.saveToken(sContext, "");
                Utils.saveUserId(sContext, "");
                Utils.saveHeadUrl(sContext, "");
            }

        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 ignores auto-repeats from a held key. For example, with presses at
        // t and t + 1500 ms, the first is more than 2000 ms after the last recorded press and
        // shows the hint. The second comes within 2000 ms and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - sExitTime) > 2000) {
                Utils.toast(sContext, "再按一次退出程序");
                sExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling, including
            // BaseActivity.onBackPressed, does not run for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
