/*
 * Searches the server's list of patent medicines and shows the results in a RecyclerView, with a
 * side ListView of each result's getPrescription_py value used as an index. A search uses two
 * inputs: the keyword, set when Enter is pressed in the search box, and a filter value that the
 * tag image switches on and off. Every fetch replaces the bean and rebuilds both adapters. Tapping
 * an index entry scrolls the RecyclerView to the first result whose value matches.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalmetor.chinesemedical.adapter.WordAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.PatentListadapter;
import com.jalmetor.chinesemedical.new_second.newbean.PatentListBean;

import java.util.ArrayList;
import java.util.List;

public class PatentList_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_tag)
    ImageView imgTag;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    private Context mContext;
    /**
     * Last search text submitted, sent as keyword. It changes only on Enter, so text typed without
     * Enter is not used when the filter is toggled.
     */
    String key = "";
    /**
     * Sent as medicine_consistent; img_tag switches it between its initial value and "200".
     */
    String ziqia = "";
    PatentListadapter adapter;
    /**
     * Latest parsed response, read later by the index click listener.
     */
    PatentListBean bean;
    /**
     * Kept parallel to bean.getList(): entry i is item i's getPrescription_py value.
     */
    private List<String> wordlist = new ArrayList<>();
    private WordAdapter wordadapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patentlist_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // The first load runs with the initial key and filter.
        showLoading();
        getdata();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String word = wordlist.get(i);
                showToast(word);
                // The loop stops at the first match, so with values ["a","b","a"] tapping the
                // third entry scrolls to position 0. If nothing matches, the list does not move.
                for (int j = 0; j < bean.getList().size(); j++) {
                    String py = bean.getList().get(j).getPrescription_py();
                    if (word.equals(py)) {
                        recyclerList.scrollToPosition(j);
                        break;
                    }
                }

            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN alone stops the key-up of the same press from starting a
                // second fetch. Returning true consumes the Enter key.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    key = etSearch.getText().toString();
                    showLoading();
                    getdata();
                    Utils.hideInput(mContext);
                    return true;
                }
                return false;
            }
        });
    }

    private void getdata() {
        showLoading();
        JsonParams params = new JsonParams();
        params.put("medicine_consistent", ziqia);
        params.put("keyword", key);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_chinese_patent_medicine", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                bean = JSON.parseObject(string, PatentListBean.class);
                // Clearing before the refill keeps wordlist aligned with the new result list
                // rather than adding to old entries.
                if (wordlist.size() > 0) wordlist.clear();
                // A new layout manager and adapter are created on every success, so the results
                // list returns to its top after each search.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                recyclerList.setLayoutManager(manager);
                adapter = new PatentListadapter(mContext, bean.getList());
                recyclerList.setAdapter(adapter);
                // An empty result shows the empty view and hides the index; otherwise the reverse.
                if (bean.getList().size() == 0) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < bean.getList().size(); i++) {
                    wordlist.add(bean.getList().get(i).getPrescription_py());
                }
                wordadapter = new WordAdapter(mContext, wordlist);
                listview.setAdapter(wordadapter);
                stopLoading();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_tag})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_tag:
                // Each tap flips the filter and its icon, then refetches with the current key.
                if (ziqia.equals("")) {
                    ziqia = "200";
                    imgTag.setImageResource(R.drawable.ic_zcy);
                } else {
                    ziqia = "";
                    imgTag.setImageResource(R.drawable.ic_zq);

                }
                getdata();
                break;
        }
    }
}
