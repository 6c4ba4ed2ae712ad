/*
 * Loads the list of book types and turns it into tabs over a ViewPager. onCreateView binds the
 * views and calls setview. setview takes the child fragment manager and then requests the type
 * list with the stored user id and token. On success the parsed list feeds a TabLayoutAdapter, the
 * TabLayout is linked to the pager, and each tab gets the adapter's custom view. A failure only
 * shows a message, and othermsg also wipes the stored login.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.jalmetor.chinesemedical.new_second.newAdapter.TabLayoutAdapter;
import com.jalmetor.chinesemedical.new_second.newbean.BookTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of book types, each tab paging to its own book list.
 */

public class Book_fragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    FragmentManager fManager;
    TabLayoutAdapter adapter;
    List<String> list = new ArrayList<>();

    private Context mContext;
    BookTypeBean bookbean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_fragment, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();

        setview();
        return view;
    }

    private void setview() {


        // The child manager is used because the pager's pages live inside this fragment. It must
        // be set before getdata, since the success callback passes it to the adapter.
        fManager = getChildFragmentManager();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getdata();

    }

    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));

        Logger.d(params.toString());
        JalmetorClient.doPost("v2_book_type_list", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                // The loading indicator is stopped first, before parsing; the fail and othermsg
                // callbacks stop it too.
                stopLoading();
                bookbean = JSON.parseObject(json, BookTypeBean.class);

                // Tabs exist only after this response arrives; the adapter is built from the
                // parsed type list and the child manager.
                adapter = new TabLayoutAdapter(fManager, mContext, bookbean.getList());
                viewpager.setAdapter(adapter);
                // Linking must follow setAdapter. setupWithViewPager rebuilds the tabs from the
                // adapter's pages, so custom views set before this call would be lost.
                tabLayout.setupWithViewPager(viewpager);

                // Replace the default tab views with the adapter's custom ones
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.setCustomView(adapter.getTabView(i));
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
                // Session is no longer valid: clear the stored login
                showToast(msg);
                // This is the same reset as the book list screen: the login flag goes false, and
                // the token, user id and head URL become empty strings.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
