/*
 * Shows one product's detail page. The goods id and header image come from the launching intent.
 * Each onResume refreshes the cart badge and then loads the data. For logged-in users it first
 * asks the config endpoint whether they are a member and then loads the detail; everyone else goes
 * straight to the detail request. The detail response fills the title, sales, rendered HTML,
 * prices, share settings and image carousel. A bottom sheet picks a quantity and either builds a
 * one-item order or posts the item to the cart, depending on which button opened it. A popup
 * shares the page, and a chat button opens customer service.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.hyphenate.chat.ChatClient;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.ConfigBean;
import com.jalmetor.chinesemedical.new_second.newbean.MarketDetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShoppingCarBean;
import com.jalmetor.chinesemedical.view.BoraxRoundImageView;
import com.jalmetor.chinesemedical.view.CustomDetailViewPagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class MarketDetails_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_chat)
    ImageView imgChat;
    @BindView(R.id.img_kefu)
    ImageView imgKefu;
    @BindView(R.id.img_bg)
    BoraxRoundImageView imgBg;
    @BindView(R.id.rl_adroot)
    RelativeLayout rlAdroot;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_jz)
    TextView tvJz;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.normal_one)
    TextView normalOne;
    @BindView(R.id.money_one)
    TextView moneyOne;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.normal_two)
    TextView normalTwo;
    @BindView(R.id.money_two)
    TextView moneyTwo;
    @BindView(R.id.img_shopping)
    ImageView imgShopping;
    @BindView(R.id.img_go)
    ImageView imgGo;
    @BindView(R.id.rl_go)
    RelativeLayout rlGo;
    @BindView(R.id.go_bg)
    RelativeLayout goBg;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    @BindView(R.id.go_close)
    ImageView goClose;
    @BindView(R.id.img_less)
    ImageView imgLess;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.go_money_one)
    TextView goMoneyOne;
    @BindView(R.id.go_money_two)
    TextView goMoneyTwo;
    @BindView(R.id.car_num)
    Button carNum;
    @BindView(R.id.car_num_more)
    Button carNumMore;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ly_dots)
    LinearLayout lyDots;
    @BindView(R.id.ly_ly)
    LinearLayout lyLy;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_go_buy)
    TextView tvGoBuy;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.img_tag)
    ImageView imgTag;

    /**
     * Carousel image URLs, rebuilt from bean on each detail load; a non-empty list means a
     * carousel from an earlier load may still be looping.
     */
    private List<String> ads = new ArrayList<>();
    CustomDetailViewPagerUtil viewPagerUtil;  //viewpager的工具类

    /**
     * Set to this activity in onCreate before setview runs, and used as the context for every
     * request, Glide load and intent.
     */
    private Context mContext;
    /**
     * Set by whichever button opened the quantity sheet (go_shopping or tv_go_buy) and read when
     * img_go confirms.
     */
    private boolean buyorshop = true;  //true 代表购买  false 代表添加到购物车
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    /**
     * Static, so it is shared by every instance of this activity. Each dismiss path sets it back
     * to null, so a non-null value means a share popup was opened and not yet closed through this
     * class.
     */
    public static PopupWindow popupWindow;
    /**
     * Goods id from the intent extra "id", sent with the config, detail and add-to-cart requests
     * and appended to the share URL.
     */
    private String id = "";
    /**
     * Image URL from the intent extra "img", used for the header, the order line item and the
     * share thumbnail.
     */
    private String img = "";
    /**
     * Chosen by Config, or forced false when not logged in or the session is rejected; decides
     * which price is shown large and which price goes into the order.
     */
    boolean is_member = false;
    /**
     * Null until the first detail response arrives; the buy path of img_go checks it before
     * reading the price and name.
     */
    MarketDetailsBean bean;

    /**
     * One share configuration per activity, refilled by share() after every detail load and handed
     * to ShareUtil by the popup buttons.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Base share address; setview appends the goods id to it once.
     */
    private String shareurl = "http://app.clinic.example/api/index.php/v2_goods_detail_html_display?goods_id=";
    /**
     * Goods name, assigned before share() so the share text carries it.
     */
    private String sharetitle = "";
    /**
     * Service page info with "title" and "url" keys from getgoodsservicedata; it stays null until
     * that request succeeds.
     */
    Map map;
    /**
     * Kept so onDestroy can remove the same listener instance it registered.
     */
    private ChatClient.ConnectionListener connectionListener;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * Binding must come before setview because setview touches bound views. The EventBus
     * registration here is paired with unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketdetails_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//初始化EventBus
        mContext = this;
        setview();


    }

    /**
     * One-time setup. It reads the intent, shows the header image and starts the service-info
     * request. The membership and detail requests are not started here; onResume starts them.
     */
    private void setview() {
        Utils.setPic(mContext, rlAdroot, 1.081);
        showLoading();
        // Quantity starts at 1, so the minus button begins disabled.
        imgLess.setEnabled(false);
        id = getIntent().getStringExtra("id");
        img = getIntent().getStringExtra("img");
        // Appended here only, so shareurl ends with the id for the whole life of the activity.
        shareurl = shareurl + id;
        // The normal_bg placeholder stays visible until the image arrives or if img is null.
        Glide.with(mContext).load(img).placeholder(R.drawable.normal_bg).dontAnimate().into(imgBg);

        // The listener only logs chat connection changes; it is stored in a field so it can be
        // removed later.
        ChatClient.getInstance().addConnectionListener(connectionListener = new ChatClient.ConnectionListener() {
            @Override
            public void onConnected() {
                Logger.d("成功");
            }

            @Override
            public void onDisconnected(int errorcode) {
                Logger.d("err==" + errorcode);
            }
        });

        // Fetched early so the service row usually has map ready before the user taps it.
        getgoodsservicedata();

    }

    /**
     * Posts the user id, token and goods id to v2_config. A value of "200" in info.is_share_vip
     * marks the user as a member; any other value clears the flag. It then chains into getdata, so
     * prices are rendered only after membership is known. It is called from onResume only for
     * logged-in users.
     */
    private void Config() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("goods_id", id);
        JalmetorClient.doPost("v2_config", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                ConfigBean config = JSON.parseObject(json, ConfigBean.class);
                if (config.getInfo().getIs_share_vip().equals("200")) {
                    is_member = true;
                } else {
                    is_member = false;
                }
                getdata();
            }

            // The detail request is not made on this path, so the page keeps only the header image
            // and the intent data.
            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // The response is treated as a rejected session. Stored login data is cleared, the
            // user is handled as a non-member, and the detail is still loaded so the page is not
            // left empty.
            @Override
            public void othermsg(String json) {
                stopLoading();
                showToast(json);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                is_member = false;
                getdata();
            }
        });
    }

    /**
     * Posts the user id and goods id (no token) to v2_goods_detail. On success it stores bean and
     * fills the HTML, tag icon, texts, prices, share config and carousel. It runs on every
     * onResume, either directly or through Config.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("goods_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_goods_detail", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                stopLoading();
                bean = JSON.parseObject(json, MarketDetailsBean.class);

                // Strips every backslash from the HTML string, so an escaped quote such as \"
                // becomes ", before the WebView renders it.
                String html = bean.getInfo().getGoods_detail().replace("\\","");
                // A null base URL means relative links in the HTML have no page to resolve
                // against.
                webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                // "100" shows ic_tuijian and "200" shows tab_shangxin; any other value leaves
                // imgTag with its layout or previous image.
                if (bean.getInfo().getGoods_new().equals("100")) {
                    imgTag.setImageResource(R.drawable.ic_tuijian);
                } else if (bean.getInfo().getGoods_new().equals("200")) {
                    imgTag.setImageResource(R.drawable.tab_shangxin);
                }

                // Must be set before share() below, which copies it into the share text.
                sharetitle = bean.getInfo().getGoods_name();
                tvTitle.setText(bean.getInfo().getGoods_name());
                tvContent.setText(bean.getInfo().getGoods_name());
                tvBuy.setText("已售" + bean.getInfo().getGoods_volume());
                tvJz.setText("购买可获得" + bean.getInfo().getGoods_jinzhu() + "金铢");

                String normal = bean.getInfo().getGoods_price();
                String member = bean.getInfo().getGoods_VIP_price();
                // Rebuilds the same oks with the current title, URL and image on each load.
                share();
                // Members see the VIP price large and the normal price struck small. Non-members
                // see the reverse. The large price is split at the decimal point. For example,
                // "128.00" shows "128." and "00", and "40" shows "40." alone.
                if (is_member) {
                    normalOne.setText("学员价");
                    normalTwo.setText("正常价");
                    tvMoney.setText(normal + "元");
                    // split takes a regex, so the dot is escaped; an unescaped "." would match
                    // every character and leave no parts.
                    String[] priceParts = member.split("\\.");
                    moneyOne.setText(priceParts[0] + ".");
                    moneyTwo.setText(priceParts.length > 1 ? priceParts[1] : "");
                    goMoneyOne.setText(priceParts[0] + ".");
                    goMoneyTwo.setText(priceParts.length > 1 ? priceParts[1] : "");
                    // The divider line under the small price is shown only to members.
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    normalOne.setText("正常价");
                    normalTwo.setText("学员价");
                    tvMoney.setText(member + "元");
                    String[] priceParts = normal.split("\\.");
                    moneyOne.setText(priceParts[0] + ".");
                    moneyTwo.setText(priceParts.length > 1 ? priceParts[1] : "");

                    goMoneyOne.setText(priceParts[0] + ".");
                    goMoneyTwo.setText(priceParts.length > 1 ? priceParts[1] : "");

                    viewLine.setVisibility(View.GONE);
                }
                // Stops the previous carousel's loop before initAds replaces viewPagerUtil. On the
                // first load ads is empty, so this is skipped. If a later response has no images,
                // the old carousel stays stopped and is not replaced.
                if (ads.size() > 0) {
                    viewPagerUtil.stopLoopViewPager();
                }
                if (bean.getInfo().getGoods_images() != null && bean.getInfo().getGoods_images().size() > 0) {
                    initAds();
                }
                stopLoading();

            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // Clears stored login data the same way the other handlers do, but does not retry the
            // request.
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
     * Posts the user id and token to v2_get_cart_num and reads "num" from the response.
     * Concatenating with "" turns a JSON number or string into text before parsing. Counts below
     * 10 use carNum and larger ones use carNumMore. For example, 3 shows carNum "3", 12 shows
     * carNumMore "12", and 0 hides both. It is called from onResume for logged-in users and after
     * a successful add to cart.
     */
    private void getcarnum() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("v2_get_cart_num", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                Map cart = JSON.parseObject(json, Map.class);
                int num = Integer.valueOf("" + cart.get("num"));
                if (num > 0) {
                    // Both badges get the text first; the branch below then hides the one that
                    // does not fit.
                    carNum.setVisibility(View.VISIBLE);
                    carNumMore.setVisibility(View.VISIBLE);
                    carNum.setText("" + num);
                    carNumMore.setText("" + num);
                    if (num < 10) {    //如果 小于10 显示carNum 大于等于10显示carMore
                        carNum.setVisibility(View.VISIBLE);
                        carNumMore.setVisibility(View.GONE);
                    } else {
                        carNum.setVisibility(View.GONE);
                        carNumMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    carNum.setVisibility(View.GONE);
                    carNumMore.setVisibility(View.GONE);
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
     * Posts the goods id and the quantity text from tvNum as goods_num. On success it toasts and
     * refreshes the cart badge.
     */
    private void Addcar() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("goods_id", id);
        params.put("goods_num", tvNum.getText().toString());
        JalmetorClient.doPost("v2_add_shopping_cart", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                showToast("添加到购物车成功");
                getcarnum();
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
     * Copies the detail's image URLs into ads and builds a new carousel over viewpager and lyDots.
     * Its item click listener does nothing.
     */
    private void initAds() {
        if (ads.size() > 0) {
            // Cleared because this runs on every detail load (each onResume); without it the
            // images would be appended again and repeated.
            ads.clear();
        }
        for (int i = 0; i < bean.getInfo().getGoods_images().size(); i++) {
            ads.add(bean.getInfo().getGoods_images().get(i));
        }

        if (viewPagerUtil != null) ;
        // A new util is created on every call; getdata has already stopped the previous one's
        // loop.
        viewPagerUtil = new CustomDetailViewPagerUtil(mContext, viewpager, lyDots, 10, 4, ads);
        viewPagerUtil.initVps();

        viewPagerUtil.setOnAdItemClickListener(new CustomDetailViewPagerUtil.OnAdItemClickListener() {
            @Override
            public void onItemClick(View v, int flag) {
            }
        });
    }

    /**
     * Shared by most click branches to launch screens; the chat branch uses its own local intent
     * instead.
     */
    private Intent intent;
    /**
     * Scratch quantity parsed from tvNum on each minus or plus tap.
     */
    int num;

    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.img_back, R.id.img_chat, R.id.img_kefu, R.id.tv_go_buy, R.id.go_shopping, R.id.go_close, R.id.go_bg, R.id.rl_shop, R.id.img_shopping, R.id.img_less, R.id.img_more, R.id.img_go, R.id.blurView, R.id.rl_service})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_chat:
                // Needs the app login first. If the chat client has a saved login, ChatActivity
                // opens at once. Otherwise it logs in with the user id as both username and
                // password and opens the chat on success; on failure it only logs.
                if (Utils.getIsLogin(mContext)) {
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
            // Opens the share popup.
            case R.id.img_kefu:
                sharedPopupWindow();
                break;
            // Opens the quantity sheet in add-to-cart mode. The quantity is reset to 1, minus is
            // disabled and the confirm image is btn_shopchart. Users who are not logged in go to
            // the login screen instead.
            case R.id.go_shopping:
                if (Utils.getIsLogin(mContext)) {
                    buyorshop = false;
                    tvNum.setText("1");
                    imgLess.setEnabled(false);
                    imgLess.setSelected(false);
                    imgGo.setImageResource(R.drawable.btn_shopchart);
                    rlGo.setVisibility(View.VISIBLE);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                }

                break;
            // Same as go_shopping, but in buy mode with the btn_buy confirm image.
            case R.id.tv_go_buy:
                if (Utils.getIsLogin(mContext)) {
                    buyorshop = true;
                    tvNum.setText("1");
                    imgLess.setEnabled(false);
                    imgLess.setSelected(false);
                    imgGo.setImageResource(R.drawable.btn_buy);
                    rlGo.setVisibility(View.VISIBLE);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                }

                break;
            case R.id.go_close:
                rlGo.setVisibility(View.GONE);

                break;
            case R.id.rl_shop:
            case R.id.img_shopping:
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, ShoppingCar_Activity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                }

                break;
            // Minus is disabled again when the count reaches 1, and a disabled view delivers no
            // clicks, so the count cannot go below 1. For example, 3 becomes 2 with minus still
            // enabled, and 2 becomes 1 with minus disabled.
            case R.id.img_less:
                num = Integer.valueOf(tvNum.getText().toString());
                num--;
                if (num == 1) {
                    imgLess.setEnabled(false);
                    imgLess.setSelected(false);
                } else {
                    imgLess.setEnabled(true);
                    imgLess.setSelected(true);
                }
                tvNum.setText("" + num);
                break;
            // Any count above 1 re-enables minus; for example, 1 becomes 2 and minus turns on.
            case R.id.img_more:
                num = Integer.valueOf(tvNum.getText().toString());
                num++;
                if (num > 1) {
                    imgLess.setEnabled(true);
                    imgLess.setSelected(true);
                }
                tvNum.setText("" + num);
                break;
            // The buy path needs bean for the price and name. Without it, the click is ignored and
            // the sheet stays open, because the break skips the hide below. The cart path does not
            // read bean.
            case R.id.img_go:
                if (buyorshop && bean == null) {
                    break;
                }
                if (buyorshop) {
                    // Builds a single-item order from the intent image, the current quantity text
                    // and the member or normal price, then passes it to Order_Activity with type
                    // "100".
                    ArrayList<ShoppingCarBean.ListBean> list = new ArrayList<>();
                    ShoppingCarBean.ListBean carbean = new ShoppingCarBean.ListBean();
                    carbean.setGoods_image(img);
                    carbean.setGoods_num(tvNum.getText().toString());
                    if (is_member) {
                        carbean.setGoods_price(bean.getInfo().getGoods_VIP_price());
                    } else {
                        carbean.setGoods_price(bean.getInfo().getGoods_price());
                    }
                    carbean.setGoods_id(id);
                    carbean.setGoods_name(bean.getInfo().getGoods_name());

                    list.add(carbean);
                    intent = new Intent(mContext, Order_Activity.class);
                    intent.putExtra("list", list);
                    intent.putExtra("type", "100");
                    startActivity(intent);
                } else {
                    // Cart mode delegates to Addcar, which reads the same tvNum quantity.
                    Addcar();
                }
                // The sheet closes after either path, before the cart request has answered.
                rlGo.setVisibility(View.GONE);
                break;
            // Tapping the blurred backdrop closes the sheet, just as go_close does.
            case R.id.blurView:
                rlGo.setVisibility(View.GONE);

                break;
            // If the service info has not loaded yet, the request is retried and nothing opens; a
            // later tap uses the result. Concatenating with "" turns a missing key into the text
            // "null".
            case R.id.rl_service:
                if (map == null) {
                    getgoodsservicedata();
                    break;
                }
                intent = new Intent(mContext, Webview_Activity.class);
                intent.putExtra("title", map.get("title") + "");
                intent.putExtra("url", map.get("url") + "");
                startActivity(intent);
                break;
        }

    }

    /**
     * Undoes what this activity set up: the EventBus registration, the carousel loop, the chat
     * listener, the shared popup and the WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (viewPagerUtil != null) {
            viewPagerUtil.stopLoopViewPager();
        }
        ChatClient.getInstance().removeConnectionListener(connectionListener);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (webview != null) {
            webview.destroy();
        }
    }

    /**
     * Runs on every return to the screen, so the cart badge, membership and detail are re-fetched;
     * for example, after the user comes back from the login screen. The WebView settings and
     * clients are reapplied each time before the detail HTML is loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.getIsLogin(mContext)) {
            getcarnum();
        }

        WebSettings webSettings = webview.getSettings();
        // JavaScript is enabled for the detail HTML, while file access is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        };
        webview.setWebChromeClient(chromeClient);
        webViewClient viewClient = new webViewClient();
        webview.setWebViewClient(viewClient);
        // Logged-in users go through Config to learn membership first; others skip it and are
        // rendered as non-members.
        if (Utils.getIsLogin(mContext)) {
            Config();
        } else {
            is_member = false;
            getdata();
        }

    }

    /**
     * Keeps http and https link taps inside this WebView. shouldOverrideUrlLoading returns true
     * for every URL, so links with other schemes, or a null URL, are neither loaded here nor
     * passed to another app. The other overrides only call super.
     */
    private class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            // A null URL gives a null scheme, which fails both checks below.
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }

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
     * Opens Webview_Activity with the given url as its only extra, then calls jump().
     */
    private void seturl(String url) {
        intent = new Intent(mContext, Webview_Activity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        jump();
    }

    /**
     * Builds a full-screen share popup from share_item, anchored to the bottom of rlBg, and shows
     * the realTime blur behind it. Each platform button closes the popup, hides the blur and
     * passes the platform name and oks to ShareUtil. The close icon and the root view close it
     * without sharing. oks holds whatever share() last set, so it is configured only after a
     * detail response has arrived.
     */
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        // The font is loaded from assets each time the popup opens.
        Typeface tf1 = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf1);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // The popup is MATCH_PARENT, so the root view covers the screen and any tap outside a
        // button closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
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
                if (null != popupWindow && popupWindow.isShowing()) {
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
                if (null != popupWindow && popupWindow.isShowing()) {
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
                if (null != popupWindow && popupWindow.isShowing()) {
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
        // A background drawable lets the outside-touch setting above close the popup on touches
        // outside it.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);

        // The blur is shown only while the popup is up; every close path hides it again.
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Fills oks with the dialog theme, the title, the share URL from shareurl, the goods name as
     * text, and img with a width and height 200 query suffix as the picture. On completion it
     * toasts and closes the popup and blur; on error or cancel it only toasts.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();//使用对话框模式
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例医馆");//标题
        oks.setTitleUrl(shareurl);//标题的连接，微信，QQ空间等使用
        oks.setText(sharetitle);//内容
        oks.setImageUrl(img + "?imageView2/1/w/200/h/200");
        oks.setUrl(shareurl);//链接
        oks.setComment("分享");//评论
        oks.setSite("示例医馆");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("示例医馆");
        oks.setVenueDescription("示例医馆");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("成功");
                showToast("分享成功");
                if (null != popupWindow && popupWindow.isShowing()) {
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

    //EventBus结束当前类
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only BUY_END finishes this screen; other MessageEvent values are ignored. The MAIN
        // thread mode means finish() is called on the UI thread.
        if (event == MessageEvent.BUY_END) {
            finish();
        }
    }

    /**
     * Posts empty params to v2_shangpingfuwu_html and stores the whole response as map, which the
     * rl_service tap reads for "title" and "url". It is called from setview and again from that
     * tap while map is still null. A failure only toasts and leaves map null.
     */
    private void getgoodsservicedata() {
        JsonParams params = new JsonParams();
        JalmetorClient.doPost("v2_shangpingfuwu_html", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                map = JSON.parseObject(json, Map.class);
            }

            @Override
            public void fail(String message) {
                showToast(message);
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

}
