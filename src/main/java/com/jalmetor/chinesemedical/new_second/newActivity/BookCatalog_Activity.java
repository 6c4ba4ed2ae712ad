/*
 * Lists a book's table of contents and returns the chosen section to the caller. The book id and
 * the currently selected section id come from the Intent. One request fetches the catalog, which
 * is flattened into list with one row per section, or one row for a chapter that has no sections.
 * The rows are then shown in a sticky-header list through BookCatalogAdapter, and tapping a row
 * finishes with result code 100 and that row's section id.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.jalmetor.chinesemedical.new_second.newAdapter.BookCatalogAdapter;
import com.jalmetor.chinesemedical.new_second.newbean.BookcatalogBean;
import com.jalmetor.chinesemedical.new_second.newbean.Bookcatalog_data;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BookCatalog_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    Intent intent;
    @BindView(R.id.tittle)
    TextView tittle;
    Context mContext;
    @BindView(R.id.swipe_target)
    StickyListHeadersListView swipeTarget;
    /**
     * id is the book id sent as book_id.
     */
    String id = "";
    /**
     * Passed to the adapter together with the rows.
     */
    String section_id = "";
    /**
     * Flat rows built in success. Click positions index straight into this list.
     */
    private List<Bookcatalog_data> list = new ArrayList<>();
    BookcatalogBean bean;
    BookCatalogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookcatalog);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        id = getIntent().getStringExtra("id");
        section_id = getIntent().getStringExtra("sectionid");
        showLoading();
        getdata();
        swipeTarget.setDividerHeight(0);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A chapter row without sections carries an empty section id, so the caller then
                // receives an empty string.
                intent = new Intent();
                intent.putExtra("sectionid",list.get(position).getText_id());
                setResult(100,intent);
                finish();
            }
        });
    }

    private void getdata() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("book_id", id);
        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("v2_book_catalog", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String result) {
                bean =JSON.parseObject(result,BookcatalogBean.class);
                // The title is taken from the server's book name, not from the Intent.
                tittle.setText(bean.getBook_name());
                // Flattening example: chapter 0 with two sections and chapter 1 with none give
                // three rows. These are (chapter 0, first section name, its id, "0"), (chapter 0,
                // second section name, its id, "0") and (chapter 1, "", "", "1"). The last field
                // is the chapter position, shared by all rows of that chapter.
                for (int p =0;p<bean.getList().size();p++){
                    if (bean.getList().get(p).getSection_list().size()==0){
                        list.add(new Bookcatalog_data(bean.getList().get(p).getChapter_name(),"","",""+p));
                    }else {
                        for (int i =0;i<bean.getList().get(p).getSection_list().size();i++){
                            list.add(new Bookcatalog_data(bean.getList().get(p).getChapter_name(),bean.getList().get(p).getSection_list().get(i).getSection_name(),bean.getList().get(p).getSection_list().get(i).getSection_id(),""+p));
                        }
                    }
                }
                Logger.d(JSON.toJSON(list));
                adapter =new BookCatalogAdapter(mContext,list,section_id);
                swipeTarget.setAdapter(adapter);
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // Clears the stored login flag, token, user id and avatar URL after showing the server
            // message.
            @Override
            public void othermsg(String result) {
                stopLoading();
                showToast(result);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });

    }

    /**
     * Back closes the screen without setting a result.
     */
    @OnClick(R.id.img_back)
    public void OnClick() {
        finish();
    }
}
