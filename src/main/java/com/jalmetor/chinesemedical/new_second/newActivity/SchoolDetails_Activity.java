/*
 * Shows one course's detail screen and its purchase, study and share actions, keyed by the course
 * id passed in the intent. setview starts the detail request, and getdata fills the header, prices
 * and teacher block and decides whether the user has bought the course. A bought course switches
 * to the second tab, whose catalogue request may resume the last-read section in the video player
 * through setvideo. When a FINISH_VIDEO broadcast arrives, the section's duration is measured and
 * a read log is posted, which in turn refreshes the catalogue. The detail bean must arrive before
 * the catalogue, checkout or video code reads it, and the catalogue bean must arrive before
 * setvideo or the ly_end exercise shortcut runs.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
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
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Webview_two_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.SchoolDetailsQuestion_Adapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.SchoolDetailsdata_Adapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.SchoolRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.GetCheckBean;
import com.jalmetor.chinesemedical.new_second.newbean.GetVideoBean;
import com.jalmetor.chinesemedical.new_second.newbean.SchoolCatalogBean;
import com.jalmetor.chinesemedical.new_second.newbean.SchoolDataBean;
import com.jalmetor.chinesemedical.new_second.newbean.SchoolDetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.SchoolQuestionBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;
import com.jalmetor.chinesemedical.view.MyListView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds each server response as a field so that later requests, click handlers and video playback
 * can reuse it. Every network method pairs a loading indicator with stopLoading in its callbacks,
 * and most of them clear the stored login on an othermsg reply.
 */
public class SchoolDetails_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.view_four)
    View viewFour;
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    @BindView(R.id.ly_two)
    LinearLayout lyTwo;
    @BindView(R.id.ly_three)
    LinearLayout lyThree;
    @BindView(R.id.ly_four)
    LinearLayout lyFour;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_buy_people)
    TextView tvBuyPeople;
    @BindView(R.id.tv_jinzhu)
    TextView tvJinzhu;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.img_go_talk)
    ImageView imgGoTalk;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.img_kefu_two)
    ImageView imgKefuTwo;
    @BindView(R.id.tv_surplus_time)
    TextView tvSurplusTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.listview_data)
    MyListView listviewData;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    /**
     * Built in getCatalogdata from the catalogue list. setvideo calls notifyDataSetChanged on it,
     * so playback can only start after the catalogue has loaded.
     */
    SchoolRecycleradapter recycleradapter;
    @BindView(R.id.rl_go_two)
    RelativeLayout rlGoTwo;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.ly_end)
    LinearLayout lyEnd;
    @BindView(R.id.rl_go)
    RelativeLayout rlGo;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.rl_jinzhu)
    RelativeLayout rlJinzhu;
    @BindView(R.id.go_one)
    LinearLayout goOne;
    @BindView(R.id.go_two)
    LinearLayout goTwo;
    @BindView(R.id.price_one_one)
    TextView priceOneOne;
    @BindView(R.id.price_two_two)
    TextView priceTwoTwo;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_fuke_one)
    TextView tvFukeOne;
    @BindView(R.id.tv_fuke_two)
    TextView tvFukeTwo;
    @BindView(R.id.tv_fuke_three)
    TextView tvFukeThree;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.price_one)
    TextView priceOne;
    @BindView(R.id.price_two)
    TextView priceTwo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    private Context mContext;
    /**
     * The course detail response. It stays null until getdata succeeds, and getCatalogdata,
     * setvideo, getcheckdata and the ly_end handler all dereference it.
     */
    SchoolDetailsBean bean;
    SchoolDetailsQuestion_Adapter questionadapter;
    /**
     * Replaced on each answers response. The list click handler indexes its answer list by the
     * clicked position, which matches because the adapter is built from that same list.
     */
    SchoolQuestionBean questionbean;
    SchoolDetailsdata_Adapter dataadapter;
    SchoolDataBean databean;
    private Intent intent;
    /**
     * The course id from the intent extra "id". It is sent as course_id in most requests and as
     * data_id in the share request.
     */
    private String id = "";
    /**
     * True when the detail response's getUserVIP is "1". It selects the resume price and is handed
     * to SchoolRecycleradapter.
     */
    boolean is_vip;
    /**
     * Set from getUserVIP2 in the detail response. It gates the second, third and fourth tabs.
     */
    private boolean is_buy = false;
    SchoolCatalogBean catalogbean;
    /**
     * The section last passed to setvideo. setVideoRead and sendVideoRead read it together with
     * url to report which video finished.
     */
    private String s_id = "";
    private String url = "";
    private String time = "";
    /**
     * Holds the exact price string that getdata displayed. It is forwarded unchanged to the order
     * screen.
     */
    private String order_price = "";
    ShareBean sharebean;
    /**
     * A single share configuration that share() fills in and every platform button in the share
     * sheet reuses.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Replaced by the URL from the share response before share() copies it into oks.
     */
    private String shareurl = "http://app.example/api/index.php/v2_goods_detail_html_display?goods_id=";
    private String sharetitle = "";

    /**
     * The setup order matters: the views are bound before setview touches them, EventBus is
     * registered so onEvent can receive events, and mContext is assigned because setview's
     * requests and listeners read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schooldetails_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    /**
     * Reads the intent extras, opens the first tab, configures the WebView that renders the course
     * HTML, wires the answer list, and then fires the detail and share requests in parallel.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setview() {
        id = getIntent().getStringExtra("id");
        tittle.setText(getIntent().getStringExtra("title"));
        // Shows the first tab directly instead of calling setTag(1). No request belongs to this
        // tab, because its content comes from getdata.
        lyOne.setVisibility(View.VISIBLE);
        tvOne.setSelected(true);
        viewOne.setVisibility(View.VISIBLE);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持JavaScript
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBuiltInZoomControls(false);
        android.webkit.WebChromeClient chromeClient = new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        // 设置setWebChromeClient对象
        webview.setWebChromeClient(chromeClient);
        MyWebViewClient viewClient = new MyWebViewClient();
        // 设置Web视图
        webview.setWebViewClient(viewClient);

        // Opens the tapped answer's details. The position indexes questionbean, which is set
        // before the adapter exists, so any row the user can tap already has a matching entry.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(mContext, QuestionDetails_Activity.class);
                intent.putExtra("id", questionbean.getAnsewrs().get(position).getAnswer_id());
                startActivity(intent);
            }
        });
        // Paired with the stopLoading calls in getdata's callbacks. getShare never touches the
        // indicator.
        showLoading();
        getdata();
        getShare("100", id);
        tvTag1.setFocusable(true);
        tvTag1.setFocusableInTouchMode(true);
        tvTag1.requestFocus();
        tvTag2.setFocusable(true);
        tvTag2.setFocusableInTouchMode(true);
        tvTag2.requestFocus();
        Utils.setPic(mContext, rlImg, 0.53);
    }

    /**
     * Posts the user id, token and course id to v2_web_courses_detail. On success it fills the
     * header and teacher block, picks VIP or normal pricing, and decides whether the course counts
     * as bought.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_courses_detail", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, SchoolDetailsBean.class);
                // Renders the course_detail HTML string directly. With a null base URL, relative
                // links inside it have no base to resolve against.
                webview.loadDataWithBaseURL(null, bean.getInfo().getCourse_detail(), "text/html", "utf-8", null);
                tvTitle.setText(Utils.ToDBC(Utils.StringFilter(bean.getInfo().getCourse_title())));
                tvBuyPeople.setText(bean.getInfo().getCourse_buy_num() + "人购买");
                // When getUserVIP is "1", the resume price is shown, the fuke labels appear and
                // the jinzhu row is hidden. In every other case the normal course price is used.
                if (bean.getInfo().getUserVIP().equals("1")) {
                    is_vip = true;
                    tvFukeOne.setVisibility(View.VISIBLE);
                    tvFukeTwo.setVisibility(View.VISIBLE);
                    tvFukeThree.setVisibility(View.VISIBLE);
                    String string_price = bean.getInfo().getCourse_rusume_price();
                    order_price = bean.getInfo().getCourse_rusume_price();
                    // Splits the price on the decimal point across three display pairs. For
                    // example, "128.50" gives "128" and ".50", while "99" gives "99" and an empty
                    // fraction.
                    String[] price = string_price.split("\\.");
                    tvPriceOne.setText(price[0]);
                    tvPriceTwo.setText(price.length > 1 ? "." + price[1] : "");
                    priceOneOne.setText(price[0]);
                    priceTwoTwo.setText(price.length > 1 ? "." + price[1] : "");
                    priceOne.setText(price[0]);
                    priceTwo.setText(price.length > 1 ? "." + price[1] : "");
                    rlJinzhu.setVisibility(View.GONE);
                } else {
                    is_vip = false;
                    rlJinzhu.setVisibility(View.VISIBLE);
                    tvFukeOne.setVisibility(View.GONE);
                    tvFukeTwo.setVisibility(View.GONE);
                    tvFukeThree.setVisibility(View.GONE);
                    String string_price = bean.getInfo().getCourse_price();
                    order_price = bean.getInfo().getCourse_price();
                    String[] price = string_price.split("\\.");
                    tvPriceOne.setText(price[0]);
                    tvPriceTwo.setText(price.length > 1 ? "." + price[1] : "");
                    priceOne.setText(price[0]);
                    priceTwo.setText(price.length > 1 ? "." + price[1] : "");
                    priceOneOne.setText(price[0]);
                    priceTwoTwo.setText(price.length > 1 ? "." + price[1] : "");

                    // The jinzhu row is shown only when the amount parses to a non-zero float. For
                    // example, "0" or "0.00" hides it and "5" shows it.
                    if (Float.parseFloat(bean.getInfo().getCourse_jinzhu()) == 0) {
                        rlJinzhu.setVisibility(View.GONE);
                    } else {
                        rlJinzhu.setVisibility(View.VISIBLE);
                    }
                }
                // The jinzhu text is filled in on both branches, even when its row is hidden.
                tvJinzhu.setText("·当前购买赠送" + bean.getInfo().getCourse_jinzhu() + "金铢");
                tvName.setText(bean.getInfo().getCourse_teacher_name());
                Glide.with(getApplicationContext()).load(bean.getInfo().getCourse_teacher_avatar()).placeholder(R.drawable.no_pic).dontAnimate().into(avatar);
                tvContent.setText(bean.getInfo().getCourse_teacher_introduction());
                // A getUserVIP2 of "1" marks the course as bought. The buy bars and cover image
                // are hidden and is_buy is set before setTag(2), whose catalogue request reads
                // bean, which is already assigned at this point.
                if (bean.getInfo().getUserVIP2().equals("1")) {
                    goOne.setVisibility(View.GONE);
                    goTwo.setVisibility(View.GONE);
                    is_buy = true;
                    imgVideo.setVisibility(View.GONE);
                    setTag(2);
                } else {
                    goOne.setVisibility(View.VISIBLE);
                    goTwo.setVisibility(View.VISIBLE);
                    imgVideo.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(bean.getInfo().getCourse_image2()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgVideo);
                    is_buy = false;
                }
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // Any othermsg reply wipes the saved login flag, token, user id and head URL. After
            // that, the handlers that check Utils.getIsLogin send the user to Login_Activity.
            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts to v2_web_courses_answers and replaces the answer list's adapter on every success. It
     * runs when the third tab is chosen and when a FABU event arrives.
     */
    private void getAnswersdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_courses_answers", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                questionbean = JSON.parseObject(response, SchoolQuestionBean.class);
                questionadapter = new SchoolDetailsQuestion_Adapter(mContext, questionbean.getAnsewrs());
                listview.setAdapter(questionadapter);
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts to v2_web_courses_attachments and shows the attachment list in listviewData,
     * rebuilding the adapter each time the fourth tab is chosen.
     */
    private void getCoursesdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_courses_attachments", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                databean = JSON.parseObject(response, SchoolDataBean.class);
                dataadapter = new SchoolDetailsdata_Adapter(mContext, databean.getAttachments());
                listviewData.setAdapter(dataadapter);
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts to v2_web_courses_catalogue, shows the remaining study time, and rebuilds the
     * catalogue adapter. It then uses read_info to decide between showing the cover image, the
     * ly_end shortcut, or resuming a video.
     */
    private void getCatalogdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_courses_catalogue", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                catalogbean = JSON.parseObject(response, SchoolCatalogBean.class);
                tvSurplusTime.setText("剩余学习时间: " + catalogbean.getSurplus_time());
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                recyclerview.setLayoutManager(manager);
                // Reads the course title from bean, so it relies on getdata having succeeded.
                // setTag(2) is reached from getdata, sendVideoRead, the tab click and FINISHVIDEO
                // events.
                recycleradapter = new SchoolRecycleradapter(mContext, catalogbean.getCatalogue(), catalogbean, id, bean.getInfo().getCourse_title(), is_vip);
                recyclerview.setAdapter(recycleradapter);
                //播放最新
                if (catalogbean.getCatalogue().size() > 0 && catalogbean.getRead_info() != null) {
                    if (catalogbean.getRead_info().getSection_video().equals("")) {
                        if (catalogbean.getRead_info().getSection_id().equals("") && catalogbean.getRead_info().getChapter_id().equals("")) {
                            lyEnd.setVisibility(View.GONE);
                            imgVideo.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(bean.getInfo().getCourse_image2()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgVideo);
                        } else {
                            lyEnd.setVisibility(View.VISIBLE);
                            imgVideo.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(bean.getInfo().getCourse_image2()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgVideo);
                        }
                    } else {
                        lyEnd.setVisibility(View.GONE);
                        imgVideo.setVisibility(View.GONE);
                        // This local shadows the time field. A value such as "312.7" is cut to
                        // "312" before Long.parseLong, and "312" is used as it is.
                        String time = catalogbean.getRead_info().getSection_video_time();
                        if (time.contains(".")) {
                            String[] ss = time.split("\\.");
                            time = ss[0];
                        }
                        setvideo(catalogbean.getRead_info().getSection_video(), Long.parseLong(time), catalogbean.getRead_info().getSection_id(), catalogbean.getRead_info().getSection_name());
                    }
                }
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Fetches one section's video and plays it through setvideo. The parameter id shadows the
     * course id field, so inside this method id is the section id, and setvideo stores it as s_id.
     */
    public void getVideo(String id) {
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("section_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_courses_section_video", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // This local GetVideoBean shadows the course bean only inside this callback;
                // setvideo still reads the field.
                GetVideoBean bean = JSON.parseObject(response, GetVideoBean.class);
                String time = bean.getInfo().getSection_video_time();
                if (time.contains(".")) {
                    String[] ss = time.split("\\.");
                    time = ss[0];
                }

                // Hides the exercise shortcut because a video is about to play.
                lyEnd.setVisibility(View.GONE);
                setvideo(bean.getInfo().getSection_video(), Long.parseLong(time), id, bean.getInfo().getSection_name());
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    // A field, not a local: the framework reaches a player's callbacks only through a weak
    // reference, so a player nothing holds may be collected before onPrepared and no read is sent.
    private MediaPlayer mediaPlayer;

    /**
     * Runs when playback finishes. It prepares the same url in a separate MediaPlayer only to read
     * its duration, releases that player on every path, and posts the read log only when
     * preparation succeeds.
     */
    public void setVideoRead() {
        showLoading();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is in milliseconds and integer division truncates it. For example,
                // 125900 ms is reported as 125.
                int time = mp.getDuration() / 1000;
                mp.release();
                sendVideoRead(time);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // an OnCompletionListener. No read log is sent on this path.
                mp.release();
                stopLoading();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            stopLoading();
        }
    }

    /**
     * Posts the finished section's id, its length in whole seconds as log_location, and its URL to
     * v2_web_course_read. On success, setTag(2) reloads the catalogue when the player is idle, so
     * the section states shown are refreshed.
     */
    private void sendVideoRead(int time) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("section_id", s_id);
        params.put("log_location", time + "");
        params.put("log_video", url);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_read", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                setTag(2);
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Asks v2_web_course_check whether the course can be ordered. A status of "1" opens
     * SchoolOrder_Activity with values taken from bean; any other status shows the server's
     * message.
     */
    private void getcheckdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_check", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                GetCheckBean checkBean = JSON.parseObject(response, GetCheckBean.class);
                if (checkBean.getStatus().equals("1")) {
                    intent = new Intent(mContext, SchoolOrder_Activity.class);
                    intent.putExtra("course_id", id);
                    // This is whichever price getdata displayed: the resume price for VIP users,
                    // the course price for everyone else.
                    intent.putExtra("price", order_price);
                    intent.putExtra("title", bean.getInfo().getCourse_title());
                    intent.putExtra("name", bean.getInfo().getCourse_name());
                    intent.putExtra("type", bean.getInfo().getUserVIP());
                    intent.putExtra("details", bean.getInfo().getCourse_attachments());
                    intent.putExtra("image", bean.getInfo().getCourse_image());
                    startActivity(intent);
                } else {
                    showToast(checkBean.getMsg());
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
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Plays a section. It marks the section as playing in the catalogue, remembers it for the read
     * log, replaces any current player with a new controller, starts playback, and makes sure the
     * finish receiver is registered.
     */
    private void setvideo(String url, long time, String id, String title) {

        // Exactly the section whose id matches gets is_play "1", and every other section in every
        // chapter is reset to null. For example, with chapters A(s1, s2) and B(s3) and id s3, only
        // s3 is flagged.
        for (int i = 0; i < catalogbean.getCatalogue().size(); i++) {
            for (int p = 0; p < catalogbean.getCatalogue().get(i).getSection_list().size(); p++) {
                if (id.equals(catalogbean.getCatalogue().get(i).getSection_list().get(p).getSection_id())) {
                    catalogbean.getCatalogue().get(i).getSection_list().get(p).setIs_play("1");
                } else {
                    catalogbean.getCatalogue().get(i).getSection_list().get(p).setIs_play(null);
                }
            }
        }
        // Requires the adapter and catalogbean from getCatalogdata. The flags changed above only
        // appear on screen after this refresh.
        recycleradapter.notifyDataSetChanged();
        s_id = id;
        this.url = url;
        this.time = time + "";
        imgVideo.setVisibility(View.GONE);
        // Releases whatever player the manager currently holds before setting up the new URL.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        mNiceVideoPlayer.setPlayerType(111);
        mNiceVideoPlayer.setUp(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this, Utils.getUserName(mContext), bean.getInfo().getUser_num());
        controller.setTitle(title);
        // Receives the whole-number time that the caller parsed from section_video_time.
        controller.setLenght(time);
        Glide.with(getApplicationContext()).load(bean.getInfo().getCourse_image2()).placeholder(R.drawable.normal_bg).crossFade().into(controller.imageView());
        mNiceVideoPlayer.setController(controller);
        mNiceVideoPlayer.start();
        showToast("正在播放: " + title);
        setrelease();
    }

    /**
     * Any broadcast with action FINISH_VIDEO shows a toast and logs the section stored in s_id and
     * url as read.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showToast("播放完成了！");
            setVideoRead();
        }
    };

    /**
     * Records whether the receiver is registered. setrelease uses it to register only once, and
     * onDestroy uses it because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean listening;

    // Registered once (later plays reuse it) and unregistered in onDestroy.
    private void setrelease() {
        if (listening) {
            return;
        }
        listening = true;
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("FINISH_VIDEO");
        // Registered on this activity's context, which matches the unregisterReceiver call on the
        // same activity in onDestroy.
        mContext.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * ButterKnife routes taps on every listed id to this method, and the switch dispatches on the
     * view id.
     */
    @OnClick({R.id.img_back, R.id.rl_one, R.id.rl_two, R.id.ly_end,
            R.id.rl_three, R.id.rl_four, R.id.img_kefu, R.id.img_kefu_two, R.id.img_share, R.id.rl_go, R.id.tv_tag1, R.id.tv_tag2,
            R.id.img_go_talk, R.id.rl_go_two})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Walks the chapters in order. At the first chapter whose status is "1", it opens the
            // exercise for its first section with status "0"; if no such section exists it moves
            // on, and a chapter without sections opens a chapter-level exercise. A later chapter
            // with status "0" opens the previous chapter's exercise. getCatalogdata is the only
            // place that shows ly_end, so catalogbean is set when this runs.
            case R.id.ly_end:
                String ss_id = "";
                String cc_id = id;
                String type = "200";
                for (int i = 0; i < catalogbean.getCatalogue().size(); i++) {
                    if (catalogbean.getCatalogue().get(i).getChapter_status().equals("1")) {
                        if (catalogbean.getCatalogue().get(i).getSection_list().size() > 0) {
                            for (int j = 0; j < catalogbean.getCatalogue().get(i).getSection_list().size(); j++) {
                                // For example, if chapter one has status "1" with s1 at "1" and s2
                                // at "0", s2 opens with type "200". If every section were at "1",
                                // the loop would continue to the next chapter.
                                if (catalogbean.getCatalogue().get(i).getSection_list().get(j).getSection_status().equals("0")) {
                                    ss_id = catalogbean.getCatalogue().get(i).getSection_list().get(j).getSection_id();
                                    type = "200";
                                    intent = new Intent(mContext, Answer_Activity.class);
                                    intent.putExtra("section_id", ss_id);
                                    intent.putExtra("course_id", cc_id);
                                    intent.putExtra("id", id);
                                    intent.putExtra("type", type);
                                    startActivity(intent);
                                    return;
                                }
                            }
                            continue;
                        } else {
                            // The id sent is the last chapter's, whichever chapter i matched. Type
                            // "100" is used, together with the course title.
                            ss_id = catalogbean.getCatalogue().get(catalogbean.getCatalogue().size() - 1).getChapter_id();
                            type = "100";
                            intent = new Intent(mContext, Answer_Activity.class);
                            intent.putExtra("section_id", ss_id);
                            intent.putExtra("course_id", cc_id);
                            intent.putExtra("type", type);
                            intent.putExtra("title", bean.getInfo().getCourse_title());
                            //第一次考试，提示考试规则
                            if (catalogbean.getCatalogue().get(i).getExercise_status().equals("0")) {
                                intent.putExtra("first", "yes");
                            }
                            startActivity(intent);
                        }
                        break;
                    } else if (i > 0 && catalogbean.getCatalogue().get(i).getChapter_status().equals("0")) {
                        ss_id = catalogbean.getCatalogue().get(i - 1).getChapter_id();
                        type = "200";
                        intent = new Intent(mContext, Answer_Activity.class);
                        intent.putExtra("section_id", ss_id);
                        intent.putExtra("course_id", cc_id);
                        intent.putExtra("type", type);
                        startActivity(intent);
                        break;
                    }
                }
                break;
            case R.id.tv_tag1:
                if (catalogbean == null) {
                    break;
                }
                intent = new Intent(mContext, Webview_two_Activity.class);
                intent.putExtra("title", "版权声明");
                intent.putExtra("url", catalogbean.getWeb_xieyi());
                startActivity(intent);
                break;
            case R.id.tv_tag2:
                if (catalogbean == null) {
                    break;
                }
                intent = new Intent(mContext, Webview_two_Activity.class);
                intent.putExtra("title", "版权声明");
                intent.putExtra("url", catalogbean.getWeb_xieyi());
                startActivity(intent);
                break;
            // Sharing requires login. If the share data has not arrived yet, it is requested again
            // and this tap opens nothing; the user has to tap again after the response configures
            // oks.
            case R.id.img_share:
                if (Utils.getIsLogin(mContext)) {
                    if (sharebean == null) {
                        getShare("100", id);
                        break;
                    }
                    sharedPopupWindow();
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                }
                break;
            // Opens customer-service chat directly when the chat client already has a session.
            // Otherwise it logs in with the user id passed as both arguments and opens chat only
            // on success; a failure is only logged.
            case R.id.img_kefu_two:
                if (Utils.getIsLogin(mContext)) {
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        Intent intent1 = new Intent(mContext, ChatActivity.class);
                        intent1.putExtra("id", "YOUR_KEFU_IM_ID");
                        intent1.putExtra("avatar", Utils.shareimage);
                        intent1.putExtra("name", "客服");
                        startActivity(intent1);
                    } else {
                        ChatClient.getInstance().login(Utils.getUserId(mContext), Utils.getUserId(mContext), new Callback() {                //环信客服
                            @Override
                            public void onSuccess() {
                                Logger.d("环信客服登录成功");
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                intent.putExtra("id", "YOUR_KEFU_IM_ID");
                                intent.putExtra("avatar", Utils.shareimage);
                                intent.putExtra("name", "客服");
                                startActivity(intent);
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.d("环信客服登录失败   " + s);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                }

                break;
            // This handler is the same as img_kefu_two.
            case R.id.img_kefu:
                if (Utils.getIsLogin(mContext)) {
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        Intent intent1 = new Intent(mContext, ChatActivity.class);
                        intent1.putExtra("id", "YOUR_KEFU_IM_ID");
                        intent1.putExtra("avatar", Utils.shareimage);
                        intent1.putExtra("name", "客服");
                        startActivity(intent1);
                    } else {
                        ChatClient.getInstance().login(Utils.getUserId(mContext), Utils.getUserId(mContext), new Callback() {                //环信客服
                            @Override
                            public void onSuccess() {
                                Logger.d("环信客服登录成功");
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                intent.putExtra("id", "YOUR_KEFU_IM_ID");
                                intent.putExtra("avatar", Utils.shareimage);
                                intent.putExtra("name", "客服");
                                startActivity(intent);
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.d("环信客服登录失败   " + s);
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                }
                break;
            // Opens the question form for this course without a login check. A FABU event reaching
            // onEvent reloads the answers.
            case R.id.img_go_talk:
                intent = new Intent(mContext, ReleaseQuestion_Activity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            // Buying requires login, and the order screen opens only after the server check in
            // getcheckdata passes.
            case R.id.rl_go:
                if (Utils.getIsLogin(mContext)) {
                    getcheckdata();
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_one:
                setTag(1);
                break;
            // The second, third and fourth tabs open only after getdata has set is_buy; otherwise
            // the user is told to buy the course first.
            case R.id.rl_two:
                if (is_buy) {
                    setTag(2);
                } else {
                    showToast("请先购买课程");
                }
                break;
            case R.id.rl_three:
                if (is_buy) {
                    setTag(3);
                } else {
                    showToast("请先购买课程");
                }
                break;
            case R.id.rl_four:
                if (is_buy) {
                    setTag(4);
                } else {
                    showToast("请先购买课程");
                }
                break;
        }
    }

    /**
     * Selects exactly one of the four tabs, with its label selected and its underline and content
     * visible. For example, setTag(3) shows only lyThree and requests the answers. Any value other
     * than 1 to 4 changes nothing.
     */
    private void setTag(int i) {
        if (i == 1) {
            tvOne.setSelected(true);
            viewOne.setVisibility(View.VISIBLE);
            tvTwo.setSelected(false);
            viewTwo.setVisibility(View.GONE);
            tvThree.setSelected(false);
            viewThree.setVisibility(View.GONE);
            tvFour.setSelected(false);
            viewFour.setVisibility(View.GONE);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.GONE);
            lyThree.setVisibility(View.GONE);
            lyFour.setVisibility(View.GONE);
        } else if (i == 2) {
            // The catalogue is reloaded only while no video is playing. A reload can reach
            // setvideo, which releases the current player.
            if (!mNiceVideoPlayer.isPlaying()) {
                showLoading();
                getCatalogdata();
            }
            tvOne.setSelected(false);
            viewOne.setVisibility(View.GONE);
            tvTwo.setSelected(true);
            viewTwo.setVisibility(View.VISIBLE);
            tvThree.setSelected(false);
            viewThree.setVisibility(View.GONE);
            tvFour.setSelected(false);
            viewFour.setVisibility(View.GONE);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.VISIBLE);
            lyThree.setVisibility(View.GONE);
            lyFour.setVisibility(View.GONE);
        } else if (i == 3) {
            // The third and fourth tabs refetch their lists every time they are chosen.
            showLoading();
            getAnswersdata();
            tvOne.setSelected(false);
            viewOne.setVisibility(View.GONE);
            tvTwo.setSelected(false);
            viewTwo.setVisibility(View.GONE);
            tvThree.setSelected(true);
            viewThree.setVisibility(View.VISIBLE);
            tvFour.setSelected(false);
            viewFour.setVisibility(View.GONE);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.GONE);
            lyThree.setVisibility(View.VISIBLE);
            lyFour.setVisibility(View.GONE);
        } else if (i == 4) {
            showLoading();
            getCoursesdata();
            tvOne.setSelected(false);
            viewOne.setVisibility(View.GONE);
            tvTwo.setSelected(false);
            viewTwo.setVisibility(View.GONE);
            tvThree.setSelected(false);
            viewThree.setVisibility(View.GONE);
            tvFour.setSelected(true);
            viewFour.setVisibility(View.VISIBLE);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.GONE);
            lyThree.setVisibility(View.GONE);
            lyFour.setVisibility(View.VISIBLE);
        }
    }

    //接收Event事件，处理ui
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs on the main thread, and each event is checked independently. FABU reloads the
        // answers without showing the indicator, even though the callbacks still call stopLoading.
        if (event == MessageEvent.FABU) {
            getAnswersdata();
        }
        if (event == MessageEvent.FINISHVIDEO) {
            setTag(2);
        }
        // SCHOOLBUY closes this screen.
        if (event == MessageEvent.SCHOOLBUY) {
            finish();
        }
    }


    /**
     * Undoes the registrations from onCreate and setrelease. It also dismisses the static popup
     * and clears the field, which drops its reference to this activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (listening) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases the manager's current player whenever the activity stops, so playback does not
     * continue while it is off screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * When the player manager handles the back press, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd())
            return;
        super.onBackPressed();
    }

    /**
     * Static, so it is shared by every instance of this activity. Each dismiss path also sets it
     * to null, which makes the null checks before dismiss meaningful.
     */
    public static PopupWindow popupWindow;

    //分享按钮
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = view.findViewById(R.id.imgclose);
        TextView tv_wx = view.findViewById(R.id.tv_wx);
        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
        TextView tv_qq = view.findViewById(R.id.tv_qq);
        TextView tv_wb = view.findViewById(R.id.tv_wb);
        TextView tv_tv = view.findViewById(R.id.tv_tv);
        // The font is loaded from the assets on every call, because the sheet is inflated again
        // each time.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);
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
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, WechatMoments.NAME, oks, true);
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets a PopupWindow react to outside touches on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the title, text, image and share URL from sharebean into oks. It is called only from
     * getShare's success callback, so sharebean is set when it runs.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        //关闭sso授权
        oks.setTitle(sharebean.getTitle());
        oks.setTitleUrl(shareurl);//分享
        oks.setText(sharebean.getContent());
        oks.setImageUrl(sharebean.getImage() + "?imageView2/1/w/200/h/200");
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("示例学堂");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("示例学堂");
        oks.setVenueDescription("示例学堂");
        // Only a completed share closes the sheet and the blur. Errors and cancellations just show
        // a toast.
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
     * Requests share data for type "100" and the given id, stores it, and configures oks at once.
     * Unlike the other requests, it shows no loading indicator and leaves the saved login
     * untouched on othermsg.
     */
    public void getShare(String type, String id) {
        JsonParams params = new JsonParams();
        params.put("type", type);
        params.put("data_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_html_display", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                sharebean = JSON.parseObject(response, ShareBean.class);
                shareurl = sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                share();
            }

            @Override
            public void fail(String message) {
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                showToast(response);
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 设置此方法可以让点击网页里面的超链接还是在当前的webview里跳转,不跳到浏览器那边
            view.loadUrl(url);
            // Returning true after loadUrl marks the navigation as handled, so the WebView does
            // not start a second load of the same URL.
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
