/*
 * Shows a paged list of the user's notes for one section, fetched from the "v2_book_notes"
 * endpoint inside a pull-to-refresh frame. setview reads the "id" argument and wires pull-down to
 * getdata, which loads page 1, and pull-up to getmore, which loads the next page. Tapping a row
 * opens LookNote_Activity with that note's id. getdata replaces list and adapter with the first
 * page, while getmore appends to the same list, so getmore relies on getdata having already
 * created the adapter. A page with fewer than 20 notes turns pull-up off until the next getdata,
 * and a RELEASE event reloads from page 1.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newActivity.LookNote_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.NoteList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.NoteListBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNote_Fragment extends BaseFragment {

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    Context mContext;
    NoteListBean bean;
    /**
     * Shared with the adapter: getdata points it at a fresh page-1 list, and getmore appends later
     * pages to it.
     */
    List<NoteListBean.ListBean> list = new ArrayList<>();
    NoteList_Adapter adapter;
    /**
     * One-based page number sent with every request; getdata resets it to 1, and getmore raises it
     * before asking and lowers it again if that request fails.
     */
    int page = 1;
    int pos = -1;
    /**
     * Section id read from the arguments and sent as section_id in both loaders.
     */
    String id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mynote_fragment, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        // The arguments must carry the section id under "id".
        id = getArguments().getString("id");
        showLoading();
        // Horizontal drags are kept from starting a pull, so sideways swipes do not trigger a
        // refresh or a load.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request; getmore's fail callback undoes this so
                // the same page is asked for again.
                page++;
                getmore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always starts over from the first page.
                page = 1;
                getdata();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent =new Intent(getActivity(),LookNote_Activity.class);
                // list holds every loaded page, bean only the latest one
                intent.putExtra("id",list.get(position).getNote_id());
                startActivity(intent);
            }
        });
        // The first load runs as soon as the view is set up, not only on a pull.
        getdata();
        setRefreshHeader(ptrFrame);
        listview.setDividerHeight(0);
    }

    private void getdata() {
        // getdata and getmore send the same parameters and differ only in the current page value.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", "100");
        params.put("section_id", id);
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_notes", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Setting the mode to BOTH turns pull-up loading back on along with pull-down.
                ptrFrame.refreshComplete();
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                // The old list object, still held by the old adapter, is emptied before list is
                // pointed at the new response. For example, after 35 rows from two pages, a
                // refresh empties those 35 rows, and the new page-1 rows get a fresh adapter.
                if (list.size() > 0) {
                    list.clear();
                }
                bean = JSON.parseObject(response, NoteListBean.class);
                list = bean.getList();
                adapter = new NoteList_Adapter(getActivity(), list);
                listview.setAdapter(adapter);
                // An empty first page swaps the list for the empty-state layout; any rows swap it
                // back.
                if (list.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ly_empty.setVisibility(View.GONE);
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

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                // Here the server's other message clears the stored login: the logged-in flag is
                // set to false, and the token, user id and head URL are emptied.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
             ptrFrame.refreshComplete();
            }
        });

    }

    private void getmore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", "100");
        params.put("section_id", id);
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_notes", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Ends the pull-up animation before the new rows are added.
                ptrFrame.refreshComplete();
                bean = JSON.parseObject(response, NoteListBean.class);
                // Appends to the list the adapter from getdata holds, so notifyDataSetChanged is
                // enough to show the new rows.
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // A short page is taken as the last one: for example, if page 3 returns 12 notes,
                // the mode becomes REFRESH and pull-up stays off until getdata sets BOTH again.
                if (bean.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String message) {
                // Restores the page number raised in onLoadMoreBegin, so the failed page is asked
                // for again on the next pull-up.
                page--;
                showToast(message);
                stopLoading();
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                // Unlike getdata, this path also leaves the screen after clearing the stored
                // login.
                onBackPressed();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A RELEASE event reloads the list from the first page, the same as a pull-down.
        if (event == MessageEvent.RELEASE) {
            page = 1;
            getdata();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops RELEASE events from starting loads after the view is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
