/*
 * Shows a pull-to-refresh list of consult entries for one category, fetched page by page from the
 * v2_consult_list endpoint with type "100". onCreateView binds the views, registers with EventBus
 * and calls setview, which reads the category id from the arguments and starts the first load. A
 * refresh or first load goes through getdata, which replaces the list and the adapter. A load-more
 * goes through getmoredata, which appends to the same list field. Tapping a row stores its index
 * in pos so that later EventBus events can update that row's counters in place.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.BudaolistAdapter;
import com.jalmetor.chinesemedical.new_second.newbean.ConsultlistBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * showLoading, stopLoading, showToast, jump and setRefreshHeader are called unqualified here and
 * come from BaseFragment.
 */
public class Talkdetails_all_fragment extends BaseFragment {

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_show)
    ListView lyShow;
    private Context mContext;
    private Intent intent;
    private BudaolistAdapter adapter;

    /**
     * Holds the last parsed response and is overwritten by every successful load.
     */
    private ConsultlistBean user;
    /**
     * Page number sent to the server, starting at 1. It is reset to 1 on refresh and raised by one
     * per load-more.
     */
    private int page = 1;
    private String id = "";
    /**
     * Rows shown by the adapter. getdata replaces this reference, getmoredata appends to it and
     * onEvent edits the row at pos.
     */
    private List<ConsultlistBean.ConsultListBean> list = new ArrayList<ConsultlistBean.ConsultListBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_list_fragment,
                container, false);
        ButterKnife.bind(this, rootView);
        // This registration is undone in onDestroyView, so it happens once per created view.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return rootView;
    }

    private void setview() {
        // The arguments must be set and carry "id", and the item click also reads "title" from
        // them. With no arguments, getArguments() returns null and this line throws.
        id = getArguments().getString("id");
        // Whichever callback answers the request clears this indicator through stopLoading.
        showLoading();
        getdata();
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fz.ttf");
        tvText.setTypeface(tf);
        // BOTH allows pulling down to refresh and pulling up to load more. getdata narrows this to
        // REFRESH once a page comes back short.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            //加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // With no adapter, the first load has not succeeded yet. A full load of page 1 is
                // done instead of asking for page 2.
                if (adapter == null) {
                    page = 1;
                    getdata();
                    return;
                }
                page++;
                getmoredata();
            }

            //刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata();
            }
        });
        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Remembers the opened row so that onEvent can update it while the details screen
                // is in front. onResume clears it again.
                pos = i;
                intent = new Intent(mContext, BudaoDetails_Activity.class);
                intent.putExtra("title",getArguments().getString("title"));
                // The details screen gets the row's consult id, plus the title from this
                // fragment's own arguments.
                intent.putExtra("id",list.get(i).getConsult_id());
                startActivity(intent);
                jump();
            }
        });
        setRefreshHeader(ptrFrame);
    }
    /**
     * Loads the current page, which is 1 for a refresh, and rebuilds the list and adapter from the
     * response.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(getActivity()));
        params.put("user_token", Utils.getToken(getActivity()));
        params.put("category_id", id);
        params.put("type", "100");
        // The page is sent as a string, so page 3 goes out as "3".
        params.put("page", page + "");

        Logger.d(params.toString());
        JalmetorClient.doPost("v2_consult_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                if (list.size() > 0 && list != null) {
                    list.clear();
                }
                // The mode is set back to BOTH first, so a refresh after a short page turns
                // load-more on again when the new first page is full.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                stopLoading();
                user = JSON.parseObject(response, ConsultlistBean.class);
                list = user.getConsultList();
                adapter = new BudaolistAdapter(mContext, user.getConsultList());
                lyShow.setAdapter(adapter);
                // A page with fewer than 20 rows is treated as the last one. With 20 rows,
                // load-more stays on; with 13, it is switched off.
                if (list.size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // An empty result hides the ListView and shows the empty layout instead.
                if (list.size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    lyShow.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    lyShow.setVisibility(View.VISIBLE);
                }
                // Every callback calls refreshComplete, so the pull header is released whatever
                // the outcome.
                ptrFrame.refreshComplete();

            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();

            }

            // This path shows the message and then blanks the stored login flag, token, user id
            // and head url, logging the user out locally.
            @Override
            public void othermsg(String message) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Fetches the page already raised by onLoadMoreBegin and appends its rows to list.
     */
    private void getmoredata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(getActivity()));
        params.put("user_token", Utils.getToken(getActivity()));
        params.put("category_id", id);
        params.put("type", "100");
        params.put("page", page + "");

        Logger.d(params.toString());
        JalmetorClient.doPost("v2_consult_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                ptrFrame.refreshComplete();
                // Row count before appending, used below to keep the scroll near where the user
                // was.
                int oldCount = adapter.getCount();
                user = JSON.parseObject(response, ConsultlistBean.class);
                list.addAll(user.getConsultList());
                adapter.notifyDataSetChanged();
                // This check uses the size of the new page alone, not the whole list.
                if (user.getConsultList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Selects the row two before the old end. For example, with 20 old rows, row 18 is
                // selected and the new rows follow it.
                lyShow.setSelection(oldCount - 2);

            }

            @Override
            public void fail(String message) {
                stopLoading();
                // Undoes the increment made in onLoadMoreBegin, so the next pull asks for the same
                // page again.
                page--;
                showToast(message);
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
            }
        });
    }
    /**
     * Index of the last tapped row, or -1 when none. onEvent checks it before touching list.
     */
    int pos = -1;

    /**
     * Runs on the main thread because it edits adapter data and notifies the ListView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // FABUTALK reloads the list from page 1.
        if (event == MessageEvent.FABUTALK) {
            page = 1;
            getdata();
        }
        if (event == MessageEvent.BUDAOCOUNT && pos > -1) {
            // The browse count is copied from the value stored by Utils.getBookcount.
            list.get(pos).setConsult_browse(Utils.getBookcount(mContext));
            adapter.notifyDataSetChanged();
        }
        // Toggles the collected state. "1" becomes "2" and the count drops by one; any other value
        // becomes "1" and the count rises by one. For example, "1" with "5" gives "2" with "4".
        // The count string must parse as an int.
        if (event == MessageEvent.HOMECOLLECT && pos > -1){
            int num = Integer.valueOf(list.get(pos).getConsult_collectCount());
            if (list.get(pos).getConsult_collect().equals("1")){
                list.get(pos).setConsult_collect("2");
                list.get(pos).setConsult_collectCount((num-1)+"");
                adapter.notifyDataSetChanged();
            }else {
                list.get(pos).setConsult_collect("1");
                list.get(pos).setConsult_collectCount((num+1)+"");
                adapter.notifyDataSetChanged();
            }
        }

        // Same toggle for likes. For example, "2" with "7" gives "1" with "8".
        if (event == MessageEvent.HOMEZAN && pos > -1){
            int num = Integer.valueOf(list.get(pos).getConsult_likeCount());
            if (list.get(pos).getConsult_like().equals("1")){
                list.get(pos).setConsult_like("2");
                list.get(pos).setConsult_likeCount((num-1)+"");
                adapter.notifyDataSetChanged();
            }else {
                list.get(pos).setConsult_like("1");
                list.get(pos).setConsult_likeCount((num+1)+"");
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen clears pos, so later events no longer change the row that was
        // opened.
        pos = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
