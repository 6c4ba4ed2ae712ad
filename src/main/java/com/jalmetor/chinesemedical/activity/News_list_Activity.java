/*
 * Shows a three-page news screen: a ViewPager holds one fragment per page, and three tab headers
 * sit above it, each built from an image, a layout and a text label. Tapping any part of a header
 * moves the pager to that page. Swiping fires onPageSelected. Both paths leave exactly one label
 * selected and only its indicator image visible. The page index (0, 1 or 2) ties the tab headers,
 * the pager and the adapter together.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.adapter.News_list_Adapter;
import com.jalmetor.chinesemedical.encrypt.News_list_bean;
import com.jalmetor.chinesemedical.fragment.News_one_fragment;
import com.jalmetor.chinesemedical.fragment.News_three_fragment;
import com.jalmetor.chinesemedical.fragment.News_two_fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view is bound by ButterKnife in onCreate, so none of them can be used before that call.
 */
public class News_list_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;

    private Context mContext;

    @BindView(R.id.img_zx)
    ImageView imgZx;
    @BindView(R.id.img_gkk)
    ImageView imgGkk;
    @BindView(R.id.img_zpd)
    ImageView imgZpd;

    @BindView(R.id.rl_zx)
    RelativeLayout rlZx;
    @BindView(R.id.rl_gkk)
    RelativeLayout rlGkk;
    @BindView(R.id.rl_zpd)
    RelativeLayout rlZpd;

    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.tv_gkk)
    TextView tvGkk;
    @BindView(R.id.tv_zpd)
    TextView tvZpd;

    @BindView(R.id.vvpager)
    ViewPager vvpager;

    private String type = "100";
    private News_list_bean user;

    private int page = 1;
    private List<News_list_bean.NewsListBean> list = new ArrayList<>();
    private News_list_Adapter adapter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_list_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // At startup the first tab's label and image are only marked selected. Each indicator
        // image keeps the visibility set in the layout until a tab change sets it here.
        tvZx.setSelected(true);
        imgZx.setSelected(true);
        // One typeface, loaded from the app assets, is shared by all three tab labels.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tvZx.setTypeface(tf);
        tvGkk.setTypeface(tf);
        tvZpd.setTypeface(tf);
        // The adapter is set before the page listener, so the pager starts on page 0. That page
        // matches the first tab marked selected above.
        vvpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vvpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs when a swipe settles on a new page, and also after setCurrentItem changes
                // the page. Each case selects one label, shows its indicator and hides the other
                // two, so all three header states are rewritten every time.
                switch (position) {
                    case 0:
                        tvZx.setSelected(true);
                        imgZx.setVisibility(View.VISIBLE);

                        tvGkk.setSelected(false);
                        imgGkk.setVisibility(View.INVISIBLE);
                        tvZpd.setSelected(false);
                        imgZpd.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvZx.setSelected(false);
                        imgZx.setVisibility(View.INVISIBLE);

                        tvGkk.setSelected(true);
                        imgGkk.setVisibility(View.VISIBLE);
                        tvZpd.setSelected(false);
                        imgZpd.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvZx.setSelected(false);
                        imgZx.setVisibility(View.INVISIBLE);

                        tvGkk.setSelected(false);
                        imgGkk.setVisibility(View.INVISIBLE);
                        tvZpd.setSelected(true);
                        imgZpd.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only three pages, a limit of 3 keeps every page's fragment alive beside the current
        // one. The state adapter therefore does not tear fragments down as the user moves between
        // tabs.
        vvpager.setOffscreenPageLimit(3);
    }

    /**
     * Each tab's image, layout and text all map to the same case, so a tap anywhere on a header
     * has one effect.
     */
    @OnClick({R.id.img_back, R.id.img_zx, R.id.img_gkk, R.id.img_zpd,
            R.id.rl_zx, R.id.rl_gkk, R.id.rl_zpd,
            R.id.tv_zx, R.id.tv_gkk, R.id.tv_zpd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_zx:
            case R.id.rl_zx:
            case R.id.tv_zx:
                // If the page really changes, the pager also calls onPageSelected, which sets the
                // same tab state. Setting it here as well gives the same result when the tapped
                // tab is already current.
                vvpager.setCurrentItem(0);
                tvZx.setSelected(true);
                imgZx.setVisibility(View.VISIBLE);

                tvGkk.setSelected(false);
                imgGkk.setVisibility(View.INVISIBLE);
                tvZpd.setSelected(false);
                imgZpd.setVisibility(View.INVISIBLE);
                break;
            case R.id.img_gkk:
            case R.id.rl_gkk:
            case R.id.tv_gkk:
                vvpager.setCurrentItem(1);
                tvZx.setSelected(false);
                imgZx.setVisibility(View.INVISIBLE);

                tvGkk.setSelected(true);
                imgGkk.setVisibility(View.VISIBLE);
                tvZpd.setSelected(false);
                imgZpd.setVisibility(View.INVISIBLE);
                break;
            case R.id.img_zpd:
            case R.id.rl_zpd:
            case R.id.tv_zpd:
                vvpager.setCurrentItem(2);
                tvZx.setSelected(false);
                imgZx.setVisibility(View.INVISIBLE);

                tvGkk.setSelected(false);
                imgGkk.setVisibility(View.INVISIBLE);
                tvZpd.setSelected(true);
                imgZpd.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a new fragment whenever the pager asks for a page. The page order must match the tab
     * order used in onClick and onPageSelected.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0–2, but getCount never lets the pager ask for
            // one.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new News_one_fragment();
                    break;
                case 1:
                    fragment = new News_two_fragment();
                    break;
                case 2:
                    fragment = new News_three_fragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem and the number of tab headers.
            return 3;
        }
    }
}
