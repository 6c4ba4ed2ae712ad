/*
 * Runs the checkout screen for a face-to-face course. It shows the course passed in the Intent,
 * lets the user pick sessions, totals their price, can deduct the user's user_jinzhu balance, then
 * creates an order and pays it through WeChat Pay or Alipay. setview starts two independent posts:
 * getPersonal for the balance, and CourseSize for the session grid, which chains into CourseInfo,
 * whose reply runs CountPrice. Shared fields carry state between these callbacks: list holds
 * selected size ids, money and num hold the total and the deduction, and string, strings and price
 * hold the figures the toggle and the order use. Purchase goes CreatNum, then getWX or getZFB, and
 * success on either path opens FaceOrderDetails_Activity.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jalmetor.chinesemedical.new_second.newAdapter.FaceInfoRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.FaceRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.CourseSizeBean;
import com.jalmetor.chinesemedical.new_second.newbean.FaceInfoBean;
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

public class FaceOrder_Activity extends BaseActivity {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ly_jz)
    LinearLayout lyJz;
    @BindView(R.id.ly_info)
    LinearLayout lyInfo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerinfo)
    RecyclerView recyclerinfo;
    @BindView(R.id.view_info)
    LinearLayout viewInfo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ly_zfb)
    RelativeLayout lyZfb;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.ly_wx)
    RelativeLayout lyWx;
    @BindView(R.id.ly_pay)
    LinearLayout lyPay;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;
    @BindView(R.id.wx_img)
    ImageView wxImg;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.zfb_img)
    ImageView zfbImg;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.sale_one)
    TextView saleOne;
    @BindView(R.id.sale_two)
    TextView saleTwo;
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.money_end_one)
    TextView moneyEndOne;
    @BindView(R.id.money_end_two)
    TextView moneyEndTwo;
    @BindView(R.id.gou_pay)
    TextView gouPay;
    @BindView(R.id.tittle)
    TextView tittle;
    private Context mContext;
    /**
     * Starts true. getPersonal turns it off when the balance is 0, and the img_open click flips
     * it. CountPrice and the toggle use strings when it is true and string when it is false, and
     * CreatNum sends it as the jinzhu parameter.
     */
    private boolean sale = true;//是否开启金铢折扣抵用
    /**
     * Chooses the payment path in CreatNum: true calls getWX, false calls getZFB.
     */
    private boolean wxpay = true;//是否微信支付
    FaceRecycleradapter adapter;
    FaceInfoRecycleradapter infoadapter;
    CourseSizeBean bean;
    FaceInfoBean infobean;
    /**
     * money starts as the Intent price and is later replaced by the session total, then reduced by
     * num. num is the balance divided by 100 and stays 0 until the userInfo reply arrives, so a
     * CountPrice run before that reply deducts nothing.
     */
    double money = 0, num;//递减的金额
    /**
     * Filled from the create-order reply and passed as out_trade_no to getWX or getZFB.
     */
    private String order_num = "";//生成的订单编号
    /**
     * Being public static, it is shared by every instance and reachable from other classes;
     * setview clears it so a new screen does not start with an earlier selection.
     */
    public static List<String> list = new ArrayList<>();//存放选择的课程
    /**
     * string holds the undeducted total split at the decimal point and strings the deducted one,
     * e.g. 12.5 gives {"12","5"}; a one-digit fraction is padded with "0" before display.
     */
    String[] string, strings;//拆分好的数组
    /**
     * The field size_id is the comma-joined selection built by setdata, and gou_pay refuses to
     * order while it is empty. order_id is set by CreatNum and passed to the details screen.
     */
    String price = "", name = "", course_id = "", size_id = "", order_id = "";
    /**
     * Set by CourseSize when every session has status "3"; it blocks ordering and changes the
     * toast shown for an empty selection.
     */
    boolean is_all = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceorder_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives SCHOOLWXPAY only
        // while the screen exists.
        EventBus.getDefault().register(this);
        mContext = this;
        // The PayReq must exist before genPayReq fills it in.
        req = new PayReq();//微信
        setview();
    }

    private void setview() {
        // Clear the static selection left by an earlier screen; CourseSize only restores choices
        // when list is non-empty.
        list.clear();
        tvName.setText(getIntent().getStringExtra("title"));
        tvTime.setText(getIntent().getStringExtra("time"));
        tvAdd.setText(getIntent().getStringExtra("address"));
        course_id = getIntent().getStringExtra("course_id");
        // Throws if the Intent carries no parseable price.
        money = Double.parseDouble(getIntent().getStringExtra("price"));

        // Formatting and parsing back keeps two decimals: 12.499 formats as "12.50" and becomes
        // 12.5.
        DecimalFormat df = new DecimalFormat("#####0.00");
        String str = df.format(money);
        money = Double.parseDouble(str);

        // Splitting the double's text gives the parts for the undeducted display, e.g. 12.5 gives
        // {"12","5"}.
        string = ("" + money).split("\\.");
        imgWx.setSelected(true);
        imgZfb.setSelected(false);
        imgOpen.setSelected(true);
        // The two requests run independently, so their replies can arrive in either order.
        getPersonal();
        CourseSize();//获取课程如何展示
    }

    /**
     * 获取本人的金铢
     */
    private void getPersonal() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("userInfo", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                Map<String, Object> map = JSON.parseObject(string, Map.class);
                String userJinzhu = map.get("user_jinzhu") + "";
                // A balance of exactly 0 hides the deduction row and turns sale off, so the toggle
                // and CountPrice show the undeducted total.
                if (Double.parseDouble(userJinzhu) == 0) {
                    lyJz.setVisibility(View.GONE);//不开启抵用
                    sale = false;
                }
                saleOne.setText(userJinzhu);
                // The balance becomes money by dividing by 100 and keeping two decimals, e.g. 350
                // gives 3.5.
                num = Double.parseDouble(userJinzhu);//金额数量
                num = num / 100;
                DecimalFormat df = new DecimalFormat("#####0.00");
                String str = df.format(num);
                num = Double.parseDouble(str);
                if (num > money) {
                    saleOne.setText("" + Utils.roundMath(money * 100 + ""));
                    saleTwo.setText("" + money);
                } else {
                    saleOne.setText(Utils.roundMath(map.get("user_jinzhu") + ""));
                    saleTwo.setText(num + "");
                }
                saleOne.setText("0");
                saleTwo.setText("0.00");
                // Worked example: money 12.5 less num 3.5 leaves 9.0, so strings is {"9","0"} and
                // price is "9.0".
                money = money - num;//金额相减计算结果
                money = Utils.setTwo(money);//保留两位小数
                // A deduction at or above the total clamps to zero, and price "0.00" makes
                // is_showpay hide the payment choice.
                if (money <= 0) {
                    money = 0;
                    strings = "0.00".split("\\.");
                    moneyEndOne.setText(strings[0] + ".");
                    moneyEndTwo.setText(strings[1]);
                    price = "0.00";
                } else {
                    strings = (money + "").split("\\.");
                    moneyEndOne.setText(strings[0] + ".");
                    moneyEndTwo.setText(strings[1]);
                    price = money + "";
                }
                is_showpay();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            // othermsg is treated as a lost session: the stored login flag, token, user id and
            // head url are cleared, and here the screen is also closed with onBackPressed.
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

    private void getZFB(String num) {
        JsonParams params = new JsonParams();
        params.put("out_trade_no", num);
        Logger.d(params.toString());
        JalmetorClient.doPost("alipay_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                // The sign string from the alipay_order_create reply is what PayTask.pay consumes.
                final Zfbbean user = JSON.parseObject(string, Zfbbean.class);
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own
                        // thread and hands its raw result string to mHandler under SDK_PAY_FLAG.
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
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Seconds since the epoch, sent as the timestamp parameter.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    private void getWX(String num) {
        String timeStamp = String.valueOf(genTimeStamp());
        String price = "";
        try {
            // The fee is sent in whole cents: "9.0" becomes 900 and "12.35" becomes 1235. If price
            // does not parse, the exception is swallowed and an empty total_fee is sent.
            price = String.valueOf(Math.round(Double.valueOf(this.price) * 100));
        } catch (Exception e) {
        }
        JsonParams params = new JsonParams();
        params.put("total_fee", price);//价格
        params.put("body", "示例应用");
        params.put("out_trade_no", num);//订单号
        params.put("timestamp", timeStamp);
        Logger.d(params.toString());
        JalmetorClient.doPost("wx_order_create", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // A non-null reply goes on to build the WeChat request; loading is stopped later
                // in sendPayReq.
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

    private void genPayReq() {
        // Every PayReq field comes from the wx_order_create reply, the sign included; packageValue
        // is the fixed value the WeChat SDK expects for app payment.
        msgApi = WXAPIFactory.createWXAPI(mContext, weixinpayMap.getAppid(), true);
        msgApi.registerApp(weixinpayMap.getAppid());
        req.appId = weixinpayMap.getAppid();
        req.partnerId = weixinpayMap.getPartnerid();
        req.prepayId = weixinpayMap.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weixinpayMap.getNoncestr();
        req.timeStamp = weixinpayMap.getTimestamp();
        List<NameValuePair> signParams = new LinkedList<>();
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
        msgApi.registerApp(weixinpayMap.getAppid());
        // sendReq only hands the request to WeChat; in this class the follow-up after payment is
        // onEvent reacting to SCHOOLWXPAY.
        msgApi.sendReq(req);
        stopLoading();
    }

    @OnClick({R.id.view_info, R.id.img_open, R.id.img_back, R.id.ly_zfb, R.id.ly_wx, R.id.ly_info, R.id.gou_pay})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ly_wx://微信
                // The selected state of the two icons marks the chosen method, while wxpay is what
                // CreatNum actually reads.
                imgWx.setSelected(true);
                imgZfb.setSelected(false);
                imgZfb.setImageResource(R.drawable.ic_unselect);
                wxpay = true;
                break;
            case R.id.ly_zfb://支付宝
                imgWx.setSelected(false);
                imgZfb.setSelected(true);
                imgZfb.setImageResource(R.drawable.ic_select);
                wxpay = false;
                break;
            case R.id.view_info:
                // Opening the session detail refetches prices through CourseInfo only when
                // something is selected.
                if (list.size() > 0) {
                    viewInfo.setVisibility(View.GONE);
                    lyInfo.setVisibility(View.VISIBLE);
                    CourseInfo();
                } else {
                    if (is_all) {
                        showToast("全部课程已报名");
                    } else {
                        showToast("请选择课程");
                    }
                }
                break;
            case R.id.ly_info:
                viewInfo.setVisibility(View.VISIBLE);
                lyInfo.setVisibility(View.GONE);
                break;
            case R.id.gou_pay://购买
                // Ordering checks is_all first and then the field size_id, which only setdata
                // fills, so a selection not yet passed through setdata cannot be ordered.
                if (is_all) {
                    showToast("全部课程已报名");
                } else {
                    if (size_id.length() == 0) {
                        showToast("请先选择课程");
                    } else {
                        CreatNum();//生成订单编号
                    }

                }
                break;
            case R.id.img_open://是否开启金铢抵用
                // Turning the deduction off shows the undeducted total from string, padding a
                // single fractional digit: {"12","5"} shows 12.50 and sets price to "12.5".
                if (sale) {
                    imgOpen.setSelected(false);
                    sale = false;
                    moneyEndOne.setText(string[0] + ".");
                    if (string[1].length() == 1) {
                        moneyEndTwo.setText(string[1] + "0");
                    } else {
                        moneyEndTwo.setText(string[1]);
                    }
                    price = string[0] + "." + string[1];
                } else if (strings != null) {
                    imgOpen.setSelected(true);
                    sale = true;
                    moneyEndOne.setText(strings[0] + ".");
                    if (strings[1].length() == 1) {
                        moneyEndTwo.setText(strings[1] + "0");
                    } else {
                        moneyEndTwo.setText(strings[1]);
                    }
                    price = strings[0] + "." + strings[1];
                }
                is_showpay();
                break;
        }
    }

    /**
     * 生成订单编号
     */
    private void CreatNum() {
        // Join the selection as comma-separated ids, e.g. ["7","9"] gives "7,9"; an empty list
        // gives an empty string.
        String size_id = "";
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (size_id.length() == 0) {
                    size_id += list.get(i);
                } else {
                    size_id += "," + list.get(i);
                }
            }
        }
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("course_id", course_id);
        // Sends "200" when the deduction is on and "100" when it is off.
        params.put("jinzhu", sale ? "200" : "100");
        // price is the text last set by CountPrice, getPersonal or the toggle.
        params.put("order_price", price);
        params.put("size_id", size_id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_face_course_create_order", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                Map<String, Object> map = JSON.parseObject(string, Map.class);
                // order_num and order_id are stored before any payment so the pay calls and the
                // details screen can use them.
                FaceOrder_Activity.this.order_num = map.get("order_num") + "";//订单编号
                order_id = map.get("order_id") + "";//订单id
                // A zero price means the deduction covered everything: no payment SDK is called,
                // SCHOOLBUY is posted and the details screen opens directly.
                if (Double.parseDouble(price) == 0) {
                    showToast("金铢购买成功");
                    //通知课表更新
                    EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
                    intent = new Intent(mContext, FaceOrderDetails_Activity.class);
                    intent.putExtra("type", "200");
                    intent.putExtra("id", order_id);
                    startActivity(intent);
                    finish();
                } else {
                    if (wxpay)//微信支付
                        getWX(order_num);
                    else//支付宝支付
                        getZFB(order_num);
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
     * 获取课程如何展示
     */
    private void CourseSize() {
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        // Sends the field size_id, which is empty on the first load from setview and holds the
        // joined selection when called through setdata.
        params.put("size_id", size_id);
        params.put("course_id", course_id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_face_course_sizes", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                bean = JSON.parseObject(string, CourseSizeBean.class);
                // Sessions are laid out four per row.
                GridLayoutManager manager = new GridLayoutManager(mContext, 4);
                recyclerview.setLayoutManager(manager);
                //已排的课
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int p = 0; p < bean.getList().size(); p++) {
                            if (list.get(i).equals(bean.getList().get(p).getSize_id())) {
                                bean.getList().get(p).setType("1");//选择红色
                            }
                            //走过的不能选
                            if (list.get(i).equals(bean.getList().get(p).getSize_id())
                                    && bean.getList().get(p).getStatus().equals("0")) {
                                bean.getList().get(p).setType(null);//取消选择
                            }
                        }
                    }
                }
                //判断是否全部已报名
                int pp = 0;
                // Count sessions with status "3"; is_all is set when all of them have it. An empty
                // session list also gives is_all true, since 0 equals 0.
                for (int i = 0; i < bean.getList().size(); i++) {
                    if (bean.getList().get(i).getStatus().equals("3")) {
                        pp++;
                    }
                }
                if (pp == bean.getList().size()) {
                    is_all = true;
                } else {
                    is_all = false;
                }
                adapter = new FaceRecycleradapter(mContext, bean.getList());
                recyclerview.setAdapter(adapter);
                // Rebuild list from the entries whose type is non-null, so sessions cleared above
                // are removed; when list was empty nothing is added here.
                if (list.size() > 0) {
                    list.clear();
                    for (int i = 0; i < bean.getList().size(); i++) {
                        if (bean.getList().get(i).getType() != null) {//获取上次选择的课程
                            list.add(bean.getList().get(i).getSize_id());
                        }
                    }
                }
                // Both branches fetch CourseInfo; with nothing selected, the totals and deduction
                // fields are also reset to zero.
                if (list.size() > 0) {
                    CourseInfo();
                } else {
                    CourseInfo();
                    moneyEndOne.setText(0 + ".");
                    moneyEndTwo.setText("00");
                    saleOne.setText("0");
                    saleTwo.setText("0.00");
                }
                stopLoading();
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
     * 选择排课
     */
    private void CourseInfo() {
        // Same comma join as in CreatNum, built locally so the field size_id is left untouched.
        String size_id = "";
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (size_id.length() == 0) {
                    size_id += list.get(i);
                } else {
                    size_id += "," + list.get(i);
                }
            }
        }
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("size_id", size_id);
        params.put("course_id", course_id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_face_course_select_info", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                infobean = JSON.parseObject(string, FaceInfoBean.class);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                recyclerinfo.setLayoutManager(manager);
                // The adapter is recreated on each reply rather than updated.
                infoadapter = new FaceInfoRecycleradapter(mContext, infobean.getList());
                recyclerinfo.setAdapter(infoadapter);

                // CountPrice reads infobean, so it must run after the parse above.
                CountPrice();
                stopLoading();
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
     * 选择显示课程后再访问一遍
     */
    public void setdata() {
        showLoading();
        // Unlike CreatNum and CourseInfo, this writes the field size_id, which CourseSize sends
        // and gou_pay checks.
        size_id = "";
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (size_id.length() == 0) {
                    size_id += list.get(i);
                } else {
                    size_id += "," + list.get(i);
                }
            }
        }
        CourseSize();
    }

    /**
     * 判断是否显示支付布局
     */
    private void is_showpay() {
        // Compares text, so only the exact string "0.00" hides the payment choice.
        if (price.equals("0.00")) {
            lyPay.setVisibility(View.GONE);
        } else {
            lyPay.setVisibility(View.VISIBLE);
        }
    }

    public void CountPrice() {
        // Sum the per-session prices as floats, e.g. "30" and "20.5" give 50.5, which is formatted
        // to "50.50".
        Float allprice = 0f;
        for (int i = 0; i < infobean.getList().size(); i++) {
            allprice = allprice + Float.parseFloat(infobean.getList().get(i).getPrice());
        }
        this.price = allprice + "";

        DecimalFormat dff = new DecimalFormat("#####0.00");
        String strt = dff.format(Double.parseDouble(price));
        Logger.d(price);
        this.price = strt;
        //如果金额为零，则补齐两位小数
        if (this.price.equals("0.0")) {
            this.price = "0.00";
        }

        // money and string now describe the undeducted total, e.g. {"50","50"}.
        money = Double.parseDouble(price);
        string = (price + "").split("\\.");

        DecimalFormat df = new DecimalFormat("#####0.00");
        // The deduction display is capped at the total: when num exceeds money, the balance shown
        // is money times 100 and the amount shown is money itself.
        if (num > money) {
            String str = df.format(money * 100);
            saleOne.setText("" + Utils.roundMath(str));
            if (money == 0) {
                saleTwo.setText("0.00");
            } else {
                saleTwo.setText((money) + "");
            }
        } else {
            String str = df.format(num * 100);
            saleOne.setText("" + Utils.roundMath(str));
            saleTwo.setText(num + "");
        }
        // Worked example: 50.5 less num 3.5 leaves 47.0, so strings is {"47","0"}, displayed as
        // 47.00, and price becomes "47.0".
        money = money - num;//金额相减计算结果
        money = Utils.setTwo(money);//保留两位小数
        if (money <= 0) {
            money = 0;
            strings = "0.00".split("\\.");
            price = "0.00";
        } else {
            strings = (money + "").split("\\.");
            price = money + "";
        }

        // The final price follows sale: the deducted figures from strings when it is on, the
        // undeducted ones from string when it is off.
        if (sale) {
            moneyEndOne.setText(strings[0] + ".");
            if (strings[1].length() == 1) {
                moneyEndTwo.setText(strings[1] + "0");
            } else {
                moneyEndTwo.setText(strings[1]);
            }
            price = strings[0] + "." + strings[1];
        } else {
            moneyEndOne.setText(string[0] + ".");
            if (string[1].length() == 1) {
                moneyEndTwo.setText(string[1] + "0");
            } else {
                moneyEndTwo.setText(string[1]);
            }
            price = string[0] + "." + string[1];
        }
        is_showpay();
    }

    /**
     * 1为支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views and start activities; it receives the result posted by the Alipay thread in getZFB.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw string from PayTask.pay into a result and a status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, sends a TAG_BROADCAST broadcast, posts SCHOOLBUY and opens
                        // FaceOrderDetails_Activity with type "200" and order_id before closing.
                        Intent mIntent = new Intent("TAG_BROADCAST");
                        mContext.sendBroadcast(mIntent);
                        Utils.showToast(mContext, "支付成功");
                        //通知课表更新
                        EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
                        intent = new Intent(mContext, FaceOrderDetails_Activity.class);
                        intent.putExtra("type", "200");
                        intent.putExtra("id", order_id);
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Utils.showToast(mContext, "支付结果确认中");
                        } else {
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
     * req is created in onCreate and filled in by genPayReq, which also creates msgApi.
     */
    PayReq req;
    private Wxpaybean weixinpayMap;//微信支付数据
    IWXAPI msgApi;
    /**
     * Shared by the three paths that open the details screen.
     */
    Intent intent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.SCHOOLWXPAY) {
            //通知课表更新
            EventBus.getDefault().post(MessageEvent.SCHOOLBUY);
            intent = new Intent(mContext, FaceOrderDetails_Activity.class);
            intent.putExtra("type", "200");
            intent.putExtra("id", order_id);
            startActivity(intent);
            finish();
        }
    }
}
