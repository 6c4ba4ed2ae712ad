/*
 * Shows a two-page ViewPager with a Doctorcard_Fragment on page 0 and a Chatlist_fragment on page
 * 1, and keeps the tab labels and indicator images in step with the selected page. Page 1 depends
 * on the login flag from Utils.getIsLogin. When the user is logged out, both a swipe and a tab
 * click open Login_Activity instead, and a swipe also sends the pager back to page 0. The search
 * icon opens Search_two_Activity. ButterKnife binds the views in onCreateView before setview runs,
 * because setview uses those bound fields.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Search_two_Activity;
import com.jalmetor.chinesemedical.login.Login_Activity;

public class Card_fragment extends BaseFragment {


    @BindView(R.id.vvvpager)
    ViewPager vvpager;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_search)
    ImageView imgSearch;

    /**
     * Shared by the navigation branches that build an Intent; the img_search branch declares a
     * local of the same name instead.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        // Must come before setview, which reads the bound views; without it the fields would still
        // be null.
        ButterKnife.bind(this, view);
        setview();
        return view;
    }

    private void setview() {
        // The font comes from the app's assets each time the view is created and is applied only
        // to the two tab labels.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fz.ttf");
        tvCard.setTypeface(tf);
        tvMessage.setTypeface(tf);
        // The pages are created through this fragment's child fragment manager, so this fragment
        // owns them.
        vvpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        vvpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case selects one label and shows its indicator while clearing the other;
                // both cases set imgSearch to GONE.
                switch (position) {
                    case 0:
                        tvCard.setSelected(true);
                        imgCard.setVisibility(View.VISIBLE);
                        tvMessage.setSelected(false);
                        imgMessage.setVisibility(View.INVISIBLE);
                        imgSearch.setVisibility(View.GONE);
                        break;

                    case 1:
                        // When logged out, setCurrentItem(0) calls this listener again with
                        // position 0, so the tab state returns to page 0 after the login screen is
                        // launched.
                        if (Utils.getIsLogin(getActivity())) {
                            tvCard.setSelected(false);
                            imgCard.setVisibility(View.INVISIBLE);
                            tvMessage.setSelected(true);
                            imgMessage.setVisibility(View.VISIBLE);
                            imgSearch.setVisibility(View.GONE);
                        } else {
                            intent = new Intent(getActivity(), Login_Activity.class);
                            startActivity(intent);
                            jump();
                            vvpager.setCurrentItem(0);
                        }
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.rl_card, R.id.rl_message, R.id.img_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_card:
                vvpager.setCurrentItem(0);
                break;
            case R.id.rl_message:
                // Unlike the swipe path, a logged-out click leaves the pager on its current page
                // and only opens the login screen.
                if (Utils.getIsLogin(getActivity())) {
                    vvpager.setCurrentItem(1);
                } else {
                    intent = new Intent(getActivity(), Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.img_search:
                Intent intent = new Intent(getActivity(), Search_two_Activity.class);
                startActivity(intent);
                jump();
                break;
        }
    }
    /**
     * FragmentStatePagerAdapter can destroy pages that scroll off and later ask getItem again, so
     * each call builds a fresh instance.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 and 1 would return null, and getCount keeps the pager from
            // asking for them.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Doctorcard_Fragment();
                    break;
                case 1:
                    fragment = new Chatlist_fragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
