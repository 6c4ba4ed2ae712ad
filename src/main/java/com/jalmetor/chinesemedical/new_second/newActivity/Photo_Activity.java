/*
 * Shows a three-column grid of image entries passed in the launching Intent. The header is the
 * "title" extra plus a fixed suffix, and the "img" extra supplies the list for
 * PhotoRecycleradapter.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newAdapter.PhotoRecycleradapter;

import java.util.ArrayList;

public class Photo_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Context mContext;
    private Intent intent;
    PhotoRecycleradapter adapter;
    ArrayList<String> list = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        tittle.setText(getIntent().getStringExtra("title")+"的相册");
        // The caller must put "img" as a Serializable ArrayList of strings; the cast is unchecked,
        // and this value replaces the empty initial list.
        list = (ArrayList<String>) getIntent().getSerializableExtra("img");
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(manager);
        adapter = new PhotoRecycleradapter(mContext, list);
        recyclerview.setAdapter(adapter);
    }

    @OnClick(R.id.img_back)
    public void OnClick() {
        finish();
    }
}
