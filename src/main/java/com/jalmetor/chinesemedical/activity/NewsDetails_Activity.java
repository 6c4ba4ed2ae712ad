/*
 * Shows one news article and lets a signed-in user collect, like, comment on and share it. Each
 * onResume takes the article id from a push notification's custom JSON or from the launching
 * intent and calls getdata. When that request succeeds it fills the header, cover image, HTML
 * body, comment list and counters, then chains getshare, which sets up the shared OnekeyShare
 * through share(). Collect and like flip the screen state at once and post a request alongside.
 * The WebView's full-screen video is placed in the window's decor view, and the back key leaves it
 * before anything else.
 */
package com.jalmetor.chinesemedical.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.NewsDetailsAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.encrypt.NewsDetailsbean;
import com.jalmetor.chinesemedical.encrypt.Sharebean;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.view.MyListView;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetails_Activity extends BaseActivity {


    private Context mContext;

    /**
     * Together with customViewCallback and customView, this is non-null only while a web video is
     * shown full screen; showCustomView sets all three and hideCustomView clears them.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The same match-parent params are used for both addView calls in showCustomView, so the video
     * fills its holder and the holder fills the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private View customView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_html)
    TextView tvHtml;
    @BindView(R.id.lvshow)
    MyListView lvshow;
    @BindView(R.id.main_bg)
    ImageView mainBg;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.rl_sc)
    RelativeLayout rlSc;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.rl_zan)
    RelativeLayout rlZan;
    @BindView(R.id.tv_pl)
    TextView tvPl;
    @BindView(R.id.rl_talk)
    RelativeLayout rlTalk;
    @BindView(R.id.tv_plnum)
    TextView tvPlnum;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    private Intent intent;
    /**
     * Starts empty so onResume can tell whether an id was already set; it is read only when its
     * length is zero.
     */
    private String id = "";
    /**
     * Stays null until the first news_detail success, so the collect and like branches of onClick
     * check it before touching getNewList.
     */
    private NewsDetailsbean user;
    private NewsDetailsAdapter adapter;
    /**
     * Replaced from the same parsed response that builds the adapter, so a clicked row's position
     * indexes the matching comment.
     */
    private List<NewsDetailsbean.NewCommentListBean> list = new ArrayList<>();
    /**
     * One share configuration shared by all share buttons; share() fills it only after the share
     * endpoint answers, and each later load configures it again.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Filled from the share response in getshare; the title and image below come from the news
     * detail response instead.
     */
    private String shareurl = "";
    private String sharetitle = "";
    private String logourl = "";
    private String jumpurl = "";
    Sharebean sharebean;

    /**
     * Static, so it can outlive this activity instance; every close path in this class sets it
     * back to null, and onDismiss does too.
     */
    public static PopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Data is not loaded here but in onResume, so the article, comments and counters are
        // fetched again whenever the screen comes back, for example after returning from the
        // comment screen.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.newsdetailsactivity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    @TargetApi(21)
    private void setview() {


        WebSettings webSettings = webview.getSettings();
        // setMixedContentMode exists only from API 21 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        // Links inside the loaded article are routed through this client rather than opened in
        // place.
        webViewClient wc = new webViewClient();

        webview.setWebViewClient(wc);


        webSettings.setJavaScriptEnabled(true);

        // Wide viewport together with overview mode makes the page lay out at its own width and
        // then zoom out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);//支持文件流操作
        webSettings.setBuiltInZoomControls(true);//页面支持缩放
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        // No cached content is used, so every load of the page fetches its resources again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        // This second call to the same setting is the one that stays in effect, so the zoom
        // controls end up turned off.
        webSettings.setBuiltInZoomControls(false);

        // The video callbacks go to showCustomView and hideCustomView, which move the video view
        // in and out of the decor view.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {//视频加载时进程loading
                // An empty full-size frame is returned, so nothing is drawn while the video loads.
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {//视频播放全屏
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();//视频全屏播放结束
            }
        });

        // Tapping a comment opens the compose screen as a reply to that comment: it passes type
        // "300", the commenter's nickname as name and the commenter's user id as isid. A user who
        // is not logged in goes to the login screen instead.
        lvshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Fabucomment_Activity.class);
                    intent.putExtra("type", "300");
                    intent.putExtra("name", list.get(position).getUser_comment_user_nickname());
                    // The qualified this is needed because the long id parameter of onItemClick
                    // shadows the field.
                    intent.putExtra("id", NewsDetails_Activity.this.id);
                    intent.putExtra("isid", list.get(position).getUser_comment_user_id());
                    startActivity(intent);
                    jump();

                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
            }
        });

    }

    private void getdata() {

        JsonParams params = new JsonParams();
        // The user id and token travel with the request; the news id comes from onResume.
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("news_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("news_detail", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

                // The loading indicator started in onResume is stopped first in each of the three
                // callbacks, so it ends whatever the result.
                stopLoading();
                user = JSON.parseObject(result, NewsDetailsbean.class);

                // The parsed comment list is kept in list so that item clicks can read a row's
                // nickname and user id.
                list = user.getNewCommentList();
                adapter = new NewsDetailsAdapter(mContext, user.getNewCommentList());
                lvshow.setAdapter(adapter);

                tvTittle.setText(user.getNewList().getNews_title());
                sharetitle = user.getNewList().getNews_title();
                tvTime.setText(user.getNewList().getNews_dateline());

                // The placeholder shows until the cover image arrives; the same url is kept in
                // logourl as the share image.
                Glide.with(mContext).load(user.getNewList().getNews_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(mainBg);
                logourl = user.getNewList().getNews_image();

                // With a null base URL the HTML string is rendered on its own; any link a user
                // taps then goes to shouldOverrideUrlLoading.
                webview.loadDataWithBaseURL(null, user.getNewList().getNews_detail(), "text/html", "utf-8", null);


                // Share data is requested only after the detail succeeds, so a failed detail load
                // leaves the share setup unset.
                getshare();
                // The type code picks the header text: "100", "200" and "300" each map to a fixed
                // label, and any other code leaves the header title unchanged.
                if (user.getNewList().getNews_type().equals("100")) {
                    tittle.setText("资讯");
                } else if (user.getNewList().getNews_type().equals("200")) {
                    tittle.setText("公开课");
                } else if (user.getNewList().getNews_type().equals("300")) {
                    tittle.setText("自频道");
                }


                // The counts arrive as strings and are shown as they are; onClick later parses
                // these same TextView texts as integers to step them up or down.
                tvSc.setText(user.getNewList().getNew_collectNum());
                tvZan.setText(user.getNewList().getNew_likeNum());
                tvPl.setText(user.getNewList().getNew_commentNum());
                tvPlnum.setText("共" + user.getNewList().getNew_commentNum() + "条");

                // A value of "200" means the user already liked or collected the article; onClick
                // writes "100" for the opposite state.
                if (user.getNewList().getNew_isLike().equals("200")) {
                    tvZan.setSelected(true);

                }
                if (user.getNewList().getNew_isCollect().equals("200")) {
                    tvSc.setSelected(true);
                }
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            // Unlike fail, this path also wipes the saved login flag, token, user id and head
            // image url after showing the message.
            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                com.jalmetor.chinesemedical.Utils.Utils.saveIsLogin(mContext, false);
                com.jalmetor.chinesemedical.Utils.Utils.saveToken(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveUserId(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveHeadUrl(mContext, "");

            }
        });
    }

    /**
     * Back and share work without login. Collect, like and comment first check the login state and
     * go to the login screen when it is false.
     */
    @OnClick({R.id.img_back, R.id.img_kefu, R.id.rl_sc, R.id.rl_zan, R.id.rl_talk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_kefu:
                sharedPopupWindow();
                break;
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.rl_sc:
                if (Utils.getIsLogin(mContext)) {

                    // A tap before the detail has loaded does nothing, because this break leaves
                    // the switch.
                    if (user == null) {
                        break;
                    }
                    // The same collect request is sent for both directions. The screen is then
                    // flipped locally without waiting for the reply: with "12" shown and state
                    // "200", the text becomes "11" and the state "100".
                    setscdata(id);
                    if (user.getNewList().getNew_isCollect().equals("200")) {
                        tvSc.setSelected(false);
                        user.getNewList().setNew_isCollect("100");
                        tvSc.setText((Integer.parseInt(tvSc.getText().toString()) - 1) + "");
                    } else {
                        tvSc.setSelected(true);
                        user.getNewList().setNew_isCollect("200");
                        tvSc.setText((Integer.parseInt(tvSc.getText().toString()) + 1) + "");

                    }
                    // Other subscribers are told that the collect state changed; like and comment
                    // post the same event.
                    EventBus.getDefault().post(MessageEvent.ACTIVITY);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();

                }

                break;
            case R.id.rl_zan:
                if (Utils.getIsLogin(mContext)) {
                    if (user == null) {
                        break;
                    }
                    // Like mirrors collect: the request goes out and the count steps by one from
                    // whatever the TextView shows, for example "5" becoming "6" when the state was
                    // "100".
                    setzandata(id);
                    if (user.getNewList().getNew_isLike().equals("200")) {
                        tvZan.setSelected(false);
                        user.getNewList().setNew_isLike("100");
                        tvZan.setText((Integer.parseInt(tvZan.getText().toString()) - 1) + "");
                    } else {
                        tvZan.setSelected(true);
                        user.getNewList().setNew_isLike("200");
                        tvZan.setText((Integer.parseInt(tvZan.getText().toString()) + 1) + "");
                    }
                    EventBus.getDefault().post(MessageEvent.ACTIVITY);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();

                }

                break;

            case R.id.rl_talk:
                // Opening the compose screen from here passes an empty name and no isid, which is
                // how a top-level comment differs from the reply started by a list item click.
                if (Utils.getIsLogin(mContext)) {
                    EventBus.getDefault().post(MessageEvent.ACTIVITY);
                    intent = new Intent(mContext, Fabucomment_Activity.class);
                    intent.putExtra("type", "300");
                    intent.putExtra("name", "");
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                    // The soft keyboard is hidden as the compose screen opens.
                    Utils.hideInput(mContext);

                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();

                }
                break;

        }
    }


    //新闻收藏
    private void setscdata(String id) {

        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        // The id parameter here is the news id passed in from onClick.
        params.put("data_id", id);
        params.put("type", "300");

        Logger.d(params.toString());
        JalmetorClient.doPost("collect", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String msg) {
                com.jalmetor.chinesemedical.Utils.Utils.showToast(mContext, msg);
            }

            @Override
            public void othermsg(String msg) {
                showToast(msg);
                com.jalmetor.chinesemedical.Utils.Utils.saveIsLogin(mContext, false);
                com.jalmetor.chinesemedical.Utils.Utils.saveToken(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveUserId(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveHeadUrl(mContext, "");

            }
        });
    }

    //新闻点赞
    private void setzandata(String id) {

        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("news_id", id);

        Logger.d(params.toString());
        JalmetorClient.doPost("news_like", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

            }

            @Override
            public void fail(String msg) {
                com.jalmetor.chinesemedical.Utils.Utils.showToast(mContext, msg);
            }

            @Override
            public void othermsg(String msg) {
                showToast(msg);
                com.jalmetor.chinesemedical.Utils.Utils.saveIsLogin(mContext, false);
                com.jalmetor.chinesemedical.Utils.Utils.saveToken(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveUserId(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveHeadUrl(mContext, "");

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.FABUCOMMENT) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null result means the activity was opened from a notification click. Then the
        // article id is read from the notification's custom JSON instead of the intent.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {//判断是否从推信中启动
            String customContent = click.getCustomContent();

            // Null or empty custom content loads nothing, and neither does JSON without an "id"
            // key, because getString throws JSONException and the catch skips loading.
            if (customContent != null && customContent.length() != 0) {
                try {
                    JSONObject obj = new JSONObject(customContent);
                    id = obj.getString("id");

                    showLoading();
                    getdata();
                    Intent intent1 = new Intent();
                    // After a push-driven load a broadcast with this action string goes out; any
                    // receiver registered for it elsewhere reacts.
                    intent1.setAction("HomeActivity.ReceiveInfo");
                    sendBroadcast(intent1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {//从app启动
            // An id already set, such as one taken from an earlier push, is kept; the intent extra
            // is read only while id is empty. The article is then reloaded on every resume.
            if (id.length() <= 0) {
                id = getIntent().getStringExtra("id");
            }

            showLoading();
            getdata();
        }

    }

    /**
     * Only shouldOverrideUrlLoading changes behaviour; the other overrides just call the
     * superclass.
     */
    private class webViewClient extends WebViewClient {

        // 网页内的链接交给 Webview_Activity 打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            seturl(url);
            // Returning true stops this WebView from navigating, so it keeps showing the article
            // while the link opens on another screen.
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

    /**
     * Opens the tapped link full screen in Webview_Activity, passing it as the url extra.
     */
    private void seturl(String url) {
        intent = new Intent(mContext, Webview_Activity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        jump();


    }

    /**
     * 显示分享弹窗
     */
    public void sharedPopupWindow() {

        // The layout is inflated again on each open, so the listeners below always belong to the
        // popup that is showing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);


        // The font is loaded from assets every time the popup opens and is applied only to the
        // tv_tv label.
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

        // The popup fills the screen, so a tap anywhere outside the buttons reaches this root view
        // and closes it.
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
        // Each platform button first closes the popup and hides the blur, then hands the platform
        // name and the shared oks to ShareUtil.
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


        // The popup is full screen so that its root view covers everything under it and catches
        // the close taps.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is set alongside setOutsideTouchable; older platform versions need
        // one before outside touches or the back key can dismiss a PopupWindow.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        // Covers dismissals that bypass the button handlers, such as the back key or an outside
        // touch, so the static reference and the blur overlay are still reset.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                realTime.setVisibility(View.GONE);
            }
        });
        // Anchored to the root layout at the bottom. The blur view is shown only after the popup,
        // and every close path hides it again.
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM,
                0, 0);
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Fills oks from shareurl, sharetitle and logourl. It runs only from getshare's success, so it
     * must wait for both the detail and the share responses.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例医馆");
        oks.setTitleUrl(shareurl);
        oks.setText(sharetitle);
        oks.setImageUrl(logourl);

        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("示例医馆");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("示例医馆");
        oks.setVenueDescription("示例医馆");

        // Only a completed share closes the popup and reports to the server through
        // getsharesucess; an error or a cancel just logs and shows a toast.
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

    //分享成功

    private void getsharesucess() {

        JsonParams params = new JsonParams();
        params.put("type", "2");
        params.put("id", id);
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
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                com.jalmetor.chinesemedical.Utils.Utils.saveIsLogin(mContext, false);
                com.jalmetor.chinesemedical.Utils.Utils.saveToken(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveUserId(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveHeadUrl(mContext, "");

            }
        });
    }

    //获得分享内容

    private void getshare() {

        JsonParams params = new JsonParams();
        params.put("type", "2");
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
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                com.jalmetor.chinesemedical.Utils.Utils.saveIsLogin(mContext, false);
                com.jalmetor.chinesemedical.Utils.Utils.saveToken(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveUserId(mContext, "");
                com.jalmetor.chinesemedical.Utils.Utils.saveHeadUrl(mContext, "");

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // popupWindow is static, so it is dismissed and cleared here to keep it from holding this
        // destroyed activity's views.
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (null != webview) {
            // The WebView is destroyed after the activity's own teardown so that it releases its
            // resources.
            webview.destroy();
        }

    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The holder goes into the window's decor view rather than the content layout, so it
        // covers the whole screen, including the area the status bar leaves once hidden.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mContext);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // The callback is kept so hideCustomView can tell the WebView that full screen has ended.
        customViewCallback = callback;
    }

    /**
     * Does nothing unless a video is full screen, so a second hide request or a back key press is
     * harmless.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        // The status bar is restored and the holder removed before the WebView is notified through
        // the saved callback.
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webview.setVisibility(View.VISIBLE);
    }

    /**
     * setFlags changes only the bits in the mask, FLAG_FULLSCREEN. Passing 0 clears that flag and
     * shows the status bar; passing the flag sets it and hides the bar.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * A black backing for full-screen video. Returning true from onTouchEvent consumes touches the
     * video leaves unhandled, so they never reach the article under it.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * The back key first leaves full-screen video, then steps back in the WebView's history, and
     * only then finishes. Returning true also stops the default key-up handling that would
     * otherwise call onBackPressed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();

                } else {
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                }
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }

    }


}
