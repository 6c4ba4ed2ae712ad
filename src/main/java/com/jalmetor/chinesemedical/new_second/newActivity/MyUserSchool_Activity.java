/*
 * Shows the signed-in user's school page by posting the stored user id, token and page number to
 * the "v2_user_school" endpoint. A loading indicator starts before the request. On success the
 * JSON is parsed into a MyUserSchoolBean, which fills the avatar, the name and the student number.
 * Its info entries go into a six-column grid and its list entries into a vertical list, and then
 * loading stops. The fail and othermsg paths stop loading and show the message; othermsg also
 * clears the stored login data.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.MyUserAdapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.MyUserRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.MyUserSchoolBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的校园
 */
public class MyUserSchool_Activity extends  BaseActivity{

    private Context mContext;
    private Intent intent;
    /**
     * Request page number, sent as text; at its starting value the request carries "1".
     */
    private int page = 1;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_text)
    TextView tvText;


    MyUserSchoolBean bean;
    MyUserRecycleradapter schooladapter;
    MyUserAdapter adapter;
    List<MyUserSchoolBean.ListBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuserschool_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // The loading indicator is shown before the request so that the stopLoading call on each
        // callback path has one to close.
        showLoading();
        getdata();
        Utils.setTextViewFont(mContext, tvText);

    }

    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        Logger.d(params.toString());
        // The callback runs only after the server replies, so the views below are filled
        // asynchronously, after onCreate has returned.
        JalmetorClient.doPost("v2_user_school", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                bean = JSON.parseObject(json, MyUserSchoolBean.class);
                Glide.with(mContext)
                        .load(bean.getUser_image())
                        .placeholder(R.drawable.no_pic)
                        .dontAnimate()
                        .into(avatar);
                tvName.setText(bean.getName());
                // An empty number hides the row entirely rather than showing the bare "学号 " label;
                // for example "2019001" is shown as "学号 2019001".
                if (bean.getNum().length()==0){
                    tvNum.setVisibility(View.GONE);
                }else {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText("学号 "+bean.getNum());
                }

                // The info entries are laid out six per row, so eight entries fill one row of six
                // and a second row of two.
                GridLayoutManager manager = new GridLayoutManager(mContext,6);
                recyclerview.setLayoutManager(manager);
                schooladapter = new MyUserRecycleradapter(mContext,bean.getInfo());
                recyclerview.setAdapter(schooladapter);

                LinearLayoutManager linmanager = new LinearLayoutManager(mContext);
                listview.setLayoutManager(linmanager);
                // The list entries get their own linear, one-per-row layout in the second
                // RecyclerView.
                MyUserAdapter adapter = new MyUserAdapter(mContext,bean.getList());
                listview.setAdapter(adapter);

                // Loading is stopped only after both lists are attached, so the indicator covers
                // the whole fill.
                stopLoading();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            // Besides showing the message, this path marks the user as logged out and blanks the
            // saved token, user id and head URL, so later Utils reads see no session.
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
     * The back arrow just closes this screen.
     */
    @OnClick(R.id.img_back)
    public void OnClick() {
        finish();
    }
}
