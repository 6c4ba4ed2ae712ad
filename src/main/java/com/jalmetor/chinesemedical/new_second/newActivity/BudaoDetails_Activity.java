/*
 * Shows one consult item whose id arrives as the "id" intent extra, and lets the user comment on
 * it, like it, collect it and share it. Each onResume shows loading and posts "v2_consult_detail";
 * the success handler fills the WebView with the HTML detail, the comment list and the counters,
 * then chains into getshare. getshare fetches the share data and calls share() to configure the
 * OnekeyShare instance used by the share sheet. Like and collect each post their own request and
 * update one counter in place. The static popupWindow and the realTime blur view are shown and
 * hidden together.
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
import android.widget.AdapterView;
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
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Fabucomment_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.encrypt.Sharebean;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.BudaodetailsAdapter;
import com.jalmetor.chinesemedical.new_second.newbean.BudaodetailsBean;
import com.jalmetor.chinesemedical.view.MyListView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BudaoDetails_Activity extends BaseActivity {
    /**
     * Static, so it outlives this instance. It is set in sharedPopupWindow and set back to null
     * whenever a handler dismisses it and in onDestroy. That keeps it from holding a finished
     * activity's views.
     */
    public static PopupWindow popupWindow;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.lvshow)
    MyListView lvshow;
    @BindView(R.id.talk_bg)
    RelativeLayout talkBg;
    @BindView(R.id.tv_pl)
    TextView tvPl;
    @BindView(R.id.rl_talk)
    RelativeLayout rlTalk;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.rl_zan)
    RelativeLayout rlZan;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.rl_sc)
    RelativeLayout rlSc;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.tv_plnum)
    TextView tvPlnum;
    /**
     * The adapter and bean are rebuilt on each successful detail load. The list click handler
     * indexes into bean's comment list, which is the same list the adapter shows, so row positions
     * match.
     */
    BudaodetailsAdapter adapter;
    BudaodetailsBean bean;
    Sharebean sharebean;

    private Context mContext;
    /**
     * Consult id read from the intent in setview. It is sent as consult_id by the detail, like and
     * collect requests, as "id" by the share request, and passed on to the comment screen.
     */
    private String id = "";
    private Intent intent;
    /**
     * Created once per activity, configured by share() after the share data arrives, and handed to
     * ShareUtil.showShare by each platform button.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * The three share fields start empty and are filled by getshare before share() copies them
     * into oks.
     */
    private String shareurl = "";
    private String sharetitle = "";
    private String shareimg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.budaodetails_activity);
        // Binding must come before setview, because setview reads the bound webview and lvshow
        // fields.
        ButterKnife.bind(this);
        mContext = this;
        // Only the views are wired up here; the network load happens in onResume, so it also runs
        // on the first start.
        setview();
    }

    /**
     * Reads the id and sets up the WebView and the reply-on-click behaviour of the comment list.
     * No data is loaded here.
     */
    private void setview() {
        id = getIntent().getStringExtra("id");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // This second call overrides the one above, so the built-in zoom controls end up disabled.
        webSettings.setBuiltInZoomControls(false);
        // Passes the page title straight to the default handling; the toolbar title is set from
        // the server data instead.
        WebChromeClient chromeClient = new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webview.setWebChromeClient(chromeClient);
        webViewClient viewClient = new webViewClient();
        webview.setWebViewClient(viewClient);
        // Tapping comment row i opens the comment screen as a reply. It passes type "200", that
        // comment's user nickname as "name" and its user_comment_user_id as "isid". A user who is
        // not logged in is sent to Login_Activity instead.
        lvshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Fabucomment_Activity.class);
                    intent.putExtra("type", "200");
                    intent.putExtra("name", bean.getConsultInfo().getConsult_commentList().get(i).getUser_nickname());
                    intent.putExtra("id", id);
                    intent.putExtra("isid", bean.getConsultInfo().getConsult_commentList().get(i).getUser_comment_user_id());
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

    /**
     * Requests the consult detail with the stored user id and token, so the server can report
     * whether this user already liked or collected it.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("consult_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_consult_detail", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // The loading indicator started in onResume is stopped in all three callbacks.
                stopLoading();
                bean = JSON.parseObject(response, BudaodetailsBean.class);
                adapter = new BudaodetailsAdapter(mContext, bean.getConsultInfo().getConsult_commentList());
                lvshow.setAdapter(adapter);
                // Loads the HTML string with a null base URL, so relative links inside it have no
                // base to resolve against.
                webview.loadDataWithBaseURL(null, bean.getConsultInfo().getConsult_detail(), "text/html", "utf-8", null);
                tvSc.setText(bean.getConsultInfo().getConsult_collectCount());
                tvZan.setText(bean.getConsultInfo().getConsult_likeCount());
                tvPl.setText(bean.getConsultInfo().getConsult_commentCount());
                title.setText(bean.getConsultInfo().getTopic_title());
                // The count arrives as a string and is compared with "0". If it is "0", the count
                // label and the comment background are hidden. For example, "12" shows them with
                // the text "共12条".
                if (bean.getConsultInfo().getConsult_commentCount().equals("0")) {
                    tvPlnum.setVisibility(View.GONE);
                    talkBg.setVisibility(View.GONE);
                } else {
                    tvPlnum.setVisibility(View.VISIBLE);
                    talkBg.setVisibility(View.VISIBLE);
                    tvPlnum.setText("共" + bean.getConsultInfo().getConsult_commentCount() + "条");
                }
                // The flags are the strings "1" or anything else. The selected state drives how
                // the collect and like labels are drawn.
                if (bean.getConsultInfo().getConsult_collect().equals("1")) {
                    tvSc.setSelected(true);
                } else {
                    tvSc.setSelected(false);
                }
                if (bean.getConsultInfo().getConsult_like().equals("1")) {
                    tvZan.setSelected(true);
                } else {
                    tvZan.setSelected(false);
                }
                // Stores the browse count, then posts BUDAOCOUNT so that EventBus subscribers
                // elsewhere can refresh their copy.
                Utils.saveBookcount(mContext,bean.getConsultInfo().getConsult_browse());
                EventBus.getDefault().post(MessageEvent.BUDAOCOUNT);
                // Because the share request only starts here, the share data is refreshed after
                // every successful detail load. The share sheet's buttons use whatever oks holds
                // when they are tapped.
                getshare();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String message) {
                showToast(message);
                stopLoading();
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * One handler for the back, share, comment, like and collect controls. The last three each
     * check login first and open Login_Activity when that check fails.
     */
    @OnClick({R.id.img_back, R.id.img_kefu, R.id.rl_talk,  R.id.rl_sc, R.id.rl_zan})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_kefu:
                // img_kefu opens the share sheet, not a chat screen.
                sharedPopupWindow();
                break;

            case R.id.rl_talk:
                // A top-level comment uses the same type "200" as a reply, but with an empty name
                // and no "isid" extra.
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Fabucomment_Activity.class);
                    intent.putExtra("type", "200");
                    intent.putExtra("name", "");
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                    Utils.hideInput(mContext);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }

                break;
            case R.id.rl_zan:
                if (Utils.getIsLogin(mContext)) {
                    setzandata();
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.rl_sc:
                if (Utils.getIsLogin(mContext)) {
                    setscdata();
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
        }
    }


    /**
     * Toggles collect on the server. The response carries the new status and total count, which
     * replace the label text and selected state without reloading the detail.
     */
    private void setscdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("consult_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_consult_collect", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Map map = JSON.parseObject(response, Map.class);
                // Concatenating with "" turns a missing key into the string "null", which is not
                // "1", so the label ends up deselected. For example, status 1 and count 5 show "5"
                // and select the label.
                String type = "" + map.get("status");
                String count = "" + map.get("count");
                tvSc.setText(count);
                if (type.equals("1")) {
                    tvSc.setSelected(true);
                } else {
                    tvSc.setSelected(false);
                }
                // HOMECOLLECT lets EventBus subscribers elsewhere update their collect state.
                EventBus.getDefault().post(MessageEvent.HOMECOLLECT);
            }

            @Override
            public void fail(String message) {
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String message) {
                Utils.showToast(mContext, message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Same flow as setscdata, but for likes through "v2_consult_like", and it posts HOMEZAN.
     */
    private void setzandata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("consult_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_consult_like", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Map map = JSON.parseObject(response, Map.class);
                String type = "" + map.get("status");
                String count = "" + map.get("count");
                tvZan.setText(count);
                if (type.equals("1")) {
                    tvZan.setSelected(true);
                } else {
                    tvZan.setSelected(false);
                }
                EventBus.getDefault().post(MessageEvent.HOMEZAN);
            }

            @Override
            public void fail(String message) {
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String message) {
                Utils.showToast(mContext, message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Inflates a fresh share sheet on every call and opens it full screen at the bottom of rlBg,
     * with the blur view made visible behind it. Every close or platform button dismisses the
     * popup, nulls the static field and hides the blur.
     */
    public void sharedPopupWindow() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) inflate.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) inflate.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) inflate.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) inflate.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) inflate.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) inflate.findViewById(R.id.tv_tv);
        // The title label uses the fz.ttf font from the app assets.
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
        // Tapping anywhere on the full-screen root view closes the sheet, the same as the close
        // icon.
        inflate.setOnClickListener(new View.OnClickListener() {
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
                // Each platform button closes the sheet first, then passes that platform's NAME
                // and the shared oks to ShareUtil.showShare. oks holds the data from the last
                // getshare success.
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
        // click listener above catches taps outside the sheet's visible content.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with setOutsideTouchable is what lets PopupWindow
        // react to outside touches.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Copies shareurl, sharetitle and shareimg into oks and sets the completion callback. Call it
     * only after those fields are filled, or oks keeps the empty initial strings.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例应用");
        oks.setTitleUrl(shareurl);
        oks.setText(sharetitle);
        oks.setImageUrl(shareimg);
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("示例应用");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("示例应用");
        oks.setVenueDescription("示例应用");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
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
     * Requests share data with type "6" and this consult's id.
     */
    private void getshare() {
        JsonParams params = new JsonParams();
        params.put("type", "6");
        params.put("id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("share", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                sharebean = JSON.parseObject(response, Sharebean.class);
                shareurl = sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                // An empty image string falls back to the app-wide default Utils.shareimage.
                if  (sharebean.getImage().length() == 0) {
                    shareimg = Utils.shareimage;
                }  else {
                    shareimg = sharebean.getImage();
                }
                share();
            }

            @Override
            public void fail(String message) {
                // stopLoading is also called here, although getdata's success has already stopped
                // loading before this request starts.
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
     * Runs on the first start and on every return to this screen, for example after posting a
     * comment, so the list and counters are reloaded each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        getdata();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before super.onDestroy so its window is removed while the
        // activity still exists. The static field is then cleared so it does not keep this
        // activity's views reachable.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        super.onDestroy();
    }

    // Keeps link navigation inside this WebView.
    private class webViewClient extends WebViewClient {

        /**
         * Loading the URL here and returning true keeps the WebView handling the link itself, so
         * no other app is chosen to open it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * The remaining overrides only call the default behaviour and add nothing.
         */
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
