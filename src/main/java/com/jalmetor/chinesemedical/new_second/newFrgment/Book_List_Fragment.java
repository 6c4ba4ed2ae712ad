/*
 * Shows the books of one type in a three-column grid with pull-to-refresh. onCreateView reads the
 * type from the "id" fragment argument and then runs setview. setview wires the refresh handler
 * and makes the first request, and each pull repeats the same request. Results come back through
 * three callbacks: success rebuilds the grid and toggles the empty layout, fail shows the message,
 * and othermsg also wipes the stored login. All three end the refresh animation.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.jalmetor.chinesemedical.new_second.newAdapter.BookRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.BookListBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of books for one book type, passed in as the "id" argument.
 */

public class Book_List_Fragment extends BaseFragment {

    List<BookListBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    BookListBean bean;
    BookRecycleradapter adapter;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    Context mContext;

    private String id="";
    private String name="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_list_fragment,container,false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        if (getArguments() !=null){
            // A missing "id" key makes getString return null, which replaces the "" default and is
            // then sent as book_type.
            id = getArguments().getString("id");
        }
        setview();
        return view;
    }
    private void setview(){
        // Stops horizontal drags from being read as a pull, leaving sideways swipes to the parent
        // views.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {


            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getdata();
            }
        });
   // The first load starts directly, without waiting for a pull; later loads come from
   // onRefreshBegin.
   getdata();
        setRefreshHeader(ptrFrame);
    }
    private void getdata(){
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("book_type",id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_list", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                // Ends the pull animation so the frame can accept the next pull; the fail and
                // othermsg paths do the same.
                ptrFrame.refreshComplete();
                // Limits the frame to pull-down refresh, so the bottom load-more gesture is off
                // after a successful load.
                ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                bean = JSON.parseObject(json, BookListBean.class);


                // A new layout manager and adapter are built on every success, so each refresh
                // replaces the whole grid rather than adding to it.
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                recyclerview.setLayoutManager(manager);

                adapter = new BookRecycleradapter(getActivity(), bean.getList());
                recyclerview.setAdapter(adapter);
                // An empty list hides the grid and shows ly_empty instead, and a non-empty list
                // does the reverse, so a later refresh can switch back.
                if (bean.getList().size() ==  0){
                    ly_empty.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }else {
                    ly_empty.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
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
                // Session is no longer valid: clear the stored login
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                ptrFrame.refreshComplete();
            }
        });
    }
}
