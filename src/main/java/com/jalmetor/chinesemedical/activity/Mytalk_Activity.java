/*
 * Shows the signed-in user's topics as a paged list with pull-down refresh and pull-up load-more.
 * Both actions post the user id, token and page number to the user_topic_subList endpoint. setview
 * wires the pull handler and asks for the first page. getdata replaces the rows, builds a new
 * adapter over the parsed list and registers the row tap handler that opens Topic_Detail_Activity.
 * The field list and the adapter share that one list object, which getmoredata appends to.
 * getmoredata therefore depends on an earlier getdata success having created the adapter.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.MytalkAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Mytalkbean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的话题列表
 */
public class Mytalk_Activity extends BaseActivity{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;

    private Mytalkbean user;
    private Context mContext;
    /**
     * Number of the page last requested: reset to 1 on refresh, raised before each load-more and
     * lowered again when that load-more fails.
     */
    private int page = 1;
    private MytalkAdapter adapter;
    /**
     * After a refresh this is the same object the adapter holds, so appending here changes the
     * adapter's data.
     */
    private List<Mytalkbean.TopicSubListBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytalk_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
    private void setview(){
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Incremented first so the request asks for the following page, for example "2"
                // after page 1.
                page++;
                getmoredata(page+"");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新数据
                page = 1;
                // A refresh always starts again from the first page.
                getdata(page+"");
            }
        });
        // The loading indicator stays up until a callback calls stopLoading.
        showLoading();
        getdata(page+"");
        setRefreshHeader(ptrFrame);
    }
    private void getdata(String page){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("page",page);
        Logger.d(params.toString());
        JalmetorClient.doPost("user_topic_subList", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // Empties the old adapter's list before the field is pointed at the freshly parsed
                // one.
                list.clear();
                // Turns pull-up back on in case a short earlier page left the frame in
                // refresh-only mode.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();
                user = JSON.parseObject(string,Mytalkbean.class);
                list = user.getTopic_sub_list();
                // The adapter gets the same list object as list, so later appends go straight into
                // its data.
                adapter = new  MytalkAdapter(mContext,user.getTopic_sub_list());
                listview.setAdapter(adapter);
                // With no topics, the empty view is shown and the whole pull frame is hidden.
                if (list.size() ==0){
                    ly_empty.setVisibility(View.VISIBLE);
                    ptrFrame.setVisibility(View.GONE);
                }else {
                    ly_empty.setVisibility(View.GONE);
                    ptrFrame.setVisibility(View.VISIBLE);
                }
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
                ptrFrame.refreshComplete();
            }

            // Shows the server's message, then clears the stored login flag, token, user id and
            // head URL.
            @Override
            public void othermsg(String string) {
            showToast(string);
                stopLoading();
                ptrFrame.refreshComplete();
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
        // Registered on every getdata call, whatever the result, so each refresh sets this
        // listener again; it reads list when the row is tapped.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, Topic_Detail_Activity.class);
                intent.putExtra("tittle",list.get(position).getTopic_sub_title());
                intent.putExtra("id",list.get(position).getTopic_sub_id());
                startActivity(intent);
                jump();
            }
        });
    }
    private void getmoredata(String page){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("page",page);
        Logger.d(params.toString());
        JalmetorClient.doPost("user_topic_subList", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                stopLoading();
                ptrFrame.refreshComplete();
                // Row count before appending, used below to keep the scroll position near the old
                // end.
                int oldCount = adapter.getCount();
                user = JSON.parseObject(string,Mytalkbean.class);
                // Appends to the list the adapter holds, so notifyDataSetChanged shows the new
                // rows.
                list.addAll(user.getTopic_sub_list());
                adapter.notifyDataSetChanged();
                //禁止上拉
                if (user.getTopic_sub_list().size() < 20) {
                    // A page with fewer than 20 topics is treated as the last one and pull-up is
                    // disabled until the next refresh succeeds.
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Selects the row two above the old end: with 20 rows before loading it selects
                // row 18.
                listview.setSelection(oldCount - 2);
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
                // Undoes the increment so the next pull-up requests the same page again.
                Mytalk_Activity.this.page--;
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                ptrFrame.refreshComplete();
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
}
