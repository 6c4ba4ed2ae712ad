/*
 * Shows the details of one course order. The order id and a type code come from the launching
 * Intent. Creating the screen posts two requests: one for the order detail and one for the user's
 * type. The order-detail reply fills the address, title, time, payment time, amount,
 * payment-method label and three split price rows. When type is not "300", it also fills a
 * RecyclerView with the order's course items. Each request's othermsg callback clears the stored
 * login flag, token, user id and head URL.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Usertype;
import com.jalmetor.chinesemedical.new_second.newAdapter.FaceOrderadapter;
import com.jalmetor.chinesemedical.new_second.newbean.FaceBean;
import com.jalmetor.chinesemedical.new_second.newbean.MySchoolOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 面授订单详情页
 */

public class FaceOrderDetails_Activity extends BaseActivity {


    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.tv_money_content)
    TextView tvMoneyContent;
    @BindView(R.id.money_one)
    TextView moneyOne;
    @BindView(R.id.money_two)
    TextView moneyTwo;
    @BindView(R.id.money_two_one)
    TextView moneyTwoOne;
    @BindView(R.id.money_two_two)
    TextView moneyTwoTwo;
    @BindView(R.id.money_three_one)
    TextView moneyThreeOne;
    @BindView(R.id.money_three_two)
    TextView moneyThreeTwo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.ly_listview)
    LinearLayout lyListview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read from the Intent extra "type" in setview. "300" hides the course-item list, and any
     * other value shows and fills it.
     */
    private String type = "";

    private Context mContext;
    /**
     * Order id read from the Intent extra "id", sent to the server as order_id.
     */
    private String id = "";
    /**
     * The parsed order-detail reply. Both branches of getdata's success set it before reading any
     * field.
     */
    MySchoolOrderBean bean;
    FaceOrderadapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceorderdetails_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    /**
     * The extras must be read before getdata runs, because getdata sends id and its success
     * callback compares type.
     */
    private void setview() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // The loading indicator is stopped only by getdata's success, fail or othermsg, or by
        // userdate's fail.
        showLoading();
        getdata();
        userdate();
    }

    @OnClick(R.id.img_back)
    public void OnClick() {
        finish();
    }

    /**
     * Posts user_id, user_token and order_id to "v2_course_order_detail". On success, the reply is
     * parsed into MySchoolOrderBean and drives every text field on the screen.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("order_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_course_order_detail", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                // The two branches fill the same header, payment and price views. The only
                // difference is that "300" hides lyListview and builds no adapter.
                if (type.equals("300")) {
                    lyListview.setVisibility(View.GONE);
                    bean = JSON.parseObject(result, MySchoolOrderBean.class);
                    tvAdd.setText(bean.getInfo().getCourse_address_detail());
                    tvName.setText(bean.getInfo().getCourse_title());
                    tvTime.setText(bean.getInfo().getCourse_time());
                    tvName.setText(bean.getInfo().getCourse_title());
                    orderTime.setText("支付时间: " + bean.getInfo().getOrder_pay_dateline());
                    tvNum.setText("支付金额: " + bean.getInfo().getOrder_price() + "元");
                    // Turns the pay-type code into a label. A code other than "100", "200" or
                    // "300" leaves tvPay with whatever text it already had.
                    if (bean.getInfo().getOrder_pay_type().equals("100")) {
                        tvPay.setText("支付方式: 微信");
                    } else if (bean.getInfo().getOrder_pay_type().equals("200")) {
                        tvPay.setText("支付方式: 支付宝");
                    } else if (bean.getInfo().getOrder_pay_type().equals("300")) {
                        tvPay.setText("支付方式: 金铢");
                    }
                    // An amount without a "." shows "00" as its decimal part. For example "58.00"
                    // splits into "58" and "00", shown as "58." and
                    // "00".
                    String[] money_one = bean.getInfo().getCourse_price().split("\\.");
                    moneyOne.setText(money_one[0] + ".");
                    moneyTwo.setText(decimalPart(money_one));

                    // The order_jinzhu amount is shown as a deduction with a leading "-". For
                    // example, "10.50" shows as "-10." and "50", and "10" shows as "-10." and
                    // "00".
                    String[] money_two = bean.getInfo().getOrder_jinzhu().split("\\.");
                    moneyTwoOne.setText("-" + money_two[0] + ".");
                    moneyTwoTwo.setText(decimalPart(money_two));

                    // The third row is order_price, the same value shown in tvNum, split the same
                    // way as the other two rows.
                    String[] money_three = bean.getInfo().getOrder_price().split("\\.");
                    moneyThreeOne.setText(money_three[0]+".");
                    moneyThreeTwo.setText(decimalPart(money_three));
                } else {
                    lyListview.setVisibility(View.VISIBLE);
                    bean = JSON.parseObject(result, MySchoolOrderBean.class);
                    // Copies basics_id, basics_name, basics_price and basics_type from each
                    // course_detail entry into FaceBean.ListBean.CourseDetailBean objects, the
                    // element type FaceOrderadapter is built with. An empty course_detail gives an
                    // empty list and an empty RecyclerView.
                    List<FaceBean.ListBean.CourseDetailBean> list = new ArrayList<>();
                    for (int i = 0; i < bean.getInfo().getCourse_detail().size(); i++) {
                        FaceBean.ListBean.CourseDetailBean bb = new FaceBean.ListBean.CourseDetailBean();
                        bb.setBasics_id(bean.getInfo().getCourse_detail().get(i).getBasics_id());
                        bb.setBasics_name(bean.getInfo().getCourse_detail().get(i).getBasics_name());
                        bb.setBasics_price(bean.getInfo().getCourse_detail().get(i).getBasics_price());
                        bb.setBasics_type(bean.getInfo().getCourse_detail().get(i).getBasics_type());
                        list.add(bb);
                    }
                    // A new layout manager and adapter are created on every successful reply,
                    // replacing any set before.
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    recyclerview.setLayoutManager(manager);
                    adapter = new FaceOrderadapter(mContext, list);
                    recyclerview.setAdapter(adapter);

                    tvAdd.setText(bean.getInfo().getCourse_address_detail());
                    tvName.setText(bean.getInfo().getCourse_title());
                    tvTime.setText(bean.getInfo().getCourse_time());
                    tvName.setText(bean.getInfo().getCourse_title());
                    orderTime.setText("支付时间: " + bean.getInfo().getOrder_pay_dateline());
                    tvNum.setText("支付金额: " + bean.getInfo().getOrder_price() + "元");
                    if (bean.getInfo().getOrder_pay_type().equals("100")) {
                        tvPay.setText("支付方式: 微信");
                    } else if (bean.getInfo().getOrder_pay_type().equals("200")) {
                        tvPay.setText("支付方式: 支付宝");
                    } else if (bean.getInfo().getOrder_pay_type().equals("300")) {
                        tvPay.setText("支付方式: 金铢");
                    }
                    String[] money_one = bean.getInfo().getCourse_price().split("\\.");
                    moneyOne.setText(money_one[0] + ".");
                    moneyTwo.setText(decimalPart(money_one));

                    String[] money_two = bean.getInfo().getOrder_jinzhu().split("\\.");
                    moneyTwoOne.setText("-" + money_two[0] + ".");
                    moneyTwoTwo.setText(decimalPart(money_two));

                    String[] money_three = bean.getInfo().getOrder_price().split("\\.");
                    moneyThreeOne.setText(money_three[0]+".");
                    moneyThreeTwo.setText(decimalPart(money_three));

                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // The server's other-message case shows the text, then signs the user out locally by
            // saving false for the login flag and empty strings for token, user id and head URL.
            // This callback does not leave the screen.
            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Posts only user_id to "v2_userType". On success, a status of "2" shows a toast, starts
     * AddSchool_Activity and then calls jump(). Any other status does nothing, and this success
     * path never calls stopLoading.
     */
    private void userdate() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_userType", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                Usertype typeuser = JSON.parseObject(result, Usertype.class);
                if (typeuser.getStatus().equals("2")) {
                    showToast("课程已结束，请先填写学籍");
                    Intent intent = new Intent(mContext, AddSchool_Activity.class);
                    startActivity(intent);
                    jump();
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // Same local sign-out as in getdata's othermsg, but the toast is shown through
            // Utils.showToast with the stored context.
            @Override
            public void othermsg(String msg) {
                stopLoading();
                Utils.showToast(mContext, msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Returns the text after the first "." of a split amount, or "00" when the amount had no ".".
     * For example, "12.5" splits into ["12", "5"] and gives "5", while "12" gives ["12"] and
     * returns "00". Only parts[1] is used, so "1.2.3" gives "2".
     */
    private String decimalPart(String[] parts) {
        return parts.length > 1 ? parts[1] : "00";
    }
}
