/*
 * Shows one order passed in the launching Intent as JSON, and lets the user act on it according to
 * its status: cancel, delete, confirm, buy again, view logistics, or pay. setview parses the order
 * and fills the address, goods list and amounts, then ShowData chooses the visible views and
 * action images; for an unpaid order it also starts a payment countdown measured from the order
 * time. OnClick dispatches on both the view id and the current status, and pay_go sends an order
 * request to the server for WeChat Pay or Alipay before handing the response to that SDK. Alipay's
 * result returns to the main thread through mHandler. EventBus events change the shown status or
 * close the screen, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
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
import com.jalmetor.chinesemedical.new_second.newAdapter.Order_details_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.OrderBean;
import com.jalmetor.chinesemedical.view.MyListView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Order_Details_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.listview)
    MyListView listview;
    Order_details_Adapter adapter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.money_one)
    TextView moneyOne;
    @BindView(R.id.money_two)
    TextView moneyTwo;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.jin_money_one)
    TextView jinMoneyOne;
    @BindView(R.id.jin_money_two)
    TextView jinMoneyTwo;
    @BindView(R.id.last_money_one)
    TextView lastMoneyOne;
    @BindView(R.id.last_money_two)
    TextView lastMoneyTwo;
    @BindView(R.id.money_end_one)
    TextView moneyEndOne;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.ly_wx)
    RelativeLayout lyWx;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.wx_img)
    ImageView wxImg;
    @BindView(R.id.ly_zfb)
    RelativeLayout lyZfb;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.zfb_img)
    ImageView zfbImg;
    @BindView(R.id.pay_cancel)
    TextView payCancel;
    @BindView(R.id.pay_go)
    TextView payGo;
    @BindView(R.id.ly_money)
    LinearLayout lyMoney;
    @BindView(R.id.ly_statue)
    LinearLayout lyStatue;
    @BindView(R.id.rl_go_pay)
    RelativeLayout rlGoPay;
    @BindView(R.id.ly_ly)
    LinearLayout lyLy;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.count_time)
    TextView countTime;

    /**
     * Replaced in setview by the goods of the parsed order; the adapter is built on that list.
     */
    List<OrderBean.ListBean.GoodsBean> list = new ArrayList<>();
    /**
     * Order id from the "id" Intent extra; the cancel, delete, confirm and buy-again calls all
     * receive this value.
     */
    String id = "";
    /**
     * Parsed once in setview; ShowData and OnClick read its status on every call, and onEvent
     * rewrites the status, so this object decides what the screen shows.
     */
    OrderBean.ListBean bean;
    double end_money;
    /**
     * Holds the order's jinzhu value divided by 10; it is shown as a deduction and added back to
     * the paid price to give the total.
     */
    double jinzhu;
    private Context mContext;
    /**
     * 用于计算订单总额的数据
     */
    double money;
    /**
     * Order price string kept for getWX, which converts it to cents.
     */
    String price = "";
    /**
     * Integer and fraction halves of the total, the paid price and the deduction, split so each
     * half can go in its own TextView.
     */
    String[] string;
    String[] endmoney;
    String[] jin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_activity);
        ButterKnife.bind(this);
        // Must be paired with the unregister call in onDestroy, or the bus keeps delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        mContext = this;
        // Created before any payment so genPayReq only has to fill in its fields.
        req = new PayReq();
        setview();
    }

    private void setview() {
        // WeChat starts out selected, matching the default value true of wxpay.
        imgWx.setSelected(true);
        imgZfb.setSelected(false);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        tvName.requestFocus();

        // Reads both extras; the "list" extra must hold one order object as JSON, and it is parsed
        // into bean.
        id = getIntent().getStringExtra("id");
        bean = JSON.parseObject(getIntent().getStringExtra("list"), OrderBean.ListBean.class);
        Logger.d(JSON.toJSON(bean));
        list = bean.getGoods();
        adapter = new Order_details_Adapter(mContext, list);
        listview.setAdapter(adapter);
        tvName.setText(bean.getOrder_receipt_name());
        tvPhone.setText(bean.getOrder_receipt_tel());
        tvAddress.setText(bean.getOrder_receipt_address());
        tvNum.setText("订单编号：" + bean.getOrder_num());
        tvTime.setText("下单时间：" + bean.getOrder_dateline());

        // Maps the pay-type code to a label: 100 is WeChat, 200 is Alipay and 300 is jinzhu. Any
        // other code hides the label.
        if (bean.getOrder_pay_type().equals("100")) {
            tvPay.setText("支付方式:  微信");
            tvPay.setVisibility(View.VISIBLE);
        } else if (bean.getOrder_pay_type().equals("200")) {
            tvPay.setText("支付方式:  支付宝");
            tvPay.setVisibility(View.VISIBLE);
        } else if (bean.getOrder_pay_type().equals("300")) {
            tvPay.setText("支付方式:  金铢");
            tvPay.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
        }

        // Used as out_trade_no by both payment requests.
        order_num = bean.getOrder_num();
        // Example: a jinzhu string of "25" parses to 25.0, which becomes 2.5 after the division
        // below.
        jinzhu = Double.parseDouble(bean.getJinzhu());
        jinzhu = jinzhu / 10;

        // Compares the raw string with "0". Otherwise it splits the double's text at the point, so
        // 2.5 shows as "-2." and "5", with the fraction digits exactly as Double.toString gives
        // them.
        if (!bean.getJinzhu().equals("0")) {
            jin = (jinzhu + "").split("\\.");
            jinMoneyOne.setText("-" + jin[0] + ".");
            jinMoneyTwo.setText(jin[1]);
        } else {
            jinMoneyOne.setText("-0.");
            jinMoneyTwo.setText("00");
        }


        // Adds the deduction back to the paid price. Example: 2.5 + "30.00" gives 32.5.
        money = (jinzhu + Double.parseDouble(bean.getOrder_price()));

        //保留两位小数
        DecimalFormat df = new DecimalFormat("#####0.00");//保留小数点后两位

        // The "#####0.00" pattern keeps at least one integer digit and exactly two fraction
        // digits, and parsing that text back keeps money equal to what is displayed.
        String str = df.format(money);

        money = Double.parseDouble(str);

        // The two-decimal string is split for display. Example: 32.5 shows as "32." and "50".
        string = str.split("\\.");
        moneyOne.setText(string[0] + ".");
        moneyTwo.setText(string[1]);
        // Expects the server's price string to contain a decimal point. "30.00" shows as "30." and
        // "00", with the fraction taken exactly as sent.
        endmoney = bean.getOrder_price().split("\\.");
        lastMoneyOne.setText(endmoney[0] + ".");
        lastMoneyTwo.setText(endmoney[1]);
        price = bean.getOrder_price();

        // Runs last because the status views depend on the fields filled in above.
        ShowData();
    }


    /**
     * Computes how much of the payment window remains and starts the countdown only if some is
     * left. The current time is formatted and parsed back with the same pattern so both dates have
     * second precision, and order_dateline must match "yyyy.MM.dd HH:mm:ss". On a ParseException
     * the stack trace is printed and no timer starts.
     */
    private void Go_Time() {
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        DateFormat dd = new SimpleDateFormat(
                "yyyy.MM.dd HH:mm:ss");
        try {
            Date d1 = dd.parse(simpleDateFormat.format(date));//当前的时间
            Date d2 = dd.parse(bean.getOrder_dateline());//下单的时间
            //两个时间的毫秒差距
            long ttt = d1.getTime() - d2.getTime();
            // Example: ordered at 10:00:00 and opened at 10:05:30, the elapsed time is 330000 ms,
            // which leaves 900000 - 330000 = 570000 ms (9:30).
            ttt = TIME - ttt;
            Logger.d(ttt);
            if (ttt > 0) {
                //还没过期，开启定时器
                startTimer(ttt);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps order status (100, 200, 300, 400) and, for 200, delivery state (100, 200) to the
     * visible views and action images. Unknown codes leave the views unchanged. The 300 and 400
     * branches show the buttons they use again, as a cancel or confirm runs this a second time.
     */
    private void ShowData() {
        if (bean.getOrder_status().equals("100")) {
            rlGoPay.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            imgStatus.setImageResource(R.drawable.ic_payment);
            lyMoney.setVisibility(View.GONE);
            lyStatue.setVisibility(View.VISIBLE);
            moneyEndOne.setText(bean.getOrder_price());
            imgOne.setVisibility(View.GONE);
            imgTwo.setVisibility(View.GONE);
            imgThree.setImageResource(R.drawable.btn_billcencal);
            // The only branch that starts the countdown, so only unpaid orders show one.
            Go_Time();
        } else if (bean.getOrder_status().equals("200")) {
            rlGoPay.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            // Status 200 is split further by delivery code. A delivery code that is neither 100
            // nor 200 changes only the three views above.
            if (bean.getOrder_deliver().equals("100")) {
                imgStatus.setImageResource(R.drawable.ic_pending);
                lyLy.setVisibility(View.VISIBLE);
                imgOne.setVisibility(View.GONE);
                imgTwo.setVisibility(View.GONE);
                imgThree.setImageResource(R.drawable.btn_buyagain_select);
            } else if (bean.getOrder_deliver().equals("200")) {
                imgStatus.setImageResource(R.drawable.ic_delivery);
                lyMoney.setVisibility(View.GONE);
                lyStatue.setVisibility(View.VISIBLE);
                imgOne.setVisibility(View.GONE);
                imgTwo.setImageResource(R.drawable.btn_logistics);
                imgThree.setImageResource(R.drawable.btn_sure);
            }
        } else if (bean.getOrder_status().equals("300")) {
            rlGoPay.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            imgStatus.setImageResource(R.drawable.ic_success);
            lyMoney.setVisibility(View.GONE);
            lyStatue.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.VISIBLE);
            imgTwo.setVisibility(View.VISIBLE);
            imgOne.setImageResource(R.drawable.btn_delete);
            imgTwo.setImageResource(R.drawable.btn_logistics);
            imgThree.setImageResource(R.drawable.btn_buyagain_select);
        } else if (bean.getOrder_status().equals("400")) {
            rlGoPay.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            imgStatus.setImageResource(R.drawable.ic_cancel);
            lyMoney.setVisibility(View.GONE);
            lyStatue.setVisibility(View.VISIBLE);
            imgOne.setVisibility(View.GONE);
            imgTwo.setVisibility(View.VISIBLE);
            imgTwo.setImageResource(R.drawable.btn_delete);
            imgThree.setImageResource(R.drawable.btn_buyagain_select);
        }

    }

    /**
     * One handler serves every bound view. What img_one, img_two and img_three do depends on the
     * status, and it must stay in step with the images ShowData puts on them.
     */
    @OnClick({R.id.img_back, R.id.img_one, R.id.img_three, R.id.ly_wx, R.id.ly_zfb, R.id.pay_cancel, R.id.pay_go, R.id.rl_go_pay, R.id.img_two})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_one:
                // img_one is visible only for status 300, where it shows the delete image, so it
                // does nothing for any other status.
                if (bean.getOrder_status().equals("300")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("您确定要删除订单吗?");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeleteOrder(id);
                        }
                    });
                    builder.setNegativeButton("我再想想", null);
                    builder.create().show();
                }

                break;
            case R.id.img_three:
                // img_three cancels after confirmation for 100, confirms receipt with no dialog
                // for 200 with delivery 200, and buys again for every other status it checks. The
                // screen itself updates only when the matching MessageEvent arrives in onEvent.
                if (bean.getOrder_status().equals("100")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("您确定要取消订单吗?");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CancelOrder(id);
                        }
                    });
                    builder.setNegativeButton("我再想想", null);
                    builder.create().show();
                } else if (bean.getOrder_status().equals("200")) {
                    if (bean.getOrder_deliver().equals("200")) {
                        //已发货状态
                        ConfirmOrder(id);
                    } else if (bean.getOrder_deliver().equals("100")) {
                        //未发货状态
                        BuyAgain(id, mContext);
                    }
                } else if (bean.getOrder_status().equals("400")) {
                    BuyAgain(id, mContext);
                } else if (bean.getOrder_status().equals("300")) {
                    BuyAgain(id, mContext);
                }
                break;
            case R.id.img_two:
                // img_two deletes after confirmation for 400, and opens logistics for 300 or for
                // 200 with delivery 200.
                if (bean.getOrder_status().equals("400")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("您确定要删除订单吗?");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeleteOrder(id);
                        }
                    });
                    builder.setNegativeButton("我再想想", null);
                    builder.create().show();
                } else if (bean.getOrder_status().equals("300")) {
                    //查看物流
                    ((BaseActivity) mContext).Select_express(bean.getOrder_id());
                } else if (bean.getOrder_status().equals("200")) {
                    if (bean.getOrder_deliver().equals("200")) {
                        //已发货查看物流
                        ((BaseActivity) mContext).Select_express(bean.getOrder_id());
                    }
                }
                break;
            // Only the Alipay image is swapped explicitly; the WeChat image follows its selected
            // state.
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
                wxpay = false;
                break;
            // Closes the payment chooser overlay that rl_go_pay opens.
            case R.id.pay_cancel:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            case R.id.pay_go:


                // Uses the method chosen through ly_wx or ly_zfb, with the same order number for
                // either one.
                if (wxpay) {
                    getWX(order_num);
                } else {
                    getZFB(order_num);
                }
                break;
            case R.id.rl_go_pay:
                rlBg.setVisibility(View.VISIBLE);
                lyBg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 支付宝部分
     *
     * @param num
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
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask((Activity) mContext);
                        String result = alipay.pay(user.getSign());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void fail(String str) {
                Utils.showToast(mContext, str);
            }

            @Override
            public void othermsg(String string) {
                // Clears the stored session: the login flag is set to false and the token, user id
                // and head URL are emptied.
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });


    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it sends the "TAG_BROADCAST" broadcast, opens Order_Fragment
                        // and closes this screen.
                        Intent mIntent = new Intent("TAG_BROADCAST");
                        mContext.sendBroadcast(mIntent);
                        Utils.showToast(mContext, "支付成功");
                        Intent intent = new Intent(mContext, Order_Fragment.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Utils.showToast(mContext, "支付结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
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
     * 微信支付
     */
    private boolean wxpay = true;
    /**
     * Server response from wx_order_create; genPayReq and sendPayReq read it.
     */
    private Wxpaybean weixinpayMap;
    /**
     * Created in genPayReq with the app id from the server response.
     */
    IWXAPI msgApi;
    PayReq req;

    private String order_num = "";

    /**
     * Seconds since the epoch, sent as the WeChat request's timestamp.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Posts the fee in cents, a fixed body text, the order number and the current timestamp to
     * "wx_order_create". A non-null response goes on to genPayReq, which builds the WeChat
     * request.
     */
    private void getWX(String num) {
        String timeStamp2 = String.valueOf(genTimeStamp());
        String price = "";
        try {
            // Converts the yuan price to an integer fee in cents. Example: "30.00" becomes 3000.
            // It rounds to the nearest cent. If parsing fails, total_fee is sent as an empty
            // string. This local variable shadows the price field.
            price = String.valueOf(Math.round(Double.valueOf(this.price) * 100));
        } catch (Exception e) {
        }
        JsonParams params = new JsonParams();
        params.put("total_fee", price);
        params.put("body", "示例堂");
        params.put("out_trade_no", num);
        params.put("timestamp", timeStamp2);
        Logger.d(params.toString());
        JalmetorClient.doPost("wx_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // A null parse result stops here with a toast; otherwise the loading indicator is
                // stopped later, in sendPayReq.
                weixinpayMap = JSON.parseObject(string, Wxpaybean.class);
                if (weixinpayMap != null) {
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
     * Copies app id, partner id, prepay id, nonce and timestamp from the server response into req,
     * with the package value fixed as "Sign=WXPay".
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

        // The signature comes ready-made from the server response; req is sent with that value.
        req.sign = weixinpayMap.getSign();
        sendPayReq();
    }

    /**
     * Registers the app id again and hands req to the WeChat SDK, then hides the loading
     * indicator.
     */
    private void sendPayReq() {
        msgApi.registerApp(weixinpayMap.getAppid());
        msgApi.sendReq(req);
        stopLoading();
    }


    /**
     * EventBus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.CANCEL) {
            // The timer is stopped before status becomes 400, so a running countdown cannot reach
            // onFinish and call CancelOrder a second time.
            cancelTimer();
            bean.setOrder_status("400");
            ShowData();
        }
        if (event == MessageEvent.CONFIRM) {
            bean.setOrder_status("300");
            ShowData();
        }
        if (event == MessageEvent.DELETE_ORDER) {
            finish();
        }
    }


    /**
     * Shows "00:00" and stops the countdown.
     */
    public void cancel(View view) {
        countTime.setText("00:00");
        cancelTimer();
    }


    /**
     * Payment window of 15 minutes, 900000 ms, counted from the order time.
     */
    private final long TIME = 15 * 60 * 1000;//15分钟
    /**
     * The countdown ticks once a second.
     */
    private final long INTERVAL = 1 * 1000;//倒计时间隔
    private MyCountDownTimer timer;


    /**
     * Counts down the remaining payment time in countTime and cancels the order when it reaches
     * zero.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 570000 ms left gives 570 s, which shows as "付款09:30"; 45 s shows as
            // "付款00:45".
            long time = millisUntilFinished / 1000;
            if (time <= 59) {
                countTime.setText(String.format("付款00:%02d", time));
            } else {
                countTime.setText(String.format("付款%02d:%02d", time / 60, time % 60));
            }
        }

        @Override
        public void onFinish() {
            // Called when the window runs out while the screen is open; the status then changes
            // only if the CANCEL event comes back through onEvent.
            CancelOrder(id);
            cancelTimer();
        }
    }

    /**
     * Creates the timer only when none exists. If one is already present, the time passed in is
     * ignored and the existing timer is started again.
     */
    private void startTimer(long time) {
        if (timer == null) {
            timer = new MyCountDownTimer(time, INTERVAL);
        }
        timer.start();
    }

    /**
     * Nulling the field means the next startTimer builds a new timer with a new duration.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling here stops events and ticks, and the CancelOrder call in
        // onFinish, from reaching the destroyed screen.
        EventBus.getDefault().unregister(this);
        cancelTimer();
    }
}
