/*
 * Lists classical prescriptions from the server next to an index of pinyin keys that scrolls the
 * list to a matching entry. getdata posts the current keyword and filter flag, rebuilds both the
 * RecyclerView adapter and the index adapter from the reply, and toggles the empty view. Pressing
 * Enter in the search box changes key and the tag icon changes ziqia; each then fetches again. A
 * reply routed to othermsg wipes the stored login data.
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
import com.jalmetor.chinesemedical.new_second.newAdapter.JingfangListadapter;
import com.jalmetor.chinesemedical.new_second.newbean.JingfangListBean;

import java.util.ArrayList;
import java.util.List;

public class JingfangList_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.img_tag)
    ImageView imgTag;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    private Context mContext;
    private WordAdapter wordadapter;
    /**
     * Holds the prescription_py values in the same order as bean's list, so position i in listview
     * matches entry i in recyclerList.
     */
    private List<String> wordlist =new ArrayList<>();
    /**
     * Null until the first successful reply; listview has no adapter before then, so the item
     * click cannot read it early.
     */
    JingfangListBean bean;
    /**
     * Sent on every request; ziqia is either empty or "200", and img_tag toggles between the two.
     */
    String key ="";
    String ziqia ="";
    JingfangListadapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingfanglist_activity);
        ButterKnife.bind(this);
        mContext =this;
        setview();
    }

    private void setview() {
        showLoading();
        getdata();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Finds the first entry with the same pinyin. Because the index mirrors the list,
                // this is position i unless an earlier entry shares that pinyin: with duplicates
                // at 3 and 7, both scroll to 3.
                String string = wordlist.get(i);
                showToast(string);
                for (int j = 0; j < bean.getList().size(); j++) {
                    String str = bean.getList().get(j).getPrescription_py();
                    if (string.equals(str)){
                        recyclerList.scrollToPosition(j);
                        break;
                    }
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_DOWN keeps the key-up of the same press from firing a
                // second request; returning true stops the EditText from also handling Enter.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN){
                    key =etSearch.getText().toString();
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
        JsonParams params =new JsonParams();
        params.put("prescription_consistent",ziqia);
        params.put("keyword",key);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_classical_prescriptions", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                bean =JSON.parseObject(string,JingfangListBean.class);
                // A new layout manager and a new adapter are set on every reply instead of
                // updating the existing ones.
                LinearLayoutManager manager =new LinearLayoutManager(mContext);
                recyclerList.setLayoutManager(manager);
                adapter =new JingfangListadapter(mContext,bean.getList());
                recyclerList.setAdapter(adapter);
                if (bean.getList().size()==0){
                    lyEmpty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }else {
                    lyEmpty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
                // Cleared before the refill so a new search replaces the index rather than adding
                // to it.
                if (wordlist.size()>0){wordlist.clear();}
                for (int i = 0; i < bean.getList().size(); i++) {
                    wordlist.add(bean.getList().get(i).getPrescription_py());
                }
                wordadapter = new WordAdapter(mContext, wordlist);
                listview.setAdapter(wordadapter);
                stopLoading();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                // Here othermsg is handled as an invalid session: the login flag, token, user id
                // and head URL are all cleared.
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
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
                // The toggle sends a fresh request that keeps the current keyword, so the filter
                // and the search apply together.
                if (ziqia.equals("")) {
                    ziqia = "200";
                    imgTag.setImageResource(R.drawable.ic_jingfang);
                } else {
                    ziqia = "";
                    imgTag.setImageResource(R.drawable.ziqia);
                }
                showLoading();
                getdata();
                break;
        }
    }
}
