/*
 * Runs a checkout screen for the cart passed in the launching Intent. It sums the item prices,
 * then fetches the user's first saved address and a point balance ("user_jinzhu") from the server,
 * and shows the total both with and without that balance deducted. The user picks an address,
 * switches the deduction on or off and chooses WeChat Pay or Alipay. Pressing pay posts the order;
 * the returned order number goes to the chosen payment service unless the payable amount is zero.
 * The fields money, moneyParts, moneyEndParts and price carry amounts between the network
 * callbacks and the click handler, and EventBus delivers address picks and payment completion.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.jalmetor.chinesemedical.new_second.newAdapter.Order_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.AddressBean;
import com.jalmetor.chinesemedical.new_second.newbean.BackOrderBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShoppingCarBean;
import com.jalmetor.chinesemedical.view.MyListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Address data comes from either getAddress or onEvent(BackOrderBean), and both feed add_id.
 * Payment ends through mHandler for Alipay or onEvent(MessageEvent) for WeChat; both post BUY_END
 * and close this screen.
 */
public class Order_Activity extends BaseActivity {
    @BindView(R.id.img_back)//返回按钮
            ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.add_tag)
    Button addTag;
    @BindView(R.id.add_name)
    TextView addName;
    @BindView(R.id.add_phone)
    TextView addPhone;
    @BindView(R.id.add_addres)
    TextView addAddres;
    @BindView(R.id.have_add)
    LinearLayout haveAdd;
    @BindView(R.id.empty_add)
    LinearLayout emptyAdd;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.sale_one)
    TextView saleOne;
    @BindView(R.id.sale_two)
    TextView saleTwo;
    @BindView(R.id.ly_jz)
    LinearLayout lyJz;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.money_end_one)
    TextView moneyEndOne;
    @BindView(R.id.money_end_two)
    TextView moneyEndTwo;
    @BindView(R.id.gou_pay)
    TextView gouPay;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.money_one)
    TextView moneyOne;
    @BindView(R.id.money_two)
    TextView moneyTwo;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.ly_wx)
    RelativeLayout lyWx;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.ly_zfb)
    RelativeLayout lyZfb;
    @BindView(R.id.ly_pay)
    LinearLayout lyPay;

    private Context mContext;
    private Intent intent;
    Order_Adapter adapter;
    /**
     * True while the balance deduction applies. It starts on, and is cleared when the balance is
     * zero or the user switches it off. It is sent as "jinzhu" "200" when true and "100" when
     * false.
     */
    private boolean sale = true;
    /**
     * Chooses WeChat Pay when true and Alipay when false. It is sent as "pay_type" "100" or "200"
     * respectively.
     */
    private boolean wxpay = true;
    AddressBean bean;
    List<ShoppingCarBean.ListBean> list = new ArrayList<>();
    /**
     * Stays empty until an address is loaded or picked; the pay button refuses to create an order
     * while it is empty.
     */
    String add_id = "";
    /**
     * money starts as the rounded cart total and later becomes that total minus the deduction,
     * never below 0. num is the deduction in currency units, i.e. the balance divided by 100.
     */
    double num, money = 0;
    /**
     * Integer and fraction strings of the undiscounted total (moneyParts) and the discounted total
     * (moneyEndParts); the deduction switch swaps the displayed amount between them.
     */
    String[] moneyParts, moneyEndParts;
    /**
     * It is also the value sent as "total", and the source for the WeChat fee. The exact text
     * "0.00" hides the payment section.
     */
    String price = ""; //省掉后的钱
    private String order_num = ""; //订单编号

    /**
     * Message code the Alipay worker thread uses to send its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    IWXAPI msgApi;
    /**
     * Created once in onCreate and filled in again by genPayReq for each WeChat payment.
     */
    PayReq req;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);
        // Binding must happen before setview, which writes to the bound views at once.
        ButterKnife.bind(this);
        // Registering lets address picks and payment events reach the onEvent methods until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        mContext = this;
        req = new PayReq();
        setview();
    }

    private void setview() {
        if (list.size() > 0) {
            list.clear();
        }
        // Replaces the list with the serialized cart stored under the extra "list".
        list = (List<ShoppingCarBean.ListBean>) getIntent().getSerializableExtra("list");
        Logger.d(JSON.toJSON(list));
        for (int i = 0; i < list.size(); i++) {
            String goodsPrice = list.get(i).getGoods_price();
            String goodsNum = list.get(i).getGoods_num();
            // Each line adds price × quantity, e.g. 12.50×2 plus 3.00×1 gives 28.0.
            money = money + (Double.parseDouble(goodsPrice)) * (Double.parseDouble(goodsNum));
        }
        // The pattern always prints two decimals, so 28.0 becomes "28.00". money is reparsed from
        // that text so later subtraction starts from a value rounded to cents.
        DecimalFormat df = new DecimalFormat("#####0.00");
        String formatted = df.format(money);
        money = Double.parseDouble(formatted);
        // Splitting on the literal dot gives {"28","00"}, shown as "28." and "00" in separate
        // views.
        moneyParts = formatted.split("\\.");
        moneyOne.setText(moneyParts[0] + ".");
        moneyTwo.setText(moneyParts[1]);
        haveAdd.setFocusable(true);
        haveAdd.setFocusableInTouchMode(true);
        haveAdd.requestFocus();
        // The initial selections match the field defaults: WeChat chosen (wxpay true) and
        // deduction on (sale true).
        imgWx.setSelected(true);
        imgZfb.setSelected(false);
        imgOpen.setSelected(true);
        adapter = new Order_Adapter(mContext, list);
        listview.setAdapter(adapter);
        // Both requests run asynchronously; getPersonal's reply reads money, which is already set
        // synchronously above.
        getAddress();
        getPersonal();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a cart line opens its detail screen with that goods id and image.
                Intent intent = new Intent(mContext, MarketDetails_Activity.class);
                intent.putExtra("id", list.get(position).getGoods_id());
                intent.putExtra("img", list.get(position).getGoods_image());
                startActivity(intent);
            }
        });
    }

    //获取地址
    private void getAddress() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("v2_user_address", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, AddressBean.class);
                // An empty list shows the "add address" block. Otherwise the first entry fills the
                // address views and supplies add_id.
                if (bean.getList().size() == 0) {
                    emptyAdd.setVisibility(View.VISIBLE);
                    haveAdd.setVisibility(View.GONE);
                } else {
                    emptyAdd.setVisibility(View.GONE);
                    haveAdd.setVisibility(View.VISIBLE);
                    addName.setText(bean.getList().get(0).getContact_name());
                    addPhone.setText(bean.getList().get(0).getContact_tel());
                    addAddres.setText(bean.getList().get(0).getAddress_province() + bean.getList().get(0).getAddress_city() +
                            bean.getList().get(0).getAddress_area() + bean.getList().get(0).getContact_address());
                    // The params are copied from the current ones so only the left margin changes.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(addAddres.getLayoutParams());
                    // Type "200" shows the tag button and moves the address text 64dp right to
                    // make room for it. Any other type hides the tag and resets the margin.
                    if (bean.getList().get(0).getAddress_type().equals("200")) {
                        addTag.setVisibility(View.VISIBLE);
                        lp.setMargins(Utils.dip2px(mContext, 64), 0, 0, 0);
                        addAddres.setLayoutParams(lp);
                    } else {
                        addTag.setVisibility(View.GONE);
                        lp.setMargins(0, 0, 0, 0);
                        addAddres.setLayoutParams(lp);
                    }
                    add_id = bean.getList().get(0).getAddress_id();

                }
                stopLoading();
            }

            @Override
            public void fail(String message) {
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
     * 个人信息
     */
    private void getPersonal() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("userInfo", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Map map = JSON.parseObject(response, Map.class);
                // Appending "" turns the value into text whether the JSON held a number or a
                // string, so parseDouble can read it.
                String userJinzhu = map.get("user_jinzhu") + "";
                // A zero balance hides the deduction row and turns sale off; the calculation below
                // still runs, with num 0.
                if (Double.parseDouble(userJinzhu) == 0) {
                    lyJz.setVisibility(View.GONE);
                    sale = false;
                }
                saleOne.setText(userJinzhu);
                num = Double.parseDouble(userJinzhu);
                // The balance is divided by 100 to get the currency deduction, e.g. 1500 gives
                // 15.00.
                num = num / 100;
                DecimalFormat df = new DecimalFormat("#####0.00");
                String formatted = df.format(num);
                num = Double.parseDouble(formatted);
                // The displayed deduction is capped at the order total. Example: total 28.00 and
                // num 50.00 show 2800 and 28.0; with num 15.00 they show 1500 and 15.0.
                if (num > money) {
                    saleOne.setText(Utils.roundMath(money * 100 + ""));
                    saleTwo.setText(money + "");
                } else {
                    saleOne.setText(Utils.roundMath(num * 100 + ""));
                    saleTwo.setText(num + "");
                }
                //省掉之后的钱
                money = money - num;
                money = Utils.setTwo(money);
                // When the deduction exceeds the total the difference is not positive, so money is
                // clamped to 0 and price becomes "0.00". is_showpay then hides the payment
                // choices, e.g. 28.00 − 50.00.
                if (money <= 0) {
                    money = 0;
                    moneyEndParts = "0.00".split("\\.");
                    moneyEndOne.setText(moneyEndParts[0] + ".");
                    moneyEndTwo.setText(moneyEndParts[1]);
                    price="0.00";
                } else {
                    moneyEndParts = df.format(money).split("\\.");
                    moneyEndOne.setText(moneyEndParts[0] + ".");
                    moneyEndTwo.setText(moneyEndParts[1]);
                    // price uses Double's toString, so 28.00 − 15.00 gives "13.0", while the
                    // display uses df and shows "13." and "00".
                    price = money + "";
                }
                // Must run after price is set so the payment section matches the new amount.
                is_showpay();
            }

            @Override
            public void fail(String message) {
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
                // Unlike the other handlers, this one also leaves the screen after clearing the
                // login.
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.empty_add, R.id.have_add, R.id.img_open, R.id.ly_wx, R.id.ly_zfb, R.id.gou_pay, R.id.img_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.have_add:
            case R.id.empty_add:
                intent = new Intent(mContext, AddressList_Activity.class);
                intent.putExtra("type", "1");
                // Only the filled address block passes the current add_id as "id"; the chosen
                // address comes back later through onEvent(BackOrderBean).
                if (view == haveAdd) {
                    intent.putExtra("id", add_id);
                }
                startActivity(intent);
                break;
            case R.id.ly_wx:
                imgWx.setSelected(true);
                imgZfb.setSelected(false);
                // Alongside the selected states, the Alipay icon's image is swapped explicitly
                // between the select and unselect drawables.
                imgZfb.setImageResource(R.drawable.ic_unselect);
                wxpay = true;
                break;
            case R.id.ly_zfb:
                imgWx.setSelected(false);
                imgZfb.setSelected(true);
                imgZfb.setImageResource(R.drawable.ic_select);
                wxpay = false;
                break;
            case R.id.img_open:
                // Switching the deduction off shows the undiscounted parts, and switching it on
                // restores the discounted ones. price is rebuilt from whichever parts are shown.
                if (sale) {
                    imgOpen.setSelected(false);
                    sale = false;
                    moneyEndOne.setText(moneyParts[0] + ".");
                    moneyEndTwo.setText(moneyParts[1]);
                    // A lone "0" fraction is padded to "00", so "13" and "0" produce "13.00".
                    if (moneyParts[1].equals("0")) {
                        moneyParts[1] = "00";
                    }
                    price = moneyParts[0] + "." + moneyParts[1];
                } else {
                    imgOpen.setSelected(true);
                    sale = true;
                    moneyEndOne.setText(moneyEndParts[0] + ".");
                    moneyEndTwo.setText(moneyEndParts[1]);
                    if (moneyEndParts[1].equals("0")) {
                        moneyEndParts[1] = "00";
                    }
                    price = moneyEndParts[0] + "." + moneyEndParts[1];
                }
                is_showpay();
                break;
            case R.id.gou_pay:
                // An order cannot be created without an address id; the user gets a prompt
                // instead.
                if (add_id.length() == 0) {
                    showToast("请填写地址");
                } else {
                    CreatNum();
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    //生成订单
    private void CreatNum() {
        // The loading indicator stays until a failure callback, the zero-price path, or the
        // payment step calls stopLoading.
        showLoading();
        JSONArray array = new JSONArray();
        // goods_info is a JSON array holding one {goods_id, goods_num} object per cart line, sent
        // as a string.
        for (int i = 0; i < list.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("goods_id", list.get(i).getGoods_id());
            object.put("goods_num", list.get(i).getGoods_num());
            array.add(object);
        }
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("address_id", add_id);
        params.put("goods_info", array.toString());
        params.put("jinzhu", sale ? "200" : "100");
        params.put("pay_type", wxpay ? "100" : "200");
        // total is whatever price currently holds, so it follows the deduction switch. type is
        // forwarded from the launching Intent's "type" extra.
        params.put("total", price);
        params.put("type",getIntent().getStringExtra("type"));
        JalmetorClient.doPost("v2_create_order", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Map map = JSON.parseObject(response, Map.class);
                order_num = map.get("order_num") + "";
                /**
                 * 如果price==0被吸金完成支付
                 */
                if (Double.parseDouble(price) == 0) {
                    stopLoading();
                    EventBus.getDefault().post(MessageEvent.BUY_END);
                    intent = new Intent(mContext, Order_Fragment.class);
                    startActivity(intent);
                    finish();
                } else if (wxpay) {
                    getWX(order_num);   //调用微信
                } else {
                    getZFB(order_num);  //调用支付宝
                }
            }

            @Override
            public void fail(String message) {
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

    //获取支付宝
    private void getZFB(String num) {
        // Only the order number is sent; the returned Zfbbean's sign is passed to the Alipay SDK
        // as its order string.
        JsonParams params = new JsonParams();
        params.put("out_trade_no", num);
        Logger.d(params.toString());
        JalmetorClient.doPost("alipay_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Loading stops before the SDK shows its own payment screen.
                stopLoading();
                final Zfbbean user = JSON.parseObject(response, Zfbbean.class);
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask.pay blocks until the user finishes, so it runs on a new thread.
                        // The result string goes back through mHandler, which runs on the main
                        // thread and can update the UI.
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
            public void fail(String message) {
                stopLoading();
                Utils.showToast(mContext, message);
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
     * The handler is created on the main thread with the activity, so Alipay results are handled
     * on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is handled as success: it sends the "TAG_BROADCAST" broadcast,
                    // shows a toast, posts BUY_END, opens the order screen and finishes.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent mIntent = new Intent("TAG_BROADCAST");
                        mContext.sendBroadcast(mIntent);
                        Utils.showToast(mContext, "支付成功");
                        EventBus.getDefault().post(MessageEvent.BUY_END);
                        intent = new Intent(mContext, Order_Fragment.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Status "8000" only shows a "confirming" toast and stays here. Every
                        // other status shows a failure toast but still leads to the order screen.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Utils.showToast(mContext, "支付结果确认中");
                        } else {
                            Utils.showToast(mContext, "支付失败");
                            EventBus.getDefault().post(MessageEvent.BUY_END);
                            intent = new Intent(mContext, Order_Fragment.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private long genTimeStamp() {
        // Seconds since the epoch, as text for the "timestamp" parameter.
        return System.currentTimeMillis() / 1000;
    }

    //获取微信
    private void getWX(String num) {

        /**
         *封装请求包参数
         */
        final String timeStamp = String.valueOf(genTimeStamp());
        // This local shadows the field. The field's amount becomes an integer count of hundredths,
        // e.g. "13.5" becomes 1350. If parsing throws, total_fee is sent empty.
        String price = "";
        try {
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
            public void success(String response) {
                // The response is stored in the field because genPayReq and sendPayReq read it; a
                // null parse stops loading and shows a toast instead.
                weixinpayMap = JSON.parseObject(response, Wxpaybean.class);
                Utils.saveIsShock(mContext, false);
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

    private Wxpaybean weixinpayMap;

    private void genPayReq() {
        // The app id comes from the server response; the API object is created and registered with
        // it before the request is sent.
        msgApi = WXAPIFactory.createWXAPI(mContext, weixinpayMap.getAppid(), true);
        msgApi.registerApp(weixinpayMap.getAppid());
        req.appId = weixinpayMap.getAppid();
        req.partnerId = weixinpayMap.getPartnerid();
        req.prepayId = weixinpayMap.getPrepayid();
        // The package value is fixed, and every other field, including the sign, is copied from
        // the server response rather than computed here.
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

    private void sendPayReq() {
        // sendReq hands the request to the WeChat app and returns. This screen learns of
        // completion only through a MessageEvent.PAY event in onEvent.
        msgApi.registerApp(weixinpayMap.getAppid());
        msgApi.sendReq(req);
        stopLoading();
    }

    /**
     * When the address list reports BACK, the views, tag margin and add_id are updated with the
     * same rule as getAddress. The filled block is made visible even if no address existed before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackOrderBean event) {
        if (event.event == MessageEvent.BACK) {
            addName.setText(event.name);
            addPhone.setText(event.phone);
            addAddres.setText(event.address);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(addAddres.getLayoutParams());
            if (event.tag.equals("200")) {
                addTag.setVisibility(View.VISIBLE);
                lp.setMargins(Utils.dip2px(mContext, 64), 0, 0, 0);
                addAddres.setLayoutParams(lp);
            } else {
                addTag.setVisibility(View.GONE);
                lp.setMargins(0, 0, 0, 0);
                addAddres.setLayoutParams(lp);
            }
            add_id = event.id;
            haveAdd.setVisibility(View.VISIBLE);
            emptyAdd.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // PAY ends the WeChat flow the same way a successful Alipay payment does. Other events,
        // including the BUY_END this screen posts itself, are ignored.
        if (event == MessageEvent.PAY) {
            EventBus.getDefault().post(MessageEvent.BUY_END);
            intent = new Intent(mContext, Order_Fragment.class);
            startActivity(intent);
            finish();
        }
    }

    private void is_showpay() {
        // Only the exact text "0.00" hides the section, so a zero written another way would leave
        // it visible.
        if (price.equals("0.00")) {
            lyPay.setVisibility(View.GONE);
        } else {
            lyPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
