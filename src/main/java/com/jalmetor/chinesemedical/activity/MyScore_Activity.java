/*
 * Shows the user's jinzhu balance and its paged log in a list with pull-down refresh and pull-up
 * loading. onCreate binds the views, and setview loads the first page and installs the pull
 * handler. A refresh resets page to 1 and rebuilds the list through getdata, while load-more
 * advances page and appends through getmoredata. Both post to v2_user_jinzhu_log with the stored
 * user id, token and page, and they share page, list, adapter and user. An othermsg reply clears
 * the stored login flag, token, user id and head URL.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.jalmetor.chinesemedical.adapter.MyscoreAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newbean.JinzhuBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyScore_Activity extends BaseActivity {
    private Context mContext;
    /**
     * A 1-based page number sent as a string; refresh sets it back to 1.
     */
    private int page=1;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_score)
    LinearLayout lyScore;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private JinzhuBean user;
    /**
     * In getdata this list is replaced by the parsed one, and getmoredata appends to it in place,
     * so the adapter built over it sees the new rows.
     */
    private List<JinzhuBean.ListBean> list=new ArrayList<>();
    private MyscoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myscore_activity);
        // Binding must come before setview, because setview uses ptrFrame at once.
        ButterKnife.bind(this);
        mContext=this;
        setview();

    }

    private void setview() {
        // The first load starts before the handler is installed; it uses page 1 from the field
        // initialiser.
        getdata();
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page is raised before fetching; getmoredata lowers it again if the fetch fails,
                // so the same number is retried.
                page++;
                getmoredata();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata();
            }
        });
        setRefreshHeader(ptrFrame);
    }

    /**
     * Loads the page currently in page, which is 1 on every path that reaches here. It shows the
     * balance, replaces the list and builds a new adapter.
     */
    private void getdata() {
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("page", page+"");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_jinzhu_log", params, new JalmetorCallback() {
            @Override
            public void success(String data) {
                // Empties the old list object, which the previous adapter still holds, before list
                // is pointed at the freshly parsed one.
                if (list.size()>0){
                    list.clear();
                }
                // Mode BOTH turns pull-up back on after getmoredata switched it off for a short
                // page.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();
                user = JSON.parseObject(data, JinzhuBean.class);
                list=user.getList();
                textView.setText(Utils.roundMath(user.getJinzhu()));
                // More than four entries set rlBg to 360 dp. For example, 5 rows resize it and 4
                // leave it as laid out, and nothing in this class sets it back.
                if (list.size()>4){
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) rlBg.getLayoutParams();
                    layoutParams.height=Utils.dip2px(mContext, 360);
                    rlBg.setLayoutParams(layoutParams);
                }
                // A new adapter is made because list now refers to a different object than the one
                // the old adapter was given.
                adapter = new MyscoreAdapter(mContext, list);
                listview.setAdapter(adapter);
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                showToast(msg);
                ptrFrame.refreshComplete();
                // Clears the stored session but stays on this screen.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Appends the page in page to the existing list and scrolls just past the row that was last
     * visible before the append.
     */
    private void getmoredata() {
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("page", page+"");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_jinzhu_log", params, new JalmetorCallback() {
            @Override
            public void success(String data) {
                // Read before appending, so the scroll below moves one row past what the user was
                // looking at.
                int index= listview.getLastVisiblePosition();
                user = JSON.parseObject(data, JinzhuBean.class);
                list.addAll(user.getList());
                // The adapter is null only if getdata has not succeeded yet; in that case it is
                // created here over the appended list.
                if (adapter == null) {
                    adapter = new MyscoreAdapter(mContext, list);
                    listview.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // A page with fewer than 20 entries counts as the last one. Pull-up is switched
                // off until getdata succeeds again. For example, a page of 13 disables it, and a
                // page of 20 keeps it on.
                if (user.getList().size()<20){
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                ptrFrame.refreshComplete();
                listview.smoothScrollToPosition(index+1);
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
                page--;
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                // Besides clearing the session, this path also leaves the screen.
                ptrFrame.refreshComplete();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                onBackPressed();
            }
        });
    }

    /**
     * Only img_back is wired here, so the argument-free onClick just goes back; img_help and the
     * other views get no handler in this class.
     */
    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
}
