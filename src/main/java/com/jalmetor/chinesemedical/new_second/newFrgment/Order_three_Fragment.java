/*
 * Displays the user's orders of type code "300" from the "v2_user_orders" endpoint in a
 * pull-to-refresh list, a page at a time. onCreateView binds the views, registers with EventBus
 * and calls setview, which installs the pull handler and row-tap listener and then loads page 1.
 * getdata swaps in a fresh list and adapter for page 1, while getmore appends the page named by
 * the shared page counter. CANCEL or THREEORDER events reload from the first page. onDestroyView
 * ends the EventBus registration started in onCreateView.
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

public class Order_three_Fragment extends BaseFragment {

    Context mContext;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    /**
     * Rows shown by the adapter. getdata replaces this object on success, and getmore appends to
     * it.
     */
    List<OrderBean.ListBean> list = new ArrayList<>();
    OrderBean bean;
    /**
     * Page used by the next request. It is set to 1 before full loads and raised by one before
     * each load-more.
     */
    int page = 1;
    OrderList_Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderlist_activity, container, false);
        ButterKnife.bind(this, view);
        // Balanced by the unregister in onDestroyView, as EventBus will not register the same
        // object twice.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        // Hidden again by stopLoading once getdata answers.
        showLoading();
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Incremented before getmore so it requests the following page. fail decrements
                // it, e.g. 2 to 3 and back to 2.
                page++;
                getmore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 and then posts ORDERNUM to all EventBus subscribers.
                page = 1;
                getdata();
                EventBus.getDefault().post(MessageEvent.ORDERNUM);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Order_Details_Activity.class);
                // The tapped order travels to Order_Details_Activity as a fastjson string under
                // "list" and by its order id under "id". position indexes list, the object the
                // adapter shows.
                intent.putExtra("list", "" + JSON.toJSON(list.get(position)));
                intent.putExtra("id",list.get(position).getOrder_id());
                getActivity().startActivity(intent);
            }
        });
        // First load, issued after the listeners are set.
        getdata();
        setRefreshHeader(ptrFrame);
    }

    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        // Type code that selects this fragment's orders. The other order fragments call the same
        // endpoint with other codes.
        params.put("type", "300");
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_orders", params, new
                JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                // Turns load-more back on, since getmore sets REFRESH-only mode after a short
                // page.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                // Empties the list the current adapter wraps before the field takes the parsed
                // list.
                if (list.size() > 0) {
                    list.clear();
                }
                bean = JSON.parseObject(string, OrderBean.class);
                list = bean.getList();
                // A new adapter is required because list now refers to a new object.
                adapter = new OrderList_Adapter(getActivity(), list);
                listview.setAdapter(adapter);
                // No orders on page 1 shows the ly_empty placeholder instead of the list.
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
            public void fail(String failMsg) {
                stopLoading();
                showToast(failMsg);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                showToast(string);
                // An othermsg reply clears the saved login: the flag is set false and the token,
                // user id and head URL are set to empty strings.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
                stopLoading();
                ptrFrame.refreshComplete();
            }
        });
    }

    private void getmore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", "300");
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_orders", params, new
                JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                bean = JSON.parseObject(string, OrderBean.class);
                // Grows the list the adapter already wraps, so a change notification is enough.
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // Under 20 rows marks the final page. For example, 3 rows switches to REFRESH mode
                // until getdata sets BOTH again.
                if (bean.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String failMsg) {
                // Reverses the increment from onLoadMoreBegin so the next pull retries the same
                // page.
                page--;
                showToast(failMsg);
                stopLoading();
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext,"");
                // Clears the saved login as in getdata, but calls the inherited onBackPressed
                // rather than stopping the loaders.
                onBackPressed();
            }
        });
    }

    /**
     * Delivered on the main thread. CANCEL or THREEORDER resets to page 1 and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.CANCEL) {
            page = 1;
            getdata();
        }
        if (event == MessageEvent.THREEORDER){
            page = 1;
            getdata();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching this fragment after its views are destroyed.
        EventBus.getDefault().unregister(this);
    }
}
