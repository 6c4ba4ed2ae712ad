/*
 * Shows the details of one course order, given by the "id" intent extra. When the "type" extra is
 * "1", the data comes from the "v2_course_resume_order_detail" endpoint, and otherwise from
 * "v2_course_order_detail". Both paths parse the reply into the shared MySchoolOrderBean field and
 * fill the same views in the same way: cover image, title, payment time, amount and method, the
 * split price figures, and, when the course has attachments, the mailing address and a logistics
 * button. A separate "v2_userType" request starts alongside the detail request. When it reports
 * status "2", it opens AddSchool_Activity and calls jump(). The logistics button opens a web page
 * keyed by the same order id.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Usertype;
import com.jalmetor.chinesemedical.new_second.newbean.MySchoolOrderBean;

/**
 *  网课订单详情
 */

public class NetsOrderDetails_Activity extends BaseActivity {

    private Context mContext;
    private Intent intent;
    /**
     * Both start empty, so a missing "type" extra leaves type as "" and selects the default detail
     * request.
     */
    private String id = "",type = "";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_logistics)
    RelativeLayout rlLogistics;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.img_logistics)
    ImageView imgLogistics;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.add_phone)
    TextView addPhone;
    @BindView(R.id.add_name)
    TextView addName;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.ly_address)
    LinearLayout lyAddress;
    @BindView(R.id.ly_details)
    LinearLayout lyDetails;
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
    @BindView(R.id.tv_money_content)
    TextView tvMoneyContent;
    @BindView(R.id.one_money)
    TextView oneMoney;
    @BindView(R.id.two_money)
    TextView twoMoney;
    @BindView(R.id.tittle)
    TextView tittle;


    /**
     * Filled by whichever detail request succeeds; null until then.
     */
    MySchoolOrderBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netsorderdetails_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        id = getIntent().getStringExtra("id");
        // The null check keeps type at "" so the equals call below never runs on null.
        if (getIntent().getStringExtra("type") !=null){
            type = getIntent().getStringExtra("type");
        }
        // Shown once before the requests start; each detail callback stops it.
        showLoading();
        // Only the exact text "1" picks the resume-order endpoint; "", "2" or any other value uses
        // the regular order endpoint.
        if (type.equals("1")){
            getdata2();
        }else {
            getdata();
        }
        // Runs at the same time as the detail request, not after it, so the two replies can arrive
        // in either order.
        userdate();



    }

    @OnClick({R.id.img_back, R.id.img_logistics})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_logistics:
                //物流信息
                Intent intent = new Intent(mContext, Webview_Activity.class);
                // The logistics page URL is built from the base URL, the "v2_express_html_display"
                // path, the order id and a fixed type of 2; for id "57" it ends with
                // "v2_express_html_display?order_id=57&type=2".
                intent.putExtra("url", com.jalmetor.chinesemedical.api.API.RETROFIT.baseUrl() + "v2_express_html_display" + "?order_id=" + id+"&type=2");
                startActivity(intent);
                break;

        }
    }

    /**
     *  查看订单详情
     */
        private void getdata(){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("order_id",id);
        Logger.d(params.toString());
        // Sends the user id, token and order id; the reply drives every view on the screen.
        JalmetorClient.doPost("v2_course_order_detail", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                // Loading stops first, so the indicator closes even before the views are filled.
                stopLoading();
                bean = JSON.parseObject(json, MySchoolOrderBean.class);
                // A non-empty attachments string shows the address block, the attachment details
                // and the logistics row together; an empty one hides all three.
                if (bean.getInfo().getCourse_attachments().length()>0){
                    lyAddress.setVisibility(View.VISIBLE);
                    lyDetails.setVisibility(View.VISIBLE);
                    rlLogistics.setVisibility(View.VISIBLE);

                    tvAddress.setText(bean.getInfo().getOrder_receipt_address());
                    addPhone.setText(bean.getInfo().getOrder_receipt_tel());
                    addName.setText(bean.getInfo().getOrder_receipt_name());
                    tvDetails.setText("邮寄资料明细: "+ bean.getInfo().getCourse_attachments());

                }else {
                    lyAddress.setVisibility(View.GONE);
                    lyDetails.setVisibility(View.GONE);
                    rlLogistics.setVisibility(View.GONE);
                }

                // The application context is used for the image load rather than the activity,
                // with normal_bg shown until the image arrives.
                Glide.with(getApplicationContext())
                        .load(bean.getInfo().getCourse_image())
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(imgBg);
                tvName.setText(bean.getInfo().getCourse_title());
                tvTime.setText("支付时间: "+ bean.getInfo().getOrder_pay_dateline());
                tvNum.setText("支付金额: "+ bean.getInfo().getOrder_price()+"元");
                // Payment codes "100", "200" and "300" each get their own label; any other code
                // leaves tvPay with its layout text.
                if (bean.getInfo().getOrder_pay_type().equals("100")){
                    tvPay.setText("支付方式: "+"微信");
                }else if (bean.getInfo().getOrder_pay_type().equals("200")){
                    tvPay.setText("支付方式: "+"支付宝");
                }else if (bean.getInfo().getOrder_pay_type().equals("300")){
                    tvPay.setText("支付方式: "+"金铢");
                }

                // Each price string is split at its decimal point into the whole and fractional
                // parts; "128.50" becomes "128." and "50". The course price fills two pairs of
                // views with the same parts.
                String[] money_one = bean.getInfo().getCourse_price().split("\\.");
                moneyOne.setText(money_one[0]+".");
                moneyTwo.setText(money_one[1]);
                oneMoney.setText(money_one[0]+".");
                twoMoney.setText(money_one[1]);

                // The 金铢 amount is split the same way and shown with a leading minus sign, for
                // example "10.00" as "-10." and "00".
                String[] money_two = bean.getInfo().getOrder_jinzhu().split("\\.");
                moneyTwoOne.setText("-"+money_two[0]+".");
                moneyTwoTwo.setText(money_two[1]);

                // The final order price is split last; "118.50" is shown as "118." and "50".
                String[] money_three = bean.getInfo().getOrder_price().split("\\."); //转义特殊字符,使用\\,不用.或者$等;
                moneyThreeOne.setText(money_three[0]+".");
                moneyThreeTwo.setText(money_three[1]);

            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            // Besides showing the message, this path clears the saved login flag, token, user id
            // and head URL.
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
     * 查看订单详情（type 为 1 时）
     */
    private void getdata2(){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("order_id",id);
        Logger.d(params.toString());
        // Differs from getdata only in the endpoint; the parsing and the view filling that follow
        // are the same.
        JalmetorClient.doPost("v2_course_resume_order_detail", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                stopLoading();
                bean = JSON.parseObject(json, MySchoolOrderBean.class);
                // The same attachment rule as in getdata applies: a non-empty string shows the
                // address, details and logistics views, and an empty one hides them.
                if (bean.getInfo().getCourse_attachments().length()>0){
                    lyAddress.setVisibility(View.VISIBLE);
                    lyDetails.setVisibility(View.VISIBLE);
                    rlLogistics.setVisibility(View.VISIBLE);

                    tvAddress.setText(bean.getInfo().getOrder_receipt_address());
                    addPhone.setText(bean.getInfo().getOrder_receipt_tel());
                    addName.setText(bean.getInfo().getOrder_receipt_name());
                    tvDetails.setText("邮寄资料明细: "+ bean.getInfo().getCourse_attachments());

                }else {
                    lyAddress.setVisibility(View.GONE);
                    lyDetails.setVisibility(View.GONE);
                    rlLogistics.setVisibility(View.GONE);
                }

                Glide.with(getApplicationContext())
                        .load(bean.getInfo().getCourse_image())
                        .placeholder(R.drawable.normal_bg)
                        .dontAnimate()
                        .into(imgBg);
                tvName.setText(bean.getInfo().getCourse_title());
                tvTime.setText("支付时间: "+ bean.getInfo().getOrder_pay_dateline());
                tvNum.setText("支付金额: "+ bean.getInfo().getOrder_price()+"元");
                if (bean.getInfo().getOrder_pay_type().equals("100")){
                    tvPay.setText("支付方式: "+"微信");
                }else if (bean.getInfo().getOrder_pay_type().equals("200")){
                    tvPay.setText("支付方式: "+"支付宝");
                }else if (bean.getInfo().getOrder_pay_type().equals("300")){
                    tvPay.setText("支付方式: "+"金铢");
                }

                // The same decimal split as in getdata; "128.50" is shown as "128." and "50".
                String[] money_one = bean.getInfo().getCourse_price().split("\\.");
                moneyOne.setText(money_one[0]+".");
                moneyTwo.setText(money_one[1]);
                oneMoney.setText(money_one[0]+".");
                twoMoney.setText(money_one[1]);

                String[] money_two = bean.getInfo().getOrder_jinzhu().split("\\.");
                moneyTwoOne.setText("-"+money_two[0]+".");
                moneyTwoTwo.setText(money_two[1]);

                String[] money_three = bean.getInfo().getOrder_price().split("\\."); //转义特殊字符,使用\\,不用.或者$等;
                moneyThreeOne.setText(money_three[0]+".");
                moneyThreeTwo.setText(money_three[1]);

            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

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
         * 判断登录用户 是否是学生
         */
        private void userdate() {
            JsonParams params = new JsonParams();
            params.put("user_id", Utils.getUserId(mContext));
            Logger.d(params.toString());

            // Only the user id is sent here; the token is not included in this request.
            JalmetorClient.doPost("v2_userType", params, new JalmetorCallback() {
                @Override
                public void success(String json) {
                    Usertype typeuser = JSON.parseObject(json, Usertype.class);
                    // Only status "2" acts; it opens AddSchool_Activity and then calls jump(), and
                    // any other status leaves this screen as it is.
                    if (typeuser.getStatus().equals("2")) {
                        intent = new Intent(mContext, AddSchool_Activity.class);
                        startActivity(intent);
                        jump();
                    }

                }


                @Override
                public void fail(String msg) {
                    // Stops loading even though this request did not start it, so a failure here
                    // can close the indicator while a detail request is still running.
                    stopLoading();
                    showToast(msg);
                }

                @Override
                public void othermsg(String msg) {
                    // Uses Utils.showToast with the context instead of the activity's own
                    // showToast, then clears the stored login data as the detail requests do.
                    stopLoading();
                    Utils.showToast(mContext, msg);
                    Utils.saveIsLogin(mContext, false);
                    Utils.saveToken(mContext, "");
                    Utils.saveUserId(mContext, "");
                    Utils.saveHeadUrl(mContext, "");
                }
            });
        }
}
