/*
 * Hosts four child fragments in a ViewPager below four tab headers. Pages change on header clicks,
 * on swipes and on bus events. Header clicks and events call setCurrentItem, and the page-change
 * listener then selects one label and shows one indicator image, so each page change updates the
 * headers through that listener. The fragment registers with the default EventBus when its view is
 * created and unregisters when the view is destroyed. While registered, TWO and TWOTWO events move
 * the pager to pages 0 and 1.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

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
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.fragment.Doctorcard_Fragment;
import com.jalmetor.chinesemedical.fragment.Talk_fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Seek_fragment extends BaseFragment {
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.img_bd)
    ImageView imgBd;
    @BindView(R.id.rl_bd)
    RelativeLayout rlBd;
    @BindView(R.id.img_market)
    ImageView imgMarket;
    @BindView(R.id.rl_market)
    RelativeLayout rlMarket;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.img_book)
    ImageView imgBook;
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.vpager)
    ViewPager vpager;
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seek_fragment, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView. Since onEvent uses vpager, registering only
        // while the view exists keeps events away from unbound fields.
        EventBus.getDefault().register(this);
        setview();
        return view;
    }

    private void setview() {
        Utils.setTextViewFont(getActivity(), tvBd);
        Utils.setTextViewFont(getActivity(), tvMarket);
        Utils.setTextViewFont(getActivity(), tvCard);
        Utils.setTextViewFont(getActivity(), tvBook);
        // The child fragment manager scopes the four page fragments to this fragment rather than
        // to the activity.
        vpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions map to headers as follows: 0 is tvBd/imgBd, 1 is tvMarket/imgMarket, 2
                // is tvBook/imgBook and 3 is tvCard/imgCard. Each case selects one pair, unselects
                // the other three labels and makes their images INVISIBLE, so their space stays
                // reserved. Positions outside 0 to 3 change nothing.
                switch (i) {
                    case 0:
                        tvBd.setSelected(true);
                        imgBd.setVisibility(View.VISIBLE);
                        tvMarket.setSelected(false);
                        imgMarket.setVisibility(View.INVISIBLE);
                        tvBook.setSelected(false);
                        imgBook.setVisibility(View.INVISIBLE);
                        tvCard.setSelected(false);
                        imgCard.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvBd.setSelected(false);
                        imgBd.setVisibility(View.INVISIBLE);
                        tvMarket.setSelected(true);
                        imgMarket.setVisibility(View.VISIBLE);
                        tvBook.setSelected(false);
                        imgBook.setVisibility(View.INVISIBLE);
                        tvCard.setSelected(false);
                        imgCard.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvBd.setSelected(false);
                        imgBd.setVisibility(View.INVISIBLE);
                        tvMarket.setSelected(false);
                        imgMarket.setVisibility(View.INVISIBLE);
                        tvBook.setSelected(true);
                        imgBook.setVisibility(View.VISIBLE);
                        tvCard.setSelected(false);
                        imgCard.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        tvBd.setSelected(false);
                        imgBd.setVisibility(View.INVISIBLE);
                        tvMarket.setSelected(false);
                        imgMarket.setVisibility(View.INVISIBLE);
                        tvBook.setSelected(false);
                        imgBook.setVisibility(View.INVISIBLE);
                        tvCard.setSelected(true);
                        imgCard.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Headers map to pages as rl_bd to 0, rl_market to 1, rl_book to 2 and rl_card to 3. These are
     * the same positions used by getItem and onPageSelected. The move reaches the headers through
     * onPageSelected.
     */
    @OnClick({R.id.rl_bd, R.id.rl_book, R.id.rl_market, R.id.rl_card})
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
            case R.id.rl_card:
                vpager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Runs on the main thread, so it can call setCurrentItem directly. The two checks are separate
     * ifs, but an event equals at most one constant, so at most one page change happens per event.
     * Other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.TWOTWO) {
            vpager.setCurrentItem(1);
        }
        if (event == MessageEvent.TWO) {
            vpager.setCurrentItem(0);
        }
    }


    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page 0 is Talk_fragment and page 3 is Doctorcard_Fragment, both from the app's fragment
         * package. Pages 1 and 2 come from this package. Each call makes a new instance because
         * the state adapter may drop a page and request it again later. Positions outside 0 to 3
         * return null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Talk_fragment();
                    break;
                case 1:
                    fragment = new Market_fragment();
                    break;
                case 2:
                    fragment = new Book_fragment();
                    break;
                case 3:
                    fragment = new Doctorcard_Fragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        /**
         * Must match the four cases in getItem, onPageSelected and onClick.
         */
        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Matches the register call in onCreateView, so each created view registers once and
     * unregisters once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
