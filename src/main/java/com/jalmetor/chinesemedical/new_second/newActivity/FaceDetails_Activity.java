/*
 * Shows one face-to-face course, looked up by the "id" intent extra, and lets the user favourite
 * it, share it, open a support chat or go on to an order screen. onCreate binds the views and
 * registers with EventBus, then setview sets up the WebView and sends two separate posts. getdata
 * fills the views from the course details, and getShare stores the share data and configures the
 * single OnekeyShare instance through share(). The fields bean and sharebean stay null until their
 * responses arrive, and click handling checks them. The static popupWindow is cleared on every
 * path that closes the share sheet, and a SCHOOLBUY event closes the screen.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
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

public class FaceDetails_Activity extends BaseActivity {

    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.tv_jinzhu)
    TextView tvJinzhu;
    @BindView(R.id.rl_jinzhu)
    RelativeLayout rlJinzhu;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.tv_fuke_one)
    TextView tvFukeOne;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_go)
    View viewGO;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ly_go)
    LinearLayout lyGO;
    @BindView(R.id.rl_go)
    RelativeLayout rlGo;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.ly_statue)
    LinearLayout lyStatue;

    @BindView(R.id.tv_statue)
    TextView tvStatue;


    private Context mContext;
    private Intent intent;
    /**
     * Replaced in setview by the "id" extra, which is null when the extra is absent; the same
     * value is sent as course_id and as data_id.
     */
    private String id = "";
    /**
     * Null until the course-details request succeeds; the order button does nothing while it is
     * null.
     */
    FaceDetailsBean bean;
    /**
     * One share object for the screen; share() reconfigures it after each successful getShare, and
     * each platform button passes it to ShareUtil.showShare.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Default URL prefix with no id appended; getShare overwrites it with the server URL before
     * calling share(), so share() uses the fetched URL for titleUrl, url and siteUrl.
     */
    private String shareurl = "http://app.example/api/index.php/v2_goods_detail_html_display?goods_id=";

    private String sharetitle = "";

    /**
     * Null until getShare succeeds; the share button uses null to refetch instead of opening the
     * sheet.
     */
    ShareBean sharebean;
    /**
     * Static, so it is shared by every instance of this screen; each close path dismisses it and
     * sets it back to null, and onDestroy does the same.
     */
    public static PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facedetails_activity);
        // Must run before setview, which reads the bound views.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; needed for onEvent to receive the purchase event.
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // The order bar starts visible; getdata hides it later for some course states.
        lyGO.setVisibility(View.VISIBLE);
        viewGO.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        WebSettings webSettings = webview.getSettings();

        // JavaScript is on so scripts inside the course HTML can run when getdata loads it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //设置缩放工具是否可用
        webSettings.setBuiltInZoomControls(false);
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webview.setWebChromeClient(chromeClient);

        //设置WebViewClient
        webViewClient viewClient = new webViewClient();
        webview.setWebViewClient(viewClient);
        // The loading indicator stays up until getdata reaches success, fail or othermsg, which
        // each call stopLoading.
        showLoading();
        // The two requests run independently, and their responses may arrive in either order;
        // getShare asks with type "200".
        getdata();
        getShare("200", id);
        Utils.setPic(mContext, imgBg, 0.452);
    }

    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_face_courses_detail", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                // The whole response maps to FaceDetailsBean; every displayed field comes from its
                // info object.
                bean = JSON.parseObject(result, FaceDetailsBean.class);
                FaceDetailsBean.InfoBean bb = bean.getInfo();
                tvYuan.setText("元起");
                // Course status picks the bottom bar. "100" (closed) and "200" (ended) hide the
                // order bar and show a status strip. "300" shows the order bar unless userVIP is
                // "1". Any other status keeps the visibility set in setview.
                if (bb.getCourse_status().equals("100")) {
                    lyGO.setVisibility(View.GONE);
                    viewGO.setVisibility(View.GONE);
                    lyStatue.setVisibility(View.VISIBLE);
                    tvStatue.setText("报名已截止");
                } else if (bb.getCourse_status().equals("200")) {
                    lyGO.setVisibility(View.GONE);
                    viewGO.setVisibility(View.GONE);
                    lyStatue.setVisibility(View.VISIBLE);
                    tvStatue.setText("课程已结束");
                } else if (bb.getCourse_status().equals("300")) {
                    lyStatue.setVisibility(View.GONE);
                    lyGO.setVisibility(View.VISIBLE);
                    viewGO.setVisibility(View.VISIBLE);
                    // Within status "300", a userVIP of "1" swaps the order bar for an "already
                    // registered" strip with a different background colour.
                    if (bb.getUserVIP().equals("1")) {
                        lyGO.setVisibility(View.GONE);
                        viewGO.setVisibility(View.GONE);
                        lyStatue.setVisibility(View.VISIBLE);
                        tvStatue.setText("您已报名");
                        lyStatue.setBackgroundResource(R.color.text4E);
                    } else {
                        lyStatue.setVisibility(View.GONE);
                        lyGO.setVisibility(View.VISIBLE);
                        viewGO.setVisibility(View.VISIBLE);
                    }
                }


                // Course detail arrives as an HTML string and is rendered with no base URL; links
                // inside it go through webViewClient.
                webview.loadDataWithBaseURL(null, bb.getCourse_detail(), "text/html", "utf-8", null);
                Glide.with(getApplicationContext())
                        .load(bb.getCourse_image2())
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(imgBg);
                tvTitle.setText(bb.getCourse_title());
                // The split is on a literal dot, escaped for the regex. "1280.50" gives "1280" and
                // ".50"; "99" gives "99" and an empty decimal part.
                String[] priceParts = bb.getCourse_price().split("\\.");
                tvPriceOne.setText(priceParts[0]);
                tvPriceTwo.setText(priceParts.length > 1 ? "." + priceParts[1] : "");
                // Compared as a float, so "0" and "0.00" both hide the bonus row; the row text is
                // still set either way.
                if (Float.parseFloat(bb.getCourse_jinzhu()) == 0) {
                    rlJinzhu.setVisibility(View.GONE);
                } else {
                    rlJinzhu.setVisibility(View.VISIBLE);
                }
                tvJinzhu.setText("·当前购买赠送" + bb.getCourse_jinzhu() + "金铢");
                tvAddress.setText("地点: " + bb.getCourse_address_detail());
                tvTime.setText("时间: " + bb.getCourse_time() + "-" + bb.getCourse_time2());
                tvTeacher.setText("讲师: " + bb.getCourse_teacher_name());
                tvClass.setText("内容: " + bb.getCourse_content());
                tvPeople.setText("剩余名额: " + bb.getCourse_stock() + "人");
                Glide.with(mContext)
                        .load(bb.getCourse_teacher_avatar())
                        .placeholder(R.drawable.no_pic)
                        .dontAnimate()
                        .into(avatar);
                tvName.setText(bb.getCourse_teacher_name());
                tvContent.setText(bb.getCourse_teacher_introduction());
                // Collect status "1" shows the icon as selected; any other value shows it
                // unselected.
                if (bb.getCourse_collect_status().equals("1")) {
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
                // A response in this branch clears the stored login flag, token, user id and
                // avatar URL. Later taps that check login then open Login_Activity.
                showToast(msg);
                //清除登录信息
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                stopLoading();
            }
        });
    }

    /**
     * Every handled id except img_back checks the stored login flag first and opens Login_Activity
     * when the user is not logged in.
     */
    @OnClick({R.id.img_kefu, R.id.img_back, R.id.img_collect, R.id.img_share, R.id.rl_go})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_kefu:
                if (!Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                } else {
                    // If the chat client already has a session, the chat opens directly. Otherwise
                    // it logs in with the user id passed as both credentials and opens the chat
                    // only in onSuccess; onError just logs.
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
                            public void onError(int code, String desc) {
                                Logger.d("环信客服登录失败   " + desc);
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                    }
                }
                break;
            case R.id.img_back:
                this.finish();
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
                } else if (sharebean == null) {
                    getShare("200", id);
                } else {
                    sharedPopupWindow();
                }
                break;
            case R.id.rl_go:
                // Taps before the details load are ignored, because the extras below read bean.
                if (bean == null) {
                    break;
                }
                Logger.d(bean.getInfo().getCourse_price());
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, FaceOrder_Activity.class);
                    intent.putExtra("title", tvTitle.getText().toString());
                    // Start and end times are joined with "~" here, while the screen itself shows
                    // them joined with "-".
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
     * Sends the favourite request for this course and sets the icon from the response, with the
     * loading indicator shown until a callback ends.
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
            public void success(String result) {
                Map map = JSON.parseObject(result, Map.class);
                // Concatenating with "" turns a missing status into the string "null", so the icon
                // is then deselected rather than throwing.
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
                // Same logout handling as in getdata: the stored credentials are cleared so the
                // next gated tap opens the login screen.
                showToast(msg);
                //清除登录信息
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                stopLoading();
            }
        });
    }

    /**
     * 分享弹窗
     */
    public void sharedPopupWindow() {
        // Inflated with no parent; the whole sheet becomes the content of a full-screen popup.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        // The font is loaded from assets each time the sheet opens.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);
        // Every close path does the same three things: dismiss if showing, null the static field,
        // and hide the blur overlay.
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
        // A tap on the sheet's root view outside the buttons also closes it.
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
                // Each platform button closes the sheet first, then shares through oks, which
                // share() has already configured.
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

        // Full-screen popup shown at the bottom of rlBg; the share layout decides where the
        // visible sheet sits.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the window.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        // The blur overlay is shown while the sheet is open; every close path hides it again.
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * 分享
     */
    private void share() {
        // Needs sharebean to be non-null; it is called only from getShare's success callback,
        // after shareurl has been replaced.
        oks.setTheme(OnekeyShareTheme.CLASSIC); // 九宫格样式
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(sharebean.getTitle());
        // titleUrl跳转链接
        oks.setTitleUrl(shareurl);
        // text是分享文本
        oks.setText(sharebean.getContent());
        //分享网络图片
        oks.setImageUrl(sharebean.getImage() + "?imageView2/1/w/200/h/200");

        // url分享链接
        oks.setUrl(shareurl);
        // comment是对这条分享的评论
        oks.setComment("分享");
        // site是分享此内容的网站名称
        oks.setSite("示例医馆");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareurl);
        // venueName是分享发生时的地点名称
        oks.setVenueName("示例医馆");
        // venueDescription是分享发生时的地点的描述
        oks.setVenueDescription("示例医馆");
        // 设置分享事件回调
        oks.setCallback(new PlatformActionListener() {

            // Only a completed share closes the sheet and the blur; error and cancel just show a
            // toast.
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                // 分享成功的回调
                Logger.d("成功");
                showToast("分享成功");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                // 分享失败的回调
                Logger.d("失败");
                showToast("分享失败");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                // 取消分享的回调
                Logger.d("取消");
                showToast("分享取消");
            }
        });
    }

    /**
     * Posts the type and data id, and on success stores the share bean, URL and title before
     * configuring oks. Fail and othermsg are ignored, so sharebean stays null and the share button
     * retries.
     */
    public void getShare(String type, String id) {
        JsonParams params = new JsonParams();
        params.put("type", type);
        params.put("data_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_html_display", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                sharebean = JSON.parseObject(result, ShareBean.class);
                shareurl = sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                share();
            }

            @Override
            public void fail(String msg) {
            }

            @Override
            public void othermsg(String msg) {
            }
        });
    }


    /**
     * Runs on the main thread, so it can show a toast and finish the activity; other event values
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.SCHOOLBUY) {
            showToast("购买成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup from outliving the activity, and nulling the static
        // field drops the reference to this screen's views.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
        // Called after super.onDestroy; it ends delivery of events to this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps navigation inside the page's WebView; the other overrides only call super.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this WebView, and returning true tells the WebView not to
            // handle the URL itself.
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
}
