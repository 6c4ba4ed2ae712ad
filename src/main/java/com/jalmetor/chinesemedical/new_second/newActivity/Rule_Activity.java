/*
 * Displays a fixed rule image and lets the user share content supplied by the server through QQ,
 * WeChat, WeChat Moments or Weibo. getShare posts a share request and, on success, stores the
 * returned bean, URL and title, then calls share(), which loads them into the single OnekeyShare
 * instance oks. The share button opens sharedPopupWindow only once sharebean is set. Each platform
 * button in the popup closes it, hides the realTime blur view and passes oks to
 * ShareUtil.showShare with its platform name. Every close action inside the popup dismisses it,
 * nulls the static field and hides the blur together.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import java.util.HashMap;

/**
 * Shows the rule image with a share button. Share content is fetched in onCreate, and again on a
 * share tap if that fetch did not succeed.
 */
public class Rule_Activity extends BaseActivity {
    Context mContext;
    /**
     * Blur overlay, shown while the share popup is open and set GONE by each action that closes
     * the popup.
     */
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    ImageView imgBg;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    /**
     * Static, so one reference is shared across instances of this activity. Close actions null it
     * after dismissing, and onDestroy clears it so it does not outlive this activity's views.
     */
    public static PopupWindow popupWindow;

    /**
     * Stays null until a share request succeeds; the share button uses this to choose between
     * fetching and opening the popup.
     */
    ShareBean sharebean;
    /**
     * One instance is configured by share() and reused for every platform; it carries no share
     * content until the first successful getShare.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Empty until getShare succeeds; share() uses it as the title URL, URL and site URL.
     */
    private String shareurl = "";//链接
    private String sharetitle = "";//简介

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rule_activity);
        ButterKnife.bind(this);
        mContext = this;
        ImageView back = (ImageView) findViewById(R.id.ic_back);
        imgBg = (ImageView) findViewById(R.id.img_bg);
        ImageView imgShare = (ImageView) findViewById(R.id.img_share);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharebean == null) {
                    getShare();
                    return;
                }
                sharedPopupWindow();
            }
        });
        // oks is configured only in share(), after this request succeeds. If it does not, a share
        // tap requests it again instead of opening the popup.
        getShare();
        Glide.with(this).load(R.drawable.ic_rule).into(imgBg);
    }

    public void getShare() {
        JsonParams params = new JsonParams();
        params.put("type", "8");
        params.put("id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("share", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                // The fields are filled before share() is called, because share() reads shareurl
                // and sharetitle when it configures oks.
                sharebean = JSON.parseObject(result, ShareBean.class);
                shareurl = sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                share();
            }

            // fail and othermsg only show a toast, leaving sharebean null so the next share tap
            // sends the request again.
            @Override
            public void fail(String message) {
                showToast(message);
            }

            @Override
            public void othermsg(String message) {
                showToast(message);
            }
        });
    }

    public void sharedPopupWindow() {
        // A new view and new listeners are built on every open; nothing from an earlier popup is
        // reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView)view.findViewById(R.id.tv_tv);
        // The fz.ttf asset font is loaded for tv_tv each time the popup opens.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // The popup fills the window, so taps on the root outside the buttons land here and close
        // it just as the close icon does.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // Each platform button closes the popup and hides the blur first, then calls
        // ShareUtil.showShare with its own platform name and the shared oks.
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, QQ.NAME, oks, true);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, Wechat.NAME, oks, true);
            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, SinaWeibo.NAME, oks, true);
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, WechatMoments.NAME, oks, true);
            }
        });
        // MATCH_PARENT on both axes makes the popup cover the whole window; the share_item layout
        // decides where the visible sheet sits.
        popupWindow = new PopupWindow(view,
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets PopupWindow react to outside touches and the back key
        // on older platform versions; the empty AnimationDrawable draws nothing.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        // rlBg only supplies the window token; Gravity.BOTTOM with zero offsets places the popup
        // at the bottom of the window.
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        // The blur is made visible only after the popup is shown, matching the GONE in each close
        // action.
        realTime.setVisibility(View.VISIBLE);
    }
    private void share() {
        // Runs after every successful getShare, so a later success overwrites the values set by an
        // earlier one.
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("煌普中医");
        oks.setTitleUrl(shareurl);
        oks.setText(sharetitle);
        // The image comes from Utils.shareimage, not from the share reply.
        oks.setImageUrl(Utils.shareimage);
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("煌普中医");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("煌普中医");
        oks.setVenueDescription("煌普中医");
        // 分享结果通过 PlatformActionListener 回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform arg0, int arg1) {
                Logger.d("取消");
                showToast("分享取消");
            }

            // The platform buttons have already dismissed the popup before sharing, so this
            // dismissal acts only if a popup was opened again in the meantime.
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Logger.d("成功");
                showToast("分享成功");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }

            // Cancel and error only log and show a toast, leaving the popup and blur as the
            // buttons left them.
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Logger.d("失败");
                showToast("分享失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so no popup window stays attached to a
        // finishing activity, and the static field is nulled so it holds no view of this instance.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }
}
