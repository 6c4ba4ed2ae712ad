/*
 * Shows a paged list of courses fetched from "v2_web_courses" inside a pull-to-refresh frame, and
 * opens a course screen when a row is tapped. Pull-down and the SCHOOLBUY event both reset page to
 * 1 and call getdata, which replaces the list and builds a new adapter around it. Pull-up raises
 * page and calls getmore, which appends to that same list and notifies the adapter, so getmore
 * depends on getdata having succeeded at least once. Taps branch on the stored login state:
 * logged-in users go through a "v2_userType" request first, while others open
 * SchoolDetails_Activity straight from the tapped row.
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
import com.jalmetor.chinesemedical.encrypt.Usertype;
import com.jalmetor.chinesemedical.new_second.newActivity.AddSchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.NetworkList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.NetworklistBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetworkclassList_Fragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    NetworkList_Adapter adapter;
    NetworklistBean bean;
    /**
     * One-based page number, sent as a string; a pull-up raises it before the request and the
     * failure path lowers it again, so a failed pull-up for page 3 leaves page at 2 and the next
     * pull-up asks for page 3 again.
     */
    int page = 1;
    /**
     * Rebound to the parsed list on every full load; the adapter built in getdata wraps that
     * instance, which is why getmore can append to it and only call notifyDataSetChanged.
     */
    List<NetworklistBean.ListBean> list = new ArrayList<>();
    private Context mContext;
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schoollist_activity, container, false);
        ButterKnife.bind(this, view);
        // Registered here once and unregistered in onDestroy, as the view can be recreated from
        // the back stack.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        // Each of getdata's three callbacks calls stopLoading, so the first response of any kind
        // hides this indicator.
        showLoading();
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Incremented before the request so getmore sends the next page, e.g. 1 becomes 2
                // on the first pull-up.
                page++;
                getmore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata();
            }
        });
        // The initial load runs with page still at 1, before the user can pull in either
        // direction.
        getdata();
        setRefreshHeader(ptrFrame);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Logged-in users get a server check before the course opens; the guest branch
                // reads id and title from the row directly and uses the same extra keys.
                if (Utils.getIsLogin(mContext)) {
                    userdate(i);
                } else {
                    intent = new Intent(mContext, SchoolDetails_Activity.class);
                    intent.putExtra("id", list.get(i).getCourse_id());
                    intent.putExtra("title", list.get(i).getCourse_title2());
                    startActivity(intent);
                }
            }
        });
    }

    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_courses", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                // Turns pull-up back on, since getmore may have limited the frame to REFRESH after
                // a short page.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                // Clearing empties the old list instance, which the previous adapter is still
                // bound to until the new adapter replaces it a few lines below.
                if (list.size() > 0) {
                    list.clear();
                }
                bean = JSON.parseObject(string, NetworklistBean.class);
                list = bean.getList();
                // A new adapter is needed because list now points at a different instance than the
                // one the old adapter holds.
                adapter = new NetworkList_Adapter(getActivity(), list);
                listview.setAdapter(adapter);
                // An empty first page hides the list and shows the ly_empty placeholder; any rows
                // swap them back.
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
                // This response is handled as the end of the session: the saved login flag, token,
                // user id and head URL are all cleared.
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
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_courses", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                bean = JSON.parseObject(string, NetworklistBean.class);
                // Appends without resetting the adapter, so the scroll position stays where the
                // pull-up happened.
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // A page with fewer than 20 rows is taken as the last one; e.g. 13 rows on page 4
                // switch the frame to REFRESH only, until the next full load sets BOTH again.
                if (bean.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String str) {
                // Undoes the increment from onLoadMoreBegin so the same page is requested on the
                // next pull-up.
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
                // Unlike the matching branch in getdata, this one also leaves the screen after
                // clearing the stored session.
                onBackPressed();
            }
        });
    }

    /**
     * Delivered on the main thread because the reload touches views; it behaves exactly like a
     * pull-down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.SCHOOLBUY) {
            page = 1;
            getdata();


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The course of row i is taken when the row is tapped, so a refresh before the response
     * arrives does not change which course opens.
     */
    private void userdate(final int i) {
        final NetworklistBean.ListBean item = list.get(i);
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        // Only user_id is sent here, with no token or page.
        JalmetorClient.doPost("v2_userType", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                Usertype typeuser = JSON.parseObject(string, Usertype.class);
                // A status of "2" sends the user to AddSchool_Activity and calls jump(); any other
                // status opens the details screen for the captured item.
                if (typeuser.getStatus().equals("2")) {
                    intent = new Intent(mContext, AddSchool_Activity.class);
                    startActivity(intent);
                    jump();
                } else {
                    intent = new Intent(mContext, SchoolDetails_Activity.class);
                    intent.putExtra("id", item.getCourse_id());
                    intent.putExtra("title", item.getCourse_title2());
                    startActivity(intent);
                }

            }

            @Override
            public void fail(String str) {
                // No screen is opened on failure; the user only sees the message.
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                // Clears the same stored session values as the list requests, but does not leave
                // the screen.
                stopLoading();
                Utils.showToast(mContext, string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
