/*
 * Shows a swipeable full-screen gallery: it reads image addresses and a starting index from the
 * launching Intent, builds one Glide-loaded ImageView per address that closes the screen on tap,
 * hands them to a ViewPagerAdapter, and keeps a position label in step with the selected page.
 */
package com.jalmetor.chinesemedical.photoview;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.viewpagerdemo.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：extras "piclist"（图片地址列表）、"current"（先显示第几张），左右滑动切换，点图片关闭。
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.photo_pager)
    ViewPager photoPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    /**
     * Starts empty so the label and loop still work when the Intent has no list.
     */
    private List<String> piclist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        if (getIntent().getSerializableExtra("piclist") != null) {
            // Unchecked cast; an extra that is Serializable but not a List throws
            // ClassCastException here.
            piclist = (List<String>) getIntent().getSerializableExtra("piclist");
        }
        setview(getIntent().getIntExtra("current", 0));
    }

    private void setview(int current) {
        List<View> views = new ArrayList<>();
        // Every view is created and its load started up front, one per address, not lazily per
        // page.
        for (String url : piclist) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(url).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            views.add(imageView);
        }
        photoPager.setAdapter(new ViewPagerAdapter(views));
        photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager clamps an out-of-range index, so the label reads getCurrentItem rather than
        // current; with 5 images and current 2 it shows 3/5.
        photoPager.setCurrentItem(current);
        showIndex(photoPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are 0-based, hence the plus one; an empty list shows an empty label instead of
        // 1/0.
        tvIndex.setText(piclist.isEmpty() ? "" : (position + 1) + "/" + piclist.size());
    }
}
