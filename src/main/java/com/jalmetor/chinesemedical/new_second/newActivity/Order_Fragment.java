/*
 * Runs a four-tab order screen as an activity: a ViewPager holds four order-page fragments, a row
 * of four tab cells tracks the selected page, and three badge buttons show order counts fetched
 * from the server. Tapping a tab moves the pager, refetches the counts and posts a MessageEvent on
 * the default EventBus. Counts are also refetched on every onResume and whenever a CANCEL, CONFIRM
 * or ORDERNUM event arrives. The activity registers with the bus in onCreate and unregisters in
 * onDestroy, so event-driven refreshes only reach it while it exists.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newFrgment.Order_four_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Order_one_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Order_three_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Order_two_Fragment;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Order_Fragment extends BaseActivity {
    /**
     * Assigned in onCreate before setview runs, then used as the context for fonts, stored login
     * values and the count request.
     */
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_bd)
    ImageView imgBd;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.rl_bd)
    RelativeLayout rlBd;
    @BindView(R.id.img_market)
    ImageView imgMarket;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.rl_market)
    RelativeLayout rlMarket;
    @BindView(R.id.img_book)
    ImageView imgBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.rl_book)
    RelativeLayout rlBook;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.btn_market)
    Button btnMarket;
    @BindView(R.id.btn_book)
    Button btnBook;
    @BindView(R.id.btn_card)
    Button btnCard;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_fragment);
        // Binding must happen before setview, because setview and every later handler use the
        // bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    private void setview() {
        Utils.setTextViewFont(mContext, tvBd);
        Utils.setTextViewFont(mContext, tvMarket);
        Utils.setTextViewFont(mContext, tvCard);
        Utils.setTextViewFont(mContext, tvBook);
        vpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Only onPageSelected does work; it is the single place that updates the tab highlight,
        // for both swipes and tab taps.
        vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Each case selects exactly one tab text and makes only its indicator image
                // VISIBLE, while the other three become INVISIBLE and so keep their layout space.
                // For example, selecting page 2 selects tvBook and shows imgBook. A position
                // outside 0–3 would leave the tabs unchanged, but getCount limits pages to four.
                switch (position) {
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
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With four pages, a limit of 3 keeps every page within reach of the current one, so the
        // adapter does not destroy and recreate page fragments when the user moves between them.
        vpager.setOffscreenPageLimit(3);
    }

    /**
     * Each tab case moves the pager, which fires onPageSelected and updates the highlight when the
     * page changes. It then refreshes the badges and posts that tab's event to any subscribers.
     * Tapping the already selected tab still refetches and reposts.
     */
    @OnClick({R.id.img_back, R.id.rl_bd, R.id.rl_market, R.id.rl_book, R.id.rl_card})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_bd:
                vpager.setCurrentItem(0);
                getdata();
                EventBus.getDefault().post(MessageEvent.ONEORDER);
                break;
            case R.id.rl_market:
                vpager.setCurrentItem(1);
                getdata();
                EventBus.getDefault().post(MessageEvent.TWOORDER);
                break;
            case R.id.rl_book:
                vpager.setCurrentItem(2);
                getdata();
                EventBus.getDefault().post(MessageEvent.THREEORDER);
                break;
            case R.id.rl_card:
                vpager.setCurrentItem(3);
                getdata();
                EventBus.getDefault().post(MessageEvent.FOURORDER);
                break;
        }
    }

    //订单数量返回界面的未读消息
    private void getdata() {
        // The request is keyed by the stored user id and token. If those have been cleared, the
        // request still goes out with the empty values.
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_orders_num", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                // The response is read into a plain Map. Each count is turned into a string and
                // parsed again, so both numeric and string JSON values are accepted.
                Map map = JSON.parseObject(string, Map.class);

                int order_200 = Integer.valueOf(map.get("count200") + "");
                int order_300 = Integer.valueOf(map.get("count300") + "");
                int order_400 = Integer.valueOf(map.get("count400") + "");
                // The same badge rule applies to all three counts: above 0 the button shows, above
                // 99 it reads "99+", otherwise it shows the number, and 0 or less hides it with
                // GONE. For example, count200 = 150 gives "99+" on btnMarket, 7 gives "7", and 0
                // hides it. The first tab has no badge.
                if (order_200 > 0) {
                    btnMarket.setVisibility(View.VISIBLE);
                    if (order_200 > 99) {
                        btnMarket.setText("99+");
                    } else {
                        btnMarket.setText(order_200 + "");
                    }
                } else {
                    btnMarket.setVisibility(View.GONE);
                }
                if (order_300 > 0) {
                    btnBook.setVisibility(View.VISIBLE);
                    if (order_300 > 99) {
                        btnBook.setText("99+");
                    } else {
                        btnBook.setText(order_300 + "");
                    }
                } else {
                    btnBook.setVisibility(View.GONE);
                }
                if (order_400 > 0) {
                    btnCard.setVisibility(View.VISIBLE);
                    if (order_400 > 99) {
                        btnCard.setText("99+");
                    } else {
                        btnCard.setText(order_400 + "");
                    }
                } else {
                    btnCard.setVisibility(View.GONE);
                }
                // Every callback path closes the loading indicator, so a stalled spinner only
                // comes from a request that never calls back.
                stopLoading();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

            // This branch marks the user as logged out and blanks the stored token, user id and
            // head image URL.
            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }


    /**
     * FragmentStatePagerAdapter saves the state of pages it removes and calls getItem again to
     * rebuild them, so each call must return a new fragment instance.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions map to pages in the same order as the tab cells and the onPageSelected
            // cases. Any other position returns null.
            switch (position) {
                case 0:
                    fragment = new Order_one_Fragment();
                    break;
                case 1:
                    fragment = new Order_two_Fragment();
                    break;
                case 2:
                    fragment = new Order_three_Fragment();
                    break;
                case 3:
                    fragment = new Order_four_Fragment();
                    break;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            // This must match the four switch cases here and in onPageSelected.
            return 4;
        }

    }

    ;

    /**
     * Runs on first show and after returning from another screen, so the badges reflect changes
     * made elsewhere.
     */
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * MAIN thread mode delivers events on the UI thread, where getdata and the later badge updates
     * are expected to run. Events other than these three are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.CANCEL) {
            getdata();

        }
        if (event == MessageEvent.CONFIRM) {
            getdata();

        }
        if (event == MessageEvent.ORDERNUM) {
            getdata();
        }
    }

    @Override
    protected void onDestroy() {
        // Without unregistering, the bus would keep a reference to the destroyed activity and keep
        // delivering refresh events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
