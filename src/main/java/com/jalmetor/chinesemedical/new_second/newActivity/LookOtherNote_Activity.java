/*
 * Shows a note written by another user and lets the current user like or unlike it. setview reads
 * the note id from the intent, shows the loading indicator, calls getdata and attaches the like
 * listener. getdata posts to v2_book_note_detail and fills the author's nickname and avatar, the
 * like and view counts, the like state, the text and a three-column image grid. Tapping the like
 * count calls setLike, which posts to v2_book_note_like, updates the count and selected state from
 * the response and broadcasts NOTELIKE. This screen only posts events and never registers a
 * subscriber.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.NoteRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.NoteDetailsBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 云针—笔记详情（他人）
 */

public class LookOtherNote_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_content)
    TextView tvContent;
    NoteRecycleradapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;
    private Intent intent;
    /**
     * Note id from the intent's "id" extra; getdata and the like listener both send it as note_id.
     */
    String id = "";
    NoteDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookothernote_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }


    private void setview() {
        id = getIntent().getStringExtra("id");
        showLoading();
        getdata();
        // The listener is attached right after the detail request starts, so a like can be sent
        // before the details arrive.
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLike(id);
            }
        });

    }


    @OnClick(R.id.img_back)
    public void OnClick() {
        finish();
    }

    /**
     * 获取页面数据
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("note_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_note_detail", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                bean = JSON.parseObject(string, NoteDetailsBean.class);
                tvTime.setText(bean.getInfo().getNote_dateline());
                tvTitle.setText(bean.getInfo().getSection_name());
                tvContent.setText(bean.getInfo().getNote_content());
                tvName.setText(bean.getInfo().getUser_nickname());//昵称
                tvLike.setText(bean.getInfo().getNote_likes());//点赞
                tvLook.setText(bean.getInfo().getNote_browses());//浏览
                // "1" marks the note as liked by the current user and selects the like view; any
                // other value deselects it.
                if (bean.getInfo().getNote_is_like().equals("1")) {
                    tvLike.setSelected(true);
                } else {
                    tvLike.setSelected(false);
                }
                //头像
                Glide.with(mContext).load(bean.getInfo().getUser_image()).placeholder(R.drawable.no_pic).dontAnimate().into(avatar);
                ArrayList<String> list1 = new ArrayList<>();
                // Copies each image URL into a new list, which a 3-column grid lays out in rows of
                // three, e.g. 4 images as 3 then 1.
                for (int i = 0; i < bean.getInfo().getNote_imgaes().size(); i++) {
                    list1.add(bean.getInfo().getNote_imgaes().get(i));
                }
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                recyclerview.setLayoutManager(layoutManager);
                adapter = new NoteRecycleradapter(mContext, list1);
                recyclerview.setAdapter(adapter);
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
                // Clears the saved login flag, token, user id and avatar URL to empty strings, so
                // later requests send empty credentials until they are saved again.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");

            }
        });
    }


    /**
     * 点赞
     */
    public void setLike(String id) {
        // Uses its id parameter rather than the field; setview passes the field, so both hold the
        // same note id.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("note_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_note_like", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                // NOTELIKE is posted before the response is parsed.
                EventBus.getDefault().post(MessageEvent.NOTELIKE);
                // The response is read as an untyped map; with {"status":1,"count":12}, status
                // becomes "1" and count "12", so the view shows 12 and is selected. A missing key
                // becomes the text "null", which leaves the view deselected and shows "null" as
                // the count.
                Map map = JSON.parseObject(string, Map.class);
                String status = "" + map.get("status");
                String count = "" + map.get("count");

                tvLike.setText(count);//点赞
                if (status.equals("1")) {
                    tvLike.setSelected(true);
                } else {
                    tvLike.setSelected(false);
                }

            }

            @Override
            public void fail(String str) {
                showToast(str);
                stopLoading();
            }

            @Override
            public void othermsg(String string) {
                // Same handling as in getdata: show the server message and clear all saved login
                // data.
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");

            }
        });
    }
}
