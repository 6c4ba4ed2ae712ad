/*
 * Hosts three child list fragments in a ViewPager below a row of three tab headers. Each header is
 * a text label plus an indicator image inside a clickable layout. Clicking a header moves the
 * pager to its page, and the page-change listener then selects that header's label and shows only
 * its indicator. Because of this, header state is updated in one place whether the page changed by
 * click or by swipe. Pages come from an inner FragmentStatePagerAdapter backed by the child
 * fragment manager.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.content.Intent;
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

public class SchoolList_Fragment extends BaseFragment {
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.tv_book)
    TextView tvBook;
    private Context mContext;
    @BindView(R.id.img_bd)
    ImageView imgBd;
    @BindView(R.id.rl_bd)
    RelativeLayout rlBd;
    @BindView(R.id.img_market)
    ImageView imgMarket;
    @BindView(R.id.rl_market)
    RelativeLayout rlMarket;
    @BindView(R.id.img_book)
    ImageView imgBook;
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.vpager)
    ViewPager vpager;
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schoollist_fragment, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        setview();
        return view;
    }

    private void setview() {
        Utils.setTextViewFont(getActivity(), tvBd);
        Utils.setTextViewFont(getActivity(), tvMarket);
        Utils.setTextViewFont(getActivity(), tvBook);
        // Using getChildFragmentManager ties the page fragments to this fragment's lifecycle
        // rather than the activity's.
        vpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each case selects exactly one label and makes exactly one indicator VISIBLE.
                // INVISIBLE rather than GONE keeps the hidden indicators' space reserved in the
                // header row. Positions outside 0 to 2 change nothing.
                switch (i) {
                    case 0:
                        tvBd.setSelected(true);
                        imgBd.setVisibility(View.VISIBLE);
                        tvMarket.setSelected(false);
                        imgMarket.setVisibility(View.INVISIBLE);
                        tvBook.setSelected(false);
                        imgBook.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvBd.setSelected(false);
                        imgBd.setVisibility(View.INVISIBLE);
                        tvMarket.setSelected(true);
                        imgMarket.setVisibility(View.VISIBLE);
                        tvBook.setSelected(false);
                        imgBook.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvBd.setSelected(false);
                        imgBd.setVisibility(View.INVISIBLE);
                        tvMarket.setSelected(false);
                        imgMarket.setVisibility(View.INVISIBLE);
                        tvBook.setSelected(true);
                        imgBook.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Headers map to pages as rl_bd to 0, rl_market to 1 and rl_book to 2, matching the adapter
     * positions. setCurrentItem then triggers onPageSelected, which updates the headers. This
     * method never touches the headers itself.
     */
    @OnClick({R.id.rl_bd, R.id.rl_book, R.id.rl_market})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bd:
                vpager.setCurrentItem(0);
                break;
            case R.id.rl_book:
                vpager.setCurrentItem(2);
                break;
            case R.id.rl_market:
                vpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * A FragmentStatePagerAdapter may destroy off-screen page fragments and call getItem again
     * later, restoring their saved state. That is why each call builds a new instance.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions past the three cases return null. getCount keeps the pager from asking for
            // them.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new NetworkclassList_Fragment();
                    break;
                case 1:
                    fragment = new FaceList_Fragment();
                    break;
                case 2:
                    fragment = new TrainingList_Fragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        /**
         * Must stay equal to the number of cases handled in getItem and in onPageSelected.
         */
        @Override
        public int getCount() {
            return 3;
        }
    }
}
