/*
 * Shows a list of training courses loaded from the "v2_practice_courses" request, with
 * pull-to-refresh and an empty-state panel when no courses come back. setview wires the refresh
 * handler and the item clicks, then starts the first load. getdata replaces the shared list and
 * adapter on each success. A tap opens course details directly when the user is logged out. When
 * the user is logged in, userdate first posts "v2_userType" and either sends the user to
 * AddSchool_Activity or opens the details. If either request takes its othermsg path, the stored
 * login flag, token, user id and head URL are overwritten so the user counts as logged out.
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
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Usertype;
import com.jalmetor.chinesemedical.new_second.newActivity.AddSchool_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.TrainingList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.TrainingBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TrainingList_Fragment extends  BaseFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;

    private Context mContext;



    TrainingList_Adapter adapter;
    /**
     * Item clicks index into this list by position; it must be the same list the current adapter
     * shows, which getdata keeps true by building a new adapter on each load.
     */
    List<TrainingBean.ListBean> list = new ArrayList<>();
    TrainingBean bean ;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind has to run before setview, which uses the bound ptrFrame, listview and
        // lyEmpty.
        View view = inflater.inflate(R.layout.schoollist_activity, container, false);
        ButterKnife.bind(this, view);

        // The activity context is used for the login-state reads and writes and for every Intent
        // built below.
        mContext = getActivity();

        setview();
        return view;
    }


    //设置布局
    private void setview() {
        // Keeps a sideways swipe from starting a pull-to-refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        // A pull-down reloads the whole list; load-more does nothing, and success later sets the
        // mode to REFRESH only.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getdata();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
        // The first load starts right away, without waiting for a pull.
        getdata();
        setRefreshHeader(ptrFrame);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Logged-in users go through the user-type check in userdate; everyone else opens
                // the details screen with the course id of the tapped row.
                if (Utils.getIsLogin(mContext)){
                    userdate(i);
                }else{
                    Intent intent = new Intent(mContext,TraingDetails_Activity.class);
                    intent.putExtra("id",list.get(i).getCourse_id());
                    startActivity(intent);

                }
            }
        });

    }


    //请求数据
    private void getdata() {
        JsonParams params = new JsonParams();
        // The saved user id and token go with every list request, whether or not the user is
        // logged in.
        params.put("user_id",Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        JalmetorClient.doPost("v2_practice_courses", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                // Ends the pull animation before the list is rebuilt.
                ptrFrame.refreshComplete();
                ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                // Empties the previous list object, which the old adapter still holds, before the
                // reference is pointed at the newly parsed list.
                if (list.size() > 0) {
                    list.clear();
                }

                bean = JSON.parseObject(json, TrainingBean.class);
                list = bean.getList();
                // A fresh adapter is set on each load instead of updating the old one.
                adapter = new TrainingList_Adapter(getActivity(),list,"");
                listview.setAdapter(adapter);
                // With zero courses the empty panel replaces the list; with one or more, the list
                // shows and the panel hides.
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
            public void fail(String msg) {
                // On failure the list and adapter are left unchanged, so previously loaded courses
                // stay on screen.
                stopLoading();
                showToast(msg);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                // Stores a logged-out state, so later taps skip the user-type check.
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
                ptrFrame.refreshComplete();
            }
        });
    }



    private void userdate(final int i) {
        // The row is read before the request, so the callback opens the course that was tapped
        // even if a refresh replaces the list in the meantime.
        final TrainingBean.ListBean item = list.get(i);
        JsonParams params =  new JsonParams();
        params.put("user_id",Utils.getUserId(mContext));

        Logger.d(params.toString());
        JalmetorClient.doPost("v2_userType", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                Usertype typeuser =  JSON.parseObject(json,Usertype.class);

                // A status of "2" leads to AddSchool_Activity and then jump(); any other status
                // opens the course details.
                if (typeuser.getStatus().equals("2")){
                    Intent intent = new Intent(mContext, AddSchool_Activity.class);
                    startActivity(intent);
                    jump();
                }else{
                    Intent intent = new Intent(mContext,TraingDetails_Activity.class);
                    intent.putExtra("id",item.getCourse_id());
                    startActivity(intent);
                }
            }

            @Override
            public void fail(String msg) {
                // On failure the user sees a toast and stays on the list.
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                // As in getdata, this response logs the user out, but the refresh state is not
                // touched here.
                Utils.showToast(mContext,msg);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

}
