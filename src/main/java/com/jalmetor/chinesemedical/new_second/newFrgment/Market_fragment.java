/*
 * Shows a market page with three parts from one request: a banner of ads, a block of up to four
 * new goods, and a two-column grid of recommended goods, all inside a pull-to-refresh frame that
 * drives paging. Pulling down resets page to 1 and calls getdata, which rebuilds the grid adapter,
 * the new-goods cards and the banner. Pulling up increments page and calls getmore, which appends
 * to the same list the adapter already holds. The parsed response kept in bean is read later by
 * the card and banner click handlers. Each resume fetches a logged-in user's cart count into one
 * of two badges, and any othermsg callback clears the stored login state.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MarketDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ShoppingCar_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.MarketRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.MarketBean;
import com.jalmetor.chinesemedical.view.CustomDetailViewPagerUtil;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Market_fragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ly_dots)
    LinearLayout lyDots;
    @BindView(R.id.img_chart)
    ImageView imgChart;
    @BindView(R.id.rl_adroot)
    RelativeLayout rlAdroot;
    /**
     * carNum and carNumMore are two alternative cart badges: getcarnum shows carNum for counts 1
     * to 9 and carNumMore for 10 and above, never both.
     */
    @BindView(R.id.car_num)
    Button carNum;
    @BindView(R.id.car_num_more)
    Button carNumMore;
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    @BindView(R.id.ly_two)
    LinearLayout lyTwo;
    @BindView(R.id.money_one)
    TextView moneyOne;
    @BindView(R.id.money_two)
    TextView moneyTwo;
    @BindView(R.id.one_money)
    TextView oneMoney;
    @BindView(R.id.two_money)
    TextView twoMoney;
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.title_two)
    TextView titleTwo;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.tag_one)
    RelativeLayout tagOne;
    @BindView(R.id.tag_two)
    RelativeLayout tagTwo;
    @BindView(R.id.ly_new)
    LinearLayout lyNew;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.title_three)
    TextView titleThree;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.tag_three)
    RelativeLayout tagThree;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.title_four)
    TextView titleFour;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.tag_four)
    RelativeLayout tagFour;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.money_three)
    TextView moneyThree;
    @BindView(R.id.three_money)
    TextView threeMoney;
    @BindView(R.id.money_four)
    TextView moneyFour;
    @BindView(R.id.four_money)
    TextView fourMoney;
    /**
     * Pull-to-refresh container whose handler, set in setview, maps pull-down to getdata and
     * pull-up to getmore; its mode decides whether pull-up is allowed.
     */
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    private List<String> ads = new ArrayList<>(); // 轮播数据源

    /**
     * Holds the most recently parsed response, from either getdata or getmore; newmarket, the
     * banner click listener and OnClick all read news and ad entries from it.
     */
    MarketBean bean;
    /**
     * Same list object the current adapter was built with; getdata replaces the reference with a
     * new one, while getmore appends to it in place so the adapter sees the new rows.
     */
    List<MarketBean.RecommendListBean> list=new ArrayList<>();
    /**
     * Created only in getdata's success, so getmore needs a successful getdata before it can
     * notify the adapter.
     */
    MarketRecycleradapter adapter;
    Context mContext;
    Intent intent;
    /**
     * Page number sent with each market request; starts at 1, is reset to 1 on refresh, increased
     * before load-more and lowered again if that load fails.
     */
    int page = 1;

    /**
     * Banner helper, rebuilt on every initAds call; onDestroyView and getdata stop its looping
     * before it is dropped or replaced.
     */
    CustomDetailViewPagerUtil viewPagerUtil;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.market_fragment, container, false);
        // Binding must happen before setview, because setview and the callbacks it starts use the
        // bound views.
        ButterKnife.bind(this, view);
        // Stored activity context, used for preferences, Glide loads and intents in the callbacks
        // after the view is created.
        mContext=getActivity();

        setview();

        return view;
    }

    private void setview() {
        Utils.setPic(mContext, rlAdroot, 0.445);

        viewpager.setFocusable(true);
        viewpager.setFocusableInTouchMode(true);
        viewpager.requestFocus();

        Utils.setTextViewFont(getActivity(),tvOne);
        Utils.setTextViewFont(getActivity(),tvTwo);
        Utils.setTextViewFont(getActivity(),tvThree);
        Utils.setTextViewFont(getActivity(),tvFour);

        // With this set, horizontal swipes on the banner pager are not taken as the start of a
        // vertical pull.
        ptrFrame.disableWhenHorizontalMove(true);

        // Pull-down and pull-up both post to the same endpoint; they differ only in the page sent
        // and in whether the response replaces or extends the grid.
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page goes up before the request, so getmore sends the next page; getmore's fail
                // callback undoes this.
                page++;
                getmore();

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, so the grid is rebuilt from the first page.
                page=1;
                getdata();
            }
        });

        // First load happens as soon as the view is set up, with page still at its initial value
        // of 1.
        getdata();
        setRefreshHeader(ptrFrame);

    }

    /**
     * Loads the given page of the market index and rebuilds the whole screen from it: grid,
     * new-goods block and banner. Called at view setup and on every pull-down, always with page
     * equal to 1 in those paths.
     */
    private void getdata() {
        JsonParams params=new JsonParams();
        params.put("user_id",Utils.getUserId(mContext));
        params.put("page",page+"");

        Logger.d(params.toString());

        JalmetorClient.doPost("v2_market_index", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                ptrFrame.refreshComplete();
                // Turning BOTH back on re-enables pull-up after an earlier getmore switched the
                // frame to refresh-only on a short page.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);

                // Empties the list the old adapter held before the field is pointed at the new
                // response's list.
                if(list.size()>0){
                    list.clear();
                }

                bean= JSON.parseObject(result, MarketBean.class);

                list=bean.getRecommendList();

                // A new layout manager and adapter are set on every success, so the grid starts
                // over with the first page's rows.
                GridLayoutManager manager=new GridLayoutManager(getActivity(), 2);
                recyclerview.setLayoutManager(manager);

                adapter=new MarketRecycleradapter(getActivity(), list);

                recyclerview.setAdapter(adapter);

                // The size passed in picks which branch of newmarket fills the cards; newmarket
                // then reads the items from bean.
                newmarket(bean.getNewsList().size());

                // A non-empty ads list means a banner was already built by an earlier initAds, so
                // its loop is stopped before initAds creates a replacement.
                if(ads.size()>0){
                    viewPagerUtil.stopLoopViewPager();
                }
                initAds();

                stopLoading();

            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);

                ptrFrame.refreshComplete();

            }

            // othermsg is handled as a lost session: after the toast, the login flag is set to
            // false and token, user id and head image URL are saved as empty strings.
            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");

                ptrFrame.refreshComplete();

            }
        });

    }

    /**
     * Fetches the page already advanced by the pull-up handler and appends its recommended goods
     * to the grid; it does not touch the banner or the new-goods cards.
     */
    private void getmore() {
        JsonParams params=new JsonParams();
        params.put("user_id",Utils.getUserId(mContext));
        params.put("page",page+"");

        Logger.d(params.toString());

        JalmetorClient.doPost("v2_market_index", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                ptrFrame.refreshComplete();

                bean= JSON.parseObject(result, MarketBean.class);

                // Appending to the list shared with the adapter, then notifying, shows the new
                // rows without building a new adapter.
                list.addAll(bean.getRecommendList());
                adapter.notifyDataSetChanged();

                // A page with fewer than 20 items is taken as the last one: for 12 items the frame
                // drops to refresh-only, so pull-up stops until the next getdata sets BOTH again.
                if(bean.getRecommendList().size()<20){
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }

            }

            @Override
            public void fail(String message) {
                // Rolls page back so the next pull-up asks for the same page: if loading page 3
                // fails, page returns to 2 and the next pull increments it to 3 again.
                page--;
                showToast(message);
                stopLoading();

                ptrFrame.refreshComplete();

            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                ptrFrame.refreshComplete();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                // Unlike getdata's othermsg, this one also calls onBackPressed after clearing the
                // stored login data.
                onBackPressed();

            }
        });


    }

    /**
     * newsCount is the size of the news list. Slots one and two sit in lyOne, and slots three and
     * four sit in lyTwo. With 1 or 3 items the unused slots are INVISIBLE rather than GONE, so the shown
     * cards keep their width and position.
     */
    private void newmarket(int newsCount) {
        // Zero items hides the whole block, both rows and the section container, so no empty cards
        // appear.
        if(newsCount==0){
            lyNew.setVisibility(View.GONE);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.GONE);
        }else if(newsCount==1){
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.INVISIBLE);
            rlThree.setVisibility(View.INVISIBLE);
            rlFour.setVisibility(View.INVISIBLE);

            lyNew.setVisibility(View.VISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.GONE);

            titleOne.setText(bean.getNewsList().get(0).getGoods_name());
            Glide.with(mContext)
                    .load(bean.getNewsList().get(0).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgOne);

            // split takes a regex, so the dot is escaped; a price of 128.50 gives 128. in moneyOne
            // and 50 in oneMoney, shown as two text views.
            String[] money=bean.getNewsList().get(0).getGoods_VIP_price().split("\\.");

            moneyOne.setText(money[0]
                    +".");
            oneMoney.setText(money[1]);

        }else if(newsCount==2){
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.INVISIBLE);
            rlFour.setVisibility(View.INVISIBLE);

            lyNew.setVisibility(View.VISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.GONE);

            titleOne.setText(bean.getNewsList().get(0).getGoods_name());
            titleTwo.setText(bean.getNewsList().get(1).getGoods_name());

            Glide.with(mContext)
                    .load(bean.getNewsList().get(0).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgOne);
            Glide.with(mContext)
                    .load(bean.getNewsList().get(1).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgTwo);

            String[] money=bean.getNewsList().get(0).getGoods_VIP_price().split("\\.");

            moneyOne.setText(money[0]
                    +".");
            oneMoney.setText(money[1]);


            String[] money2=bean.getNewsList().get(1).getGoods_VIP_price().split("\\.");

            moneyTwo.setText(money2[0]
                    +".");
            twoMoney.setText(money2[1]);

        }else if(newsCount==3){
            // Three items make both rows visible, and only the fourth slot stays INVISIBLE so the
            // third card keeps half the row width.
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.INVISIBLE);

            lyNew.setVisibility(View.VISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.VISIBLE);

            titleOne.setText(bean.getNewsList().get(0).getGoods_name());
            titleTwo.setText(bean.getNewsList().get(1).getGoods_name());
            titleThree.setText(bean.getNewsList().get(2).getGoods_name());

            Glide.with(mContext)
                    .load(bean.getNewsList().get(0).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgOne);
            Glide.with(mContext)
                    .load(bean.getNewsList().get(1).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgTwo);

            Glide.with(mContext)
                    .load(bean.getNewsList().get(2).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgThree);


            String[] money=bean.getNewsList().get(0).getGoods_VIP_price().split("\\.");

            moneyOne.setText(money[0]
                    +".");
            oneMoney.setText(money[1]);


            String[] money2=bean.getNewsList().get(1).getGoods_VIP_price().split("\\.");

            moneyTwo.setText(money2[0]
                    +".");
            twoMoney.setText(money2[1]);

            String[] money3=bean.getNewsList().get(2).getGoods_VIP_price().split("\\.");

            moneyThree.setText(money3[0]
                    +".");
            threeMoney.setText(money3[1]);

        }else if(newsCount==4){
            // Exactly four items fill every slot; the following branch for more than four does the
            // same work, so items past the fourth are not shown.
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.VISIBLE);

            lyNew.setVisibility(View.VISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.VISIBLE);

            titleOne.setText(bean.getNewsList().get(0).getGoods_name());
            titleTwo.setText(bean.getNewsList().get(1).getGoods_name());

            Glide.with(mContext)
                    .load(bean.getNewsList().get(0).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgOne);
            Glide.with(mContext)
                    .load(bean.getNewsList().get(1).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgTwo);

            String[] money=bean.getNewsList().get(0).getGoods_VIP_price().split("\\.");

            moneyOne.setText(money[0]
                    +".");
            oneMoney.setText(money[1]);


            String[] money2=bean.getNewsList().get(1).getGoods_VIP_price().split("\\.");

            moneyTwo.setText(money2[0]
                    +".");
            twoMoney.setText(money2[1]);


            titleThree.setText(bean.getNewsList().get(2).getGoods_name());
            titleFour.setText(bean.getNewsList().get(3).getGoods_name());

            Glide.with(mContext)
                    .load(bean.getNewsList().get(2).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgThree);
            Glide.with(mContext)
                    .load(bean.getNewsList().get(3).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgFour);

            String[] money3=bean.getNewsList().get(2).getGoods_VIP_price().split("\\.");

            moneyThree.setText(money3[0]
                    +".");
            threeMoney.setText(money3[1]);

            String[] money4=bean.getNewsList().get(3).getGoods_VIP_price().split("\\.");

            moneyFour.setText(money4[0]
                    +".");
            fourMoney.setText(money4[1]);

        }else if(newsCount>4){
            // More than four items still fill only slots one to four, from indexes 0 to 3 of the
            // news list.
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.VISIBLE);

            lyNew.setVisibility(View.VISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lyTwo.setVisibility(View.VISIBLE);

            titleOne.setText(bean.getNewsList().get(0).getGoods_name());
            titleTwo.setText(bean.getNewsList().get(1).getGoods_name());

            Glide.with(mContext)
                    .load(bean.getNewsList().get(0).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgOne);
            Glide.with(mContext)
                    .load(bean.getNewsList().get(1).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgTwo);

            String[] money=bean.getNewsList().get(0).getGoods_VIP_price().split("\\.");

            moneyOne.setText(money[0]
                    +".");
            oneMoney.setText(money[1]);


            String[] money2=bean.getNewsList().get(1).getGoods_VIP_price().split("\\.");

            moneyTwo.setText(money2[0]
                    +".");
            twoMoney.setText(money2[1]);


            titleThree.setText(bean.getNewsList().get(2).getGoods_name());
            titleFour.setText(bean.getNewsList().get(3).getGoods_name());

            Glide.with(mContext)
                    .load(bean.getNewsList().get(2).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgThree);
            Glide.with(mContext)
                    .load(bean.getNewsList().get(3).getGoods_image())
                    .placeholder(R.drawable.normal_bg)
                    .dontAnimate()
                    .into(imgFour);

            String[] money3=bean.getNewsList().get(2).getGoods_VIP_price().split("\\.");

            moneyThree.setText(money3[0]
                    +".");
            threeMoney.setText(money3[1]);

            String[] money4=bean.getNewsList().get(3).getGoods_VIP_price().split("\\.");

            moneyFour.setText(money4[0]
                    +".");
            fourMoney.setText(money4[1]);


        }else {
            // Only reached for a negative count, since every count from 0 upward is handled above;
            // the block is hidden as in the empty case.
            lyNew.setVisibility(View.GONE);
            lyOne.setVisibility(View.GONE);
            lyTwo.setVisibility(View.GONE);
        }

    }


    /**
     * Rebuilds the banner from bean's ad list: image URLs are collected in order, a new banner
     * helper is made over them, and taps are routed by ad type.
     */
    private void initAds() {

        // Clearing first keeps images from an earlier response from staying in the banner after a
        // refresh.
        if(ads.size()>0){
            ads.clear();
        }

        // The loop variable shadows the field only inside the loop; ads are added in ad-list
        // order, so a banner index is also an index into bean's ad list.
        for (MarketBean.AdListBean bean:bean.getAdList()
                ) {
            ads.add(bean.getAd_image());
        }

        if (viewPagerUtil != null) {

        }
        // The helper receives the pager, the dots container and the image URLs; initVps must run
        // before the click listener is set.
        viewPagerUtil = new CustomDetailViewPagerUtil(getActivity(), viewpager, lyDots, 10, 4,ads);

        viewPagerUtil.initVps();
        viewPagerUtil.setOnAdItemClickListener(new CustomDetailViewPagerUtil.OnAdItemClickListener() {
            @Override
            public void onItemClick(View v, int flag) {
                // The tapped position indexes bean's ad list: type 100 opens goods details with
                // ad_data as the id, type 200 opens a web page at ad_content, and any other type
                // does nothing.
                if(bean.getAdList().get(flag).getAd_type().equals("100")){
                    intent=new Intent(mContext, MarketDetails_Activity.class);
                    intent.putExtra("id",bean.getAdList().get(flag).getAd_data());
                    intent.putExtra("img",bean.getAdList().get(flag).getAd_image());
                    startActivity(intent);

                }else if(bean.getAdList().get(flag).getAd_type().equals("200")){
                    intent=new Intent(mContext, Webview_Activity.class);
                    intent.putExtra("type","1");
                    intent.putExtra("url",bean.getAdList().get(flag).getAd_content());
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * The cart icon needs a login, and the four new-goods cards open details for news list items 0
     * to 3. A hidden or INVISIBLE card receives no taps, so each card can be tapped only when that
     * many items were shown.
     */
    @OnClick({R.id.img_chart,R.id.rl_one,R.id.rl_two,R.id.rl_three,R.id.rl_four})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.img_chart:
                // When logged out, the login screen is started instead of the cart, followed by
                // jump().
                if(Utils.getIsLogin(mContext)){
                    intent=new Intent(getActivity(),ShoppingCar_Activity.class);
                    startActivity(intent);
                }else {
                    intent=new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.rl_one:
                // Card slot n passes the goods id and image of news item n-1 to the details
                // screen, matching the order newmarket used to fill the cards.
                intent=new Intent(getActivity(),MarketDetails_Activity.class);
                intent.putExtra("id",bean.getNewsList().get(0).getGoods_id());
                intent.putExtra("img",bean.getNewsList().get(0).getGoods_image());
                startActivity(intent);
                break;
            case R.id.rl_two:
                intent=new Intent(getActivity(),MarketDetails_Activity.class);
                intent.putExtra("id",bean.getNewsList().get(1).getGoods_id());
                intent.putExtra("img",bean.getNewsList().get(1).getGoods_image());
                startActivity(intent);
                break;
            case R.id.rl_three:
                intent=new Intent(getActivity(),MarketDetails_Activity.class);
                intent.putExtra("id",bean.getNewsList().get(2).getGoods_id());
                intent.putExtra("img",bean.getNewsList().get(2).getGoods_image());
                startActivity(intent);
                break;
            case R.id.rl_four:
                intent=new Intent(getActivity(),MarketDetails_Activity.class);
                intent.putExtra("id",bean.getNewsList().get(3).getGoods_id());
                intent.putExtra("img",bean.getNewsList().get(3).getGoods_image());
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for the cart item count with the stored user id and token, then shows it on one of the
     * two badges, or hides both when it is zero or below.
     */
    private void getcarnum() {
        JsonParams params=new JsonParams();
        params.put("user_id",Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));

        Logger.d(params.toString());

        JalmetorClient.doPost("v2_get_cart_num", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                Map map= JSON.parseObject(result,Map.class);
                // The num value is turned into text and parsed back as an int, so it works whether
                // the JSON held a number or a numeric string.
                int num=Integer.valueOf(map.get("num")+"");

                if(num>0){
                    carNum.setVisibility(View.VISIBLE);
                    carNumMore.setVisibility(View.VISIBLE);
                    carNum.setText(num+"");
                    carNumMore.setText(num+"");

                    // Both badges receive the text, then one is hidden: 7 shows on carNum alone,
                    // 12 shows on carNumMore alone.
                    if(num<10){
                        carNum.setVisibility(View.VISIBLE);
                        carNumMore.setVisibility(View.GONE);
                    }else {
                        carNum.setVisibility(View.GONE);
                        carNumMore.setVisibility(View.VISIBLE);
                    }

                }else {
                    carNum.setVisibility(View.GONE);
                    carNumMore.setVisibility(View.GONE);
                }


            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);

            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");

            }
        });

    }

    /**
     * Runs on every resume, so the badge catches up after the user leaves the cart or logs in
     * elsewhere; when logged out no request is sent and both badges are hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Utils.getIsLogin(mContext)){
            getcarnum();
        }else {
            carNum.setVisibility(View.GONE);
            carNumMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops banner looping before the view is torn down; the null check covers a view
        // destroyed before any initAds ran.
        if (viewPagerUtil != null) {
            viewPagerUtil.stopLoopViewPager();
        }
        super.onDestroyView();
    }
}
