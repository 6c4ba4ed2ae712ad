/*
 * Shows a checkout screen for one course and takes payment for it through WeChat Pay or Alipay,
 * after an optional deduction of the user's jinzhu balance. The launching intent supplies the
 * course id, title, details, image, type and price. onCreate binds the views and registers for
 * EventBus, then setview renders the price and starts two requests. getAddress fills the default
 * shipping address, and getPersonal subtracts the balance and sets the payable price field.
 * Tapping pay runs CreatNum to create the order on the server. That call either finishes straight
 * away when nothing is owed, or moves on to getWX/genPayReq/sendPayReq or to getZFB with mHandler.
 * Every successful route opens NetsOrderDetails_Activity with the returned order_id and closes
 * this screen.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jalmetor.chinesemedical.alipay.PayResult;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Wxpaybean;
import com.jalmetor.chinesemedical.encrypt.Zfbbean;
import com.jalmetor.chinesemedical.new_second.newbean.AddressBean;
import com.jalmetor.chinesemedical.new_second.newbean.BackOrderBean;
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

public class SchoolOrder_Activity extends BaseActivity {
    @BindView(R.id.gou_pay)
    TextView gouPay;


    private Context mContext;
    @BindView(R.id.empty_add)
    LinearLayout emptyAdd;
    @BindView(R.id.have_add)
    LinearLayout haveAdd;
    @BindView(R.id.add_name)
    TextView addName;
    @BindView(R.id.add_phone)
    TextView addPhone;
    @BindView(R.id.add_addres)
    TextView addAddres;
    @BindView(R.id.add_tag)
    Button addTag;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.ly_zfb)
    RelativeLayout lyZfb;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.ly_wx)
    RelativeLayout lyWx;
    @BindView(R.id.ly_pay)
    LinearLayout lyPay;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.ly_jz)
    LinearLayout lyJz;
    @BindView(R.id.zfb_img)
    ImageView zfbImg;
    @BindView(R.id.wx_img)
    ImageView wxImg;
    @BindView(R.id.one_money)
    TextView oneMoney;
    /**
     * Whether the jinzhu deduction is applied; it starts true to match imgOpen being selected. It
     * is cleared when the balance is zero or the user switches it off, and CreatNum sends it as
     * "200" when true and "100" when false.
     */
    private boolean sale = true;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.two_money)
    TextView twoMoney;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.money_one)
    TextView moneyOne;
    @BindView(R.id.money_two)
    TextView moneyTwo;
    @BindView(R.id.sale_one)
    TextView saleOne;
    @BindView(R.id.sale_two)
    TextView saleTwo;
    @BindView(R.id.money_end_one)
    TextView moneyEndOne;
    @BindView(R.id.money_end_two)
    TextView moneyEndTwo;
    @BindView(R.id.ly_details)
    LinearLayout lyDetails;
    /**
     * True selects WeChat Pay and false selects Alipay; it starts true to match imgWx being
     * preselected in setview.
     */
    private boolean wxpay = true;
    AddressBean bean;
    /**
     * The undeducted course price split at the decimal point, for example 12.0 becomes ["12","0"];
     * img_open uses it to restore the full price when the deduction is switched off.
     */
    String[] moneyParts;
    /**
     * The price after deduction, split the same way; it stays null until getPersonal succeeds,
     * which is why the img_open toggle checks it before use.
     */
    String[] endMoneyParts;

    /**
     * Id of the chosen shipping address; empty means none is set yet, and the pay button refuses
     * to proceed in that state unless type is "1".
     */
    String add_id = "";
    /**
     * The jinzhu balance converted to currency units by dividing by 100, rounded to two decimals.
     */
    double num;
    /**
     * Holds the course price in setview, and getPersonal then overwrites it with the amount left
     * after the deduction.
     */
    double money = 0.00;
    private String order_num = "";
    /**
     * The amount sent as order_price; it stays empty until getPersonal succeeds, and the pay
     * button does nothing while it is empty.
     */
    String price = "";
    String name = "";
    String course_id = "";
    String order_id = "";


    /**
     * The WeChat prepay fields returned by wx_order_create; genPayReq and sendPayReq both read it,
     * so it must be set before either runs.
     */
    private Wxpaybean weixinpayMap;
    PayReq req;
    IWXAPI msgApi;
    /**
     * The message code that the Alipay worker thread uses to hand its result back to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Intent intent;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tittle)
    TextView tittle;

    @BindView(R.id.tv_money_content)
    TextView tvMoneyContent;

    /**
     * Course type from the intent; "1" hides the address and mailing-details sections and removes
     * the address requirement at checkout.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoolorder_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;

        req = new PayReq();
        setview();
    }

    /**
     * Reads the intent extras, renders the price twice (item row and summary), sets the default
     * payment selections, then fires the address and balance requests in parallel.
     */
    private void setview() {
        course_id = getIntent().getStringExtra("course_id");
        // The "price" extra must hold a numeric string, because Double.parseDouble throws on null
        // or non-numeric text.
        money = Double.parseDouble(getIntent().getStringExtra("price"));
        money = Utils.setTwo(money);
        name = getIntent().getStringExtra("title");
        tvContent.setText(name);
        tvDetails.setText("邮寄资料明细:" + getIntent().getStringExtra("details"));
        type = getIntent().getStringExtra("type");
        // type must be non-null here, because equals is called on it; type "1" courses need no
        // mailing address.
        if(type.equals("1")){
            rlAdd.setVisibility(View.GONE);
            lyDetails.setVisibility(View.GONE);
        } else {
            rlAdd.setVisibility(View.VISIBLE);
            lyDetails.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext)
                .load(getIntent().getStringExtra("image"))
                .placeholder(R.drawable.normal_bg)//图片加载出来前，显示的图片
                .dontAnimate()
                .into(imgBg);

        // Formats to two decimals and parses back so the split below sees a rounded value, for
        // example 19.999 becomes "20.00" and then 20.0.
        DecimalFormat df = new DecimalFormat("#####0.00");
        String formatted = df.format(money);
        money = Double.parseDouble(formatted);

        // Splitting the double's string form gives integer and fraction parts; a whole number such
        // as 12.0 yields fraction "0", which is shown as "00".
        moneyParts = ("" + money).split("\\.");
        moneyOne.setText(moneyParts[0] + ".");
        if (moneyParts[1].equals("0")) {
            moneyTwo.setText("00");
        } else {
            moneyTwo.setText(moneyParts[1]);
        }

        oneMoney.setText(moneyParts[0] + ".");
        if (moneyParts[1].equals("0")) {
            twoMoney.setText("00");
        } else {
            twoMoney.setText(moneyParts[1]);
        }

        haveAdd.setFocusable(true);
        haveAdd.setFocusableInTouchMode(true);
        haveAdd.requestFocus();
        imgWx.setSelected(true);
        imgZfb.setSelected(false);
        imgOpen.setSelected(true);
        getAddress();
        getPersonal();
    }

    /**
     * Fetches the user's saved addresses and shows the first entry as the default, or shows the
     * empty-address prompt when the list is empty.
     */
    private void getAddress() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("v2_user_address", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, AddressBean.class);
                // An empty list leaves add_id empty, so checkout for courses that need mailing
                // stays blocked until an address arrives through onEvent.
                if (bean.getList().size() == 0) {
                    emptyAdd.setVisibility(View.VISIBLE);
                    haveAdd.setVisibility(View.GONE);
                } else {
                    emptyAdd.setVisibility(View.GONE);
                    haveAdd.setVisibility(View.VISIBLE);
                    addName.setText(bean.getList().get(0).getContact_name());
                    addPhone.setText(bean.getList().get(0).getContact_tel());
                    addAddres.setText(bean.getList().get(0).getAddress_province() + "" + bean.getList().get(0).getAddress_city() + "" + bean.getList().get(0).getAddress_area() + "" + bean.getList().get(0).getContact_address());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(addAddres.getLayoutParams());
                    // Address type "200" shows the tag button and shifts the address text right by
                    // 64dp to make room for it; any other type removes both.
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
            public void fail(String errorMessage) {
                stopLoading();
                showToast(errorMessage);
            }

            // A server reply in this branch clears the stored login, token, user id and avatar, so
            // later requests go out without credentials.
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
     * Loads the user's jinzhu balance, caps the deduction at the course price, and computes the
     * payable price and the summary display from it.
     */
    private void getPersonal() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("userInfo", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                Map map = JSON.parseObject(response, Map.class);

                String userJinzhu = "" + map.get("user_jinzhu");

                // A zero balance hides the deduction row and turns the deduction off, but the
                // arithmetic below still runs and subtracts nothing.
                if (Double.parseDouble(userJinzhu) == 0) {
                    lyJz.setVisibility(View.GONE);
                    sale = false;
                }
                saleOne.setText(userJinzhu);

                // The balance is treated as hundredths of the currency unit, for example 500
                // becomes 5.00.
                num = Double.parseDouble(userJinzhu);
                num = num / 100;
                DecimalFormat df = new DecimalFormat("#####0.00");
                String formatted = df.format(num);
                num = Double.parseDouble(formatted);

                // The deduction shown is capped at the course price; with price 30.00 and balance
                // 5000, num is 50.0, so the display shows 3000 and 30.0.
                if (num > money) {
                    saleOne.setText(Utils.roundMath("" + Utils.setTwo(money * 100)));
                    saleTwo.setText("" + money);
                } else {
                    saleOne.setText(Utils.roundMath("" + map.get("user_jinzhu")));
                    saleTwo.setText("" + (num));
                }
                // Continuing that example, 30.0 minus 50.0 is negative and falls into the zero
                // branch, so price becomes "0.00". With balance 500, money becomes 25.0 and price
                // becomes "25.0".
                money = money - num;
                money = Utils.setTwo(money);
                if (money <= 0) {
                    money = 0.00;
                    endMoneyParts = "0.00".split("\\.");
                    moneyEndOne.setText(endMoneyParts[0] + ".");
                    if (endMoneyParts[1].equals("0")) {
                        moneyEndTwo.setText("00");
                    } else {
                        moneyEndTwo.setText(endMoneyParts[1]);
                    }
                    price = "0.00";
                } else {
                    endMoneyParts = ("" + money).split("\\.");
                    moneyEndOne.setText(endMoneyParts[0] + ".");
                    if (endMoneyParts[1].equals("0")) {
                        moneyEndTwo.setText("00");
                    } else {
                        moneyEndTwo.setText(endMoneyParts[1]);
                    }
                    price = "" + money;
                }

                // Hides the payment-method section when the deduction covers the whole price.
                is_showpay();

            }

            @Override
            public void fail(String errorMessage) {
                stopLoading();
                showToast(errorMessage);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }


    /**
     * One handler for all clickable views: address selection, payment method choice, the deduction
     * toggle, pay and back.
     */
    @OnClick({R.id.ly_wx, R.id.ly_zfb, R.id.img_open, R.id.have_add, R.id.gou_pay, R.id.empty_add, R.id.img_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.have_add:
                intent = new Intent(mContext, AddressList_Activity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id",add_id);
                startActivity(intent);
                break;
            case R.id.ly_zfb:
                imgWx.setSelected(false);
                imgZfb.setSelected(true);
                imgZfb.setImageResource(R.drawable.ic_select);
                wxpay = false;
                break;
            case R.id.ly_wx:
                imgWx.setSelected(true);
                imgZfb.setSelected(false);
                imgZfb.setImageResource(R.drawable.ic_unselect);
                wxpay = true;
                break;
            case R.id.img_open:
                // Turning the deduction off restores the original split price. Turning it back on
                // uses the deducted figures, but only after getPersonal has produced them; before
                // that the tap only re-runs is_showpay.
                if (sale) {
                    imgOpen.setSelected(false);
                    sale = false;
                    moneyEndOne.setText(moneyParts[0] + ".");
                    if (moneyParts[1].equals("0")) {
                        moneyEndTwo.setText("00");
                    } else {
                        moneyEndTwo.setText(moneyParts[1]);
                    }
                    price = moneyParts[0] + "." + moneyParts[1];
                } else if (endMoneyParts != null) {
                    imgOpen.setSelected(true);
                    sale = true;
                    moneyEndOne.setText(endMoneyParts[0] + ".");
                    if (endMoneyParts[1].equals("0")) {
                        moneyEndTwo.setText("00");
                    } else {
                        moneyEndTwo.setText(endMoneyParts[1]);
                    }
                    price = endMoneyParts[0] + "." + endMoneyParts[1];
                }
                is_showpay();
                break;
            case R.id.empty_add:
                intent = new Intent(mContext, AddressList_Activity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.gou_pay:
                // Courses whose type is not "1" need an address before an order can be created.
                if (!type.equals("1") && add_id.length() == 0) {
                    showToast("请填写地址");
                    return;
                }
                // An empty price means the balance request has not succeeded yet, so the tap is
                // ignored without a message.
                if (TextUtils.isEmpty(price)) {
                    return;
                }
                CreatNum();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Receives the address the user picked in AddressList_Activity and applies it the same way
     * getAddress does, including the "200" tag layout. Making the address block visible also
     * replaces the empty-address prompt.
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

    /**
     * On SCHOOLWXPAY it re-posts SCHOOLBUY and opens the order details for the stored order_id,
     * just as the Alipay success path does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.SCHOOLWXPAY) {
            EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
            intent = new Intent(mContext, NetsOrderDetails_Activity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", order_id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Creates the order on the server with the chosen address, course, deduction flag and price,
     * then settles it according to the amount owed.
     */
    private void CreatNum() {
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("address_id", add_id);
        params.put("course_id", course_id);
        // The deduction flag goes to the server as "200" when it is on and "100" when it is off.
        params.put("jinzhu", sale ? "200" : "100");
        params.put("order_price", price);
        JalmetorClient.doPost("v2_web_course_create_order", params, new JalmetorCallback() {
            @Override
            public void success(String response) {

                stopLoading();
                Map map = JSON.parseObject(response, Map.class);

                order_num = "" + map.get("order_num");
                order_id = "" + map.get("order_id");

                // A zero price means the balance covered everything, so no payment SDK is called
                // and the screen goes directly to the order details.
                if (Double.parseDouble(price) == 0) {
                    showToast("金铢购买成功");
                    EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
                    intent = new Intent(mContext, NetsOrderDetails_Activity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("id", order_id);
                    startActivity(intent);
                    finish();
                }else {
                    // order_num, not order_id, is the trade number passed to the payment
                    // providers; order_id is kept for the details screen.
                    if (wxpay) {
                        getWX(order_num);
                    } else {
                        getZFB(order_num);
                    }
                }

            }

            @Override
            public void fail(String errorMessage) {
                stopLoading();
                showToast(errorMessage);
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
     * Requests a signed Alipay order string for the trade number and hands it to the Alipay SDK on
     * a worker thread.
     */
    private void getZFB(String outTradeNo) {
        JsonParams params = new JsonParams();
        params.put("out_trade_no",  outTradeNo);
        Logger.d(params.toString());
        JalmetorClient.doPost("alipay_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                final Zfbbean user = JSON.parseObject(response, Zfbbean.class);

                // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread
                // and posts its raw result string to mHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(SchoolOrder_Activity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(user.getSign());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void fail(String errorMessage) {
                Utils.showToast(mContext, errorMessage);
            }

            @Override
            public void othermsg(String message) {
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }


    /**
     * Runs on the thread that created the activity and turns the Alipay result string into
     * navigation or a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent mIntent = new Intent("TAG_BROADCAST");
                        mContext.sendBroadcast(mIntent);
                        Utils.showToast(mContext, "支付成功");
                        EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
                        intent = new Intent(mContext, NetsOrderDetails_Activity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("id", order_id);
                        startActivity(intent);
                        finish();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Utils.showToast(mContext, "支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            Utils.showToast(mContext, "支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Unix time in whole seconds.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Converts the price to the smallest currency unit and asks the server for WeChat prepay data
     * for the trade number.
     */
    private void getWX(String outTradeNo) {
        String timeStamp = String.valueOf(genTimeStamp());
        String price = "";
        try {
            // Rounds price times 100, so "25.0" becomes 2500; the local variable shadows the
            // field, and if parsing fails total_fee is sent as an empty string.
            price = String.valueOf(Math.round(Double.valueOf(this.price) * 100));
        } catch (Exception e) {

        }
        JsonParams params = new JsonParams();
        params.put("total_fee", price);
        params.put("body", "示例应用");
        params.put("out_trade_no", outTradeNo);
        params.put("timestamp", timeStamp);
        Logger.d(params.toString());
        // On success, a non-null response goes on to build and send the pay request; loading is
        // stopped only on the null, fail and othermsg paths here, or later in sendPayReq.
        JalmetorClient.doPost("wx_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                weixinpayMap = JSON.parseObject(response, Wxpaybean.class);
                Utils.saveIsShock(mContext, true);
                if (weixinpayMap != null) {
                    genPayReq();
                } else {
                    stopLoading();
                    Utils.showToast(mContext, "获取微信数据为空");
                }
            }

            @Override
            public void fail(String errorMessage) {
                stopLoading();
                Utils.showToast(mContext, errorMessage);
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
     * Copies the server's prepay fields into the shared PayReq. The sign also comes straight from
     * the server response, so the values here must match what the server signed.
     */
    private void genPayReq() {
        msgApi = WXAPIFactory.createWXAPI(mContext, weixinpayMap.getAppid(), true);
        msgApi.registerApp(weixinpayMap.getAppid());
        req.appId = weixinpayMap.getAppid();
        req.partnerId = weixinpayMap.getPartnerid();
        req.prepayId = weixinpayMap.getPrepayid();
        // "Sign=WXPay" is the fixed package value used in WeChat Pay app requests.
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
        //发起微信支付
        sendPayReq();

    }

    /**
     * Hands the request to the WeChat app and ends the loading indicator; the outcome reaches this
     * screen only as a later SCHOOLWXPAY event.
     */
    private void sendPayReq() {

        msgApi.registerApp(weixinpayMap.getAppid());
        msgApi.sendReq(req);
        stopLoading();
    }

    /**
     * An exact string comparison, so only the literal "0.00" set by getPersonal hides the payment
     * section; values like "25.0" keep it visible.
     */
    private void is_showpay() {
        if (price.equals("0.00")) {
            lyPay.setVisibility(View.GONE);
        } else {
            lyPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate so EventBus stops delivering address and
        // payment events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
