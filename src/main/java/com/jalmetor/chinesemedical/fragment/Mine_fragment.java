/*
 * Shows the signed-in user's profile page and routes its buttons to other screens. onCreateView
 * binds views and registers for EventBus events, then setview applies a custom font and requests
 * share content from the server. When that request succeeds, share() configures the shared
 * OnekeyShare instance. Each onResume, and each MINE event, runs getdata() if the user is logged
 * in; it fills the header, the counters, the recommend row and up to six level badges. The share
 * sheet is a static PopupWindow shown over a blur view, and every path that closes it dismisses
 * it, nulls it and hides the blur.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.About_Activity;
import com.jalmetor.chinesemedical.activity.MyMessage_Acitivity;
import com.jalmetor.chinesemedical.activity.Mycollect_Activity;
import com.jalmetor.chinesemedical.activity.Mymedicalpath_Activity;
import com.jalmetor.chinesemedical.activity.Personal_Activity;
import com.jalmetor.chinesemedical.activity.Set_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.encrypt.Minebean;
import com.jalmetor.chinesemedical.encrypt.Sharebean;
import com.jalmetor.chinesemedical.new_second.newActivity.AddressList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyJinzhu_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyNote_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MySchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyUserSchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Fragment;
import com.jalmetor.chinesemedical.new_second.newActivity.Rule_Activity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment behind the profile tab; view fields are injected by ButterKnife in onCreateView and
 * stay null until then.
 */
public class Mine_fragment extends BaseFragment{

    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.img_banner)
    ImageView imgBanner;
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
    @BindView(R.id.tv_rule)
    TextView tvRule;
    /**
     * Recommend row; getdata decides its visibility from join days and is_recommended, and a
     * HIDETJM event hides it.
     */
    @BindView(R.id.ly_tjm)
    LinearLayout lyTjm;
    @BindView(R.id.mina_ea)
    TextView minaEa;
    @BindView(R.id.mina_wddd)
    TextView minaWddd;
    @BindView(R.id.mine_sc)
    TextView mineSc;
    @BindView(R.id.mine_zan)
    TextView mineZan;
    @BindView(R.id.mine_wdsc)
    TextView mineWdsc;
    @BindView(R.id.mine_wdjf)
    TextView mineWdjf;
    @BindView(R.id.ly_personal)
    LinearLayout lyPersonal;
    @BindView(R.id.ly_message)
    LinearLayout lyMessage;
    @BindView(R.id.ly_mycollect)
    LinearLayout lyMycollect;
    @BindView(R.id.ly_myschool)
    LinearLayout lyMyschool;
    @BindView(R.id.ly_mynote)
    LinearLayout lyMynote;
    @BindView(R.id.ly_yllc)
    LinearLayout lyYllc;
    @BindView(R.id.ly_about)
    LinearLayout lyAbout;
    @BindView(R.id.ly_friend)
    LinearLayout lyFriend;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;
    @BindView(R.id.ly_chat)
    LinearLayout lyChat;
    /**
     * Blur overlay behind the share popup; it is made visible when the popup opens and hidden by
     * every close path in this class.
     */
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    /**
     * Anchor view passed to showAtLocation; only its window is used, so the popup still fills the
     * screen.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * First of six badge slots that getdata fills in order from the user's level list; slots past
     * the list size are set to GONE.
     */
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
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.imageView3)
    ImageView imageView3;

    /**
     * Reused by most click cases; the chat case declares its own local Intent, which shadows this
     * field.
     */
    private Intent intent;
    /**
     * Set from getActivity() in onCreateView; the font loading, requests and preference calls all
     * rely on it, so none of them may run earlier.
     */
    private Context mContext;
    /**
     * Most recent card_detail response; each successful getdata replaces it.
     */
    private Minebean user;
    /**
     * Static, so all instances of this fragment share one popup; every close path sets it back to
     * null so later checks see no open popup.
     */
    public static PopupWindow popupWindow;

    /**
     * One share configuration reused for every platform; share() fills it when the share request
     * succeeds, and the popup buttons pass it to ShareUtil.showShare.
     */
    OnekeyShare oks = new OnekeyShare();
    Sharebean sharebean;

    /**
     * Empty until the share request returns; share() copies it into the title, link and site URLs.
     */
    private String shareurl="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine,container,false);
        // Paired with the unregister in onDestroyView; registering twice without that unregister
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        // Must run before setview, which uses the bound TextViews.
        ButterKnife.bind(this,view);
        // Assigned before setview because the font is loaded through this context's assets.
        mContext = getActivity();
        setview();
        return  view;
    }

    /**
     * Applies the fz.ttf asset font to three menu labels and the rule text, starts the share
     * request and then passes the rule text to Utils.setXiahua.
     */
    private void setview(){
        // The font is built from the asset on each call; sharedPopupWindow builds it again for its
        // own title.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        minaWddd.setTypeface(tf);
        mineWdsc.setTypeface(tf);
        mineWdjf.setTypeface(tf);
        tvRule.setTypeface(tf);
        // Asynchronous: oks and shareurl stay unset until the success callback runs share().
        getshare();
        Utils.setXiahua(tvRule,tvRule.getText().toString());
    }

    /**
     * ButterKnife wires only the ids listed here; the counter views mina_ea, mine_sc and mine_zan
     * get no click handler. Most cases open an activity through the shared intent field, and some
     * follow it with jump().
     */
    @OnClick({R.id.img_set, R.id.img_banner, R.id.ly_personal, R.id.ly_tjm, R.id.ly_message, R.id.ly_mynote, R.id.ly_myschool, R.id.ly_address, R.id.ly_about, R.id.ly_yllc, R.id.ly_friend,  R.id.ly_mycollect, R.id.ly_chat, R.id.mina_wddd,  R.id.mine_wdsc, R.id.mine_wdjf})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.img_set:
                intent = new Intent(mContext, Set_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.img_banner:
                intent = new Intent(mContext, Rule_Activity.class);
                startActivity(intent);
                break;
            case R.id.ly_personal:// 个人资料
                intent = new Intent(mContext, Personal_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.ly_tjm:
                // Only posts the event; onEvent in this class ignores SHOWTJM and reacts only to
                // MINE and HIDETJM.
                EventBus.getDefault().post(MessageEvent.SHOWTJM);
                break;
            case R.id.ly_about:
                intent = new Intent(mContext, About_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.ly_mycollect://我的收藏
                intent = new Intent(mContext, Mycollect_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.mina_wddd:
                intent = new Intent(mContext, MyUserSchool_Activity.class);
                startActivity(intent);
                break;
            case R.id.mine_wdsc://我的订单
                // Order_Fragment is started as an activity class through an explicit Intent.
                intent = new Intent(mContext, Order_Fragment.class);
                startActivity(intent);
                jump();
                break;
            case R.id.ly_yllc:
                intent = new Intent(mContext, Mymedicalpath_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.mine_wdjf://我的锦珠
                intent = new Intent(mContext, MyJinzhu_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.ly_message://消息通知
                intent = new Intent(mContext, MyMessage_Acitivity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.ly_mynote://我的笔记
                intent = new Intent(mContext, MyNote_Activity.class);
                startActivity(intent);
                break;
            case R.id.ly_myschool://我的学校
                intent = new Intent(mContext, MySchool_Activity.class);
                startActivity(intent);
                break;
            case R.id.ly_chat://联系客服
                // A chat session left from an earlier login opens the chat screen directly;
                // otherwise the client logs in first and opens the same screen from onSuccess.
                if( ChatClient.getInstance().isLoggedInBefore()) {
                    // These extras are repeated in onSuccess below, so a change here needs the
                    // same change there.
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("id", "huangpu_text");
                    intent.putExtra("avatar",Utils.shareimage);
                    intent.putExtra("name", "客服");
                    startActivity(intent);
                }else{
                    // The stored user id is passed as both the login name and the password.
                    ChatClient.getInstance().login(Utils.getUserId(getActivity()), Utils.getUserId(getActivity()), new Callback() {
                        @Override
                        public void onSuccess() {
                            Logger.d("环信客服登录成功");
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("id", "huangpu_text");
                            intent.putExtra("avatar",Utils.shareimage);
                            intent.putExtra("name", "客服");
                            startActivity(intent);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String error) {
                            // A failed login is only logged; the user sees no message and no chat
                            // screen opens.
                            Logger.d("环信客服登录失败   "+error);
                        }
                    });
                }
                break;
            case R.id.ly_friend://邀请好友
                // Builds and shows a new popup each time; the static field then points to the
                // newest one.
                sharedPopupWindow();
                break;
            case R.id.ly_address://我的通讯录
                intent = new Intent(mContext, AddressList_Activity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Posts card_detail with the user id, the token, and the user id again as card_id, so it loads
     * the user's own card, then copies the fields into the header. Called from onResume when
     * logged in and from onEvent on MINE.
     */
    private void getdata(){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("card_id",Utils.getUserId(mContext));

        Logger.d(params.toString());
        JalmetorClient.doPost("card_detail", params, new JalmetorCallback(){
            @Override
            public void success(String result) {
                // Ends any loading indicator shown by BaseFragment before the views are filled.
                stopLoading();
                user = JSON.parseObject(result,Minebean.class);

                // A null image URL shows the no_pic drawable; a non-null one shows no_pic only as
                // the placeholder while Glide loads.
                if(user.getUser_image()!=null){
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_image())
                            .placeholder(R.drawable.no_pic)
                            .dontAnimate()
                            .into(avatar);
                }else{
                    avatar.setImageResource(R.drawable.no_pic);
                }
                mineName.setText(user.getUser_nickname());
                // The nickname is also stored locally through Utils.saveUserName.
                Utils.saveUserName(mContext,user.getUser_nickname());
                // Sex code "1" picks the nan icon and "2" the nv icon; any other value clears the
                // icon with resource 0.
                if(user.getUser_sex().equals("1")){
                    imgSex.setImageResource(R.drawable.nan);
                }else if(user.getUser_sex().equals("2")){
                    imgSex.setImageResource(R.drawable.nv);
                }else{
                    imgSex.setImageResource(0);
                }
                mineSex.setText(user.getUser_age());
                mineNum.setText("已加入青禾"+user.getUser_type200_date()+"天");

                // The join-day field must hold a decimal integer string; Integer.valueOf throws
                // NumberFormatException otherwise. The same field feeds the text just above.
                int day = Integer.valueOf(user.getUser_type200_date());

                // The single | and & do not short-circuit, so both equals calls always run. Day 10
                // hides the row, as does is_recommended "100". Day 3 with "200" shows it. Day 3
                // with any other value leaves the visibility as it was.
                if(day>7|user.getIs_recommended().equals("100")){
                    lyTjm.setVisibility(View.GONE);
                }else if(day<=7&user.getIs_recommended().equals("200")){
                    lyTjm.setVisibility(View.VISIBLE);
                }

                // The three counters are set as strings straight from the response.
                minaEa.setText(user.getUser_medical_record_num());
                mineSc.setText(user.getUser_collect_num());
                mineZan.setText(user.getUser_like_num());

                // Shows one badge per level entry up to six. Size 3 makes img1 to img3 visible
                // with entries 0 to 2 and hides img4 to img6. Sizes above 5 show entries 0 to 5,
                // and any entries after the sixth are not shown.
                if(user.getUser_level().size()==0){
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img4.setVisibility(View.GONE);
                    img5.setVisibility(View.GONE);
                    img6.setVisibility(View.GONE);
                }else if(user.getUser_level().size()==1){
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img4.setVisibility(View.GONE);
                    img5.setVisibility(View.GONE);
                    img6.setVisibility(View.GONE);

                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(0).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .dontAnimate()
                            .into(img1);
                }else if(user.getUser_level().size()==2){
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.GONE);
                    img4.setVisibility(View.GONE);
                    img5.setVisibility(View.GONE);
                    img6.setVisibility(View.GONE);

                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(0).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img1);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(1).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img2);
                }else if(user.getUser_level().size()==3){
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.GONE);
                    img5.setVisibility(View.GONE);
                    img6.setVisibility(View.GONE);

                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(0).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img1);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(1).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img2);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(2).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img3);
                }else if(user.getUser_level().size()==4){
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.GONE);
                    img6.setVisibility(View.GONE);

                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(0).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img1);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(1).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img2);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(2).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img3);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(3).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img4);
                }else if(user.getUser_level().size()==5){
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.GONE);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(0).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img1);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(1).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img2);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(2).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img3);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(3).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img4);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(4).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img5);
                }else if(user.getUser_level().size()>5){
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(0).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img1);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(1).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img2);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(2).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img3);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(3).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img4);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(4).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img5);
                    Glide.with(mContext.getApplicationContext())
                            .load(user.getUser_level().get(5).getLevel_image())
                            .placeholder(R.drawable.normal_bg)
                            .dontAnimate()
                            .into(img6);
                }

            }

            @Override
            public void fail(String message) {
                // Shows the server's failure message; the views keep their previous values.
                stopLoading();
                Mine_fragment.this.showToast(message);
            }

            // Besides the message, clears the stored login flag, token, user id and avatar URL, so
            // the next onResume skips getdata because getIsLogin is then false.
            @Override
            public void othermsg(String message) {
                stopLoading();
                Mine_fragment.this.showToast(message);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

    /**
     * Posts share with type "100" and an empty id. On success it stores the returned URL and
     * configures oks through share(); it has no startLoading of its own.
     */
    private void getshare(){
        JsonParams params = new JsonParams();
        params.put("type", "100");
        params.put("id", "");
        Logger.d(params.toString());
        JalmetorClient.doPost("share", params, new JalmetorCallback(){
            @Override
            public void success(String result) {
                sharebean= JSON.parseObject(result,Sharebean.class);
                // Must be set before share(), which copies shareurl into several oks fields.
                shareurl = sharebean.getUrl();
                share();
            }
            @Override
            public void fail(String message) {
                stopLoading();
                Mine_fragment.this.showToast(message);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                Mine_fragment.this.showToast(message);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
                // Unlike the other othermsg handlers, this one also calls this class's
                // onBackPressed override, which closes any open popup and hides the blur.
                onBackPressed();
            }
        });
    }

    //分享底部弹窗
    public void sharedPopupWindow()
    {
        // Inflated with a null root, so the layout's root attributes are not applied; the popup's
        // size comes from the MATCH_PARENT values passed below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.share_item, null);

        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);

        // Each close handler dismisses the popup only if it is showing, but always hides the blur.
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗体
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // The whole popup view is clickable, so tapping the backdrop around the buttons closes the
        // sheet the same way as the close icon.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗体
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // Each platform button first closes the sheet and hides the blur, then hands the platform
        // name and the shared oks to ShareUtil.showShare; the four differ only in the platform
        // constant.
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗体
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, QQ.NAME, oks,true);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗体
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, Wechat.NAME, oks,true);
            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗体
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, SinaWeibo.NAME, oks,true);
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗体
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, WechatMoments.NAME, oks,true);
            }
        });

        // Fills the whole screen so the root view can act as a tappable backdrop behind the sheet.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);//点击弹窗外部关闭弹窗
        // PopupWindow needs a background drawable for outside touches to be delivered and dismiss
        // it; an empty AnimationDrawable serves that purpose without drawing anything.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());//设置背景
        // Shown at the bottom of the anchor's window, with the blur made visible right after.
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        realTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so edits made in other activities appear without an
        // event.
        super.onResume();
        if(Utils.getIsLogin(mContext)){
            getdata();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in onCreateView, so a recreated view can
        // register again.
        EventBus.getDefault().unregister(this);
        // Dismissed even when not showing, so the static field does not keep a popup tied to a
        // destroyed view.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //关闭窗体
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        realTime.setVisibility(View.GONE);
    }

    /**
     * Configures oks for a link share built from shareurl and Utils.shareimage. Runs once per
     * successful share request, so calling it again only overwrites the same settings.
     */
    private void share(){

// 设置界面样式
        oks.setTheme(OnekeyShareTheme.CLASSIC);
// 令编辑页面显示为Dialog模式
        oks.setDialogMode();
// 禁用SSO方式的授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("青禾医馆");
// 分享跳转URL
        oks.setTitleUrl(shareurl);

// 分享文本
        oks.setText("为经典中医师提供标准化的医案工具");
        oks.setImageUrl(Utils.shareimage);
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("青禾医馆");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("青禾医馆");
        oks.setVenueDescription("青禾医馆");
        // The listener lives on the shared oks, so it handles the result from whichever platform
        // button was used.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("成功");
                showToast("分享成功");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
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
     * Posts share_sucess with type "100", an empty id and the user id. A success is only logged,
     * and the other two callbacks behave like getdata's.
     */
    private void getsharesucess(){
        JsonParams params = new JsonParams();
        params.put("type", "100");
        params.put("id", "");
        params.put("uid", Utils.getUserId(mContext));

        Logger.d(params.toString());
        JalmetorClient.doPost("share_sucess", params, new JalmetorCallback(){

            @Override
            public void success(String result) {
                Logger.d("积分添加成功");
            }
            @Override
            public void fail(String message) {
                stopLoading();
                Mine_fragment.this.showToast(message);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                Mine_fragment.this.showToast(message);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

    /**
     * MAIN thread mode is needed because both branches touch views or start requests that update
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        // A MINE event refetches the card data, the same work onResume does.
        if(event==MessageEvent.MINE){
            Logger.d("刷新");
            getdata();
        }
        // Hides the recommend row until the next getdata, which may show it again if the join days
        // and is_recommended still qualify.
        if(event==MessageEvent.HIDETJM){
            lyTjm.setVisibility(View.GONE);
        }
    }
}
