/*
 * Shows one activity by id: getdata fetches it and fills the header, three avatar rows, the
 * comment list, the HTML body and the label chips, and the screen lets the user like, collect,
 * comment, share and pay to sign up. onResume picks the id from a push click's custom JSON or from
 * the launching intent, then calls getdata. Its success stores the record in user and the price in
 * money, then chains getshare into share so that oks is ready for the share popup. Buying runs
 * from the rl_buy overlay through creat_order to WeChat (getWX, genPayReq, sendPayReq) or to
 * Alipay (getZFB, mHandler), chosen by type.
 */
package com.jalmetor.chinesemedical.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.ActivitydetailsAdapter;
import com.jalmetor.chinesemedical.alipay.PayResult;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.encrypt.Activitydetailsbean;
import com.jalmetor.chinesemedical.encrypt.Creatorderbean;
import com.jalmetor.chinesemedical.encrypt.Sharebean;
import com.jalmetor.chinesemedical.encrypt.Wxpaybean;
import com.jalmetor.chinesemedical.encrypt.Zfbbean;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.view.FlowLayout;
import com.jalmetor.chinesemedical.view.MyListView;
import com.squareup.picasso.Picasso;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//活动详情界面
public class ActivityDetails_Activity extends BaseActivity {
    /**
     * Holds the label chips; getdata empties it before adding one chip per label, so a reload does
     * not duplicate them.
     */
    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.main_bg)
    ImageView mainBg;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.more1)
    ImageView more1;
    @BindView(R.id.more2)
    ImageView more2;
    @BindView(R.id.more3)
    ImageView more3;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_bm)
    TextView tvBm;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.time)
    TextView time;
    /**
     * First of seven collect avatars: scdata fills img11 to img17 from collect list entries 0 to
     * 6, and onClick opens the user at the same index.
     */
    @BindView(R.id.img11)
    CircleImageView img11;
    @BindView(R.id.img12)
    CircleImageView img12;
    @BindView(R.id.img13)
    CircleImageView img13;
    @BindView(R.id.img14)
    CircleImageView img14;
    @BindView(R.id.img15)
    CircleImageView img15;
    @BindView(R.id.img16)
    CircleImageView img16;
    @BindView(R.id.img17)
    CircleImageView img17;
    /**
     * Like row counterpart of img11: likedata fills img21 to img27 from like list entries 0 to 6,
     * and onClick maps each one back to that entry's user id.
     */
    @BindView(R.id.img21)
    CircleImageView img21;
    @BindView(R.id.img22)
    CircleImageView img22;
    @BindView(R.id.img23)
    CircleImageView img23;
    @BindView(R.id.img24)
    CircleImageView img24;
    @BindView(R.id.img25)
    CircleImageView img25;
    @BindView(R.id.img26)
    CircleImageView img26;
    @BindView(R.id.img27)
    CircleImageView img27;
    /**
     * Buyer row: buydata fills img31 to img37 from buy list entries 0 to 6, and onClick maps each
     * one back to that entry's buyer id.
     */
    @BindView(R.id.img31)
    CircleImageView img31;
    @BindView(R.id.img32)
    CircleImageView img32;
    @BindView(R.id.img33)
    CircleImageView img33;
    @BindView(R.id.img34)
    CircleImageView img34;
    @BindView(R.id.img35)
    CircleImageView img35;
    @BindView(R.id.img36)
    CircleImageView img36;
    @BindView(R.id.img37)
    CircleImageView img37;
    /**
     * Renders the activity's HTML detail, which getdata loads as a string; onCreate sets its
     * settings and clients, and onDestroy destroys it.
     */
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Comment list; getdata replaces its adapter and the list field together, so a tapped position
     * matches the row shown.
     */
    @BindView(R.id.lvshow)
    MyListView lvshow;
    @BindView(R.id.rl_zan)
    RelativeLayout rlZan;
    @BindView(R.id.rl_talk)
    RelativeLayout rlTalk;
    @BindView(R.id.rl_sc)
    RelativeLayout rlSc;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.tv_html)
    TextView tvHtml;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Blur layer shown behind the share popup; each path that closes the popup hides it again.
     */
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.buy_img)
    ImageView buyImg;
    @BindView(R.id.buy_tittle)
    TextView buyTittle;
    @BindView(R.id.buy_money)
    TextView buyMoney;
    @BindView(R.id.buy_money2)
    TextView buyMoney2;
    @BindView(R.id.buy_time)
    TextView buyTime;
    @BindView(R.id.buy_name)
    EditText buyName;
    @BindView(R.id.buy_phone)
    EditText buyPhone;
    @BindView(R.id.buy_bz)
    EditText buyBz;
    @BindView(R.id.btn_go_buy)
    Button btnGoBuy;
    /**
     * Full-screen purchase overlay. rl_buy shows it for logged-in users, and img_delete, a
     * successful Alipay result or a PAY event hides it.
     */
    @BindView(R.id.rl_bigbg)
    RelativeLayout rlBigbg;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Payment method rows; tapping one shows its check image (imgWx or Zfb) and sets type to 1 or
     * 2, which creat_order reads once the order exists.
     */
    @BindView(R.id.ly_zfb)
    LinearLayout lyZfb;
    @BindView(R.id.ly_wx)
    LinearLayout lyWx;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id._zfb)
    ImageView Zfb;
    /**
     * getdata sets this GONE when the activity has no labels.
     */
    @BindView(R.id.viewflow)
    View viewflow;
    /**
     * Counter labels for collects and likes. Their selected state marks the current user's choice,
     * and the click handlers parse their text as an integer and write back the count plus or minus
     * one.
     */
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_pl)
    TextView tvPl;
    @BindView(R.id.tv_plnum)
    TextView tvPlnum;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * This activity itself, set in onCreate; the callbacks and the image loaders use it, and
     * getZFB casts it back to Activity for the Alipay task.
     */
    private Context mContext;
    /**
     * Reused for each navigation below; onCreate first stores the launching intent here, but
     * onResume reads the id through getIntent() instead.
     */
    private Intent intent;
    /**
     * Activity id sent with the detail, like, collect, order and share requests; empty until
     * onResume fills it from the push payload or the intent extra.
     */
    private String id = "";
    /**
     * Order number returned by creat_order and passed to the chosen payment call as out_trade_no.
     */
    private String num = "";
    /**
     * Price string from the last successful getdata; getWX converts it to fen, so it must be
     * loaded before paying.
     */
    private String money = "";
    /**
     * Parsed detail from the last successful getdata; onClick reads and updates its like and
     * collect flags and indexes into its avatar lists.
     */
    private Activitydetailsbean user;
    private ActivitydetailsAdapter adapter;
    /**
     * Comments currently shown; starts empty, getdata replaces it, and the comment click handler
     * indexes into it.
     */
    private List<Activitydetailsbean.CommentListBean> list = new ArrayList<>();
    /**
     * Static, so one value is shared across instances; every close path and onDismiss set it back
     * to null, and onDestroy dismisses it.
     */
    public static PopupWindow popupWindow;
    /**
     * Share sheet configured by share() once getshare has supplied the URL; each share button
     * hands this same object to ShareUtil.
     */
    OnekeyShare oks = new OnekeyShare();
    Sharebean sharebean;
    private String shareurl = "";
    private String sharetitle = "";
    /**
     * Payment method chosen in the overlay: 1 sends the order to getWX and any other value to
     * getZFB; defaults to 1.
     */
    private String type = "1";

    /**
     * What mHandler checks to recognise an Alipay result posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Single WeChat request object created in onCreate; genPayReq overwrites its fields for each
     * payment before sendPayReq sends it.
     */
    PayReq req;
    IWXAPI msgApi;
    /**
     * Response from wx_order_create; genPayReq and sendPayReq read the app id and the signed
     * values from it.
     */
    private Wxpaybean weixinpayMap;

    /**
     * Runs on the main thread because it touches views. FABUCOMMENT reloads the whole page so new
     * comments and counts appear; PAY closes the purchase overlay. The two checks are separate
     * ifs, but an event matches at most one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.FABUCOMMENT) {
            getdata();
        }
        if (event == MessageEvent.PAY) {
            rlBigbg.setVisibility(View.GONE);
        }
    }

    /**
     * Binds views before anything touches them, registers for EventBus (balanced in onDestroy) and
     * configures the WebView. No data is fetched here; onResume does that once the id is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitydetails_activity);
        ButterKnife.bind(this);
        // Registration must come before any event can arrive, and must be undone in onDestroy so
        // the bus does not keep this activity.
        EventBus.getDefault().register(this);
        mContext = this;
        intent = getIntent();

        // Created once; each WeChat payment refills it in genPayReq.
        req = new PayReq();
        // Runs after ButterKnife.bind because it uses bound views.
        setview();

        //webview
        WebSettings webSettings = webview.getSettings();
        // JavaScript is on for the detail HTML, while the three file access switches below are
        // off, so the page gets no file URL access.
        webSettings.setJavaScriptEnabled(true);
        //不支持文件读取
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBuiltInZoomControls(false);
        // Only passes the title on to the default implementation, so the page title is not used.
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webview.setWebChromeClient(chromeClient);
        // Installing a client keeps link handling in this class, as shouldOverrideUrlLoading below
        // shows.
        webViewClient webViewClient = new webViewClient();
        webview.setWebViewClient(webViewClient);
    }

    //webviewclient
    private class webViewClient extends WebViewClient {

        /**
         * Loads each link inside this same WebView and returns true, so the navigation counts as
         * handled here rather than going to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * The remaining callbacks only delegate to the defaults.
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

    /**
     * Sets the custom asset font on the buy button and wires taps on comments.
     */
    private void setview() {
        // fz.ttf must exist in assets; createFromAsset is called again for the share popup title.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fz.ttf");
        btnGoBuy.setTypeface(tf);

        lvshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // A logged-in user tapping a comment opens Fabucomment_Activity with type 100,
                // that commenter's nickname and user id, and this activity's id; otherwise the
                // login screen opens. jump() follows each startActivity here and elsewhere in this
                // class.
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, Fabucomment_Activity.class);
                    intent.putExtra("type", "100");
                    intent.putExtra("name", list.get(position).getUser_comment_user_nickname());
                    intent.putExtra("id", id);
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

    /**
     * Posts activity_detail with the stored user id, token and this id, then rebuilds the screen
     * from the response on success. It is called from onResume and from the FABUCOMMENT event, so
     * every step in it has to be repeatable.
     */
    private void getdata() {
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("activity_id", id);
        JalmetorClient.doPost("activity_detail", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                stopLoading();
                // Marks a load as done, so onResume stops refetching. If this request fails,
                // firstone stays true and the next resume tries again.
                firstone = false;
                // Chips from an earlier load are removed first; without this, each reload would
                // append another full set.
                mFlowLayout.removeAllViews();//清空
                user = JSON.parseObject(json, Activitydetailsbean.class);

                // list and the adapter take the same response list, so the item click index
                // matches the tapped row.
                list = user.getComment_list();
                adapter = new ActivitydetailsAdapter(mContext, user.getComment_list());
                lvshow.setAdapter(adapter);

                // The same cover image goes into the page header and into the purchase overlay,
                // each with its own placeholder.
                Glide.with(mContext).load(user.getActivity_info().getActivity_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(mainBg);
                Glide.with(mContext).load(user.getActivity_info().getActivity_image()).placeholder(R.drawable.no_pic).dontAnimate().into(buyImg);

                // Kept as the server's string; getWX multiplies it by 100 when paying.
                money = user.getActivity_info().getActivity_price();
                tvTittle.setText(user.getActivity_info().getActivity_title());
                buyTittle.setText(user.getActivity_info().getActivity_title());
                // Saved before getshare runs below, because share() uses it as the share text.
                sharetitle = user.getActivity_info().getActivity_title();
                tvLike.setText(user.getActivity_info().getActivity_like_num() + "人喜欢");
                tvBm.setText(user.getActivity_info().getActivity_buy_num() + "人报名");
                tvMoney.setText("¥" + user.getActivity_info().getActivity_price());
                buyMoney.setText("¥" + user.getActivity_info().getActivity_price());
                buyMoney2.setText("¥" + user.getActivity_info().getActivity_price());
                tvAdd.setText(user.getActivity_info().getActivity_location());
                time.setText(user.getActivity_info().getActivity_time());
                buyTime.setText(user.getActivity_info().getActivity_time());
                // Fetches the share URL and then configures oks; it runs after sharetitle is set
                // so that share() sees the current title.
                getshare();
                // Each of these three fills one avatar row from its list; size() is called on each
                // list, so the response must contain all three.
                scdata(user.getCollect_list());
                likedata(user.getLike_list());
                buydata(user.getBuy_list());

                // The counts are set straight from the response strings; the like and collect
                // handlers later parse these labels with Integer.parseInt.
                tvSc.setText(user.getCollectNum());
                tvZan.setText(user.getLikeNum());
                tvPl.setText(user.getCommentNum());
                tvPlnum.setText("共" + user.getCommentNum() + "条");

                // A flag of 200 marks the current user's like or collect; any other value leaves
                // the label's selected state as it is.
                if (user.getUser_islike().equals("200")) {
                    tvZan.setSelected(true);
                }
                if (user.getUser_iscollect().equals("200")) {
                    tvSc.setSelected(true);
                }

                //webview
                webview.loadDataWithBaseURL(null, user.getActivity_info().getActivity_detail(), "text/html", "utf-8", null);

                // With zero labels, viewflow is hidden and the loop below adds no chips.
                if (user.getActivity_info().getActivity_label().size() == 0) {
                    viewflow.setVisibility(View.GONE);
                }
                //循环添加flow
                for (int i = 0; i < user.getActivity_info().getActivity_label().size(); i++) {
                    // Each label becomes a LinearLayout chip with the biaoqian background, holding
                    // one centered white TextView.
                    LinearLayout mLinearLayout = new LinearLayout(mContext);
                    // Padding and the 10 margins below are raw pixels, so the chip size changes
                    // with screen density.
                    mLinearLayout.setPadding(19, 3, 19, 3);
                    mLinearLayout.setGravity(Gravity.CENTER);
                    mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    mLinearLayout.setBackgroundResource(R.drawable.biaoqian);

                    TextView mTextView = new TextView(mContext);
                    String text = user.getActivity_info().getActivity_label().get(i);
                    mTextView.setText(text);
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.setMargins(10, 10, 10, 10);
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                    mLinearLayout.addView(mTextView, mLayoutParams);
                    // Chips are appended in the order of the label list.
                    mFlowLayout.addView(mLinearLayout);
                }


            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String json) {
                stopLoading();
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }


    /**
     * True until a detail load succeeds; it keeps onResume from refetching each time the user
     * returns from another screen. A push-opened resume ignores it.
     */
    private boolean firstone = true;

    @Override
    protected void onResume() {
        super.onResume();
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);

        if (click != null) {
            // 判断是否来自信鸽的打开方式
            String customContent = click.getCustomContent();
            // Custom content that is not JSON, or that has no id field, throws JSONException; the
            // trace is printed and nothing loads on that resume.
            if (customContent != null && customContent.length() != 0) {
                try {
                    id = new JSONObject(customContent).getString("id");
                    showLoading();
                    getdata();
                    // After the load starts, a broadcast with action HomeActivity.activitydetail
                    // is sent.
                    Intent intent = new Intent();
                    intent.setAction("HomeActivity.activitydetail");
                    sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Example: the first resume finds id empty and takes the extra, say 42; later resumes
            // keep 42 without reading the extra again.
            if (id.length() <= 0) {
                id = getIntent().getStringExtra("id");
            }
            if (firstone) {
                showLoading();
                getdata();
            }
        }
    }

    /**
     * One handler for all bound clicks, dispatched on view id. Actions done for a user check
     * Utils.getIsLogin first and open Login_Activity when it is false. The avatar cases index into
     * user's lists, so they rely on getdata having succeeded.
     */
    @OnClick({R.id.rl_bigbg, R.id.btn_go_buy, R.id.ly_wx, R.id.ly_zfb, R.id.img_delete, R.id.rl_buy, R.id.more1, R.id.more2, R.id.more3, R.id.rl_zan, R.id.rl_talk, R.id.rl_sc, R.id.img11, R.id.img12, R.id.img13, R.id.img14, R.id.img15, R.id.img16, R.id.img17, R.id.img21, R.id.img22, R.id.img23, R.id.img24, R.id.img25, R.id.img26, R.id.img27, R.id.img31, R.id.img32, R.id.img33, R.id.img34, R.id.img35, R.id.img36, R.id.img37, R.id.img_back, R.id.img_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_buy:
                // Hides the keyboard, then checks name, then phone presence, then phone length;
                // the first failing check shows its toast and ends the click.
                Utils.hideInput(mContext);
                if (buyName.getText().toString().length() == 0) {
                    showToast("请输入姓名");
                } else if (buyPhone.getText().toString().length() == 0) {
                    showToast("请输入联系电话");
                } else if (buyPhone.getText().toString().length() < 11) {
                    showToast("请输入正确位数的电话号码");
                } else {
                    // The spinner shown here stays up through creat_order; the payment step or a
                    // failure callback hides it.
                    showLoading();
                    creat_order();
                }
                break;
            // Selecting WeChat shows its check and hides the Alipay one; type is read later, in
            // creat_order's success callback.
            case R.id.ly_wx:
                imgWx.setVisibility(View.VISIBLE);
                Zfb.setVisibility(View.GONE);
                type = "1";
                break;
            case R.id.ly_zfb:
                imgWx.setVisibility(View.GONE);
                Zfb.setVisibility(View.VISIBLE);
                type = "2";
                break;
            // Closes the purchase overlay without clearing the typed name, phone or note.
            case R.id.img_delete:
                rlBigbg.setVisibility(View.GONE);
                break;
            // Opens the share popup.
            case R.id.img_kefu:
                sharedPopupWindow();
                break;
            case R.id.rl_zan:
                // The like request is sent before the label changes, and the label flips at once
                // without waiting for the reply; a failed reply only shows a toast.
                if (Utils.getIsLogin(mContext)==true) {
                    setzandata(id);
                    if (user.getUser_islike().equals("200")) {
                        tvZan.setSelected(false);
                        user.setUser_islike("100");
                        // Example: label 12 and not yet liked gives selected, flag 200 and label
                        // 13; a second tap gives 12 and flag 100.
                        tvZan.setText("" + (Integer.parseInt(tvZan.getText().toString()) - 1));
                    } else {
                        tvZan.setSelected(true);
                        user.setUser_islike("200");
                        tvZan.setText("" + (Integer.parseInt(tvZan.getText().toString()) + 1));
                    }
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.rl_sc:
                if (Utils.getIsLogin(mContext)) {
                    // Works like the like case, using the collect flag and the tvSc count;
                    // example: 5 becomes 6 on collect and goes back to 5 on a second tap.
                    setscdata(id);
                    if (user.getUser_iscollect().equals("200")) {
                        tvSc.setSelected(false);
                        user.setUser_iscollect("100");
                        tvSc.setText("" + (Integer.parseInt(tvSc.getText().toString()) - 1));
                    } else {
                        tvSc.setSelected(true);
                        user.setUser_iscollect("200");
                        tvSc.setText("" + (Integer.parseInt(tvSc.getText().toString()) + 1));
                    }

                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.rl_talk:
                if (Utils.getIsLogin(mContext)) {
                    // Opens the comment screen with an empty name, unlike the list click, which
                    // passes the commenter's nickname and id.
                    intent = new Intent(mContext, Fabucomment_Activity.class);
                    intent.putExtra("type", "100");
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
            case R.id.more1:
                // The three more buttons open Likelist_Activity for this id: more1 sits in the
                // collect row and sends type 200, more2 in the like row sends 100, and more3 in
                // the buyer row sends 300.
                intent = new Intent(mContext, Likelist_Activity.class);
                intent.putExtra("type", "200");
                intent.putExtra("id", id);
                startActivity(intent);
                jump();

                break;
            case R.id.more2:
                intent = new Intent(mContext, Likelist_Activity.class);
                intent.putExtra("type", "100");
                intent.putExtra("id", id);
                startActivity(intent);
                jump();

                break;
            case R.id.more3:
                intent = new Intent(mContext, Likelist_Activity.class);
                intent.putExtra("type", "300");
                intent.putExtra("id", id);
                startActivity(intent);
                jump();

                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_buy:
                // Showing the overlay needs a login; the overlay's name, phone and note fields
                // feed creat_order.
                if (Utils.getIsLogin(mContext)) {
                    rlBigbg.setVisibility(View.VISIBLE);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();

                }
                break;
            // Each avatar case passes the user id at the avatar's position: img11 is collect entry
            // 0 and img17 is entry 6, and img2x and img3x do the same for likes and buyers.
            case R.id.img11:
                setimg(user.getCollect_list().get(0).getCollect_user_id());
                break;
            case R.id.img12:
                setimg(user.getCollect_list().get(1).getCollect_user_id());
                break;
            case R.id.img13:
                setimg(user.getCollect_list().get(2).getCollect_user_id());
                break;
            case R.id.img14:
                setimg(user.getCollect_list().get(3).getCollect_user_id());
                break;
            case R.id.img15:
                setimg(user.getCollect_list().get(4).getCollect_user_id());
                break;
            case R.id.img16:
                setimg(user.getCollect_list().get(5).getCollect_user_id());
                break;
            case R.id.img17:
                setimg(user.getCollect_list().get(6).getCollect_user_id());
                break;
            case R.id.img21:
                setimg(user.getLike_list().get(0).getLike_user_id());
                break;
            case R.id.img22:
                setimg(user.getLike_list().get(1).getLike_user_id());
                break;
            case R.id.img23:
                setimg(user.getLike_list().get(2).getLike_user_id());
                break;
            case R.id.img24:
                setimg(user.getLike_list().get(3).getLike_user_id());
                break;
            case R.id.img25:
                setimg(user.getLike_list().get(4).getLike_user_id());
                break;
            case R.id.img26:
                setimg(user.getLike_list().get(5).getLike_user_id());
                break;
            case R.id.img27:
                setimg(user.getLike_list().get(6).getLike_user_id());
                break;
            case R.id.img31:
                setimg(user.getBuy_list().get(0).getBuy_user_id());
                break;
            case R.id.img32:
                setimg(user.getBuy_list().get(1).getBuy_user_id());
                break;
            case R.id.img33:
                setimg(user.getBuy_list().get(2).getBuy_user_id());
                break;
            case R.id.img34:
                setimg(user.getBuy_list().get(3).getBuy_user_id());
                break;
            case R.id.img35:
                setimg(user.getBuy_list().get(4).getBuy_user_id());
                break;
            case R.id.img36:
                setimg(user.getBuy_list().get(5).getBuy_user_id());
                break;
            case R.id.img37:
                setimg(user.getBuy_list().get(6).getBuy_user_id());
                break;
        }
    }

    /**
     * Opens Empty_activity with the given user id for a logged-in user, otherwise Login_Activity.
     * The parameter shadows the activity id field.
     */
    private void setimg(String id) {
        if (Utils.getIsLogin(mContext)) {
            intent = new Intent(mContext, Empty_activity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            jump();
        } else {
            intent = new Intent(mContext, Login_Activity.class);
            startActivity(intent);
            jump();
        }
    }

    /**
     * Shows up to seven collect avatars. For n entries from 1 to 6, the first n views from img11
     * show and the rest and more1 are hidden; 7 or more show all seven plus more1; 0 hides
     * everything. Hidden views are INVISIBLE rather than GONE, so the row keeps its width.
     * Example: 3 entries show img11 to img13 and hide img14 to img17 and more1.
     */
    private void scdata(List<Activitydetailsbean.CollectListBean> list) {
        int num = list.size();
        // More than seven entries show only the first seven, with more1 leading to the rest.
        if (num > 7) {
            img11.setVisibility(View.VISIBLE);
            img12.setVisibility(View.VISIBLE);
            img13.setVisibility(View.VISIBLE);
            img14.setVisibility(View.VISIBLE);
            img15.setVisibility(View.VISIBLE);
            img16.setVisibility(View.VISIBLE);
            img17.setVisibility(View.VISIBLE);
            more1.setVisibility(View.VISIBLE);

            // An empty image URL sets no_pic directly instead of asking Picasso to load it; a
            // non-empty URL loads with no_pic as the placeholder. Every avatar in this and the
            // other two row methods follows this rule.
            if (list.get(0).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img11);
            } else {
                img11.setImageResource(R.drawable.no_pic);
            }

            if (list.get(1).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img12);
            } else {
                img12.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img13);
            } else {
                img13.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img14);
            } else {
                img14.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img15);
            } else {
                img15.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img16);
            } else {
                img16.setImageResource(R.drawable.no_pic);
            }
            if (list.get(6).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(6).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img17);
            } else {
                img17.setImageResource(R.drawable.no_pic);
            }

        } else if (num == 0) {
            // No entries: all seven slots and more1 become invisible, which also keeps their
            // clicks from reaching onClick.
            img11.setVisibility(View.INVISIBLE);
            img12.setVisibility(View.INVISIBLE);
            img13.setVisibility(View.INVISIBLE);
            img14.setVisibility(View.INVISIBLE);
            img15.setVisibility(View.INVISIBLE);
            img16.setVisibility(View.INVISIBLE);
            img17.setVisibility(View.INVISIBLE);
            more1.setVisibility(View.INVISIBLE);
        } else if (num == 1) {
            // For 1 to 6 entries, each branch shows that many leading slots and loads exactly
            // those entries, so no index past the list end is read.
            img11.setVisibility(View.VISIBLE);
            img12.setVisibility(View.INVISIBLE);
            img13.setVisibility(View.INVISIBLE);
            img14.setVisibility(View.INVISIBLE);
            img15.setVisibility(View.INVISIBLE);
            img16.setVisibility(View.INVISIBLE);
            img17.setVisibility(View.INVISIBLE);
            more1.setVisibility(View.INVISIBLE);
            if (list.get(0).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img11);
            } else {
                img11.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 2) {
            img11.setVisibility(View.VISIBLE);
            img12.setVisibility(View.VISIBLE);
            img13.setVisibility(View.INVISIBLE);
            img14.setVisibility(View.INVISIBLE);
            img15.setVisibility(View.INVISIBLE);
            img16.setVisibility(View.INVISIBLE);
            img17.setVisibility(View.INVISIBLE);
            more1.setVisibility(View.INVISIBLE);
            if (list.get(0).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img11);
            } else {
                img11.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img12);
            } else {
                img12.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 3) {
            img11.setVisibility(View.VISIBLE);
            img12.setVisibility(View.VISIBLE);
            img13.setVisibility(View.VISIBLE);
            img14.setVisibility(View.INVISIBLE);
            img15.setVisibility(View.INVISIBLE);
            img16.setVisibility(View.INVISIBLE);
            img17.setVisibility(View.INVISIBLE);
            more1.setVisibility(View.INVISIBLE);
            if (list.get(0).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img11);
            } else {
                img11.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img12);
            } else {
                img12.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img13);
            } else {
                img13.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 4) {
            img11.setVisibility(View.VISIBLE);
            img12.setVisibility(View.VISIBLE);
            img13.setVisibility(View.VISIBLE);
            img14.setVisibility(View.VISIBLE);
            img15.setVisibility(View.INVISIBLE);
            img16.setVisibility(View.INVISIBLE);
            img17.setVisibility(View.INVISIBLE);
            more1.setVisibility(View.INVISIBLE);
            if (list.get(0).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img11);
            } else {
                img11.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img12);
            } else {
                img12.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img13);
            } else {
                img13.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img14);
            } else {
                img14.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 5) {
            img11.setVisibility(View.VISIBLE);
            img12.setVisibility(View.VISIBLE);
            img13.setVisibility(View.VISIBLE);
            img14.setVisibility(View.VISIBLE);
            img15.setVisibility(View.VISIBLE);
            img16.setVisibility(View.INVISIBLE);
            img17.setVisibility(View.INVISIBLE);
            more1.setVisibility(View.INVISIBLE);
            if (list.get(0).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img11);
            } else {
                img11.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img12);
            } else {
                img12.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img13);
            } else {
                img13.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img14);
            } else {
                img14.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img15);
            } else {
                img15.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 6) {
            img11.setVisibility(View.VISIBLE);
            img12.setVisibility(View.VISIBLE);
            img13.setVisibility(View.VISIBLE);
            img14.setVisibility(View.VISIBLE);
            img15.setVisibility(View.VISIBLE);
            img16.setVisibility(View.VISIBLE);
            img17.setVisibility(View.INVISIBLE);
            more1.setVisibility(View.INVISIBLE);
            if (list.get(0).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img11);
            } else {
                img11.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img12);
            } else {
                img12.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img13);
            } else {
                img13.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img14);
            } else {
                img14.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img15);
            } else {
                img15.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img16);
            } else {
                img16.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 7) {
            // Exactly seven entries fill every slot and also show more1, as for more than seven.
            img11.setVisibility(View.VISIBLE);
            img12.setVisibility(View.VISIBLE);
            img13.setVisibility(View.VISIBLE);
            img14.setVisibility(View.VISIBLE);
            img15.setVisibility(View.VISIBLE);
            img16.setVisibility(View.VISIBLE);
            img17.setVisibility(View.VISIBLE);
            more1.setVisibility(View.VISIBLE);

            if (list.get(0).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img11);
            } else {
                img11.setImageResource(R.drawable.no_pic);
            }

            if (list.get(1).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img12);
            } else {
                img12.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img13);
            } else {
                img13.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img14);
            } else {
                img14.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img15);
            } else {
                img15.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img16);
            } else {
                img16.setImageResource(R.drawable.no_pic);
            }
            if (list.get(6).getCollect_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(6).getCollect_user_image()).placeholder(R.drawable.no_pic).into(img17);
            } else {
                img17.setImageResource(R.drawable.no_pic);
            }
        }
    }

    /**
     * Posts collect with data_id and type 200. It carries no add or remove flag, so the same
     * request is sent for both taps. Success posts an ACTIVITY event on EventBus; this class's
     * onEvent reacts only to FABUCOMMENT and PAY.
     */
    private void setscdata(String id) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("data_id", id);
        params.put("type", "200");
        JalmetorClient.doPost("collect", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                EventBus.getDefault().post(MessageEvent.ACTIVITY);
            }

            @Override
            public void fail(String message) {
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String json) {
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts activity_like with this id. Like setscdata, it sends the same request for like and
     * unlike, posts ACTIVITY on success, and neither shows nor hides the spinner.
     */
    private void setzandata(String id) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("activity_id", id);
        JalmetorClient.doPost("activity_like", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                EventBus.getDefault().post(MessageEvent.ACTIVITY);
            }

            @Override
            public void fail(String message) {
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String json) {
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Creates the order from the overlay's name, phone and note plus this id. On success the
     * returned order number is kept in num and passed to WeChat when type is 1, or to Alipay
     * otherwise. The spinner from the buy click stays visible on success; only the failure
     * callbacks hide it here.
     */
    private void creat_order() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("activity_id", id);
        params.put("activity_order_name", buyName.getText().toString());
        params.put("activity_order_contact_tel", buyPhone.getText().toString());
        params.put("activity_order_remark", buyBz.getText().toString());
        JalmetorClient.doPost("user_order_creat", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                // This local user is the order response and shadows the detail field of the same
                // name.
                Creatorderbean user = JSON.parseObject(json, Creatorderbean.class);
                num = user.getOrder_num();
                if (type.equals("1")) {
                    getWX(num);
                } else {
                    getZFB(num);
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String json) {
                stopLoading();
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Sends the order number as out_trade_no to alipay_order_create, hides the spinner and starts
     * a background thread with the signed string from the response. PayTask.pay blocks until the
     * Alipay flow ends, which is why it runs off the main thread; its result string comes back
     * through mHandler.
     */
    private void getZFB(String num) {
        JsonParams params = new JsonParams();
        params.put("out_trade_no", num);
        Logger.d(params.toString());
        JalmetorClient.doPost("alipay_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                stopLoading();
                // Final so the runnable below can read its sign.
                final Zfbbean user = JSON.parseObject(json, Zfbbean.class);
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask needs an Activity; mContext is this activity, so the cast holds.
                        PayTask alipay = new PayTask((Activity) mContext);
                        String result = alipay.pay(user.getSign());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result is handed to mHandler as a SDK_PAY_FLAG message instead of
                        // touching views from this thread.
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String json) {
                stopLoading();
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can update
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only the status code is acted on; the value returned by getResult is not
                    // used.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success a TAG_BROADCAST intent goes out, a toast shows and the
                        // purchase overlay closes; pending and failed results only show toasts and
                        // leave the overlay open.
                        Intent mIntent = new Intent("TAG_BROADCAST");
                        //发送广播
                        mContext.sendBroadcast(mIntent);
                        Utils.showToast(mContext, "支付成功");
                        rlBigbg.setVisibility(View.GONE);


                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Utils.showToast(mContext, "支付结果确认中");

                        } else {
                            // 其他值为支付失败
                            Utils.showToast(mContext, "支付失败");

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Current time in whole seconds, truncated: 12,345,678 ms gives 12,345.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    //微信支付
    private void getWX(String num) {
        // Sent with the prepay request; the timestamp placed in the pay request itself comes back
        // in the server's response.
        String timeStamp = String.valueOf(genTimeStamp());
        String price = "";
        try {
            // Converts yuan to fen: "12.5" becomes 1250. It rounds to the nearest fen. If money
            // does not parse, the exception is swallowed and total_fee is sent as an empty string.
            price = String.valueOf(Math.round(Double.valueOf(money) * 100));
        } catch (Exception e) {
        }

        JsonParams params = new JsonParams();
        // out_trade_no ties this prepay request to the order that creat_order made.
        params.put("total_fee", price);
        params.put("body", "安和堂");
        params.put("out_trade_no", num);
        params.put("timestamp", timeStamp);
        Logger.d(params.toString());
        JalmetorClient.doPost("wx_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                // A null parse stops here with a toast and hides the spinner; otherwise genPayReq
                // builds and sends the request, which also hides it.
                weixinpayMap = JSON.parseObject(json, Wxpaybean.class);
                if (weixinpayMap != null) {
                    genPayReq();
                } else {
                    stopLoading();
                    Utils.showToast(mContext, "获取微信数据为空");
                }

            }

            @Override
            public void fail(String message) {
                stopLoading();
                Utils.showToast(mContext, message);
            }

            @Override
            public void othermsg(String json) {
                stopLoading();
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Registers the app id from the response with the WeChat API, then copies app id, partner id,
     * prepay id, nonce and timestamp into req. The client computes no signature: req.sign comes
     * straight from the response, so the other fields must be the ones the server signed.
     */
    private void genPayReq() {
        msgApi = WXAPIFactory.createWXAPI(mContext, weixinpayMap.getAppid(), true);
        msgApi.registerApp(weixinpayMap.getAppid());

        req.appId = weixinpayMap.getAppid();
        req.partnerId = weixinpayMap.getPartnerid();
        req.prepayId = weixinpayMap.getPrepayid();
        // Fixed package value used by the WeChat app payment request.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weixinpayMap.getNoncestr();
        req.timeStamp = weixinpayMap.getTimestamp();

        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("prepayid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = weixinpayMap.getSign();
        sendPayReq();
    }

    /**
     * Hands req to the WeChat app and hides the spinner; the payment outcome is not received in
     * this method.
     */
    private void sendPayReq() {
        msgApi.registerApp(weixinpayMap.getAppid());
        msgApi.sendReq(req);
        stopLoading();
    }


    /**
     * Same slot rules as scdata, for img21 to img27 and more2: 0 entries hide all, 1 to 6 show
     * that many, and 7 or more show seven plus more2.
     */
    private void likedata(List<Activitydetailsbean.LikeListBean> list) {
        int num = list.size();
        if (num > 7) {
            img21.setVisibility(View.VISIBLE);
            img22.setVisibility(View.VISIBLE);
            img23.setVisibility(View.VISIBLE);
            img24.setVisibility(View.VISIBLE);
            img25.setVisibility(View.VISIBLE);
            img26.setVisibility(View.VISIBLE);
            img27.setVisibility(View.VISIBLE);
            more2.setVisibility(View.VISIBLE);

            if (list.get(0).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getLike_user_image()).placeholder(R.drawable.no_pic).into(img21);
            } else {
                img21.setImageResource(R.drawable.no_pic);
            }

            if (list.get(1).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getLike_user_image()).placeholder(R.drawable.no_pic).into(img22);
            } else {
                img22.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getLike_user_image().length() > 0) {
                // From the third like avatar on, Picasso also shows no_pic when loading fails; the
                // first two set only the placeholder.
                Picasso.with(mContext).load(list.get(2).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img23);
            } else {
                img23.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img24);
            } else {
                img24.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img25);
            } else {
                img25.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img26);
            } else {
                img26.setImageResource(R.drawable.no_pic);
            }
            if (list.get(6).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(6).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img27);
            } else {
                img27.setImageResource(R.drawable.no_pic);
            }

        } else if (num == 0) {
            img21.setVisibility(View.INVISIBLE);
            img22.setVisibility(View.INVISIBLE);
            img23.setVisibility(View.INVISIBLE);
            img24.setVisibility(View.INVISIBLE);
            img25.setVisibility(View.INVISIBLE);
            img26.setVisibility(View.INVISIBLE);
            img27.setVisibility(View.INVISIBLE);
            more2.setVisibility(View.INVISIBLE);
        } else if (num == 1) {
            img21.setVisibility(View.VISIBLE);
            img22.setVisibility(View.INVISIBLE);
            img23.setVisibility(View.INVISIBLE);
            img24.setVisibility(View.INVISIBLE);
            img25.setVisibility(View.INVISIBLE);
            img26.setVisibility(View.INVISIBLE);
            img27.setVisibility(View.INVISIBLE);
            more2.setVisibility(View.INVISIBLE);
            if (list.get(0).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getLike_user_image()).placeholder(R.drawable.no_pic).into(img21);
            } else {
                img21.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 2) {
            img21.setVisibility(View.VISIBLE);
            img22.setVisibility(View.VISIBLE);
            img23.setVisibility(View.INVISIBLE);
            img24.setVisibility(View.INVISIBLE);
            img25.setVisibility(View.INVISIBLE);
            img26.setVisibility(View.INVISIBLE);
            img27.setVisibility(View.INVISIBLE);
            more2.setVisibility(View.INVISIBLE);
            if (list.get(0).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getLike_user_image()).placeholder(R.drawable.no_pic).into(img21);
            } else {
                img21.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getLike_user_image()).placeholder(R.drawable.no_pic).into(img22);
            } else {
                img22.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 3) {
            img21.setVisibility(View.VISIBLE);
            img22.setVisibility(View.VISIBLE);
            img23.setVisibility(View.VISIBLE);
            img24.setVisibility(View.INVISIBLE);
            img25.setVisibility(View.INVISIBLE);
            img26.setVisibility(View.INVISIBLE);
            img27.setVisibility(View.INVISIBLE);
            more2.setVisibility(View.INVISIBLE);
            if (list.get(0).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getLike_user_image()).placeholder(R.drawable.no_pic).into(img21);
            } else {
                img21.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getLike_user_image()).placeholder(R.drawable.no_pic).into(img22);
            } else {
                img22.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img23);
            } else {
                img23.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 4) {
            img21.setVisibility(View.VISIBLE);
            img22.setVisibility(View.VISIBLE);
            img23.setVisibility(View.VISIBLE);
            img24.setVisibility(View.VISIBLE);
            img25.setVisibility(View.INVISIBLE);
            img26.setVisibility(View.INVISIBLE);
            img27.setVisibility(View.INVISIBLE);
            more2.setVisibility(View.INVISIBLE);
            if (list.get(0).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getLike_user_image()).placeholder(R.drawable.no_pic).into(img21);
            } else {
                img21.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getLike_user_image()).placeholder(R.drawable.no_pic).into(img22);
            } else {
                img22.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img23);
            } else {
                img23.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img24);
            } else {
                img24.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 5) {
            img21.setVisibility(View.VISIBLE);
            img22.setVisibility(View.VISIBLE);
            img23.setVisibility(View.VISIBLE);
            img24.setVisibility(View.VISIBLE);
            img25.setVisibility(View.VISIBLE);
            img26.setVisibility(View.INVISIBLE);
            img27.setVisibility(View.INVISIBLE);
            more2.setVisibility(View.INVISIBLE);
            if (list.get(0).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getLike_user_image()).placeholder(R.drawable.no_pic).into(img21);
            } else {
                img21.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getLike_user_image()).placeholder(R.drawable.no_pic).into(img22);
            } else {
                img22.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img23);
            } else {
                img23.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img24);
            } else {
                img24.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img25);
            } else {
                img25.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 6) {
            img21.setVisibility(View.VISIBLE);
            img22.setVisibility(View.VISIBLE);
            img23.setVisibility(View.VISIBLE);
            img24.setVisibility(View.VISIBLE);
            img25.setVisibility(View.VISIBLE);
            img26.setVisibility(View.VISIBLE);
            img27.setVisibility(View.INVISIBLE);
            more2.setVisibility(View.INVISIBLE);
            if (list.get(0).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getLike_user_image()).placeholder(R.drawable.no_pic).into(img21);
            } else {
                img21.setImageResource(R.drawable.no_pic);
            }

            if (list.get(1).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getLike_user_image()).placeholder(R.drawable.no_pic).into(img22);
            } else {
                img22.setImageResource(R.drawable.no_pic);
            }

            if (list.get(2).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img23);
            } else {
                img23.setImageResource(R.drawable.no_pic);
            }

            if (list.get(3).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img24);
            } else {
                img24.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img25);
            } else {
                img25.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img26);
            } else {
                img26.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 7) {
            img21.setVisibility(View.VISIBLE);
            img22.setVisibility(View.VISIBLE);
            img23.setVisibility(View.VISIBLE);
            img24.setVisibility(View.VISIBLE);
            img25.setVisibility(View.VISIBLE);
            img26.setVisibility(View.VISIBLE);
            img27.setVisibility(View.VISIBLE);
            more2.setVisibility(View.VISIBLE);

            if (list.get(0).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getLike_user_image()).placeholder(R.drawable.no_pic).into(img21);
            } else {
                img21.setImageResource(R.drawable.no_pic);
            }

            if (list.get(1).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getLike_user_image()).placeholder(R.drawable.no_pic).into(img22);
            } else {
                img22.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img23);
            } else {
                img23.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img24);
            } else {
                img24.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img25);
            } else {
                img25.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img26);
            } else {
                img26.setImageResource(R.drawable.no_pic);
            }
            if (list.get(6).getLike_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(6).getLike_user_image()).placeholder(R.drawable.no_pic).error(R.drawable.no_pic).into(img27);
            } else {
                img27.setImageResource(R.drawable.no_pic);
            }
        }
    }


    /**
     * Same slot rules as scdata, for img31 to img37 and more3, using buyer images; these loads set
     * only a placeholder and no error image.
     */
    private void buydata(List<Activitydetailsbean.BuyListBean> list) {
        int num = list.size();
        if (num > 7) {
            img31.setVisibility(View.VISIBLE);
            img32.setVisibility(View.VISIBLE);
            img33.setVisibility(View.VISIBLE);
            img34.setVisibility(View.VISIBLE);
            img35.setVisibility(View.VISIBLE);
            img36.setVisibility(View.VISIBLE);
            img37.setVisibility(View.VISIBLE);
            more3.setVisibility(View.VISIBLE);


            if (list.get(0).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img31);
            } else {
                img31.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img32);
            } else {
                img32.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img33);
            } else {
                img33.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img34);
            } else {
                img34.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img35);
            } else {
                img35.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img36);
            } else {
                img36.setImageResource(R.drawable.no_pic);
            }
            if (list.get(6).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(6).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img37);
            } else {
                img37.setImageResource(R.drawable.no_pic);
            }

        } else if (num == 0) {
            img31.setVisibility(View.INVISIBLE);
            img32.setVisibility(View.INVISIBLE);
            img33.setVisibility(View.INVISIBLE);
            img34.setVisibility(View.INVISIBLE);
            img35.setVisibility(View.INVISIBLE);
            img36.setVisibility(View.INVISIBLE);
            img37.setVisibility(View.INVISIBLE);
            more3.setVisibility(View.INVISIBLE);
        } else if (num == 1) {
            img31.setVisibility(View.VISIBLE);
            img32.setVisibility(View.INVISIBLE);
            img33.setVisibility(View.INVISIBLE);
            img34.setVisibility(View.INVISIBLE);
            img35.setVisibility(View.INVISIBLE);
            img36.setVisibility(View.INVISIBLE);
            img37.setVisibility(View.INVISIBLE);
            more3.setVisibility(View.INVISIBLE);

            if (list.get(0).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img31);
            } else {
                img31.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 2) {
            img31.setVisibility(View.VISIBLE);
            img32.setVisibility(View.VISIBLE);
            img33.setVisibility(View.INVISIBLE);
            img34.setVisibility(View.INVISIBLE);
            img35.setVisibility(View.INVISIBLE);
            img36.setVisibility(View.INVISIBLE);
            img37.setVisibility(View.INVISIBLE);
            more3.setVisibility(View.INVISIBLE);
            if (list.get(0).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img31);
            } else {
                img31.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img32);
            } else {
                img32.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 3) {
            img31.setVisibility(View.VISIBLE);
            img32.setVisibility(View.VISIBLE);
            img33.setVisibility(View.VISIBLE);
            img34.setVisibility(View.INVISIBLE);
            img35.setVisibility(View.INVISIBLE);
            img36.setVisibility(View.INVISIBLE);
            img37.setVisibility(View.INVISIBLE);
            more3.setVisibility(View.INVISIBLE);
            if (list.get(0).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img31);
            } else {
                img31.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img32);
            } else {
                img32.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img33);
            } else {
                img33.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 4) {
            img31.setVisibility(View.VISIBLE);
            img32.setVisibility(View.VISIBLE);
            img33.setVisibility(View.VISIBLE);
            img34.setVisibility(View.VISIBLE);
            img35.setVisibility(View.INVISIBLE);
            img36.setVisibility(View.INVISIBLE);
            img37.setVisibility(View.INVISIBLE);
            more3.setVisibility(View.INVISIBLE);
            if (list.get(0).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img31);
            } else {
                img31.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img32);
            } else {
                img32.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img33);
            } else {
                img33.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img34);
            } else {
                img34.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 5) {
            img31.setVisibility(View.VISIBLE);
            img32.setVisibility(View.VISIBLE);
            img33.setVisibility(View.VISIBLE);
            img34.setVisibility(View.VISIBLE);
            img35.setVisibility(View.VISIBLE);
            img36.setVisibility(View.INVISIBLE);
            img37.setVisibility(View.INVISIBLE);
            more3.setVisibility(View.INVISIBLE);
            if (list.get(0).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img31);
            } else {
                img31.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img32);
            } else {
                img32.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img33);
            } else {
                img33.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img34);
            } else {
                img34.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img35);
            } else {
                img35.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 6) {
            img31.setVisibility(View.VISIBLE);
            img32.setVisibility(View.VISIBLE);
            img33.setVisibility(View.VISIBLE);
            img34.setVisibility(View.VISIBLE);
            img35.setVisibility(View.VISIBLE);
            img36.setVisibility(View.VISIBLE);
            img37.setVisibility(View.INVISIBLE);
            more3.setVisibility(View.INVISIBLE);
            if (list.get(0).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img31);
            } else {
                img31.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img32);
            } else {
                img32.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img33);
            } else {
                img33.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img34);
            } else {
                img34.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img35);
            } else {
                img35.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img36);
            } else {
                img36.setImageResource(R.drawable.no_pic);
            }
        } else if (num == 7) {
            img31.setVisibility(View.VISIBLE);
            img32.setVisibility(View.VISIBLE);
            img33.setVisibility(View.VISIBLE);
            img34.setVisibility(View.VISIBLE);
            img35.setVisibility(View.VISIBLE);
            img36.setVisibility(View.VISIBLE);
            img37.setVisibility(View.VISIBLE);
            more3.setVisibility(View.VISIBLE);
            if (list.get(0).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(0).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img31);
            } else {
                img31.setImageResource(R.drawable.no_pic);
            }
            if (list.get(1).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(1).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img32);
            } else {
                img32.setImageResource(R.drawable.no_pic);
            }
            if (list.get(2).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(2).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img33);
            } else {
                img33.setImageResource(R.drawable.no_pic);
            }
            if (list.get(3).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(3).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img34);
            } else {
                img34.setImageResource(R.drawable.no_pic);
            }
            if (list.get(4).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(4).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img35);
            } else {
                img35.setImageResource(R.drawable.no_pic);
            }
            if (list.get(5).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(5).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img36);
            } else {
                img36.setImageResource(R.drawable.no_pic);
            }
            if (list.get(6).getBuy_user_image().length() > 0) {
                Picasso.with(mContext).load(list.get(6).getBuy_user_image()).placeholder(R.drawable.no_pic).into(img37);
            } else {
                img37.setImageResource(R.drawable.no_pic);
            }
        }
    }


    //分享弹窗
    public void sharedPopupWindow() {
        // Builds a full-screen popup from share_item, wires its buttons, shows it at the bottom
        // over rlBg and turns on the blur. Each platform button closes the popup and blur first,
        // then shares through ShareUtil with the oks object that share() configured.
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);

        // The font asset is loaded again on each open, for the popup's title text.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);

        // Every close handler here checks isShowing before dismissing, so a second tap after the
        // field is cleared does nothing but hide the blur again.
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

        // Taps on the popup's own background close it, as the close icon does.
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

        // The four platform handlers differ only in the platform name passed to ShareUtil: QQ,
        // Wechat, SinaWeibo and WechatMoments.
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                // The share uses whatever oks holds; before getshare succeeds, it has no URL or
                // title set.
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


        // Full-screen size lets the background view catch taps anywhere outside the share buttons.
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation); // 添加动画
        popupWindow.setOutsideTouchable(true);
        // A PopupWindow needs a background drawable for outside touches and the back key to
        // dismiss it on older platform versions; an empty AnimationDrawable draws nothing.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        popupWindow.setBackgroundDrawable(animationDrawable);
        // Whatever closes the popup, this clears the shared field and hides the blur, so the
        // cleanup in the button handlers repeats it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                realTime.setVisibility(View.GONE);
            }
        });
        // rlBg supplies the window to attach to; the blur is switched on right after the popup
        // appears.
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);//显示popwind
        realTime.setVisibility(View.VISIBLE);

    }


    /**
     * Fills oks with the title, the share URL, text from sharetitle and the image from
     * Utils.shareimage, in dialog mode with SSO off for authorisation. It is called from
     * getshare's success, so it runs again on each reload and overwrites the earlier settings and
     * callback.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("安和堂");
        oks.setTitleUrl(shareurl);
        // 分享文本
        oks.setText(sharetitle);
        oks.setImageUrl(Utils.shareimage);
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("安和堂");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("安和堂");
        oks.setVenueDescription("安和堂");

        // Completion closes any open popup and blur and reports the share with getsharesucess;
        // error and cancel only show a toast.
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


    //分享
    private void getshare() {
        // Posts share with type 1 and this id; on success the returned URL goes into shareurl and
        // share() configures oks. It needs id, so it runs only from getdata's success.
        JsonParams params = new JsonParams();
        params.put("type", "1");//活动为1
        params.put("id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("share", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                sharebean = JSON.parseObject(json, Sharebean.class);
                shareurl = sharebean.getUrl();
                // shareurl must be set before share() runs, since share() copies it into the title
                // URL, URL and site URL.
                share();
            }

            // Failure leaves oks without a URL; the share buttons still work, but the shared link
            // is empty.
            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String json) {
                stopLoading();
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Reports a completed share with type 1, this id and the current user id; success is only
     * logged.
     */
    private void getsharesucess() {
        JsonParams params = new JsonParams();
        params.put("type", "1");//活动为1
        params.put("id", id);
        params.put("uid", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("share_sucess", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                Logger.d("积分添加成功");
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String json) {
                stopLoading();
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }


    /**
     * Undoes what onCreate and the popup set up: it unregisters from EventBus, dismisses the
     * static popup so it does not outlive this activity, and destroys the WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The field is static, so clearing it also stops a later instance from seeing this
        // activity's popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (webview != null) {
            webview.destroy();
        }
    }
}
