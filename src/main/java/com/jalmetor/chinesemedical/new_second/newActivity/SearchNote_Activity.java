/*
 * Searches the sections of one book by keyword and lists the matches. Pull-down restarts from page
 * 1 and pull-up appends the next page. The search button, the Enter key and pull-down all set page
 * to 1 and call getdata(), which replaces list and builds a new adapter. Pull-up increments page
 * and calls getmore(), which appends to list and notifies the existing adapter. Because page,
 * list, adapter and bean are shared, getmore() depends on an adapter created by an earlier
 * successful getdata().
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.SearchNote_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.SearchNoteBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchNote_Activity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    SearchNote_Adapter adapter;
    private Intent intent;
    /**
     * Book id from the launching intent. getStringExtra returns null when the extra is absent, and
     * that null replaces this initial value.
     */
    private String id = "";
    /**
     * Backing rows for the list. Item-click positions index into it, and getmore() appends to it.
     */
    List<SearchNoteBean.ListBean> list = new ArrayList<>();
    SearchNoteBean bean;
    /**
     * 1-based page number, sent as a string. Pull-up raises it before requesting, and a failed
     * getmore() lowers it again.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchnote_activity);
        // Binding must follow setContentView so the bound ids exist, and must come before
        // setview(), which uses the bound views.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        id = getIntent().getStringExtra("id");
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, BookDetails_Activity.class);
                // The detail screen receives the same book id plus the clicked row's section id.
                intent.putExtra("id", id);
                intent.putExtra("sectionid", list.get(i).getSection_id());
                startActivity(intent);
            }
        });
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page is raised first so getmore() asks for the next page. For example, after
                // page 2 has loaded, a pull-up requests page 3.
                page++;
                getmore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getdata();
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the ACTION_DOWN of Enter starts a search, so releasing the key does not
                // start a second one. Returning true consumes that event, while other keys fall
                // through to the field.
                if (KeyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only a zero-length keyword is rejected; a keyword of spaces is still sent.
                    if (etSearch.getText().toString().length() == 0) {
                        showToast("搜索内容不能为空");
                    } else {
                        showLoading();
                        page = 1;
                        getdata();
                    }
                    return true;
                }
                return false;
            }
        });
        setRefreshHeader(ptrFrame);
    }

    @OnClick({R.id.img_back, R.id.tv_search})
    public void OnClick(View view) {
        // The back button and the search button share this handler and branch on the view id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_search:
                if (etSearch.getText().toString().length() == 0) {
                    showToast("搜索内容不能为空");
                } else {
                    showLoading();
                    page = 1;
                    getdata();
                }
                break;
        }
    }

    /**
     * Callers reset page to 1 before calling, so this always fetches the first page of results for
     * the current keyword and book.
     */
    private void getdata() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("keyword", etSearch.getText().toString());
        jsonParams.put("book_id", id);
        jsonParams.put("page", page + "");

        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("v2_book_section_search", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String json) {
                ptrFrame.refreshComplete();
                // Switching to BOTH enables pull-up, so loading more becomes possible once a first
                // page has arrived.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                bean = JSON.parseObject(json, SearchNoteBean.class);
                // list is replaced by the new page rather than cleared. A fresh adapter receives
                // it together with the current keyword.
                list = bean.getList();
                adapter = new SearchNote_Adapter(mContext, list, etSearch.getText().toString());
                listview.setAdapter(adapter);
                // An empty result still installs the adapter, which empties the list on screen,
                // and then shows a notice.
                if (bean.getList().size() == 0) {
                    showToast("没有相关的搜索内容");
                }
                Utils.hideInput(mContext);
                stopLoading();
            }

            @Override
            public void fail(String fail) {
                ptrFrame.refreshComplete();
                stopLoading();
                showToast(fail);
            }

            @Override
            public void othermsg(String msg) {
                ptrFrame.refreshComplete();
                stopLoading();
                showToast(msg);
                // On othermsg the stored login flag, token, user id and head URL are all reset, in
                // addition to showing the message.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Fetches the current page and appends it. It uses the adapter created by getdata(), so it
     * needs an earlier successful first load.
     */
    private void getmore() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("keyword", etSearch.getText().toString());
        jsonParams.put("book_id", id);
        jsonParams.put("page", page + "");

        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("v2_book_section_search", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String json) {
                ptrFrame.refreshComplete();
                bean = JSON.parseObject(json, SearchNoteBean.class);
                // Appends to list, the field handed to the adapter in getdata(), then tells the
                // adapter to redraw.
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // A page with fewer than 20 entries is taken as the last one. The mode drops to
                // REFRESH and pull-up is disabled until the next getdata() restores BOTH. For
                // example, page 3 returning 7 rows ends paging, while exactly 20 rows keeps it on
                // and the next pull may return 0.
                if (bean.getList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                Utils.hideInput(mContext);
                stopLoading();
            }

            @Override
            public void fail(String fail) {
                // Undoing the increment makes the next pull-up retry the same page instead of
                // skipping it.
                page--;
                ptrFrame.refreshComplete();
                stopLoading();
                showToast(fail);
            }

            @Override
            public void othermsg(String msg) {
                // Handled the same way as in getdata(): the stored login state is reset. page is
                // not rolled back here.
                ptrFrame.refreshComplete();
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
}
