/*
 * Shows the user's notes as a paged list from the "v2_user_book_notes" endpoint, with pull-down
 * refresh and pull-up load-more. A refresh, from onResume or a pull down, sets page to 1 and
 * getdata swaps in a fresh list and adapter. A load-more increments page, and getmore appends to
 * that same list through the existing adapter. Tapping a row opens LookNote_Activity with that
 * note's id.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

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
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.NoteList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.NoteListBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyNote_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    private Context mContext;

    /**
     * Backing list for the adapter: getdata replaces this reference and getmore appends to it, and
     * item clicks index into it by position.
     */
    List<NoteListBean.ListBean> list = new ArrayList<>();
    NoteListBean bean;
    NoteList_Adapter adapter;
    /**
     * 1-based page number sent to the server, raised before each load-more and lowered again if
     * that request fails.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mynote_activity);
        ButterKnife.bind(this);
        mContext = this;
        // No request is sent here; the first load comes from onResume, which runs right after
        // onCreate.
        setview();
    }

    private void setview() {
        // This spinner is dismissed by the callback of the getdata call that onResume makes.
        showLoading();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, LookNote_Activity.class);
                // Position lines up with the adapter's rows because the adapter is built over this
                // same list.
                intent.putExtra("id", list.get(position).getNote_id());
                startActivity(intent);
            }
        });
        //设置下拉刷新的样式
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The increment comes first so getmore sends the next page number; fail undoes it.
                page++;
                getmore();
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
     * Fetches the current page, normally 1, and rebuilds the list, adapter and empty-state view
     * from the response.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_book_notes", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                ptrFrame.refreshComplete();
                // Turns load-more back on, because getmore switches the frame to REFRESH-only once
                // a short page arrives.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                if (list.size() > 0) {
                    list.clear();
                }
                bean = JSON.parseObject(response, NoteListBean.class);
                list = bean.getList();
                // A new adapter is bound to the new list object, so later addAll calls in getmore
                // reach the rows this adapter shows.
                adapter = new NoteList_Adapter(mContext, list);
                listview.setAdapter(adapter);
                // An empty result hides the list and shows the empty-state layout; a non-empty one
                // does the reverse.
                if (list.size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            // Wipes the stored login flag, token, user id and head URL, then releases the pull
            // header.
            @Override
            public void othermsg(String message) {
                showToast(message);
                stopLoading();
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * Fetches the page already advanced by onLoadMoreBegin and appends its items to the list
     * shown.
     */
    private void getmore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_book_notes", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                ptrFrame.refreshComplete();
                bean = JSON.parseObject(response, NoteListBean.class);
                // Appends to the list held by the adapter that getdata built, and
                // notifyDataSetChanged redraws it.
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // A page with fewer than 20 items is taken as the last one: for example, 13 items
                // switches to REFRESH, so pull-up stops until the next getdata sets BOTH.
                if (bean.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                stopLoading();
            }

            @Override
            public void fail(String message) {
                // Reverts the page number so the next pull retries the same page: page 3 fails,
                // goes back to 2, and the next pull sends 3 again.
                page--;
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                ptrFrame.refreshComplete();
            }
        });
    }

    @OnClick({R.id.img_back})
    public void OnClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, for example from LookNote_Activity, reloads from page 1.
        page = 1;
        getdata();
    }
}
