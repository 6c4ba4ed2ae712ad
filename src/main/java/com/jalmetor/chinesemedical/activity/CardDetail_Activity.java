/*
 * Shows one person's card screen and lets the viewer collect it, like it, chat with its owner or
 * share it. onResume takes the card id from a push-notification payload or from the launching
 * intent, then getdata posts "card_detail" and fills the header, level badges, counters and
 * contact fields. Each detail success builds the share title and calls getshare, which stores the
 * share URL and configures the single OnekeyShare instance through share(). The platform buttons
 * in the share popup hand that same instance to ShareUtil. Collect and like taps flip their flag
 * before the request returns: a failure flips it back, and a success reloads the detail, which
 * resets both flags from the response. Any request that reaches othermsg clears the stored login
 * flag, token, user id and avatar URL.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.encrypt.Carddetailbean;
import com.jalmetor.chinesemedical.encrypt.Sharebean;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDetail_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.mine_sex)
    TextView mineSex;
    @BindView(R.id.mine_num)
    TextView mineNum;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.img1)
    CircleImageView img1;
    @BindView(R.id.img2)
    CircleImageView img2;
    @BindView(R.id.img3)
    CircleImageView img3;
    @BindView(R.id.img4)
    CircleImageView img4;
    @BindView(R.id.img5)
    CircleImageView img5;
    @BindView(R.id.img6)
    CircleImageView img6;
    @BindView(R.id.tv_yian)
    TextView tvYian;
    @BindView(R.id.tv_zannum)
    TextView tvZannum;
    @BindView(R.id.tv_scnum)
    TextView tvScnum;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qm)
    TextView tvQm;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.lyly)
    LinearLayout lyly;
    @BindView(R.id.lyview)
    LinearLayout lyview;
    @BindView(R.id.rl_sc)
    RelativeLayout rlSc;
    @BindView(R.id.rl_zan)
    RelativeLayout rlZan;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.realTime2)
    RealtimeBlurView realTime2;
    /**
     * Last parsed card detail. It stays null until the first card_detail success, so btn_go checks
     * it before reading it.
     */
    private Carddetailbean user;
    private Intent intent;
    /**
     * Card id sent as card_id, data_id or id in every request. It is empty until onResume fills
     * it, and it keeps its value across later resumes.
     */
    private String id = "";
    /**
     * Mirrors tvSc's selected state. It starts true and is overwritten by each detail load from
     * is_collect.
     */
    private boolean sc = true;
    /**
     * Mirrors tvZan's selected state. It starts true and is overwritten by each detail load from
     * is_like.
     */
    private boolean zan = true;
    private Context mContext;
    /**
     * Static, so it is shared by every instance of this activity. For that reason onDestroy checks
     * which instance's context owns the popup before dismissing it.
     */
    public static PopupWindow popupWindow;
    /**
     * One share configuration for the whole screen. share() fills it after each getshare success,
     * and every platform button passes this same object to ShareUtil.showShare.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * URL from the share response. It is used as title URL, link and site URL in share().
     */
    private String shareurl = "";
    /**
     * Built from the nickname on each detail load and used as the share text.
     */
    private String sharetitle = "";
    Sharebean sharebean;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carddetail_activity);
        // Binding has to follow setContentView so the @BindView fields resolve against the
        // inflated layout. Data is loaded later, in onResume, not here.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {

    }

    /**
     * Posts the stored user id and token together with the card id. On success it rebuilds the
     * whole card, then chains into getshare, so share setup always depends on a detail load
     * finishing first.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("card_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("card_detail", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                // Closes the spinner opened by onResume or by a collect/like tap, because every
                // detail reload ends here.
                stopLoading();
                user = JSON.parseObject(result, Carddetailbean.class);
                // The same image URL feeds both the round avatar and the background image. When it
                // is empty, both views keep what the layout gave them.
                if (!TextUtils.isEmpty(user.getUser_image())) {
                    Picasso.with(mContext).load(user.getUser_image()).placeholder(R.drawable.no_pic).into(avatar);
                    Picasso.with(mContext).load(user.getUser_image()).placeholder(R.drawable.no_pic).into(imgBg);
                }

                mineName.setText(user.getUser_nickname());
                // A sex of "1" shows the nan drawable and "2" shows nv. Any other value leaves the
                // icon's previous background in place.
                if (user.getUser_sex().equals("1")) {
                    imgSex.setBackgroundResource(R.drawable.nan);
                } else if (user.getUser_sex().equals("2")) {
                    imgSex.setBackgroundResource(R.drawable.nv);
                }
                // mineSex is given the age value, not the sex.
                mineSex.setText(user.getUser_age());

                mineNum.setText("已加入青禾" + user.getUser_type200_date() + "天");

                // Badges fill img1 to img6 in list order, up to six. For example, 3 levels make
                // img1–img3 visible with images from indexes 0–2. Eight levels show only the first
                // six. An empty list changes no badge view.
                int levelCount = user.getUser_level().size();
                if (levelCount == 1) {
                    img1.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(user.getUser_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).into(img1);
                } else if (levelCount == 2) {
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(user.getUser_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).into(img1);
                    Picasso.with(mContext).load(user.getUser_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).into(img2);
                } else if (levelCount == 3) {
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(user.getUser_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).into(img1);
                    Picasso.with(mContext).load(user.getUser_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).into(img2);
                    Picasso.with(mContext).load(user.getUser_level().get(2).getLevel_image()).placeholder(R.drawable.normal_bg).into(img3);
                } else if (levelCount == 4) {
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(user.getUser_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).into(img1);
                    Picasso.with(mContext).load(user.getUser_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).into(img2);
                    Picasso.with(mContext).load(user.getUser_level().get(2).getLevel_image()).placeholder(R.drawable.normal_bg).into(img3);
                    Picasso.with(mContext).load(user.getUser_level().get(3).getLevel_image()).placeholder(R.drawable.normal_bg).into(img4);
                } else if (levelCount == 5) {
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(user.getUser_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).into(img1);
                    Picasso.with(mContext).load(user.getUser_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).into(img2);
                    Picasso.with(mContext).load(user.getUser_level().get(2).getLevel_image()).placeholder(R.drawable.normal_bg).into(img3);
                    Picasso.with(mContext).load(user.getUser_level().get(3).getLevel_image()).placeholder(R.drawable.normal_bg).into(img4);
                    Picasso.with(mContext).load(user.getUser_level().get(4).getLevel_image()).placeholder(R.drawable.normal_bg).into(img5);
                } else if (levelCount > 5) {
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(user.getUser_level().get(0).getLevel_image()).placeholder(R.drawable.normal_bg).into(img1);
                    Picasso.with(mContext).load(user.getUser_level().get(1).getLevel_image()).placeholder(R.drawable.normal_bg).into(img2);
                    Picasso.with(mContext).load(user.getUser_level().get(2).getLevel_image()).placeholder(R.drawable.normal_bg).into(img3);
                    Picasso.with(mContext).load(user.getUser_level().get(3).getLevel_image()).placeholder(R.drawable.normal_bg).into(img4);
                    Picasso.with(mContext).load(user.getUser_level().get(4).getLevel_image()).placeholder(R.drawable.normal_bg).into(img5);
                    Picasso.with(mContext).load(user.getUser_level().get(5).getLevel_image()).placeholder(R.drawable.normal_bg).into(img6);
                }
                tvYian.setText("医案 " + user.getUser_medical_record_num());
                tvScnum.setText("收藏 " + user.getUser_collect_num());
                tvZannum.setText("点赞 " + user.getUser_like_num());
                tvSf.setText(user.getUser_post());
                tvCompany.setText(user.getUser_company());
                tvAdd.setText(user.getUser_address());
                tvPhone.setText(user.getUser_tel());

                tvQm.setText(user.getUser_personal_signature());
                tvPersonal.setText(user.getUser_introduction());

                // The title is set before getshare runs, so share() picks up this nickname.
                sharetitle = user.getUser_nickname()+"的名片";
                getshare();
                // An is_collect of "100" leaves the collect view unselected with sc false, and any
                // other value selects it. This replaces the toggle made earlier in onClick with
                // the server's value.
                if (user.getIs_collect().equals("100")) {
                    tvSc.setSelected(false);
                    sc = false;
                } else {
                    tvSc.setSelected(true);
                    sc = true;
                }
                // Same rule for likes: "100" means unselected with zan false, and anything else
                // means selected with zan true.
                if (user.getIs_like().equals("100")) {
                    tvZan.setSelected(false);
                    zan = false;
                } else {
                    tvZan.setSelected(true);
                    zan = true;
                }
            }

            @Override
            public void fail(String message) {
                // On a failed detail load, the fields keep their previous content and only the
                // server message is shown.
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String message) {
                // This response type logs the user out locally by blanking the stored login flag,
                // token, user id and avatar URL. The screen itself stays open.
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Handles back, share, collect, like and chat. Collect, like and chat all send a logged-out
     * user to the login screen instead.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.rl_sc, R.id.rl_zan, R.id.btn_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_share:
                sharedPopupWindow();
                break;
            case R.id.rl_sc:
                if (Utils.getIsLogin(mContext)) {
                    // The request is sent first and the local flag flips immediately, without
                    // waiting for it. setscdata's fail callback flips it back, and its success
                    // reloads the detail to confirm the state. For example, with sc true a tap
                    // shows unselected at once; a failure returns it to selected.
                    showLoading();
                    setscdata();
                    if (sc) {
                        tvSc.setSelected(false);
                        sc = false;
                    } else {
                        tvSc.setSelected(true);
                        sc = true;
                    }
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.rl_zan:
                if (Utils.getIsLogin(mContext)) {
                    // Same sequence as collect: showLoading, send the request, flip zan and tvZan
                    // right away, and let setzandata's callbacks reconcile.
                    showLoading();
                    setzandata();
                    if (zan) {
                        tvZan.setSelected(false);
                        zan = false;
                    } else {
                        tvZan.setSelected(true);
                        zan = true;
                    }
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.btn_go:
                if (Utils.getIsLogin(mContext)) {
                    // A tap before the first detail load has no user yet, so it does nothing.
                    if (user == null) {
                        break;
                    }
                    // Compares the stored user id with the card id. When they match, a toast
                    // replaces the chat.
                    if (Utils.getUserId(mContext).equals(user.getCard_id())) {
                        showToast("自己不能和自己聊天");
                    } else {
                        // The chat screen receives the card id, avatar URL and nickname as extras.
                        intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("id", user.getCard_id());
                        intent.putExtra("avatar", user.getUser_image());
                        intent.putExtra("name", user.getUser_nickname());
                        startActivity(intent);
                        jump();
                    }
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
        }
    }

    /**
     * Posts the card id as data_id with type "100" to collect. The local toggle has already been
     * applied by onClick.
     */
    private void setscdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("data_id", id);
        params.put("type", "100");
        Logger.d(params.toString());
        JalmetorClient.doPost("collect", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                // The reload closes the spinner and resets sc from the server's is_collect, so a
                // successful request needs no separate UI update here.
                getdata();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                // Undoes the toggle made in onClick so the view matches the state before the tap.
                sc = !sc;
                tvSc.setSelected(sc);
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts the card id to card_like. The local zan toggle has already been applied by onClick.
     */
    private void setzandata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("card_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("card_like", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                getdata();
                // After starting the reload, it posts MessageEvent.ACTIVITY on the default
                // EventBus for any subscriber elsewhere in the app.
                EventBus.getDefault().post(MessageEvent.ACTIVITY);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                // Undoes the toggle made in onClick so the like view matches the state before the
                // tap.
                zan = !zan;
                tvZan.setSelected(zan);
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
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
        // A non-null result is treated as a launch from a push notification whose custom content
        // carries the card id.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            String content = click.getCustomContent();
            // The content must be a JSON object with an "id" string. If parsing fails or "id" is
            // missing, the stack trace is printed and no load starts.
            if (content != null && content.length() != 0) {
                JSONObject json = null;
                try {
                    json = new JSONObject(content);
                    id = json.getString("id");
                    showLoading();
                    getdata();

                    // Once the load has started, it broadcasts an action named after this class
                    // for any receiver registered elsewhere.
                    Intent i = new Intent();
                    i.setAction("com.jalmetor.chinesemedical.activity.CardDetail_Activity");
                    sendBroadcast(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // The intent's "id" extra is read only while id is still empty. A later resume, such
            // as returning from the login screen, therefore reloads the same card and refreshes
            // the collect and like state.
            if (id.length() <= 0) {
                id = getIntent().getStringExtra("id");
            }
            showLoading();
            getdata();
        }
    }

    @Override
    protected void onDestroy() {
        // Only a popup built from this instance's context is dismissed and cleared. This keeps
        // another open instance's popup, which shares the static field, untouched.
        if (popupWindow != null && popupWindow.getContentView().getContext() == this) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }

    /**
     * 分享
     */
    public void sharedPopupWindow() {
        // Inflates a fresh share sheet on every tap and replaces the static popup reference
        // further down.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);


        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        // Loads the fz.ttf font from assets for tv_tv on each call.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);
        // The close icon and a tap anywhere on the sheet's root view both dismiss the popup and
        // hide the blur layer.
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime2.setVisibility(View.GONE);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime2.setVisibility(View.GONE);
            }
        });
        // Each platform button dismisses the sheet, hides the blur, then shares to its platform
        // with the shared oks configuration. Before any getshare success, oks has not yet been
        // configured by share().
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime2.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, QQ.NAME, oks, true);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime2.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, Wechat.NAME, oks, true);
            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime2.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, SinaWeibo.NAME, oks, true);
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime2.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, WechatMoments.NAME, oks, true);
            }
        });


        // Full-screen popup. A background drawable is set along with outside-touchable so touches
        // outside it can dismiss it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        // Covers every dismissal route, including the back key, by clearing the static reference
        // and hiding the blur layer.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                realTime2.setVisibility(View.GONE);
            }
        });
        // Anchored to the bottom of rlBg. realTime2 is shown as a blur behind the sheet while it
        // is open.
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        realTime2.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every getshare success. A reload after a collect or like tap therefore sets these
     * fields again and replaces the callback. The image comes from Utils.shareimage, and the text
     * is the nickname-based title.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("青禾医苑");
        oks.setTitleUrl(shareurl);
        oks.setText(sharetitle);
        oks.setImageUrl(Utils.shareimage);
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("青禾医苑");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("青禾医苑");
        oks.setVenueDescription("青禾医苑");
        // Only a completed share dismisses the popup and reports to the server through
        // getsharesucess. Errors and cancels only log and show a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("成功");
                showToast("分享成功");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime2.setVisibility(View.GONE);
                getsharesucess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("失败");
                showToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("取消");
                showToast("分享取消");
            }
        });


    }

    /**
     * Reports a finished share with type "4", the card id and the stored user id as uid. No token
     * is sent. On success it only logs a message saying points were added.
     */
    private void getsharesucess() {
        JsonParams params = new JsonParams();
        params.put("type", "4");
        params.put("id", id);
        params.put("uid", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("share_sucess", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                Logger.d("积分添加成功");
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
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts type "4" with the card id to share and stores the returned URL. It then calls share(),
     * so oks is reconfigured after each successful detail load. If this request fails, oks keeps
     * its previous configuration.
     */
    private void getshare() {
        JsonParams params = new JsonParams();
        params.put("type", "4");
        params.put("id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("share", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

                sharebean = JSON.parseObject(result, Sharebean.class);
                shareurl = sharebean.getUrl();
                share();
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
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
