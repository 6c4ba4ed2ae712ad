/*
 * Shows a paged list of users for one activity, fetched from the activity_detail_list endpoint
 * with the activity id and type passed in the launching intent. getdata loads page 1 and builds a
 * new adapter. getmoredata fetches the next page and appends it into the same list that adapter
 * holds, so it depends on getdata having succeeded first. Both methods share the page counter:
 * pull-down resets it to 1, pull-up increments it, and a failed load-more rolls it back. Tapping a
 * row opens Empty_activity for that row's user id when logged in, otherwise the login screen.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.LikelistAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Likebean;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表
 */

public class Likelist_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    private Context mContext;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * One-based page number sent to the server, kept in step with how many pages list holds.
     */
    private int page = 1;
    /**
     * Last parsed response, overwritten by every successful request.
     */
    private Likebean user;
    private LikelistAdapter adapter;
    /**
     * Backing rows of the adapter: getdata points this at the parsed first page, getmoredata
     * appends to it in place.
     */
    private List<Likebean.ListBean> list = new ArrayList<>();
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    /* 类型 */
    private String type = "";
    /* 活动id */
    private String id = "";
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytalk_activity);
        ButterKnife.bind(this);
        mContext = this;
        // Binding must run before setview, which uses the bound views.
        setview();
    }

    private void setview() {
        tittle.setText("更多");
        // Both extras are sent unchanged as the type and activity_id fields; getStringExtra yields
        // null when an extra is absent.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // Each of getdata's callbacks dismisses this loading indicator.
        this.showLoading();
        getdata();
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advanced before the request so getmoredata asks for the next page; its failure
                // callbacks undo this.
                page++;
                getmoredata();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always restarts from the first page and replaces every row.
                page = 1;
                getdata();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, the same list the adapter draws its rows from.
                setimg(list.get(position).getUser_id());
            }
        });
        this.setRefreshHeader(ptrFrame);
    }

    /**
     * 获取数据
     */
    private void getdata() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("page", page + "");
        jsonParams.put("activity_id", id);
        jsonParams.put("type", type);
        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("activity_detail_list", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {
                list.clear();
                // Turns pull-up loading back on after getmoredata switched it off on reaching a
                // short page.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();
                user = JSON.parseObject(response, Likebean.class);
                list = user.getList();
                // A new adapter wraps the newly parsed list object, which getmoredata later
                // appends to.
                adapter = new LikelistAdapter(mContext, list);
                listview.setAdapter(adapter);
                // An empty first page hides the pull-to-refresh frame and shows the empty view
                // instead.
                if (list.size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    ptrFrame.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    ptrFrame.setVisibility(View.VISIBLE);
                }
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String errorMsg) {
                stopLoading();
                showToast(errorMsg);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String errorMsg) {
                stopLoading();
                showToast(errorMsg);
                // This response type wipes the stored login values, so the next row tap goes to
                // the login screen.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * 获取下一页
     */
    private void getmoredata() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("page", page + "");
        jsonParams.put("activity_id", id);
        jsonParams.put("type", type);
        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("activity_detail_list", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {
                ptrFrame.refreshComplete();
                // Row count before appending, used below to keep the view near the old end.
                int position = adapter.getCount();
                user = JSON.parseObject(response, Likebean.class);
                list.addAll(user.getList());
                adapter.notifyDataSetChanged();
                // A page with fewer than 20 rows is taken as the last, leaving only pull-down
                // refresh; for example 7 rows back stops further load-more.
                if (user.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // With 20 rows shown before, position is 20 and the list jumps to row 18, just
                // above the first appended row.
                listview.setSelection(position - 2);
            }

            @Override
            public void fail(String errorMsg) {
                // Rolls the counter back so the next pull-up requests the same page again.
                page--;
                stopLoading();
                showToast(errorMsg);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String errorMsg) {
                stopLoading();
                showToast(errorMsg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                // Same rollback as fail, alongside clearing the stored login values.
                page--;
                ptrFrame.refreshComplete();
            }
        });

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        this.onBackPressed();
    }

    /**
     * 跳转到对应的userid 页面
     */
    private void setimg(String id) {
        // Login state is read at tap time, so a session wiped by othermsg routes to
        // Login_Activity.
        if (Utils.getIsLogin(mContext)) {
            intent = new Intent(mContext, Empty_activity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            jump();
        } else {
            intent = new Intent(mContext, Login_Activity.class);
            startActivity(intent);
            jump();
        }
    }
}
