/*
 * Shows a read-only profile for the user id in the "id" extra. setview starts the loading
 * indicator and getdata posts to userInfo. The success callback then parses the reply into
 * Personalbean and copies its fields into the bound views. The back icon is the only click
 * handler, and othermsg also resets the stored login flag, token, user id and head image URL.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Personalbean;

import de.hdodenhof.circleimageview.CircleImageView;

public class Homepage_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    private Context mContext;
    private String id = "";
    /**
     * Holds the last parsed userInfo reply; it is only set in the success callback.
     */
    private Personalbean user;

    @BindView(R.id.tv_qm)
    TextView tvQm;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        id = getIntent().getStringExtra("id");
        // Loading is stopped by the success, fail and othermsg callbacks.
        showLoading();
        getdata();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }

    /**
     * 数据
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("userInfo", params, new JalmetorCallback() {

            @Override
            public void success(String response) {
                stopLoading();
                user = JSON.parseObject(response, Personalbean.class);
                // A non-empty image URL is loaded into both the round avatar and the background
                // imgBg, with no_pic as placeholder. An empty URL sets only the avatar to no_pic
                // and leaves imgBg as laid out.
                if (user.getUser_image().length() > 0) {
                    Glide.with(mContext)
                            .load(user.getUser_image())
                            .placeholder(R.drawable.no_pic)
                            .dontAnimate()
                            .into(avatar);
                    Glide.with(mContext)
                            .load(user.getUser_image())
                            .placeholder(R.drawable.no_pic)
                            .dontAnimate()
                            .into(imgBg);
                } else {
                    avatar.setImageResource(R.drawable.no_pic);
                }
                tvName.setText(user.getUser_nickname());
                // Sex "1" shows the nan icon and "2" the nv icon; any other value leaves imgSex
                // unchanged.
                if (user.getUser_sex().equals("1")) {
                    imgSex.setBackgroundResource(R.drawable.nan);
                } else if (user.getUser_sex().equals("2")) {
                    imgSex.setBackgroundResource(R.drawable.nv);
                }
                // The remaining fields are copied as text straight from the reply.
                tvAge.setText(user.getUser_age());
                tvTime.setText(user.getUser_birthday_time());
                tvCompany.setText(user.getUser_company());
                tvAdd.setText(user.getUser_address());
                tvPersonal.setText(user.getUser_introduction());
                tvQm.setText(user.getUser_personal_signature());
                tvSf.setText(user.getUser_post());

            }

            @Override
            public void fail(String message) {
                // On failure the screen stays open and only the message is shown.
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
