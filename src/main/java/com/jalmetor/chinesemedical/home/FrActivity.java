/*
 * Hosts the app's main screen: five fragments from the layout are switched by a bottom tab bar,
 * with a dimmed background and a referral-code panel drawn over them. onCreate binds views,
 * registers with EventBus, collects the fragments, shows the first tab, registers two broadcast
 * receivers, requests a push token and posts a version check, and onDestroy undoes the receiver
 * and EventBus registrations. Tab changes come from taps, EventBus events and server replies, and
 * all of them go through setTab, which keeps fragment visibility and the selected state of each
 * icon and label in step. Server calls use JalmetorClient.doPost, and every othermsg reply clears
 * the stored login flag, token, user id and head image URL.
 */
package com.jalmetor.chinesemedical.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Updatebean;
import com.jalmetor.chinesemedical.encrypt.Userapplyinfo;
import com.jalmetor.chinesemedical.encrypt.Usertype;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.AddSchool_Activity;
import com.jalmetor.chinesemedical.view.MyDialog;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrActivity extends BaseActivity {

    /**
     * Used by setTab; assigned in onCreate before initView runs, because initView calls setTab(0).
     */
    FragmentManager fm;
    @BindView(R.id.home_bg)
    ImageView homeBg;
    @BindView(R.id.ly_tuijian)
    LinearLayout lyTuijian;
    @BindView(R.id.et_tuijian)
    EditText etTuijian;

    @BindView(R.id.tab1)
    LinearLayout tab1;
    @BindView(R.id.tab2)
    LinearLayout tab2;
    @BindView(R.id.tab3)
    LinearLayout tab3;
    @BindView(R.id.tab4)
    LinearLayout tab4;
    @BindView(R.id.tab5)
    LinearLayout tab5;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.icon4)
    ImageView icon4;
    @BindView(R.id.icon5)
    ImageView icon5;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.activity_fr)
    LinearLayout activityFr;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;

    /**
     * Position in this list is the index setTab takes: 0 home, 1 talk, 2 caserecord, 3 card, 4
     * mine. It is filled once, in initView.
     */
    private ArrayList<Fragment> frlist = new ArrayList<>();
    private Animation animation;
    /**
     * True for 2500 ms after a first back press; a second press inside that window finishes the
     * activity.
     */
    private boolean is2CallBack;
    private Context mContext;
    Userapplyinfo user;
    Updatebean bean;
    /**
     * Reused for each launch of the login or school screen from taps and server replies.
     */
    private Intent intent;
    @BindView(R.id.btn_tuijian)
    Button btnTuijian;
    /**
     * Push token from XGPushManager; stays empty until registration succeeds, and gettoken sends
     * whatever value it holds.
     */
    private String mToken = "";
    /**
     * Filled by checkUpdate from the installed package and sent to the server as "version".
     */
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and fm must be assigned before initView
        // because setTab reads it.
        setContentView(R.layout.activity_fr);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        fm = getSupportFragmentManager();
        initView();
        registerBoradcastReceiver();
        getToken();
        checkUpdate();
    }

    /**
     * Gathers the layout's fragments in tab order, then shows the home tab.
     */
    private void initView() {
        icon1 = (ImageView) findViewById(R.id.icon1);
        // This local manager is the same support manager that the field fm holds, so setTab works
        // on the fragments found here.
        FragmentManager fm = getSupportFragmentManager();

        frlist.add(fm.findFragmentById(R.id.home_fragment));
        frlist.add(fm.findFragmentById(R.id.talk_fragment));
        frlist.add(fm.findFragmentById(R.id.caserecord_fagment));
        frlist.add(fm.findFragmentById(R.id.card_fagment));
        frlist.add(fm.findFragmentById(R.id.mine_fragment));
        // Shows the home fragment, hides the other four and marks icon1 and text1 as selected.
        setTab(0);
        Utils.setTextViewFont(mContext,btnTuijian);

    }

    /**
     * Shows the fragment at index and hides all others in one transaction, then marks only that
     * tab's icon and label selected. For example, setTab(2) shows the caserecord fragment and
     * selects icon3 and text3. An index outside 0 to 4 hides every fragment and leaves the tab
     * selection unchanged, since no case matches.
     */
    private void setTab(int index) {
        FragmentTransaction trans = fm.beginTransaction();

        for (int i = 0; i < frlist.size(); i++) {
            if (i == index) {
                trans.show(frlist.get(i));
            } else {
                trans.hide(frlist.get(i));
            }
        }
        // commitAllowingStateLoss lets this run even after the activity state has been saved,
        // which can happen when a server callback or event arrives late; such a change may not
        // survive a restore.
        trans.commitAllowingStateLoss();

        // Each case sets all ten views so that exactly one icon and label pair is selected,
        // whatever the previous tab was.
        switch (index) {
            case 0:
                icon1.setSelected(true);
                text1.setSelected(true);
                icon2.setSelected(false);
                text2.setSelected(false);
                icon3.setSelected(false);
                text3.setSelected(false);
                icon4.setSelected(false);
                text4.setSelected(false);
                icon5.setSelected(false);
                text5.setSelected(false);
                break;
            case 1:
                icon1.setSelected(false);
                text1.setSelected(false);
                icon2.setSelected(true);
                text2.setSelected(true);
                icon3.setSelected(false);
                text3.setSelected(false);
                icon4.setSelected(false);
                text4.setSelected(false);
                icon5.setSelected(false);
                text5.setSelected(false);
                break;
            case 2:
                icon1.setSelected(false);
                text1.setSelected(false);
                icon2.setSelected(false);
                text2.setSelected(false);
                icon3.setSelected(true);
                text3.setSelected(true);
                icon4.setSelected(false);
                text4.setSelected(false);
                icon5.setSelected(false);
                text5.setSelected(false);
                break;
            case 3:
                icon1.setSelected(false);
                text1.setSelected(false);
                icon2.setSelected(false);
                text2.setSelected(false);
                icon3.setSelected(false);
                text3.setSelected(false);
                icon4.setSelected(true);
                text4.setSelected(true);
                icon5.setSelected(false);
                text5.setSelected(false);
                break;
            case 4:
                icon1.setSelected(false);
                text1.setSelected(false);
                icon2.setSelected(false);
                text2.setSelected(false);
                icon3.setSelected(false);
                text3.setSelected(false);
                icon4.setSelected(false);
                text4.setSelected(false);
                icon5.setSelected(true);
                text5.setSelected(true);
                break;
        }
    }

    /**
     * Tabs 3 and 5 need a login. Without one, they open the login screen instead of switching
     * tabs.
     */
    @OnClick({R.id.tab2,R.id.tab3,R.id.tab4,R.id.tab5,R.id.tab1,R.id.img_close,R.id.btn_tuijian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                setTab(0);
                break;
            case R.id.tab2:
                setTab(1);
                break;
            case R.id.tab3:
                // When logged in, the tab does not change here; userdate decides from the server
                // reply whether to show tab 2.
                if(Utils.getIsLogin(mContext)){
                    userdate();
                }else {
                    intent=new Intent(mContext,Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                // Spins icon3 once around its own center for 1000 ms on every tap, whatever the
                // login outcome.
                animation = new RotateAnimation(0, +360,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1000);
                icon3.startAnimation(animation);
                break;
            case R.id.tab4:
                setTab(3);
                break;
            case R.id.tab5:
                if(Utils.getIsLogin(mContext)){
                    // Posts MessageEvent.MINE to EventBus subscribers before the mine tab is
                    // shown.
                    EventBus.getDefault().post(MessageEvent.MINE);
                    setTab(4);
                }else {
                    intent=new Intent(mContext,Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.btn_tuijian:
                // Only an empty field is rejected; a code of spaces is sent. The code is
                // upper-cased first, so "abc123" is sent as "ABC123".
                if(etTuijian.getText().toString().length()==0){
                    showToast("请输入推荐码");
                }else {
                    Utils.hideInput(mContext);
                    setShare(etTuijian.getText().toString().toUpperCase());
                }
                break;
            // Closing hides both the dimmed background and the referral panel.
            case R.id.img_close:
                homeBg.setVisibility(View.GONE);
                lyTuijian.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Posts user_apply_info with user id and token. An is_apply of "300" opens the caserecord tab,
     * and any other value opens AddSchool_Activity.
     */
    private void setdate() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("user_apply_info", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                user = JSON.parseObject(response, Userapplyinfo.class);
                if (user.getIs_apply().equals("300")) {
                    setTab(2);
                } else {
                    intent = new Intent(mContext, AddSchool_Activity.class);
                    startActivity(intent);
                    jump();
                }
            }

            @Override
            public void fail(String message) {
                // Network or server failure: the loading indicator is stopped and the message is
                // shown.
                stopLoading();
                showToast(message);
            }
            @Override
            public void othermsg(String response) {
                // On an othermsg reply, the message is shown and the stored login flag, token,
                // user id and head image URL are reset, so Utils.getIsLogin is false on later
                // taps.
                stopLoading();
                Utils.showToast(mContext,response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    /**
     * Posts v2_userType with only the user id. Status "1" opens the caserecord tab, "2" opens
     * AddSchool_Activity, and "3", "4" and "5" show a toast that a technical course is needed. Any
     * other status does nothing.
     */
    private void userdate() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_userType", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Usertype typeuser = JSON.parseObject(response, Usertype.class);
                    if(typeuser.getStatus().equals("1")){
                        setTab(2);
                    }else if(typeuser.getStatus().equals("3")){
                       showToast("需学习技术类课程才可以使用诊籍功能");
                    }else if(typeuser.getStatus().equals("4")){
                        showToast("需学习技术类课程才可以使用诊籍功能");
                    }
                    else if(typeuser.getStatus().equals("2")){
                        intent = new Intent(mContext, AddSchool_Activity.class);
                        startActivity(intent);
                        jump();
                    }else if(typeuser.getStatus().equals("5")){
                        showToast("需学习技术类课程才可以使用诊籍功能");
                    }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }
            @Override
            public void othermsg(String response) {
                stopLoading();
                Utils.showToast(mContext,response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

    /**
     * Sends the installed versionName to checkUpdate. A reply with a non-empty url opens the
     * update dialog with its content and url, and an empty url shows nothing.
     */
    private void checkUpdate() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
         versionName = packInfo.versionName;
        JsonParams params = new JsonParams();
        params.put("version", versionName);
        Logger.d(params.toString());
        JalmetorClient.doPost("checkUpdate", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, Updatebean.class);
                if (bean.getUrl().length()>0){
                    MyDialog.updatedialog(mContext,bean.getContent(),bean.getUrl());
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }
            @Override
            public void othermsg(String response) {
                stopLoading();
                Utils.showToast(mContext,response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

    /**
     * TALK_UP shows only the dimmed background; the referral panel is left as it is.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            homeBg.setVisibility(View.VISIBLE);

        }
    };
    /**
     * TALK_DOWN hides the dimmed background.
     */
    private BroadcastReceiver mBroadcastReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            homeBg.setVisibility(View.GONE);
        }
    };

    /**
     * Registers both receivers on this activity's context; onDestroy unregisters them, so each
     * register is paired with an unregister.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("TALK_UP");
        mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);

        IntentFilter myIntentFilter2 = new IntentFilter();
        myIntentFilter2.addAction("TALK_DOWN");
        mContext.registerReceiver(mBroadcastReceiver2, myIntentFilter2);
    }

    /**
     * Runs on the main thread, so it may touch views and fragments directly. SETTING_FINISH opens
     * tab 0, TWO and TWOTWO open tab 1, PLAY and HOMESCHOOL open tab 3, and FIRST and SHOWTJM show
     * both overlay views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.SETTING_FINISH) {
            setTab(0);
        }
        if (event == MessageEvent.PLAY) {
            setTab(3);
        }
        if (event==MessageEvent.TWO){
            setTab(1);
        }
        if (event==MessageEvent.TWOTWO){
            setTab(1);
        }
        if (event==MessageEvent.HOMESCHOOL){
            setTab(3);
        }
        if (event==MessageEvent.FIRST){
            homeBg.setVisibility(View.VISIBLE);
            lyTuijian.setVisibility(View.VISIBLE);
        }
        if (event==MessageEvent.SHOWTJM){
            lyTuijian.setVisibility(View.VISIBLE);
            homeBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers for push with the application context. On success the token is stored and uploaded
     * only if a user is logged in. onFail does nothing, so mToken stays empty.
     */
    private void getToken() {
        Logger.d("pushtoken====");
        XGPushManager.registerPush(this.getApplicationContext(),
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        mToken=data.toString();
                        Logger.d("pushtoken-----"+mToken);

                        if (Utils.getIsLogin(FrActivity.this)) {
                            gettoken();
                        }
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                    }
                });
    }

    /**
     * Posts updatePushToken with the user id, session token and mToken; a success reply is only
     * logged.
     */
    private void gettoken() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("push_token", mToken);
        Logger.d(params.toString());
        JalmetorClient.doPost("updatePushToken", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Logger.d("成功");
            }
            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }
            @Override
            public void othermsg(String response) {
                stopLoading();
                Utils.showToast(mContext,response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    //设置推荐码
    private void setShare(String shareCode){
        // Sends the referral code together with the user id and token to
        // v2_share_recommend_log_add.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("share_code", shareCode);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_share_recommend_log_add", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                showToast("填写邀请码成功");
                // On success, the overlay is hidden and HIDETJM is posted on EventBus.
                homeBg.setVisibility(View.GONE);
                lyTuijian.setVisibility(View.GONE);
                EventBus.getDefault().post(MessageEvent.HIDETJM);
            }
            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }
            @Override
            public void othermsg(String response) {
                stopLoading();
                Utils.showToast(mContext,response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    /**
     * Back-press confirmation. A press at 0 s shows the toast, and a second press at 2 s finishes
     * the activity. A press at 3 s comes after the 2500 ms reset, so it counts as a first press
     * again.
     */
    @Override
    public void onBackPressed() {
        if (!is2CallBack) {
            is2CallBack = true;
            showToast("再按一次退出程序");
            // The Handler is created on the main thread, so the reset runs on the main looper and
            // needs no synchronization with this method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    is2CallBack = false;
                }
            }, 2500);
        } else {
            finish();
        }
    }

    /**
     * Unregisters both receivers and EventBus, pairing the registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(mBroadcastReceiver);
        mContext.unregisterReceiver(mBroadcastReceiver2);
        EventBus.getDefault().unregister(this);
    }


    /**
     * ButterKnife binds img_close and btn_tuijian to onClick as well. Only img_close has a case
     * here, and it hides the same two views.
     */
    @OnClick({R.id.btn_tuijian, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                lyTuijian.setVisibility(View.GONE);
                homeBg.setVisibility(View.GONE);
                break;
        }
    }
}
