/*
 * Shows one paged news list in a pull-to-refresh ListView and opens a detail screen when a row is
 * tapped. onCreateView inflates the layout, binds the views and calls setview, which installs the
 * pull handler, requests page 1 and wires row clicks. Pull-down runs getdata, which replaces the
 * list and adapter with a fresh first page; pull-up runs getmoredata, which appends the next page
 * to list. Both share the page counter, list and adapter, and getmoredata reads adapter, which
 * only a getdata success assigns.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.NewsDetails_Activity;
import com.jalmetor.chinesemedical.adapter.News_list_Adapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.News_list_bean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class News_two_fragment extends BaseFragment {

    @BindView(R.id.ly_show)
    ListView lyShow;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    private Context mContext;
    private Intent intent;
    private News_list_bean user;
    private News_list_Adapter adapter;
    /**
     * Sent unchanged as the type parameter of each news_list request from this fragment.
     */
    private String type = "200";
    /**
     * Number of the last requested page, starting at 1; pull-up raises it before requesting and a
     * failed load-more lowers it again, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Rows behind the ListView; clicks index into it by position, so it has to match the adapter's
     * rows and order.
     */
    private List<News_list_bean.NewsListBean> list = new ArrayList<>();

    public News_two_fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_list_fragment, container, false);
        // Binding has to come before setview, which uses lyShow and ptrFrame.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        setview();
        return rootView;
    }

    private void setview() {
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advance first so the request asks for the next page: after page 3 this sends
                // "4".
                page++;
                getmoredata(page + "");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1 so later load-mores count up from there.
                page = 1;
                getdata(page + "");
            }
        });
        // First load when the view is created, with page still 1.
        getdata(page + "");
        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                intent = new Intent(mContext, NewsDetails_Activity.class);
                // The clicked position is used directly as an index into list to pass that row's
                // news id under the key id.
                intent.putExtra("id", list.get(i).getNews_id());
                startActivity(intent);
                getActivity ().overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
            }
        });
        setRefreshHeader(ptrFrame);
    }

    //网络请求
    private void getdata(String page) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", type);
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("news_list", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // Empties the old rows before the field is pointed at the newly parsed list.
                if (list.size() > 0 && list != null) {
                    list.clear();
                }
                // Re-enables pull-up loading, which an earlier short page may have turned off.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                user = JSON.parseObject(string, News_list_bean.class);
                // list and the new adapter are both taken from the parsed reply, dropping every
                // page loaded before.
                list = user.getNews_list();
                adapter = new News_list_Adapter(mContext, user.getNews_list());
                lyShow.setAdapter(adapter);
                // The empty placeholder shows only when the page has no rows.
                if (list.size() == 0) {
                    ly_empty.setVisibility(View.VISIBLE);
                } else {
                    ly_empty.setVisibility(View.GONE);
                }
                // Fewer than 20 rows marks the last page: 5 rows leaves only pull-down refresh
                // active, while 20 keeps both directions.
                if (list.size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Ends the pull animation; each callback path does this so the frame never stays
                // in its loading state.
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                // Treats this reply as a lost session: besides ending the pull, it clears the
                // stored login flag, token, user id and head image URL.
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    private void getmoredata(String page) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", type);
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("news_list", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // Ends the pull-up animation before the rows change.
                ptrFrame.refreshComplete();
                // Row count before appending, which is also the position the first new row will
                // take.
                int oldCount = adapter.getCount();
                user = JSON.parseObject(string, News_list_bean.class);
                // list was assigned from the same getter the adapter was given at the last
                // refresh; the new page is appended here and the ListView is then asked to redraw.
                list.addAll(user.getNews_list());
                adapter.notifyDataSetChanged();
                // Same last-page rule as getdata, applied to the new page alone: 40 old rows plus
                // 19 new ones turns pull-up off.
                if (user.getNews_list().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Selects the first appended row: with 20 old rows that is position 20.
                lyShow.setSelection(oldCount);
            }

            @Override
            public void fail(String str) {
                // Undoes the increment made in onLoadMoreBegin; the outer class name is needed
                // because the parameter page hides the field.
                News_two_fragment.this.page--;
                stopLoading();
                showToast(str);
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
            }
        });
    }
}
