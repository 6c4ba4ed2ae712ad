/*
 * First-launch guide: three text pages built in code from PAGES slide in a ViewPager, and the
 * enter button appears only on the last page. Tapping it clears the first-launch flag through
 * Utils.saveIsNew, opens FrActivity and finishes this screen.
 */
package com.jalmetor.chinesemedical.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.viewpagerdemo.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：左右滑动几页介绍，最后一页点 "立即体验" 进入首页，以后启动不再显示。
 */
public class Start_Activity extends BaseActivity {

    private static final String[] PAGES = {"标准化的中医医案工具\n\n随时记录、整理患者医案",
            "经典中医知识库\n\n经方、中药、经络、穴位随手查",
            "名医交流与学习\n\n课程、书籍、同道交流"};

    @BindView(R.id.guide_pager)
    ViewPager guidePager;
    @BindView(R.id.btn_enter)
    Button btnEnter;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_guide);
        // Binding must come after setContentView so that ButterKnife can find guide_pager and
        // btn_enter in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        List<View> views = new ArrayList<>();
        for (String text : PAGES) {
            TextView page = new TextView(mContext);
            page.setGravity(Gravity.CENTER);
            // The size is in scaled pixels, so it follows the user's font setting.
            page.setTextSize(20);
            page.setTextColor(0xFF333333);
            page.setText(text);
            views.add(page);
        }
        guidePager.setAdapter(new ViewPagerAdapter(views));
        guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener fires only on page changes, so the button's state before any swipe
                // comes from the layout.
                btnEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.btn_enter)
    public void onClick() {
        Utils.saveIsNew(mContext, false);
        startActivity(new Intent(mContext, FrActivity.class));
        // Finishing removes the guide from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }
}
