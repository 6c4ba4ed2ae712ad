/*
 * Shows the signed-in user's progress page and lets them share a picture of it. onCreate binds the
 * views, starts the experience request and sets up the one-key share object; the response fills
 * the counters, the history list and the experience bar. onWindowFocusChanged sizes the three
 * honor bars once the layout has a width. The share icon opens a popup, and each platform entry
 * draws the scroll content into a PNG file and then hands it to the share helper. A completed
 * share reports back to the server through a second request.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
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
import com.jalmetor.chinesemedical.adapter.MymedicalpathAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.encrypt.Medicalpathbean;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Mymedicalpath_Activity extends BaseActivity {
    /**
     * ButterKnife fills every annotated view field in onCreate, after setContentView, so none of
     * them may be touched before that call.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_ys)
    TextView tvYs;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.tv_sw)
    TextView tvSw;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.tv_tv2)
    TextView tvTv2;
    @BindView(R.id.tv_tv3)
    TextView tvTv3;
    @BindView(R.id.tv_tv4)
    TextView tvTv4;
    @BindView(R.id.tv_tv5)
    TextView tvTv5;
    @BindView(R.id.view_ys)
    LinearLayout viewYs;
    @BindView(R.id.scrolshare)
    ScrollView scrolshare;
    @BindView(R.id.view_xs)
    LinearLayout viewXs;
    @BindView(R.id.view_sw)
    LinearLayout viewSw;
    @BindView(R.id.rl_ys)
    RelativeLayout rlYs;
    @BindView(R.id.rl_xs)
    RelativeLayout rlXs;
    @BindView(R.id.rl_sw)
    RelativeLayout rlSw;
    @BindView(R.id.rl_jy)
    RelativeLayout rlJy;
    @BindView(R.id.view2)
    ImageView view2;
    @BindView(R.id.view3)
    ImageView view3;
    @BindView(R.id.view4)
    ImageView view4;
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    @BindView(R.id.ly_two)
    LinearLayout lyTwo;
    @BindView(R.id.ly_three)
    LinearLayout lyThree;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.rlone)
    RelativeLayout rlone;
    @BindView(R.id.rltwo)
    RelativeLayout rltwo;
    @BindView(R.id.rlthree)
    RelativeLayout rlthree;
    @BindView(R.id.ly_level)
    LinearLayout lyLevel;
    @BindView(R.id.ly_jy)
    LinearLayout lyJy;
    @BindView(R.id.text)
    TextView text;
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
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.text8)
    TextView text8;
    @BindView(R.id.text9)
    TextView text9;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.btn3)
    Button btn3;
    @BindView(R.id.btn4)
    Button btn4;
    @BindView(R.id.btn5)
    Button btn5;
    @BindView(R.id.btn6)
    Button btn6;
    @BindView(R.id.btn7)
    Button btn7;
    @BindView(R.id.btn8)
    Button btn8;
    @BindView(R.id.btn9)
    Button btn9;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ly_ly)
    LinearLayout lyLy;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.jindu1)
    ImageView jindu1;
    @BindView(R.id.jd1)
    ImageView jd1;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Blur overlay shown under the share popup; the close button, the popup's dismiss listener and
     * a completed share each hide it again.
     */
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    /**
     * Parsed response from the experience request; it stays null until the first successful reply.
     */
    private Medicalpathbean user;
    /**
     * History entries from the response; success replaces this list and gives it to a new adapter.
     */
    private List<Medicalpathbean.UserSuccessListBean> list = new ArrayList<>();
    private Context mContext;
    private MymedicalpathAdapter adapter;
    /**
     * Sent as the page parameter; nothing in this class changes it from 1.
     */
    private int page = 1;
    /**
     * Experience bar length in dp, worked out by setlevel and reused to place the marker row after
     * the bar.
     */
    float chang;
    /**
     * Medical, study and like counts from the response. They stay 0 until the reply arrives, so a
     * focus change before that falls into the lowest band of each bar.
     */
    private int ys;
    private int xs;
    private int sw;
    private int level;
    /**
     * Share configuration built once in share() and passed to ShareUtil.showShare each time a
     * platform is chosen.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Worked out while the activity is constructed, before onCreate. If external storage is not
     * mounted, getSDCardPath returns an empty prefix.
     */
    String SavePath = getSDCardPath() + "/AndyDemo/ScreenImage";
    String filepath = SavePath + "/chinesemedical.png";
    /**
     * Static, so it outlives any single instance; every dismissal path sets it back to null so a
     * dismissed window is never reused.
     */
    public static PopupWindow popupWindow;
    /**
     * Platform picked in the popup, "1" to "4"; savePic reads it after the picture is written. Any
     * other value writes the picture and shares nothing.
     */
    private String sharetype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymedicalpath_activity);
        ButterKnife.bind(this);
        // Share SDK is initialised before setview, which configures oks and can lead to a share.
        ShareSDK.initSDK(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the static popup so it is not left attached to a destroyed window.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }

    private void setview() {
        // The loading indicator is stopped in each callback of getdata, so every outcome of the
        // request clears it.
        showLoading();
        getdata();
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tvLevel.setTypeface(tf);
        btn.setTypeface(tf);
        btn1.setTypeface(tf);
        btn2.setTypeface(tf);
        btn3.setTypeface(tf);
        btn4.setTypeface(tf);
        btn5.setTypeface(tf);
        btn6.setTypeface(tf);
        btn7.setTypeface(tf);
        btn8.setTypeface(tf);
        btn9.setTypeface(tf);
        text.setTypeface(tf);
        text1.setTypeface(tf);
        text2.setTypeface(tf);
        text3.setTypeface(tf);
        text4.setTypeface(tf);
        text5.setTypeface(tf);
        text6.setTypeface(tf);
        text7.setTypeface(tf);
        text8.setTypeface(tf);
        text9.setTypeface(tf);
        tvTv.setTypeface(tf);
        tvTv2.setTypeface(tf);
        tvYs.setTypeface(tf);
        tvSx.setTypeface(tf);
        tvSw.setTypeface(tf);
        tvTv5.setTypeface(tf);
        // An empty stored avatar URL shows the placeholder directly instead of starting a Glide
        // load.
        if (Utils.getHeadUrl(mContext).length() > 0) {
            Glide.with(mContext)
                    .load(Utils.getHeadUrl(mContext))
                    .placeholder(R.drawable.no_pic)            //预加载图片
                    .dontAnimate()
                    .into(avatar);
        } else {
            avatar.setImageResource(R.drawable.no_pic);
        }
        // Runs on every creation so the share callback exists before the popup can be opened.
        share();
    }

    /**
     * Posts the user id, token and page to "user_experience_info". The three callbacks cover
     * success, a failure message, and a reply that ends the session.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");

        JalmetorClient.doPost("user_experience_info", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                // The counts arrive as strings; Integer.valueOf throws NumberFormatException
                // inside this callback if one is null or not numeric.
                user = JSON.parseObject(result, Medicalpathbean.class);
                list = user.getUser_successList();
                level = Integer.valueOf(user.getUser_exp());
                ys = Integer.valueOf(user.getUser_med_num());
                xs = Integer.valueOf(user.getUser_subTopic_num());
                sw = Integer.valueOf(user.getUser_isLike_num());
                // The counters show the server strings as given, not the parsed integers.
                tvNum.setText(user.getUser_exp());
                tvNum2.setText(user.getUser_med_num());
                tvNum3.setText(user.getUser_subTopic_num());
                tvNum4.setText(user.getUser_isLike_num());

                // Must come after level is assigned above, because setlevel reads that field.
                setlevel();
                adapter = new MymedicalpathAdapter(mContext, list);
                listview.setAdapter(adapter);

                tvLevel.setText("在青禾，我是"+user.getUser_exp_name());
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
                stopLoading();
            }

            // Clears the stored login flag, token, user id and avatar URL, then leaves the screen.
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
     * Maps total experience onto a track of nine 67 dp segments. The tier index sets a fixed
     * offset (0, 67, 134, up to 536) and the position inside the tier adds up to 67 more. Example:
     * level 50 gives round(50 / 99 * 67) = 34 dp; level 500 gives round(400 / 899 * 67) = 30, plus
     * 67 = 97 dp. From 109999 upward the bar is full at 603 dp, which is 9 * 67.
     */
    private void setlevel() {
        if (level < 99) {
            double tierWidthDp = Math.round(level / 99.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp);
            jd1.setLayoutParams(params);
        } else if (999 > level && level >= 99) {
            // Each later tier subtracts its start value and divides by its span, so that tier's
            // share of 67 dp grows from 0 at the start to 67 at the end.
            double tierWidthDp = Math.round((level - 100) / 899.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp + 67;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp + 67);
            jd1.setLayoutParams(params);
        } else if (3999 > level && level >= 999) {
            double tierWidthDp = Math.round((level - 1000) / 2999.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp + 134;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp + 134);
            jd1.setLayoutParams(params);
        } else if (9999 > level && level >= 3999) {
            double tierWidthDp = Math.round((level - 4000) / 5999.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp + 201;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp + 201);
            jd1.setLayoutParams(params);
        } else if (18999 > level && level >= 9999) {
            double tierWidthDp = Math.round((level - 10000) / 8999.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp + 268;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp + 268);
            jd1.setLayoutParams(params);
        } else if (31999 > level && level >= 18999) {
            double tierWidthDp = Math.round((level - 19000) / 12999.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp + 335;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp + 335);
            jd1.setLayoutParams(params);
        } else if (49999 > level && level >= 31999) {
            double tierWidthDp = Math.round((level - 32000) / 17999.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp + 402;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp + 402);
            jd1.setLayoutParams(params);
        } else if (74999 > level && level >= 49999) {
            double tierWidthDp = Math.round((level - 50000) / 24999.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp + 469;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp + 469);
            jd1.setLayoutParams(params);
        } else if (109999 > level && level >= 74999) {
            double tierWidthDp = Math.round((level - 75000) / 34999.0 * 67.0);
            Logger.d(tierWidthDp + "");

            chang = (float) tierWidthDp + 536;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) tierWidthDp + 536);
            jd1.setLayoutParams(params);
        } else if (level >= 109999) {
            chang = 603;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) jd1.getLayoutParams();
            params.width = Utils.dip2px(mContext, (float) 603);
            jd1.setLayoutParams(params);
        }
        // The marker row spans the parent width, and its left margin slides it along the track
        // under the end of the bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A zero-length bar keeps the margin at 0, because chang - 19 would give a negative margin
        // of -19 dp.
        if (chang == 0) {
            lp.setMargins(Utils.dip2px(mContext, 0), 0, 0, 0);
        } else {
            // The 19 dp offset pulls the row left of the bar's end so the marker sits over that
            // end; for chang 34 the margin is 15 dp.
            lp.setMargins(Utils.dip2px(mContext, chang - 19), 0, 0, 0);
        }
        rlJy.setLayoutParams(lp);
    }

    /**
     * The back icon leaves the screen; the share icon opens the platform popup.
     */
    @OnClick({R.id.img_back, R.id.img_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_share:

                sharedPopupWindow();
                break;
        }
    }

    /**
     * Runs on focus changes because rlYs only has a width after layout; each time focus is gained
     * the three bars and their labels are worked out again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            int width = rlYs.getWidth();
            // Integer division splits the track into seven equal segments; with width 700 px each
            // segment is 100 px.
            double ysBarWidth = width / 7;
            if (ys <= 9) {
                // Each band fills one segment in proportion to how far the count is inside it,
                // starting after the segments of the bands below. Example with 100 px segments: ys
                // = 50 is in band 10..99, so round(40 / 89 * 100 + 100) = 145 px. The top band
                // fills the whole width.
                ysBarWidth = Math.round((ys + 0) / 9.0 * ysBarWidth + 0 * ysBarWidth);
                tvTv2.setText("暂无荣誉");
            } else if (ys <= 99 && ys > 9) {
                ysBarWidth = Math.round((ys - 10) / 89.0 * ysBarWidth + 1 * ysBarWidth);
                tvTv2.setText("略通医术");
            } else if (ys <= 499 && ys > 99) {
                ysBarWidth = Math.round((ys - 100) / 399.0 * ysBarWidth + 2 * ysBarWidth);
                tvTv2.setText("术精岐黄");
            } else if (ys <= 1499 && ys > 499) {
                ysBarWidth = Math.round((ys - 500) / 999.0 * ysBarWidth + 3 * ysBarWidth);
                tvTv2.setText("医术大成");
            } else if (ys <= 3499 && ys > 1499) {
                ysBarWidth = Math.round((ys - 1500) / 1999.0 * ysBarWidth + 4 * ysBarWidth);
                tvTv2.setText("神医妙手");
            } else if (ys <= 5999 && ys > 3499) {
                ysBarWidth = Math.round((ys - 3500) / 2499.0 * ysBarWidth + 5 * ysBarWidth);
                tvTv2.setText("悬壶济世");
            } else if (ys >= 5999) {
                ysBarWidth = width;
                tvTv2.setText("华佗再世");
            }
            Logger.d(ysBarWidth + "");
            // Width is set on the existing RelativeLayout params so the bar's other layout rules
            // are kept.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewYs.getLayoutParams();
            params.width = (int) ysBarWidth;
            viewYs.setLayoutParams(params);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The label row starts 8 dp after the end of the bar, so it moves with the bar.
            lp.setMargins((int) ysBarWidth + Utils.dip2px(mContext, 8), 0, 0, 0);
            rlone.setLayoutParams(lp);
            double xsBarWidth = width / 7;
            if (xs <= 2) {
                // The study bar uses the same seven-segment scheme with its own thresholds.
                // Example: xs = 20 is in band 15..49, so round(5 / 34 * 100 + 200) = 215 px.
                xsBarWidth = Math.round((xs + 0) / 2.0 * xsBarWidth + 0 * xsBarWidth);
                tvTv3.setText("暂无荣誉");
            } else if (xs <= 14 && xs > 2) {
                xsBarWidth = Math.round((xs - 3) / 11.0 * xsBarWidth + 1 * xsBarWidth);
                tvTv3.setText("略知一二");
            } else if (xs <= 49 && xs > 14) {
                xsBarWidth = Math.round((xs - 15) / 34.0 * xsBarWidth + 2 * xsBarWidth);
                tvTv3.setText("饱读诗书");
            } else if (xs <= 149 && xs > 49) {
                xsBarWidth = Math.round((xs - 50) / 99.0 * xsBarWidth + 3 * xsBarWidth);
                tvTv3.setText("学富五车");
            } else if (xs <= 349 && xs > 149) {
                xsBarWidth = Math.round((xs - 150) / 199.0 * xsBarWidth + 4 * xsBarWidth);
                tvTv3.setText("满腹经纶");
            } else if (xs <= 599 && xs > 349) {
                xsBarWidth = Math.round((xs - 350) / 249.0 * xsBarWidth + 5 * xsBarWidth);
                tvTv3.setText("知天晓地");
            } else if (xs >= 599) {
                xsBarWidth = width;
                tvTv3.setText("博古通今");
            }
            Logger.d(xsBarWidth + "");
            RelativeLayout.LayoutParams xsBarParams = (RelativeLayout.LayoutParams) viewXs.getLayoutParams();
            xsBarParams.width = (int) xsBarWidth;
            viewXs.setLayoutParams(xsBarParams);
            LinearLayout.LayoutParams xsRowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            xsRowParams.setMargins((int) xsBarWidth + Utils.dip2px(mContext, 8), 0, 0, 0);
            rltwo.setLayoutParams(xsRowParams);
            double swBarWidth = width / 7;
            if (sw <= 49) {
                // The like bar follows the same scheme. Example: sw = 1500 is in band 1000..2499,
                // so round(500 / 1499 * 100 + 200) = 233 px.
                swBarWidth = Math.round((sw + 0) / 49.0 * swBarWidth + 0 * swBarWidth);
                tvTv4.setText("暂无荣誉");
            } else if (sw <= 999 && sw > 49) {
                swBarWidth = Math.round((sw - 50) / 449.0 * swBarWidth + 1 * swBarWidth);
                tvTv4.setText("小有名气");
            } else if (sw <= 2499 && sw > 999) {
                swBarWidth = Math.round((sw - 1000) / 1499.0 * swBarWidth + 2 * swBarWidth);
                tvTv4.setText("声名鹊起");
            } else if (sw <= 4999 && sw > 2499) {
                swBarWidth = Math.round((sw - 2500) / 2499.0 * swBarWidth + 3 * swBarWidth);
                tvTv4.setText("声名远播");
            } else if (sw <= 7999 && sw > 4999) {
                swBarWidth = Math.round((sw - 5000) / 2999.0 * swBarWidth + 4 * swBarWidth);
                tvTv4.setText("大名鼎鼎");
            } else if (sw <= 11999 && sw > 7999) {
                swBarWidth = Math.round((sw - 8000) / 3999.0 * swBarWidth + 5 * swBarWidth);
                tvTv4.setText("举世闻名");
            } else if (sw >= 11999) {
                swBarWidth = width;
                tvTv4.setText("声振寰宇");
            }
            Logger.d(swBarWidth + "");
            RelativeLayout.LayoutParams swBarParams = (RelativeLayout.LayoutParams) viewSw.getLayoutParams();
            swBarParams.width = (int) swBarWidth;
            viewSw.setLayoutParams(swBarParams);
            LinearLayout.LayoutParams swRowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            swRowParams.setMargins((int) swBarWidth + Utils.dip2px(mContext, 8), 0, 0, 0);
            rlthree.setLayoutParams(swRowParams);
        }
    }

    /**
     * Starts the capture-and-share chain for the platform already stored in sharetype.
     */
    private void setimge() {
        shootScrollView(scrolshare, filepath);
    }

    /**
     * 功能描述：截取scrollview的屏幕
     */

    public void shootScrollView(ScrollView scrollView, String picpath) {
        // The bitmap is built and written to picpath first; savePic then writes it to the same
        // path again and starts the share.
        savePic(getScrollViewBitmap(scrollView, picpath), picpath);
    }

    /**
     * getHeight on a ScrollView gives only its visible height, so the loop adds up the children's
     * heights to get the full scrolled content. Bitmap.createBitmap throws
     * IllegalArgumentException when the width or summed height is 0, which happens before layout.
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView, String picpath) {
        try {
            // Creates the folder tree before anything is written; any exception from doing so is
            // ignored.
            File path = new File(SavePath);
            if (!path.exists()) {
                path.mkdirs();
            }

        } catch (Exception e) {

        }
        int h = 0;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Drawing the ScrollView itself onto a canvas as tall as its content paints the off-screen
        // parts too.
        scrollView.draw(canvas);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(picpath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
        // If the stream could not be opened, the write is skipped and the bitmap is still returned
        // for savePic.
        if (null != out) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                Logger.d("222");
            }
        }
        return bitmap;
    }

    // 保存到sdcard
    public void savePic(Bitmap b, String strFileName) {
        File file = new File(strFileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(strFileName);
            if (null != fos) {
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // 发送广播，通知刷新图库的显示
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                // "1" is QQ, "2" WeChat chat, "3" Weibo and "4" WeChat Moments; each passes the
                // preconfigured oks, whose image path is filepath.
                if (sharetype.equals("1")) {
                    ShareUtil.showShare(mContext, QQ.NAME, oks, true);//分享
                } else if (sharetype.equals("2")) {
                    ShareUtil.showShare(mContext, Wechat.NAME, oks, true);
                } else if (sharetype.equals("3")) {
                    ShareUtil.showShare(mContext, SinaWeibo.NAME, oks, true);
                } else if (sharetype.equals("4")) {
                    ShareUtil.showShare(mContext, WechatMoments.NAME, oks, true);
                }
                // Clears the indicator that the popup's tap handler turned on, once the share has
                // been handed off.
                stopLoading();

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            stopLoading();
            showToast("分享失败");
        } catch (IOException e) {
            e.printStackTrace();
            stopLoading();
            showToast("分享失败");
        }


    }

    /**
     * Builds share parameters and calls the platform directly, without oks. Weibo gets the text
     * with the URL appended and the launcher icon as image data; other platforms get filepath as
     * the image URL.
     */
    public void showShare(Context context, String text, String platformToShare, String shareurl) {

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(2);

        sp.setTitle(text);

        if (platformToShare.equals(SinaWeibo.NAME)) {
            sp.setText(text + shareurl);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            sp.setImageData(bitmap);
        } else {
            sp.setText(text);
            sp.setImageUrl(filepath);

        }
        sp.setTitleUrl(shareurl);
        sp.setSite("青禾医馆");
        sp.setSiteUrl(shareurl);

        // The result is only reported by toast or log here; nothing in this listener dismisses the
        // popup or reports back to the server.
        Platform platform = ShareSDK.getPlatform(platformToShare);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("onComplete");
                showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("onError  " + throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("onCancel");
            }
        });
        // 执行图文分享
        platform.share(sp);


    }


    /**
     * Inflates the share sheet, wires the close button and four platform entries, and shows it
     * over the whole screen above the blur overlay.
     */
    public void sharedPopupWindow() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);
        // Close dismisses and clears the static popup, then hides the blur overlay.
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // Each platform entry differs only in the sharetype it stores; all of them show loading
        // and run the same capture chain.
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharetype = "1";
                showLoading();
                showToast("分享中");
                setimge();
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharetype = "2";
                showLoading();
                showToast("分享中");
                setimge();
            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharetype = "3";
                showLoading();
                showToast("分享中");
                setimge();
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharetype = "4";
                showLoading();
                showToast("分享中");
                setimge();
            }
        });
        // Full-screen size lets the sheet's own layout cover the page, with the options at the
        // bottom.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // Any dismissal hides the blur and drops the static reference, so the next tap on the
        // share icon builds a fresh popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                realTime.setVisibility(View.GONE);
                popupWindow = null;
            }
        });
        // A non-null background is set so the outside-touchable setting above can take effect.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        // The blur overlay sits under the popup. It is hidden again whenever the popup is
        // dismissed.
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Fills every text and URL field of oks with an empty string and uses the captured file as the
     * only image. The file must exist before ShareUtil.showShare is called, which savePic ensures.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();// 设置是否为对话框模式
        // 令编辑页面显示为Dialog模式
        oks.disableSSOWhenAuthorize();// 是否禁用SSO方式的授权认证
        oks.setTitle("");// 分享标题
        oks.setTitleUrl("");
        oks.setText("");
        oks.setImageUrl("");
        oks.setUrl("");
        oks.setImagePath(filepath);// 确保SDcard下面存在此张图片
        oks.setComment("");// 评论文本
        oks.setSite("");// QZone分享完之后返回应用时的提示界面
        oks.setSiteUrl("");// QZone分享参数
        oks.setVenueName("");
        oks.setVenueDescription(""); // 分享位置信息
        // A completed share closes the popup and blur, then tells the server; an error or a cancel
        // only shows a toast and leaves the popup open.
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
     * Reports a completed share to "share_sucess" with type "5" and the user id as both id and
     * uid; success is only logged.
     */
    private void getsharesucess() {
        JsonParams params = new JsonParams();
        params.put("type", "5");
        params.put("id", Utils.getUserId(mContext));
        params.put("uid", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("share_sucess", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                Logger.d("积分添加成功");
            }

            @Override
            public void fail(String msg) {
                stopLoading();
            }

            // Clears the stored session the same way getdata does, but stays on the screen.
            @Override
            public void othermsg(String result) {
                stopLoading();
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * 获得外置SD卡的路径
     */
    private String getSDCardPath() {
        File sdcardDir = null;
        //判断SD卡是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        return sdcardDir == null ? "" : sdcardDir.toString();

    }
}
