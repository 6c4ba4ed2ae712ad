/*
 * Shows the detail page of one practical training course whose id comes from the launching intent,
 * and lets the user collect it, share it, contact customer service or go on to order it. onCreate
 * binds the views, registers with EventBus and calls setview. setview configures the WebView and
 * fires two independent POST requests: getdata fills the page from the course detail, and getShare
 * fetches share content and then prepares the shared OnekeyShare instance through share. Every
 * button except back first checks the saved login flag and opens Login_Activity when it is false.
 * A SCHOOLBUY event closes the page, and onDestroy unregisters from EventBus and dismisses any
 * open share popup.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.FaceDetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TraingDetails_Activity extends BaseActivity {
    private Context mContext;
    private Intent intent;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.ly_statue)
    LinearLayout lyStatue;
    @BindView(R.id.tv_statue)
    TextView tvStatue;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_jinzhu)
    TextView tvJinzhu;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_fuke_one)
    TextView tvFukeOne;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ly_go)
    LinearLayout lyGo;
    @BindView(R.id.rl_go)
    RelativeLayout rlGo;
    @BindView(R.id.view_go)
    View viewGo;
    @BindView(R.id.rl_jinzhu)
    RelativeLayout rlJinzhu;
    @BindView(R.id.ic_daijiao)
    ImageView icDaijiao;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Course id taken from the intent extra "id" in setview; it is sent as course_id to the detail
     * and collect requests and as data_id to the share request.
     */
    private String id = "";
    /**
     * Assigned only in getdata's success callback; the order button reads bean.getInfo() from it
     * to build the extras for TraingOrder_Activity.
     */
    FaceDetailsBean bean;

    /**
     * One instance configured by share() and handed to every platform button in the popup, so
     * sharing always uses the content from the most recent successful getShare.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Static, so it is shared by every instance of this activity; each close path in this class
     * dismisses it and sets it back to null.
     */
    public static PopupWindow popupWindow;
    private String shareurl = "";
    private String sharetitle = "";
    /**
     * Stays null until getShare succeeds; the share button uses null as the signal to request the
     * share data again instead of opening the popup.
     */
    ShareBean sharebean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facedetails_activity);
        ButterKnife.bind(this);
        // Needed for onEvent to receive MessageEvent posts; it is paired with the unregister call
        // in onDestroy.
        EventBus.getDefault().register(this);
        // Set before setview because setview, getdata and getShare all read mContext.
        this.mContext = this;
        setview();
    }

    private void setview() {
        // Read before the requests below because getdata and getShare both send this id.
        id = getIntent().getStringExtra("id");
        tittle.setText("实训课详情");
        icDaijiao.setImageResource(R.drawable.ic_shixun);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);  //设置WebView属性，能够执行Javascript脚本
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBuiltInZoomControls(false);//关闭内置缩放
        // This client only delegates to super, so received page titles are ignored.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        };
        webview.setWebChromeClient(wvcc);
        // The custom client keeps link navigation inside this WebView (see webViewClient below).
        TraingDetails_Activity.webViewClient viewClient = new TraingDetails_Activity.webViewClient();
        webview.setWebViewClient(viewClient);
        // The loader is stopped by each of getdata's three callbacks; getShare never touches it.
        showLoading();
        getdata();
        // The share data is requested up front so that oks is already configured when the user
        // taps share.
        getShare("300", id);
        Utils.setPic(mContext, imgBg, 0.452);

    }


    /**
     * Posts the user id, token and course id to v2_practice_courses_detail, parses the reply into
     * FaceDetailsBean and fills every view on the page from its info object.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_practice_courses_detail", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                bean = JSON.parseObject(json, FaceDetailsBean.class);
                FaceDetailsBean.InfoBean bb = bean.getInfo();
                // Status "100" and "200" hide the order bar and show a closed or ended label.
                // Status "300" depends on userVIP: "1" shows the purchased label, and any other
                // value shows the order bar. Any other status leaves the visibility set by the
                // layout.
                if (bb.getCourse_status().equals("100")) {
                    lyGo.setVisibility(View.GONE);
                    viewGo.setVisibility(View.GONE);
                    lyStatue.setVisibility(View.VISIBLE);
                    tvStatue.setText("报名已截止");
                } else if (bb.getCourse_status().equals("200")) {
                    lyGo.setVisibility(View.GONE);
                    viewGo.setVisibility(View.GONE);
                    lyStatue.setVisibility(View.VISIBLE);
                    tvStatue.setText("课程已结束");
                } else if (bb.getCourse_status().equals("300")) {
                    if (bb.getUserVIP().equals("1")) {
                        lyGo.setVisibility(View.GONE);
                        viewGo.setVisibility(View.GONE);
                        lyStatue.setVisibility(View.VISIBLE);
                        tvStatue.setText("课程已购买");
                    } else {
                        lyStatue.setVisibility(View.GONE);
                        lyGo.setVisibility(View.VISIBLE);
                        viewGo.setVisibility(View.VISIBLE);
                    }
                }
                Glide.with(getApplicationContext()).load(bb.getCourse_image2())
                        .placeholder(R.drawable.normal_bg).dontAnimate()
                        .into(imgBg);
                tvTitle.setText(bb.getCourse_title());

                // For example, "128.00" shows "128" in the large text and ".00" beside it. A whole
                // number such as "128" leaves the fraction empty.
                String[] priceParts = bb.getCourse_price().split("\\.");
                tvPriceOne.setText(priceParts[0]);
                tvPriceTwo.setText(priceParts.length > 1 ? "." + priceParts[1] : "");
                // The amount is compared numerically, so "0" and "0.00" both hide the row while
                // "5" shows it; the text below is set in either case.
                if (Float.parseFloat(bb.getCourse_jinzhu()) == 0) {
                    rlJinzhu.setVisibility(View.GONE);
                } else {
                    rlJinzhu.setVisibility(View.VISIBLE);
                }
                tvJinzhu.setText("·当前购买赠送" + bb.getCourse_jinzhu() + "金铢");
                tvAddress.setText("地点: " + bb.getCourse_address_detail());
                // Start and end time are joined with "-" here, but the order button joins them
                // with "~".
                tvTime.setText("时间: " + bb.getCourse_time() + "-" + bb.getCourse_time2());
                tvTeacher.setText("带教: " + bb.getCourse_teacher_name());
                tvClass.setText("内容: " + bb.getCourse_content());
                tvPeople.setText("剩余名额: " + bb.getCourse_stock() + "人");
                Glide.with(getApplicationContext()).load(bb.getCourse_teacher_avatar())
                        .placeholder(R.drawable.no_pic).dontAnimate()
                        .into(avatar);
                tvName.setText(bb.getCourse_teacher_name());
                tvContent.setText(bb.getCourse_teacher_introduction());
                // The collect icon's selected state mirrors the server flag; setCollect later
                // updates it from the toggle response.
                if (bb.getCourse_collect_status().equals("1")) {
                    imgCollect.setSelected(true);
                } else {
                    imgCollect.setSelected(false);
                }
                // course_detail is rendered as an HTML string with no base URL and no history URL.
                webview.loadDataWithBaseURL(null, bb.getCourse_detail(), "text/html", "utf-8", null);
                // The loader is stopped only after every view has been filled.
                stopLoading();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            // Besides showing the message, this clears the saved login flag, token, user id and
            // avatar URL, so later login checks send the user to Login_Activity.
            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

    /**
     * A single handler for five views, dispatched by view id.
     */
    @OnClick({R.id.img_back, R.id.img_collect, R.id.rl_go, R.id.img_share, R.id.img_kefu})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collect:
                if (!Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                } else {
                    setCollect();
                }
                break;
            case R.id.img_share:
                if (!Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    return;
                }
                // When the share data has not arrived yet, the tap only requests it again and
                // returns; the popup opens on a later tap, once getShare's success has set
                // sharebean.
                if (sharebean == null) {
                    getShare("300", id);
                    return;
                }
                sharedPopupWindow();
                break;
            case R.id.img_kefu:
                if (!Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    return;
                }
                // If the chat client already has a session, ChatActivity opens at once. Otherwise
                // it logs in with the user id as both name and password and opens the same chat
                // with identical extras on success; a failed login is only logged.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("id", "huangpu_text");
                    intent.putExtra("avatar", Utils.shareimage);
                    intent.putExtra("name", "客服");
                    startActivity(intent);
                } else {
                    ChatClient.getInstance().login(Utils.getUserId(mContext), Utils.getUserId(mContext), new com.hyphenate.helpdesk.callback.Callback() {
                        @Override
                        public void onSuccess() {
                            Logger.d("环信客服登录成功");
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("id", "huangpu_text");
                            intent.putExtra("avatar", Utils.shareimage);
                            intent.putExtra("name", "客服");
                            startActivity(intent);
                        }

                        @Override
                        public void onError(int i, String s) {
                            Logger.d("环信客服登录失败" + "   " + s);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
                break;
            // The order screen receives the title as displayed, the time joined with "~", the
            // address, the raw price string and the course id.
            case R.id.rl_go:
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, TraingOrder_Activity.class);
                    intent.putExtra("title", tvTitle.getText().toString());
                    intent.putExtra("time", bean.getInfo().getCourse_time() + "~" + bean.getInfo().getCourse_time2());
                    intent.putExtra("address", bean.getInfo().getCourse_address_detail());
                    intent.putExtra("price", bean.getInfo().getCourse_price());
                    intent.putExtra("course_id", id);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * Posts the same user and course params to v2_course_collect. The icon state is taken from the
     * response status rather than flipped locally, so the server decides whether the course is now
     * collected.
     */
    private void setCollect() {
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_course_collect", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                Map map = JSON.parseObject(json, Map.class);
                // Prefixing "" turns any status type into a string, so a number 1 and a string "1"
                // both give "1" and select the icon; a missing key gives "null" and clears it.
                if (("" + map.get("status")).equals("1")) {
                    imgCollect.setSelected(true);
                } else {
                    imgCollect.setSelected(false);
                }
                stopLoading();

            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

    /**
     * Runs on the main thread so the toast and finish can touch the UI; events other than
     * SCHOOLBUY are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.SCHOOLBUY) {
            showToast("购买成功");
            finish();
        }
    }

    /**
     * Inflates share_item, applies the fz.ttf asset font to its title, wires the close and
     * platform buttons, then shows a full-screen popup anchored at the bottom of rlBg with the
     * blur view shown behind it. Each platform button closes the popup and hides the blur before
     * ShareUtil.showShare runs with the shared oks.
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
        // A tap anywhere on the popup's root view closes it the same way as the close icon.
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
        // MATCH_PARENT in both dimensions makes the popup cover the whole window, so the root
        // view's click listener covers every area the buttons do not.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // An empty AnimationDrawable is used as the popup background, alongside
        // setOutsideTouchable.
        Drawable dw = new AnimationDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        // Every close path in this class hides the blur view again, including the share success
        // callback in share().
        realTime.setVisibility(View.VISIBLE);
    }


    /**
     * Fills oks from sharebean and shareurl. It is only called from getShare's success, after
     * sharebean has been assigned. The callback closes the popup and hides the blur only on
     * success; error and cancel just show a toast.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
// 令编辑页面显示为Dialog模式
        oks.setDialogMode();
// 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(sharebean.getTitle());
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareurl);
        // text是分享文本
        oks.setText(sharebean.getContent());
        oks.setImageUrl(sharebean.getImage() + "?imageView2/1/w/200/h/200");  //分享图片（200x200缩略图）
// 分享链接
        oks.setUrl(shareurl);
// comment是我对这条分享的评论
        oks.setComment("分享");
// site是分享此内容的网站名称
        oks.setSite("示例医馆");
// site是分享此内容的网站地址
        oks.setSiteUrl(shareurl);
		// Venue name and description use the same site name as setSite above.
		oks.setVenueName("示例医馆");
		oks.setVenueDescription("示例医馆");
        //分享回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 回调信息，可以在这里获取详细的分享信息
                Logger.d("成功");
                showToast("分享成功");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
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
     * Posts the type and data_id without user credentials, so it does not depend on login. On
     * success it stores the bean, URL and title and immediately reconfigures oks through share().
     * Unlike getdata, its othermsg only shows a toast and leaves the saved login state alone.
     */
    public void getShare(String type, String id) {
        JsonParams params = new JsonParams();
        params.put("type", type);
        params.put("data_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_html_display", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                sharebean = JSON.parseObject(json, ShareBean.class);
                shareurl = sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                share();
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                showToast(msg);
            }
        });

    }

    /**
     * Returning true after loadUrl keeps every navigated link inside this WebView instead of
     * handing it to another app; the other overrides only call super.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so this destroyed instance no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        // The static popup reference is dismissed and cleared here, so it does not stay open after
        // the activity is destroyed.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

}
