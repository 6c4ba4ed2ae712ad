/*
 * Shows a two-page ViewPager with Yian_fragment on page 0 and Patient_fragment on page 1. Each
 * page has its own add button, addyian on page 0 and imgTjhz on page 1, and a search icon whose
 * target depends on the current page. Tab clicks and swipes both go through setCurrentItem, and in
 * this class onPageSelected is the only place that updates the labels, indicators and add buttons.
 * The fragment registers with the default EventBus while its view exists, and an ACC MessageEvent
 * moves the pager back to page 0.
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
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.activity.AddCaserecord_Activity;
import com.jalmetor.chinesemedical.activity.AddPatient_Activity;
import com.jalmetor.chinesemedical.activity.Search_one_Activity;
import com.jalmetor.chinesemedical.activity.Search_three_Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Caserecord_fragment extends BaseFragment {

    @BindView(R.id.vvpager)
    ViewPager vvpager;
    @BindView(R.id.tv_yian)
    TextView tvYian;
    @BindView(R.id.tv_hz)
    TextView tvHz;

    @BindView(R.id.img_yian)
    ImageView imgYian;
    @BindView(R.id.img_hz)
    ImageView imgHz;
    @BindView(R.id.img_tjhz)
    ImageView imgTjhz;

    @BindView(R.id.rl_yian)
    RelativeLayout rlYian;
    @BindView(R.id.rl_hz)
    RelativeLayout rlHz;

    @BindView(R.id.addyian)
    ImageView addyian;
    @BindView(R.id.img_search)
    ImageView imgSearch;

    private Intent intent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caserecord, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the unregister must run before the view is created again.
        EventBus.getDefault().register(this);
        setview();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, no MessageEvent reaches onEvent, which would otherwise touch a ViewPager
        // whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    private void setview() {
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fz.ttf");
        tvYian.setTypeface(tf);
        tvHz.setTypeface(tf);
        // Pages are created through the child fragment manager, so their lifetime follows this
        // fragment.
        vvpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        vvpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The two cases are mirror images, so only one add button is visible at a time:
                // addyian on page 0 and imgTjhz on page 1.
                switch (position) {
                    case 0:
                        tvYian.setSelected(true);
                        imgYian.setVisibility(View.VISIBLE);
                        tvHz.setSelected(false);
                        imgHz.setVisibility(View.INVISIBLE);
                        imgTjhz.setVisibility(View.GONE);
                        addyian.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvYian.setSelected(false);
                        imgYian.setVisibility(View.INVISIBLE);
                        tvHz.setSelected(true);
                        imgHz.setVisibility(View.VISIBLE);
                        imgTjhz.setVisibility(View.VISIBLE);
                        addyian.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * One handler serves all five bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.addyian, R.id.rl_yian, R.id.rl_hz, R.id.img_tjhz, R.id.img_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens AddCaserecord_Activity, the add action for page 0.
            case R.id.addyian:
                intent = new Intent(getActivity(), AddCaserecord_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.rl_yian:
                vvpager.setCurrentItem(0);
                break;
            case R.id.rl_hz:
                vvpager.setCurrentItem(1);
                break;
            // Opens AddPatient_Activity, the add action for page 1; this button is visible only
            // while page 1 is selected.
            case R.id.img_tjhz:
                intent = new Intent(getActivity(), AddPatient_Activity.class);
                startActivity(intent);
                jump();
                break;
            case R.id.img_search:
                // The search target follows the current page: page 0 opens Search_one_Activity,
                // and any other page opens Search_three_Activity.
                if (vvpager.getCurrentItem() == 0) {
                    intent = new Intent(getActivity(), Search_one_Activity.class);
                    startActivity(intent);
                    jump();
                } else {
                    intent = new Intent(getActivity(), Search_three_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, which is required because it changes the
     * ViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The event is compared by reference with the ACC constant. Any other event is ignored,
        // and on page 0 this does nothing visible.
        if (event == MessageEvent.ACC) {
            vvpager.setCurrentItem(0);
        }
    }

    /**
     * Builds a new page fragment each time the state adapter asks; getCount keeps the position at
     * 0 or 1.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Yian_fragment();
                    break;
                case 1:
                    fragment = new Patient_fragment();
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
