/*
 * Shows a paged, pull-to-refresh list of the user's orders of type "200" fetched from
 * "v2_user_orders". onCreateView binds the views, registers with EventBus and calls setview, which
 * wires the pull handler and row taps and then loads page 1. getdata replaces the list and adapter
 * with page 1, while getmore appends later pages to that same list and adapter, so it needs a
 * successful getdata first. Both requests share the page counter, and CANCEL or TWOORDER events
 * reset it and reload.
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
import com.jalmetor.chinesemedical.new_second.newActivity.Order_Details_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.OrderList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.OrderBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Order_two_Fragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    OrderList_Adapter adapter;
    OrderBean bean;
    /**
     * Each successful first-page load replaces this reference with the parsed list, and row taps
     * read from whatever it currently holds.
     */
    List<OrderBean.ListBean> list = new ArrayList<>();
    Context mContext;
    /**
     * Number of the last page requested; it is raised before a load-more and lowered again if that
     * request fails.
     */
    int page = 1;
    /**
     * Index of the last tapped row; -1 until a row is tapped.
     */
    int pos = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderlist_activity, container, false);
        ButterKnife.bind(this, view);
        // 注册EventBus
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return view;
    }


    //填充数据
    private void setview() {
        showLoading();
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // 上拉加载更多
                page++;
                getmore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 第一页
                page = 1;
                getdata();
                // ORDERNUM is posted on every pull refresh along with the reload.
                EventBus.getDefault().post(MessageEvent.ORDERNUM);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                Intent intent = new Intent(getActivity(), Order_Details_Activity.class);
                // The row is passed as a JSON string together with its order id, so the details
                // screen gets serialized data rather than the object.
                intent.putExtra("list", "" + JSON.toJSON(list.get(position)));
                intent.putExtra("id", list.get(position).getOrder_id());
                getActivity().startActivity(intent);
            }
        });
        getdata();
        setRefreshHeader(ptrFrame);
    }

    // 获取列表
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", "200");
        params.put("page", "" + page);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_orders", params, new JalmetorCallback() {


            @Override
            public void success(String result) {
                ptrFrame.refreshComplete();
                // Turns load-more back on, because getmore switches the frame to REFRESH-only once
                // a short page arrives.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                if (list.size() > 0) {
                    list.clear();
                }
                bean = JSON.parseObject(result, OrderBean.class);
                list = bean.getList();
                // A new adapter is needed since list now points to a new object; getmore later
                // notifies this adapter.
                adapter = new OrderList_Adapter(getActivity(), list);
                listview.setAdapter(adapter);
                // An empty first page shows the empty layout in place of the list.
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

            // The stored login flag, token, user id and head URL are cleared, and the list stays
            // on screen.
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

    // 上拉获取更多
    private void getmore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", "200");
        params.put("page", "" + page);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_orders", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                ptrFrame.refreshComplete();
                bean = JSON.parseObject(result, OrderBean.class);
                // Rows are appended to the list the adapter already holds, so a notify is enough
                // to show them.
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // A page with fewer than 20 rows is treated as the last one. For example, if page
                // 3 returns 7 rows, the frame switches to REFRESH mode, and load-more stays off
                // until a refresh restores BOTH.
                if (bean.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String message) {
                // Rolls the counter back so the next pull asks for the same page again.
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
                // Unlike the same case in getdata, this path also leaves the screen after clearing
                // the login state.
                onBackPressed();
            }
        });
    }

    // EventBus  消息处理，
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Both events restart from page 1, and a successful reload also restores BOTH mode.
        if (event == MessageEvent.CANCEL) {
            page = 1;
            getdata();
        }
        if (event == MessageEvent.TWOORDER) {
            page = 1;
            getdata();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each created view holds only one
        // registration.
        EventBus.getDefault().unregister(this);
    }
}
