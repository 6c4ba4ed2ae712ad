/*
 * Shows an order screen for a training course and takes payment for it. setview fills the labels
 * from the launching Intent and asks the server for the user's user_jinzhu value. getPersonal
 * divides that value by 100 and subtracts it from the price to get the amount due. The img_open
 * toggle switches between the full amount and the reduced amount by rewriting the shared price
 * field. Pressing gou_pay creates an order with that price; a zero amount completes at once,
 * otherwise the order number goes to WeChat or Alipay depending on wxpay. Alipay results return
 * through mHandler, WeChat results through the SCHOOLWXPAY EventBus event, and each success opens
 * FaceOrderDetails_Activity with order_id.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.alipay.PayResult;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Wxpaybean;
import com.jalmetor.chinesemedical.encrypt.Zfbbean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TraingOrder_Activity extends BaseActivity {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.wx_img)
    ImageView wxImg;
    @BindView(R.id.zfb_img)
    ImageView zfbImg;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.money_end_one)
    TextView moneyEndOne;
    @BindView(R.id.money_end_two)
    TextView moneyEndTwo;
    @BindView(R.id.gou_pay)
    TextView gouPay;
    @BindView(R.id.ly_wx)
    RelativeLayout lyWx;
    @BindView(R.id.ly_zfb)
    RelativeLayout lyZfb;
    @BindView(R.id.ly_jz)
    LinearLayout lyJz;
    @BindView(R.id.sale_one)
    TextView saleOne;
    @BindView(R.id.sale_two)
    TextView saleTwo;
    @BindView(R.id.ly_pay)
    LinearLayout lyPay;
    private Context mContext;
    /**
     * True while the jinzhu deduction is applied. getPersonal clears it when user_jinzhu is zero,
     * and CreatNum turns it into the jinzhu request value.
     */
    private boolean sale = true;
    /**
     * Selects WeChat (true, the default) or Alipay when CreatNum dispatches a non-zero order.
     */
    private boolean wxpay = true;
    Intent intent;
    /**
     * Starts as the full course price; getPersonal then overwrites it with the amount left after
     * the deduction, clamped to 0.
     */
    double money = 0;
    /**
     * Integer and fraction parts of the reduced amount. It stays null until userInfo succeeds,
     * which is why the re-enable branch in OnClick checks it.
     */
    String strings[];
    /**
     * The user_jinzhu value divided by 100 and rounded to two decimals, e.g. "300" gives 3.0.
     */
    double num;
    /**
     * Integer and fraction parts of the full price, set once in setview; price "12.5" gives
     * {"12","5"}.
     */
    String[] string;
    private String order_num = "";
    /**
     * Amount sent as order_price. It stays empty until userInfo answers, so CreatNum ignores taps
     * before then.
     */
    String price = "";
    private static final int SDK_PAY_FLAG = 1;
    String name = "";
    String course_id = "";
    /**
     * Filled by the create-order response and passed as "id" to the details screen on every
     * success path.
     */
    String order_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traingorder_activity);
        ButterKnife.bind(this);
        // Needed so onEvent receives SCHOOLWXPAY; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext=this;
        // Created once here and refilled by genPayReq for each WeChat payment, so it must exist
        // before any order is paid.
        req=new PayReq();
        setview();
    }

    private void setview() {
        tvName.setText(getIntent().getStringExtra("title"));
        tvTime.setText(getIntent().getStringExtra("time"));
        tvAdd.setText(getIntent().getStringExtra("address"));
        course_id = getIntent().getStringExtra("course_id");
        // A missing or non-numeric "price" extra makes this parse throw and stops the screen from
        // being built.
        money = Double.parseDouble(getIntent().getStringExtra("price"));
        DecimalFormat df = new DecimalFormat("#####0.00");//保留两位小数
        String str = df.format(money);
        // The value is formatted to two decimals and parsed back, so "12.5" becomes "12.50" and
        // then 12.5 again. The split below therefore keeps only the digits Double.toString gives,
        // here {"12","5"}.
        money = Double.parseDouble(str);
        string = (money + "").split("\\.");
        imgWx.setSelected(true);
        imgZfb.setSelected(false);
        imgOpen.setSelected(true);
        getPersonal();
    }

    private void getPersonal() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("userInfo", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                Map map = JSON.parseObject(string, Map.class);
                String userJinzhu = "" + map.get("user_jinzhu");
                // A zero value hides the lyJz row and turns sale off, but the subtraction below
                // still runs with num equal to 0.
                if (Double.parseDouble(userJinzhu) == 0) {
                    lyJz.setVisibility(View.GONE);
                    sale = false;
                }
                saleOne.setText(userJinzhu);
                num = Double.parseDouble(userJinzhu);
                num = num / 100;
                DecimalFormat df = new DecimalFormat("#####0.00");//保留两位小数
                String str = df.format(num);
                num = Double.parseDouble(str);

                // For display only, the deduction is capped at the price: with price 2.5 and
                // user_jinzhu 300, saleTwo shows 2.5 and saleOne shows Utils.roundMath of "250.0".
                if (num > money) {
                    saleOne.setText("" + Utils.roundMath("" + money * 100));
                    saleTwo.setText("" + money);

                } else {
                    saleOne.setText(Utils.roundMath("" + map.get("user_jinzhu")));
                    saleTwo.setText(num + "");

                }

                // The subtraction uses the uncapped num, and any result at or below 0 is clamped
                // below. Example: 12.5 - 3.0 = 9.5, then passed through Utils.setTwo.
                money = money - num;
                money = Utils.setTwo(money);
                if (money <= 0) {
                    money = 0;
                    // Only this branch writes the literal "0.00" into price, which is the exact
                    // string is_showpay compares against.
                    strings = "0.00".split("\\.");
                    moneyEndOne.setText(strings[0] + ".");
                    moneyEndTwo.setText(strings[1]);
                    price = "0.00";
                } else {
                    strings = (money + "").split("\\.");
                    moneyEndOne.setText(strings[0] + ".");
                    // Only a lone "0" fraction is padded, so 9.0 shows "9." and "00" while 9.5
                    // shows "9." and "5" and sets price to "9.5".
                    if (strings[1].equals("0")) {
                        moneyEndTwo.setText("00");

                    } else {
                        moneyEndTwo.setText(strings[1]);

                    }
                    price = money + "";
                }

                // Runs after price is set, so the payment-method section matches the computed
                // amount.
                is_showpay();


            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            // Clears the stored login data and leaves the screen, because the order cannot be
            // built without the user's data.
            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }
    /**
     * Asks the server for an Alipay order for out_trade_no and hands the returned sign string to
     * the Alipay SDK.
     */
    private void getZFB(String num) {
        JsonParams params = new JsonParams();
        params.put("out_trade_no", num);

        Logger.d(params.toString());
        JalmetorClient.doPost("alipay_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                final Zfbbean user = JSON.parseObject(string, Zfbbean.class);
                // PayTask.pay blocks until the user finishes, so it runs on a new thread. Its
                // result string returns to the main thread through mHandler tagged SDK_PAY_FLAG.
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
            }

            // Unlike getPersonal, this clears the login data but keeps the screen open.
            @Override
            public void othermsg(String string) {
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });

    }

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread's looper,
     * where toasts and startActivity are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask; only resultStatus
                    // decides the outcome.
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // On success, other components are notified through the "TAG_BROADCAST"
                        // broadcast and the SCHOOLBUY event before the order details open.
                        Intent mIntent = new Intent("TAG_BROADCAST");
                        mContext.sendBroadcast(mIntent);
                        Utils.showToast(mContext, "支付成功");
                        EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
                        intent = new Intent(mContext, FaceOrderDetails_Activity.class);
                        intent.putExtra("type", "300");
                        intent.putExtra("id",order_id);
                        startActivity(intent);
                        finish();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000"代表支付结果还在等待确认
                        Utils.showToast(mContext, "支付结果确认中");

                    } else {
                        // 其他值判断为支付失败
                        Utils.showToast(mContext, "支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private Wxpaybean weixinpayMap;
    IWXAPI msgApi;
    PayReq req;

    /**
     * Seconds since the epoch, sent as the timestamp of the WeChat order request.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Sends the amount in cents with the order number to wx_order_create and builds the WeChat
     * request from the response.
     */
    private void getWX(String num) {
        final String timeStamp = String.valueOf(genTimeStamp());
        String price = "";
        try {
            // Converts the price field to cents, e.g. "9.5" becomes 950, with Math.round absorbing
            // floating error from the multiply. If parsing fails, this local price stays "" and
            // total_fee is sent empty.
            price = String.valueOf(Math.round(Double.valueOf(this.price) * 100));
        } catch (Exception e) {

        }
        JsonParams params = new JsonParams();
        params.put("total_fee", price);
        params.put("body", "示例诊所");
        params.put("out_trade_no", num);
        params.put("timestamp", timeStamp);

        Logger.d(params.toString());

        JalmetorClient.doPost("wx_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                weixinpayMap = JSON.parseObject(string, Wxpaybean.class);
                // A null parse result shows a toast instead of opening WeChat.
                if (weixinpayMap != null) {
                    Utils.saveIsShock(mContext, true);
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
     * Copies appid, partnerid, prepayid, noncestr, timestamp and sign from the server response
     * into req, with packageValue fixed to "Sign=WXPay". The signature is taken from the server,
     * not computed here.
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
     * Registers the app id again and sends req. The screen then waits for the SCHOOLWXPAY event
     * handled in onEvent.
     */
    private void sendPayReq() {
        msgApi.registerApp(weixinpayMap.getAppid());
        msgApi.sendReq(req);
        stopLoading();
    }
    @OnClick({R.id.ly_wx, R.id.ly_zfb, R.id.gou_pay, R.id.img_open, R.id.img_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.gou_pay:
                CreatNum();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_open:
                // Turning the deduction off shows the full price from string and pads a single
                // fraction digit: {"12","5"} displays "12." and "50" and sets price to "12.5".
                if (sale) {
                    imgOpen.setSelected(false);
                    sale = false;
                    moneyEndOne.setText(string[0] + ".");
                    if (string[1].length() == 1) {
                        moneyEndTwo.setText(string[1] + "0");
                    } else {
                        moneyEndTwo.setText(string[1] );
                    }
                    price = string[0] + "." + string[1];
                } else if (strings != null) {
                    imgOpen.setSelected(true);
                    sale = true;
                    moneyEndOne.setText(strings[0] + ".");
                    if (strings[1].length() == 1) {
                        moneyEndTwo.setText(strings[1] + "0");
                    } else {
                        moneyEndTwo.setText(strings[1] );
                    }
                    price = strings[0] + "." + strings[1];
                }
                is_showpay();
                break;
            case R.id.ly_wx:
                imgWx.setSelected(true);
                imgZfb.setSelected(false);
                imgZfb.setImageResource(R.drawable.ic_unselect);
                wxpay = true;
                break;
            case R.id.ly_zfb:
                imgWx.setSelected(false);
                imgZfb.setSelected(true);
                imgZfb.setImageResource(R.drawable.ic_select);
                // CreatNum reads this flag to choose Alipay instead of WeChat.
                wxpay = false;
                break;
            default:
                break;

        }
    }
    /**
     * Creates the course order from the current price and sale state, then completes it directly
     * or starts the chosen payment.
     */
    private void CreatNum() {
        if (TextUtils.isEmpty(price)) {
            return;
        }
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id",course_id);
        // The same sale flag that picks the displayed amount decides whether "200" or "100" is
        // sent as jinzhu.
        params.put("jinzhu", sale ? "200" : "100");
        params.put("order_price",price);
        JalmetorClient.doPost("v2_practice_course_create_order", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                Map map = JSON.parseObject(string, Map.class);
                order_num = "" + map.get("order_num");
                order_id = ""+ map.get("order_id");
                // A zero amount skips both payment SDKs, and the order is treated as complete
                // straight away.
                if (Double.parseDouble(price)==0) {

                    showToast("金铢购买成功");
                    EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
                    intent = new Intent(mContext, FaceOrderDetails_Activity.class);
                    intent.putExtra("type", "300");
                    intent.putExtra("id",order_id);
                    startActivity(intent);
                    finish();
                } else {
                    if (wxpay) {
                        getWX(order_num);
                    } else {
                        getZFB(order_num);
                    }
                }
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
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
     * The comparison is exact, so only the string "0.00" hides lyPay. It comes from the clamped
     * branch of getPersonal or from toggling back to strings {"0","00"}.
     */
    private void is_showpay() {
        if (price.equals("0.00")) {
            lyPay.setVisibility(View.GONE);
        } else {
            lyPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the WeChat completion on the main thread, repeating the same SCHOOLBUY post and
     * details navigation as the Alipay success path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.SCHOOLWXPAY) {
            EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
            intent = new Intent(mContext, FaceOrderDetails_Activity.class);
            intent.putExtra("type", "300");
            intent.putExtra("id",order_id);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
