/*
 * Collects a name, phone, city and remark for a customized treatment request and posts them to the
 * customized_treatment endpoint. setview applies one asset font to the title, labels, inputs and
 * submit button. It also wires each input to its label so the label works as a placeholder, hidden
 * while the input holds text. Submitting first runs is_right, which stops at the first failing
 * field with a toast. Only a passing form sends the request, and success closes the screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;

/**
 * 定制医生
 */
public class MadeDoctor_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.made_name)
    RelativeLayout madeName;
    @BindView(R.id.made_phone)
    RelativeLayout madePhone;
    @BindView(R.id.made_city)
    RelativeLayout madeCity;
    @BindView(R.id.made_by)
    RelativeLayout madeBy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_by)
    TextView tvBy;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_city)
    EditText edCity;
    @BindView(R.id.ed_by)
    EditText edBy;
    @BindView(R.id.btn_tj)
    Button btnTj;
    private Intent intent;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.madedoctor_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // createFromAsset throws when fz.ttf is not in the assets, so the screen cannot open
        // without that font file.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fz.ttf");
        tvName.setTypeface(typeFace);
        tvPhone.setTypeface(typeFace);
        tvCity.setTypeface(typeFace);
        tvBy.setTypeface(typeFace);
        tvTittle.setTypeface(typeFace);
        tvTv.setTypeface(typeFace);
        btnTj.setTypeface(typeFace);
        edName.setTypeface(typeFace);
        edPhone.setTypeface(typeFace);
        edCity.setTypeface(typeFace);
        edBy.setTypeface(typeFace);

        // Focus starts on the name field, the first one is_right checks.
        edName.setFocusable(true);
        edName.setFocusableInTouchMode(true);
        edName.requestFocus();


        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s: any character clears the label, and deleting the
                // last character brings it back.
                if (edName.getText().toString().length() > 0) {
                    tvName.setText("");
                } else {
                    tvName.setText("姓名");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same placeholder behaviour for the phone label.
                if (edPhone.getText().toString().length() > 0) {
                    tvPhone.setText("");
                } else {
                    tvPhone.setText("电话");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same placeholder behaviour for the city label.
                if (edCity.getText().toString().length() > 0) {
                    tvCity.setText("");
                } else {
                    tvCity.setText("城市");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edBy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same placeholder behaviour for the remark label; the remark is never validated,
                // so it may be submitted empty.
                if (edBy.getText().toString().length() > 0) {
                    tvBy.setText("");
                } else {
                    tvBy.setText("备注");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.btn_tj})
    public void onClick(View view) {
        // The back icon and the submit button share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.btn_tj:
                // Nothing is sent unless every check passes; is_right has already shown the toast
                // for the first failing field.
                if (is_right()) {
                    // Each of the three callbacks clears this loading indicator.
                    showLoading();
                    JsonParams jsonParams = new JsonParams();
                    jsonParams.put("user_id", Utils.getUserId(mContext));
                    jsonParams.put("user_token", Utils.getToken(mContext));
                    // Values are sent exactly as typed, without trimming, so a name of only spaces
                    // passes is_right and is submitted.
                    jsonParams.put("user_customized_treatment_name", edName.getText().toString());
                    jsonParams.put("user_customized_treatment_tel", edPhone.getText().toString());
                    jsonParams.put("user_customized_treatment_city", edCity.getText().toString());
                    jsonParams.put("user_customized_treatment_remark", edBy.getText().toString());
                    Logger.d(jsonParams.toString());
                    JalmetorClient.doPost("customized_treatment", jsonParams, new JalmetorCallback() {
                        @Override
                        public void success(String response) {
                            stopLoading();
                            // On success the form is closed and a confirmation toast shown.
                            MadeDoctor_Activity.this.onBackPressed();
                            showToast("定制治疗成功!");
                        }

                        @Override
                        public void fail(String errorMsg) {
                            stopLoading();
                            showToast(errorMsg);
                        }

                        @Override
                        public void othermsg(String errorMsg) {
                            stopLoading();
                            showToast(errorMsg);
                            // This response type clears the stored login flag, token, user id and
                            // head image URL, ending the local session.
                            Utils.saveIsLogin(mContext, false);
                            Utils.saveToken(mContext, "");
                            Utils.saveUserId(mContext, "");
                            Utils.saveHeadUrl(mContext, "");
                        }
                    });
                }
                break;
        }
    }

    /**
     * 判断是否符合格式
     */
    private boolean is_right() {
        // Stays false unless all three checks pass.
        boolean flat = false;
        if (edName.getText().toString().length() == 0) {
            showToast("姓名不能为空");
        } else {
            // The phone only needs at least 11 characters and its content is not checked, so
            // "1234567890a" passes while "1380013", with 7 characters, is rejected.
            if (edPhone.getText().toString().length() < 11) {
                showToast("手机号不能为空");
            } else {
                // City is checked last; there is no check on the remark.
                if (edCity.getText().toString().length() == 0) {
                    showToast("城市不能为空");
                } else {
                    flat = true;
                }
            }

        }
        // True only when the name is non-empty, the phone has at least 11 characters and the city
        // is non-empty.
        return flat;
    }

}
