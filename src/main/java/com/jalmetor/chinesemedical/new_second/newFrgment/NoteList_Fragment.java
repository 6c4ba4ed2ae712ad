/*
 * Shows a paged list of notes from "v2_book_notes" for the section id passed in the fragment
 * arguments, inside a pull-to-refresh frame, and opens LookOtherNote_Activity when a note is
 * tapped. getdata replaces the list and its adapter on the first load, on pull-down and on the
 * NOTELIKE event, while getmore appends the page that pull-up asked for to that same list. Both
 * requests share page, id and list, so getdata must succeed before getmore can append. After a
 * tap, the row's browse count is raised locally a moment after the note screen is started.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.jalmetor.chinesemedical.new_second.newActivity.LookOtherNote_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.NoteEssenceList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.NoteListBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteList_Fragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    Context mContext;
    NoteEssenceList_Adapter adapter;
    List<NoteListBean.ListBean> list = new ArrayList<>();
    NoteListBean bean;
    int page = 1;
    int pos = -1;
    /**
     * Section id from the fragment arguments, sent as section_id in every list request.
     */
    String id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mynote_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registers on each view creation and unregisters in onDestroyView, so the two calls pair
        // per view rather than per fragment.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        // The arguments must be set and carry "id" before the view is created, because the first
        // request below already uses it.
        id = getArguments().getString("id");
        showLoading();
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before getmore so the request asks for the next page; getmore's failure
                // branch lowers it back.
                page++;
                getmore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                Intent intent = new Intent(getActivity(), LookOtherNote_Activity.class);
                intent.putExtra("id", list.get(i).getNote_id());
                startActivity(intent);
                // The row is captured at tap time, so a reload during the delay still updates the
                // note that was opened.
                final NoteListBean.ListBean item = list.get(i);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 400 ms after startActivity; the count is kept as a string, so "7"
                        // becomes "8", and it must hold a decimal integer, since Integer.valueOf
                        // throws on anything else.
                        item.setNote_browses((Integer.valueOf(item.getNote_browses()) + 1) + "");
                        adapter.notifyDataSetChanged();
                    }
                }, 400);
            }
        });
        // The initial load runs with page at 1.
        getdata();
        setRefreshHeader(ptrFrame);
        listview.setDividerHeight(0);
    }

    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        // getmore sends the same fixed type and section_id, so appended pages come from the same
        // query as the first one.
        params.put("type", "200");
        params.put("section_id", id);
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_notes", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                // Every full load turns pull-up loading back on along with pull-down.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                // Clearing empties the old list instance, which the previous adapter shows until
                // it is replaced below.
                if (list.size() > 0) {
                    list.clear();
                }
                bean = JSON.parseObject(string, NoteListBean.class);
                list = bean.getList();
                // A new adapter is needed because list now points at the freshly parsed instance;
                // getmore later notifies this adapter.
                adapter = new NoteEssenceList_Adapter(getActivity(), list);
                listview.setAdapter(adapter);
                // An empty result hides the list and shows ly_empty instead.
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
            public void fail(String str) {
                stopLoading();
                showToast(str);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                // This response ends the session: the saved login flag, token, user id and head
                // URL are cleared.
                stopLoading();
                showToast(string);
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
        params.put("type", "200");
        params.put("section_id", id);
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_notes", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                bean = JSON.parseObject(string, NoteListBean.class);
                // Appends to the list the current adapter already wraps, so a notify is enough.
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // Fewer than 20 rows marks the last page; e.g. 5 rows on page 2 turn off pull-up
                // until the next full load.
                if (bean.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String str) {
                // Reverts the increment so the same page is retried on the next pull-up.
                page--;
                showToast(str);
                stopLoading();
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                // Unlike getdata's matching branch, this one also leaves the screen after clearing
                // the session.
                onBackPressed();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A NOTELIKE event reloads from page 1 on the main thread, the same as a pull-down.
        if (event == MessageEvent.NOTELIKE) {
            page = 1;
            getdata();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
