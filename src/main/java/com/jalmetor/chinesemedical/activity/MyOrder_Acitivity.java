/*
 * Shows the signed-in user's orders in a pull-to-refresh list filtered by three tabs, opens one
 * order's detail in one of two overlay panels chosen by its status, and pays for it through WeChat
 * or Alipay. The fields type and page drive every user_orders request, and getdetail stores pos,
 * num and money, which the buy button and both payment-result paths read later, so an order must
 * be opened before btn_go_buy is pressed. WeChat payment fetches prepay data from the server and
 * hands a PayReq to the SDK, and this screen learns of success through a MessageEvent.PAY on the
 * event bus. Alipay runs PayTask on a worker thread and posts its result string to mHandler. Every
 * othermsg callback clears the stored login flag, token, user id and head URL.
 */
package com.jalmetor.chinesemedical.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.Recyclerviewadapter;
import com.jalmetor.chinesemedical.alipay.PayResult;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Myorderbean;
import com.jalmetor.chinesemedical.encrypt.OrderDetailbean;
import com.jalmetor.chinesemedical.encrypt.Wxpaybean;
import com.jalmetor.chinesemedical.encrypt.Zfbbean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrder_Acitivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    private Context mContext;
    Recyclerviewadapter adapter;
    private Myorderbean user;
    private Intent intent;
    /**
     * page is the 1-based page number sent to user_orders; pos is the list index of the order last
     * passed to getdetail, and later marks that row as paid.
     */
    private int page = 1, pos;
    /**
     * type is the tab filter sent to the server ("100" for rl_all, "200" for rl_no, "300" for
     * rl_buy); num and money are set by getdetail for the payment calls; paytype "1" selects
     * WeChat and "2" Alipay, with WeChat as the default.
     */
    private String type = "100", num = "", paytype = "1", money = "";
    /**
     * getdata reassigns this field to the parsed server list and wraps that same object in a new
     * adapter, so getmoredata's appends and the paid-status updates show through
     * notifyDataSetChanged.
     */
    private List<Myorderbean.OrderListBean> list = new ArrayList<>();
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.view_no)
    View viewNo;
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.view_buy)
    View viewBuy;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id._zfb)
    ImageView Zfb;
    @BindView(R.id.ly_wx)
    LinearLayout lyWx;
    @BindView(R.id.ly_zfb)
    LinearLayout lyZfb;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_go_buy)
    Button btnGoBuy;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.rl_bigbg)
    RelativeLayout rlBigbg;
    @BindView(R.id.buy_img)
    ImageView buyImg;
    @BindView(R.id.buy_tittle)
    TextView buyTittle;
    @BindView(R.id.buy_time)
    TextView buyTime;
    @BindView(R.id.buy_money)
    TextView buyMoney;
    @BindView(R.id.buy_name)
    TextView buyName;
    @BindView(R.id.buy_phone)
    TextView buyPhone;
    @BindView(R.id.buy_bz)
    TextView buyBz;
    @BindView(R.id.buy_money2)
    TextView buyMoney2;
    @BindView(R.id.tv_text)
    TextView tvText;

    @BindView(R.id.rl_bigbgg)
    RelativeLayout rlBigbgg;
    @BindView(R.id.buy_imgm)
    ImageView buyImgm;
    @BindView(R.id.buy_tittlee)
    TextView buyTittlee;
    @BindView(R.id.buy_timee)
    TextView buyTimee;
    @BindView(R.id.buy_moneyy)
    TextView buyMoneyy;
    @BindView(R.id.buy_namee)
    TextView buyNamee;
    @BindView(R.id.buy_phonee)
    TextView buyPhonee;
    @BindView(R.id.buy_bzZ)
    TextView buyBzZ;
    @BindView(R.id.btn_buyy)
    Button btnBuyy;
    @BindView(R.id.img_deletee)
    ImageView imgDeletee;


    //微信
    IWXAPI msgApi;
    /**
     * Created once in onCreate and reused for every WeChat payment; genPayReq overwrites all of
     * its fields before each send.
     */
    PayReq req;
    private Wxpaybean weixinpayMap;

    private OrderDetailbean orderbean;

    /**
     * The what code that marks a Message from the Alipay worker thread as a payment result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built while the activity is constructed on the main thread, so it binds to the main looper
     * and the Alipay result posted from the worker thread is handled where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        {
                            // Announces the successful payment with a "TAG_BROADCAST" intent
                            // before the local row is updated.
                            Intent mIntent = new Intent("TAG_BROADCAST");
                            mContext.sendBroadcast(mIntent);
                        }
                        Utils.showToast(mContext, "支付成功");
                        // Updates only the local row to status "200" instead of reloading; pos is
                        // the index from the last getdetail call, and a refresh since then
                        // replaces list, so that index then points into the new list.
                        list.get(pos).setOrder_status("200");
                        adapter.notifyDataSetChanged();
                        rlBigbg.setVisibility(View.GONE);
                        rlBigbgg.setVisibility(View.GONE);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Utils.showToast(mContext, "支付结果确认中");
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Utils.showToast(mContext, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myorder_activity);
        // Views must be bound before setview touches them, and mContext must be set before
        // setview, because getdata reads credentials through it.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives MessageEvent.PAY only
        // while the activity exists.
        EventBus.getDefault().register(this);
        mContext = this;
        req = new PayReq();
        setview();
    }


    /**
     * Starts the first load (page 1, type "100"), then installs the pull handlers: pulling up
     * loads the next page and pulling down reloads page 1.
     */
    private void setview() {
        showLoading();
        getdata();
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page is raised before the request; for example after the first load page is 1, a
                // pull up asks for page 2, and if that fails getmoredata's fail handler sets it
                // back to 1.
                page = page + 1;
                getmoredata();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata();
            }
        });
        // Loads the "fz.ttf" font from the assets folder and applies it to the go-buy button and
        // the tvText label.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fz.ttf");
        btnGoBuy.setTypeface(tf);
        tvText.setTypeface(tf);
        this.setRefreshHeader(ptrFrame);
        // Marks the rl_all tab as selected so the UI matches the starting type "100".
        tvAll.setSelected(true);
    }

    /**
     * Posts user_orders with the stored user id, token, current type and page; on success it
     * replaces the whole list and adapter, which is how both the tab switches and pull-to-refresh
     * reset the screen.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", type);
        params.put("page", "" + page);
        JalmetorClient.doPost("user_orders", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                list.clear();
                // Re-enables pull-up loading, which getmoredata switches off when a short page
                // arrives.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();
                user = JSON.parseObject(string, Myorderbean.class);
                list = user.getOrder_list();
                // A new layout manager and adapter are attached on every reload, so the
                // RecyclerView always shows the list object just parsed.
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                recyclerview.setLayoutManager(manager);
                adapter = new Recyclerviewadapter(mContext, list);
                recyclerview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                ptrFrame.refreshComplete();
                // An empty first page hides the RecyclerView and shows lyEmpty; any orders reverse
                // this.
                if (list.size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(string);
                // The othermsg reply clears the stored login flag, token, user id and head URL,
                // then leaves the screen.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }


    /**
     * Sends the page already advanced by onLoadMoreBegin and appends the result to the existing
     * list, keeping the current adapter.
     */
    private void getmoredata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", type);
        params.put("page", "" + page);
        Logger.d(params.toString());
        JalmetorClient.doPost("user_orders", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                user = JSON.parseObject(string, Myorderbean.class);
                list.addAll(user.getOrder_list());
                adapter.notifyDataSetChanged();
                // A page with fewer than 20 orders is treated as the last one: for example page 3
                // returning 7 orders switches to REFRESH mode, leaving only pull-down until
                // getdata sets BOTH again.
                if (user.getOrder_list().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String str) {
                // Rolls page back so the next pull requests the same page again; if page 3 fails,
                // page returns to 2 and the next pull asks for 3 once more.
                page = page - 1;
                showToast(str);
                stopLoading();
                ptrFrame.refreshComplete();
            }

            // Clears the stored session like getdata does, but stays on this screen.
            @Override
            public void othermsg(String string) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Stores the tapped order's index, number and price at once, before the request, so pos, num
     * and money always describe the last order passed in even if the detail call fails. On
     * success, status "100" fills and shows the payment panel rlBigbg, and any other status fills
     * the read-only panel rlBigbgg. Title, time, price and image come from the list row; buyer
     * name, phone and remark come from the user_order_detail response.
     */
    public void getdetail(String id, final int i) {
        pos = i;
        num = list.get(i).getOrder_num();
        money = list.get(i).getOrder_price();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("order_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("user_order_detail", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                orderbean = JSON.parseObject(string, OrderDetailbean.class);
                if (list.get(i).getOrder_status().equals("100")) {
                    rlBigbg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(list.get(i).getOrder_image()).placeholder(R.drawable.normal_bg).into(buyImg);
                    buyTittle.setText(list.get(i).getOrder_title());
                    buyTime.setText(list.get(i).getOrder_time());
                    // The same price with a "¥" prefix fills both the item price and the amount
                    // line of the payment panel.
                    buyMoney.setText("¥" + list.get(i).getOrder_price());
                    buyMoney2.setText("¥" + list.get(i).getOrder_price());
                    buyName.setText(orderbean.getBuy_name());
                    buyPhone.setText(orderbean.getBuy_tel());
                    buyBz.setText(orderbean.getBuy_remark());
                } else {
                    rlBigbgg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(list.get(i).getOrder_image()).placeholder(R.drawable.normal_bg).into(buyImgm);
                    buyTittlee.setText(list.get(i).getOrder_title());
                    buyTimee.setText(list.get(i).getOrder_time());
                    buyMoneyy.setText("¥" + list.get(i).getOrder_price());
                    buyNamee.setText(orderbean.getBuy_name());
                    buyPhonee.setText(orderbean.getBuy_tel());
                    buyBzZ.setText(orderbean.getBuy_remark());
                }
            }

            @Override
            public void fail(String str) {
                showToast(str);
                stopLoading();
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Index 0, 1 or 2 selects that tab's label and shows its underline while clearing the other
     * two; any other value changes nothing.
     */
    private void setshow(int i) {
        if (i == 0) {
            tvAll.setSelected(true);
            viewAll.setVisibility(View.VISIBLE);
            tvNo.setSelected(false);
            viewNo.setVisibility(View.GONE);
            tvBuy.setSelected(false);
            viewBuy.setVisibility(View.GONE);
        } else if (i == 1) {
            tvAll.setSelected(false);
            viewAll.setVisibility(View.GONE);
            tvNo.setSelected(true);
            viewNo.setVisibility(View.VISIBLE);
            tvBuy.setSelected(false);
            viewBuy.setVisibility(View.GONE);
        } else if (i == 2) {
            tvAll.setSelected(false);
            viewAll.setVisibility(View.GONE);
            tvNo.setSelected(false);
            viewNo.setVisibility(View.GONE);
            tvBuy.setSelected(true);
            viewBuy.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_all, R.id.rl_buy, R.id.rl_no, 2131231583, 2131231551, R.id.btn_go_buy, R.id.img_back, R.id.ly_wx, R.id.ly_zfb, R.id.img_delete, R.id.img_deletee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                onBackPressed();
                break;
            // Each tab resets page to 1, stores its type and reloads through getdata; for example
            // tapping rl_no sends type "200" with page 1.
            case R.id.rl_all:
                setshow(0);
                showLoading();
                page = 1;
                type = "100";
                getdata();
                break;
            case R.id.rl_no:
                setshow(1);
                showLoading();
                page = 1;
                type = "200";
                getdata();
                break;
            case R.id.rl_buy:
                setshow(2);
                showLoading();
                page = 1;
                type = "300";
                getdata();
                break;
            // The payment-method rows toggle which check image shows and set paytype, which
            // btn_go_buy reads.
            case R.id.ly_wx:
                imgWx.setVisibility(View.VISIBLE);
                Zfb.setVisibility(View.GONE);
                paytype = "1";
                break;
            case R.id.ly_zfb:
                imgWx.setVisibility(View.GONE);
                Zfb.setVisibility(View.VISIBLE);
                paytype = "2";
                break;
            case R.id.img_delete:
                rlBigbg.setVisibility(View.GONE);
                break;
            case R.id.img_deletee:
                rlBigbgg.setVisibility(View.GONE);
                break;
            // Pays for the order number kept by the last getdetail call; the loading indicator
            // shown here is stopped by the WeChat or Alipay path.
            case R.id.btn_go_buy:
                showLoading();
                if (paytype.equals("1")) {
                    getWX(num);
                } else {
                    getZFB(num);
                }
                break;

        }
    }


    /**
     * Seconds since the epoch, made by integer division of milliseconds; for example 1700000000123
     * ms becomes 1700000000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    private void getWX(String nums) {
        String timestamp = String.valueOf(genTimeStamp());
        String moneys = "";
        try {
            // Converts the price from yuan to fen as the server's total_fee: "19.99" gives
            // 1998.9999…, which Math.round turns into 1999 where a plain cast would give 1998. If
            // money does not parse, moneys stays "" and is sent as is.
            moneys = String.valueOf(Math.round(Double.valueOf(money) * 100));
        } catch (Exception e) {
        }
        JsonParams params = new JsonParams();
        params.put("total_fee", moneys);
        params.put("body", "示例医馆");
        params.put("out_trade_no", nums);
        params.put("timestamp", timestamp);
        Logger.d(params.toString());
        JalmetorClient.doPost("wx_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                weixinpayMap = JSON.parseObject(string, Wxpaybean.class);
                // Only a parsed response goes on to build the SDK request; saveIsShock(false) is
                // stored before that handoff.
                if (weixinpayMap != null) {
                    Utils.saveIsShock(mContext, false);
                    genPayReq();
                } else {
                    stopLoading();
                    Utils.showToast(mContext, "获取微信数据为空");
                }
            }

            @Override
            public void fail(String str) {
                stopLoading();
                Utils.showToast(mContext, str);
                stopLoading();
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Creates and registers the SDK client with the appid returned by the server, then copies the
     * server's partner id, prepay id, nonce, timestamp and signature into req; only packageValue
     * is fixed here, as "Sign=WXPay". No signature is computed on the device.
     */
    private void genPayReq() {
        msgApi = WXAPIFactory.createWXAPI(mContext, weixinpayMap.getAppid(), true);
        msgApi.registerApp(weixinpayMap.getAppid());
        req.appId = weixinpayMap.getAppid();
        req.partnerId = weixinpayMap.getPartnerid();
        req.prepayId = weixinpayMap.getPrepayid();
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
     * Registers the appid again and passes req to the SDK, then hides the loading indicator. This
     * method gets no result back; the screen updates only when a MessageEvent.PAY reaches onEvent.
     */
    private void sendPayReq() {
        msgApi.registerApp(weixinpayMap.getAppid());
        msgApi.sendReq(req);
        stopLoading();
    }

    /**
     * Asks the server for a signed Alipay order string for the given order number and then pays
     * with it. PayTask.pay blocks until the user finishes, so it runs on a new thread, and its
     * result reaches the main thread through mHandler.
     */
    private void getZFB(String num) {
        JsonParams params = new JsonParams();
        params.put("out_trade_no", num);
        Logger.d(params.toString());
        JalmetorClient.doPost("alipay_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // A final local, so the Runnable can capture it; it hides the activity's user
                // field inside this method.
                final Zfbbean user = JSON.parseObject(string, Zfbbean.class);
                stopLoading();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The cast holds because onCreate sets mContext to this activity.
                        PayTask alipay = new PayTask((Activity) mContext);
                        String result = alipay.pay(user.getSign());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void fail(String str) {
                Utils.showToast(mContext, str);
                stopLoading();
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Runs on the main thread. It makes the same local paid-status change as the Alipay success
     * branch, on the row at pos, without the broadcast or the toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.PAY) {
            list.get(pos).setOrder_status("200");
            adapter.notifyDataSetChanged();
            rlBigbg.setVisibility(View.GONE);
            rlBigbgg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in onCreate, so the
        // bus stops delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
