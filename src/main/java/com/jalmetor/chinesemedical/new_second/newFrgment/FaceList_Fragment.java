/*
 * Lists courses fetched from the v2_face_courses endpoint with the saved user id and token,
 * showing either the list or an empty placeholder. Pull-to-refresh calls the same fetch, and each
 * successful response replaces the list and installs a fresh FaceList_Adapter. For a logged-out
 * user, tapping a row opens FaceDetails_Activity with the course id directly. A logged-in user
 * first goes through a v2_userType request, whose status decides between AddSchool_Activity and
 * the details screen. An othermsg reply from either request clears the saved login flag, token,
 * user id and head URL.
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
import com.jalmetor.chinesemedical.new_second.newActivity.FaceDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.FaceList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.FaceBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FaceList_Fragment extends BaseFragment {
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    private Context mContext;
    FaceList_Adapter adapter;
    FaceBean bean;
    /**
     * Replaced wholesale on each successful fetch; tap positions index into whichever list is
     * current.
     */
    List<FaceBean.ListBean> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.schoollist_activity, container,false);
        ButterKnife.bind(this,view);
        mContext=getActivity();
        setview();
        return view;
    }

    private void setview() {
        // Keeps horizontal drags from starting a pull, so they reach the list instead.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getdata();
            }

            // Left empty; after the first successful fetch the mode is set to REFRESH, so only
            // pull-down refresh is offered.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
        // This is the initial load when the view is created, and refreshes reuse the same method.
        getdata();

        setRefreshHeader(ptrFrame);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only logged-in users get the extra user type check; a tap by a logged-out user
                // opens the details at once.
                if(Utils.getIsLogin(mContext)){
                    userdate(position);
                }else {
                    Intent intent=new Intent(mContext,FaceDetails_Activity.class);
                    intent.putExtra("id",list.get(position).getCourse_id());
                    startActivity(intent);

                }

            }
        });

    }
    private void getdata() {

        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));

        JalmetorClient.doPost("v2_face_courses", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Each of the three callbacks of this request closes the refresh indicator, so a
                // pull never stays spinning.
                ptrFrame.refreshComplete();
                ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                if (list.size()>0){
                    list.clear();
                }

                bean= JSON.parseObject(response,FaceBean.class);
                list=bean.getList();
                // Each response gets a new adapter rather than an update to the old one, so the
                // rows shown always come from the newly parsed data.
                adapter=new FaceList_Adapter(getActivity(),list,"");
                listview.setAdapter(adapter);
                // Zero courses swaps the ListView for lyEmpty, and any other count does the
                // reverse, so only one of the two is visible after each load.
                if(list.size()==0){
                    lyEmpty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }else{
                    lyEmpty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                stopLoading();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
                ptrFrame.refreshComplete();
            }
        });

    }
    private void userdate(final int position) {
        // The row is read at tap time and captured. A refresh that replaces list before the
        // response arrives therefore does not change which course opens.
        final FaceBean.ListBean item = list.get(position);
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());

        JalmetorClient.doPost("v2_userType", params, new JalmetorCallback() {
            @Override
            public void success(String response) {

                Usertype typeuser = JSON.parseObject(response, Usertype.class);

                // Status "2" sends the user to AddSchool_Activity and then calls jump(). Every
                // other status opens the course details with the captured course id.
                if (typeuser.getStatus().equals("2")){
                    Intent intent=new Intent(mContext,AddSchool_Activity.class);
                    startActivity(intent);
                    jump();
                }else{
                    Intent intent=new Intent(mContext,FaceDetails_Activity.class);
                    intent.putExtra("id",item.getCourse_id());
                    startActivity(intent);
                }

            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                Utils.showToast(mContext,msg);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
}
