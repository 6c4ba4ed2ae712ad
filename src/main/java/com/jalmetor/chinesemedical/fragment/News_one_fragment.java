/*
 * Shows one paged list of news fetched from the "news_list" endpoint, inside a pull-to-refresh
 * frame that supports both pulling down and loading more at the bottom. The first display and each
 * pull-down reset page to 1 and rebuild the adapter from the response. Loading more increments
 * page and appends the response to the same list. A page with fewer than 20 items switches the
 * frame to refresh-only, which blocks further load-more pulls until a refresh returns a full page.
 * Tapping a row opens NewsDetails_Activity with that row's news id.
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

public class News_one_fragment extends BaseFragment {


    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_show)
    ListView lyShow;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;

    /**
     * Sent unchanged as the "type" parameter of every request this fragment makes.
     */
    private String type = "100";

    private Context mContext;

    private View view;
    /**
     * Next page number to request, starting at 1; load-more increments it before the request, and
     * a failed load-more decrements it, so a retry asks for the same page.
     */
    private int page = 1;

    private Intent intent;

    private News_list_Adapter adapter;
    private News_list_bean user;
    /**
     * Also read by the item click handler by row position, so it must stay in the same order as
     * the adapter's rows.
     */
    private List<News_list_bean.NewsListBean> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_list_fragment, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        setview();
        return view;

    }


    /**
     * The handler is set before the first fetch, so a pull during the initial load already goes to
     * getdata or getmoredata.
     */
    private void setview() {
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: after the first page, page is 1; this pull requests "2", and if that
                // fails, getmoredata's fail handler sets page back to 1.
                page++;
                getmoredata(page + "");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata(page + "");
            }
        });
        view = LayoutInflater.from(mContext).inflate(R.layout.emptydata_item, null, false);
        showLoading();
        getdata(page + "");
        lyShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The "id" extra carries the news id of the clicked row, looked up in list at the
                // clicked position.
                intent = new Intent(mContext, NewsDetails_Activity.class);
                intent.putExtra("id",list.get(position).getNews_id());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
            }
        });
        setRefreshHeader(ptrFrame);
    }

    /**
     * Every caller passes page 1; the parsed list becomes the new backing list and a new adapter
     * is attached, so earlier rows and the scroll position are replaced.
     */
    private void getdata(String page) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", type);
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("news_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                if (list.size()>0&&list!=null){
                    list.clear();
                }
                user = JSON.parseObject(response,News_list_bean.class);
                list = user.getNews_list();
                adapter = new News_list_Adapter(mContext,user.getNews_list());
                lyShow.setAdapter(adapter);
                if (list.size()==0){
                    ly_empty.setVisibility(View.VISIBLE);
                }else {
                    ly_empty.setVisibility(View.GONE);
                }
                // A short page means there is nothing more to load
                if (list.size()<20){
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    // Example: a first page of 15 items sets refresh-only, while 20 items turns
                    // load-more back on if an earlier short page had turned it off.
                    ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                }
                // refreshComplete is called on the success, fail and othermsg paths, so the frame
                // does not stay in its refreshing state after a response.
                ptrFrame.refreshComplete();
                stopLoading();

            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            // Besides showing the message, this path resets the stored session: login flag false,
            // and token, user id and head url saved as empty strings.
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
     * Requests the next page and appends it to list; the adapter is notified rather than replaced,
     * so the new rows show only if the adapter reads this same list object.
     */
    private void getmoredata(String page) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("type", type);
        params.put("page", page);
        Logger.d(params.toString());
        JalmetorClient.doPost("news_list", params, new JalmetorCallback() {

            @Override
            public void success(String response) {
                ptrFrame.refreshComplete();
                int oldCount;
                // Captured before the append: with 20 old rows, setSelection(18) below brings the
                // last two old rows to the top of the view.
                oldCount = adapter.getCount();
                user = JSON.parseObject(response,News_list_bean.class);
                list.addAll(user.getNews_list());
                adapter.notifyDataSetChanged();
                // Example: a second page of 7 items leaves 27 rows and switches to refresh-only,
                // while a full page of 20 leaves the mode unchanged.
                if (user.getNews_list().size()<20){
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // Keep the list scrolled near where the previous page ended
                lyShow.setSelection(oldCount-2);
            }
            @Override
            public void fail(String message) {
                // Qualified with the outer class because the method parameter named page hides the
                // field; rolling it back makes the next load-more ask for the same page again.
                News_one_fragment.this.page--;
                stopLoading();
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
}
