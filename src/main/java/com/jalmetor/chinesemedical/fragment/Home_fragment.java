/*
 * Home screen fragment that fetches one "v2_index" POST response and builds the whole page from
 * it: a looping ad carousel, a pager of topic cards, a featured course block with tags, a goods
 * block and two lists. getdata runs once from setview when the view is created, and again on
 * pull-to-refresh and on some EventBus events. Its success callback replaces the shared
 * collections (list, adlist, bdlist, ads) and the user bean, and the click handlers later index
 * into those. The fragment registers with EventBus when its view is created and unregisters when
 * the view is destroyed, where it also stops the carousel loop. Touches on the leftview and
 * rightview overlays are turned into swipes or taps that move or open pages of the topic pager.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.ActivityDetails_Activity;
import com.jalmetor.chinesemedical.activity.CardDetail_Activity;
import com.jalmetor.chinesemedical.activity.MadeDoctor_Activity;
import com.jalmetor.chinesemedical.activity.NewsDetails_Activity;
import com.jalmetor.chinesemedical.activity.TalkDetails_Activity;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.adapter.GooddoctorAdapter;
import com.jalmetor.chinesemedical.adapter.HomeActivityAdapter;
import com.jalmetor.chinesemedical.adapter.HotnewsAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Homebean;
import com.jalmetor.chinesemedical.bean.NewHomeTwoBean;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.DrugList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.JingfangList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MarketDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MeridianList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.PatentList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.TraingDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newAdapter.BudaoAdapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.HomeSchoolRecycleradapter;
import com.jalmetor.chinesemedical.view.CustomDetailViewPagerUtil;
import com.jalmetor.chinesemedical.view.FlowLayout;
import com.jalmetor.chinesemedical.view.MyListView;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;
import com.jalmetor.chinesemedical.view.NoneScrollView;
import com.jalmetor.chinesemedical.viewpagerdemo.ViewPagerAdapter;
import com.jalmetor.chinesemedical.viewpagerdemo.ZoomOutPageTransformer;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home_fragment extends BaseFragment {

    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Root view inflated in onCreateView, kept so views that are not bound by ButterKnife can be
     * looked up from it.
     */
    private View homeview;
    /**
     * Topic pager, looked up by hand rather than bound. Its page count is vapgenum and its pages
     * come from initView.
     */
    private ViewPager pager;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.rl_budao)
    RelativeLayout rlBudao;
    @BindView(R.id.rmzx_more)
    ImageView rmzxMore;
    @BindView(R.id.rl_adroot)
    RelativeLayout rlAdroot;
    @BindView(R.id.sj_bg)
    ImageView sjBg;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.sj_more)
    ImageView sjMore;
    @BindView(R.id.rl_sj)
    RelativeLayout rlSj;
    @BindView(R.id.hpmy_more)
    ImageView hpmyMore;
    @BindView(R.id.btn_one)
    ImageView btnOne;
    @BindView(R.id.btn_two)
    ImageView btnTwo;
    @BindView(R.id.btn_three)
    ImageView btnThree;
    @BindView(R.id.btn_four)
    ImageView btnFour;
    @BindView(R.id.rl_dzzl)
    RelativeLayout rlDzzl;
    @BindView(R.id.ly_hot)
    MyListView lyHot;
    @BindView(R.id.ly_good)
    MyListView lyGood;
    @BindView(R.id.leftview)
    View leftview;
    @BindView(R.id.rightview)
    View rightview;
    @BindView(R.id.ly_dots)
    LinearLayout lyDots;
    @BindView(R.id.people_num)
    TextView peopleNum;
    @BindView(R.id.a_text)
    TextView aText;
    @BindView(R.id.bm_num)
    TextView bmNum;
    @BindView(R.id.scroll)
    NoneScrollView scroll;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.lv_activity)
    MyListView lyActivity;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.money_one)
    TextView moneyOne;
    @BindView(R.id.money_two)
    TextView moneyTwo;
    @BindView(R.id.rl_sj_text)
    RelativeLayout rlSjText;
    @BindView(R.id.rl_sj_title)
    RelativeLayout rlSjTitle;
    //顶部ads滚动图片适配器
    CustomDetailViewPagerUtil viewPagerUtil;
    //顶部ads图片路径集合
    private List<String> ads = new ArrayList<>();
    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;
    private HotnewsAdapter hotadapter;
    private GooddoctorAdapter goodadapter;
    private Context mContext;
    private HomeActivityAdapter activityadapter;
    private List<View> viewlist = new ArrayList<>();
    /**
     * Shared Intent slot that most click handlers overwrite before calling startActivity. It holds
     * no state between clicks.
     */
    private Intent intent;
    private RelativeLayout rl_view;
    /**
     * Number of topic pages, set from list.size() on each successful load. The overlay click
     * handlers use it to keep the next-page index inside list.
     */
    private int vapgenum;//ViewPager的数量

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<Homebean.ActivityListBean> activitylist = new ArrayList<>();

    private HomeSchoolRecycleradapter schooladapter;

    @BindView(R.id.school_recyclerview)
    RecyclerView schoolRecyclerview;

    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;


    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @BindView(R.id.school_more)
    ImageView schoolMore;


    @BindView(R.id.sj_num)
    TextView sjNum;
    //头条上侧集合
    private List<NewHomeTwoBean.TopicListBean> list = new ArrayList<>();
    //loopviewpager数据集合
    private List<NewHomeTwoBean.AdListBean> adlist = new ArrayList<>();
    //热门列表集合
    private List<NewHomeTwoBean.ConsultListBean> bdlist = new ArrayList<>();
    //头部数据
    private NewHomeTwoBean user;
    //适配器
    private BudaoAdapter bdadapter;
    //是否开始加载
    private boolean head = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        homeview = view;
        pager = (ViewPager) homeview.findViewById(R.id.pager);
        rl_view = (RelativeLayout) homeview.findViewById(R.id.rl_view);
        // Registered once per created view and paired with unregister in onDestroyView. EventBus
        // throws if the same subscriber registers twice, so the pairing must stay balanced.
        EventBus.getDefault().register(this);
        // Binding must come before setview, which uses bound fields such as viewpager, ptrFrame,
        // lyHot and the overlays.
        ButterKnife.bind(this, view);
        setview();
        return view;
    }

    /**
     * Starts the first load, then wires refresh, list clicks and overlay navigation. getdata is
     * asynchronous, so its callback runs after these listeners are in place.
     */
    private void setview() {
        getdata();
        viewpager.setFocusable(true);
        viewpager.setFocusableInTouchMode(true);
        viewpager.requestFocus();
        // Stops horizontal drags on the carousel and the topic pager from being read as a
        // pull-to-refresh gesture.
        ptrFrame.disableWhenHorizontalMove(true);
        // Only pull-down refresh is enabled, so onLoadMoreBegin is not reached and its body stays
        // empty.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                head = false;
                getdata();
            }
        });
        lyHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Remembers the tapped row so that a BUDAOCOUNT event arriving before onResume can
                // update that same row's browse count.
                pos = i;
                intent = new Intent(mContext, BudaoDetails_Activity.class);
                intent.putExtra("title", "");
                // Index i lines up with bdlist because bdadapter was built over that exact list.
                intent.putExtra("id", bdlist.get(i).getConsult_id());
                startActivity(intent);
                jump();
            }
        });
        lyGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                intent = new Intent(mContext, CardDetail_Activity.class);
                // Reads card_list from the current response, the same list handed to goodadapter,
                // so row i and element i match.
                intent.putExtra("id", user.getCard_list().get(i).getCard_id());
                startActivity(intent);
                jump();
            }
        });
        setRefreshHeader(ptrFrame);
        // Only logs the touch phases. Returning false leaves the event to the ViewPager so swiping
        // still works.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    Logger.d("移动");
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.d("放下");
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    Logger.d("抬起");
                }
                return false;
            }
        });
        rightview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the topic after the current one and moves the pager there. The guard keeps
                // current + 1 below list.size(): with 3 topics and current page 1, topic 2 opens;
                // on page 2 nothing happens. The touch listener consumes touches, so this runs
                // only through performClick on a tap.
                if (pager.getCurrentItem() < vapgenum - 1) {
                    Intent intent = new Intent(mContext, TalkDetails_Activity.class);
                    intent.putExtra("id", list.get(pager.getCurrentItem() + 1).getTopic_id());
                    mContext.startActivity(intent);
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
        leftview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the right overlay: it opens and moves to the previous topic, and does
                // nothing on page 0.
                if (pager.getCurrentItem() > 0) {
                    Intent intent = new Intent(mContext, TalkDetails_Activity.class);
                    intent.putExtra("id", list.get(pager.getCurrentItem() - 1).getTopic_id());
                    mContext.startActivity(intent);
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
            }
        });
        // Installed after the click listeners. These touch listeners consume every event and
        // forward short taps as clicks.
        setGestureListener(leftview, rightview);
        Utils.setPic(getActivity(), rlAdroot, 0.544);
        Utils.setPic(getActivity(), rlSchool, 0.386);
    }

    /**
     * Sends the stored user id and token. Success rebuilds every section, fail keeps the current
     * content and shows the message, and othermsg clears the saved session.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        JalmetorClient.doPost("v2_index", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                ptrFrame.refreshComplete();
                stopLoading();
                // The old contents are dropped before parsing. The fields below are then
                // reassigned to the lists inside the new bean rather than refilled.
                list.clear();
                activitylist.clear();
                adlist.clear();
                bdlist.clear();
                user = JSON.parseObject(string, NewHomeTwoBean.class);
                // Reassigned to the bean's list, so later carousel clicks index into the same
                // response that supplied the ad images.
                adlist = user.getAd_list();

                // A new-user flag of "100" is broadcast as FIRST for other subscribers to handle.
                if (user.getIs_new().equals("100")) {
                    EventBus.getDefault().post(MessageEvent.FIRST);
                }
                // A fresh two-column grid manager and adapter are created on every load over the
                // response's web course list.
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                schoolRecyclerview.setLayoutManager(manager);
                schooladapter = new HomeSchoolRecycleradapter(getActivity(), user.getWeb_courseList());
                schoolRecyclerview.setAdapter(schooladapter);

                //设置标签
                if (mFlowLayout != null) {
                    mFlowLayout.removeAllViews();
                }

                // An empty course title hides the whole course block. The tag and text fields
                // below are still filled.
                if (user.getFace_courseList().getCourse_title().equals("")) {
                    rlSchool.setVisibility(View.GONE);
                } else {
                    rlSchool.setVisibility(View.VISIBLE);
                }


                // Inflates one tag_item per course_size string. Passing mFlowLayout as parent
                // gives the tag its layout params, and false leaves adding the view to addView.
                if (user.getFace_courseList().getCourse_size().size() > 0) {
                    for (int i = 0; i < user.getFace_courseList().getCourse_size().size(); i++) {
                        final View face_view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, mFlowLayout, false);
                        final TextView tag = (TextView) face_view.findViewById(R.id.tv_tag);
                        tag.setText(user.getFace_courseList().getCourse_size().get(i));
                        mFlowLayout.addView(face_view);


                    }
                }
                aText.setText(user.getFace_courseList().getCourse_title());
                peopleNum.setText(user.getFace_courseList().getCourse_price());
                // Teacher name and address are shown together, separated by "丨".
                bmNum.setText(user.getFace_courseList().getCourse_teacher_name() + "丨" + user.getFace_courseList().getCourse_address());

                Glide.with(mContext).load(user.getFace_courseList().getCourse_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgBg);

                // Category "200" shows the remaining places, and any other category shows the
                // training date. onClick uses the same category test to choose the detail screen.
                if (user.getFace_courseList().getCourse_category().equals("200")) {
                    tvPeople.setText("剩余" + user.getFace_courseList().getCourse_stock() + "名额");
                } else {
                    tvPeople.setText("实训日期: " + user.getFace_courseList().getCourse_time());
                }

                // Only statuses "1", "2" and "3" set a label. Any other value leaves the text that
                // tvType already had.
                if (user.getFace_courseList().getCourse_status().equals("2")) {
                    tvType.setText("报名已截止");
                } else if (user.getFace_courseList().getCourse_status().equals("3")) {
                    tvType.setText("课程已结束");
                } else if (user.getFace_courseList().getCourse_status().equals("1")) {
                    tvType.setText("招生进行中");
                }
                // On the first load ads is empty and viewPagerUtil is still null, so the stop call
                // runs only when a previous carousel exists to stop.
                if (ads.size() > 0) {
                    viewPagerUtil.stopLoopViewPager();
                    ads.clear();
                }
                // Image URLs are collected in adlist order, so carousel position flag matches
                // adlist.get(flag).
                for (int i = 0; i < user.getAd_list().size(); i++) {
                    ads.add(user.getAd_list().get(i).getAd_index_image());
                }
                initAds();
                // vapgenum follows the new topic list so the overlay bounds match the rebuilt
                // pages.
                list = user.getTopic_list();
                vapgenum = list.size();
                initView(list);


                Glide.with(mContext).load(user.getGoods_list().getGoods_image()).into(sjBg);
                // An empty price hides the goods blocks. split takes a regex, so the dot is
                // escaped. "128.50" gives "128." and "50", while "99" gives "99." and an empty
                // second part.
                if (user.getGoods_list().getGoods_price().length() > 0) {
                    String[] strings = user.getGoods_list().getGoods_price().split("\\.");
                    moneyOne.setText(strings[0] + ".");
                    moneyTwo.setText(strings.length > 1 ? strings[1] : "");
                    tvSj.setText(user.getGoods_list().getGoods_name());
                    sjNum.setText(user.getGoods_list().getGoods_buy_num() + "人已购");
                    rlSj.setVisibility(View.VISIBLE);
                    rlSjText.setVisibility(View.VISIBLE);
                    rlSjTitle.setVisibility(View.VISIBLE);
                } else {
                    rlSj.setVisibility(View.GONE);
                    rlSjText.setVisibility(View.GONE);
                    rlSjTitle.setVisibility(View.GONE);
                }
                rlSjText.setVisibility(View.GONE);


                // The bean's list and the adapter share one instance, which the BUDAOCOUNT handler
                // relies on to edit a row in place.
                bdlist = user.getConsultList();
                bdadapter = new BudaoAdapter(mContext, bdlist);
                lyHot.setAdapter(bdadapter);
                goodadapter = new GooddoctorAdapter(mContext, user.getCard_list());
                lyGood.setAdapter(goodadapter);


                // With no rows the section is hidden, and the empty adapter is still set.
                if (bdlist.size() == 0) {
                    rlBudao.setVisibility(View.GONE);
                } else {
                    rlBudao.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String string) {
                stopLoading();
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * 顶部Ads模块
     */
    private void initAds() {
        //顶部ads滚动图片适配器
        if (viewPagerUtil != null) {

        }
        // A new carousel helper is built on each load over the current ads list. The numeric
        // arguments are passed through unchanged to CustomDetailViewPagerUtil.
        viewPagerUtil = new CustomDetailViewPagerUtil(mContext, viewpager, lyDots, 10, 4, ads);
        viewPagerUtil.initVps();
        viewPagerUtil.setOnAdItemClickListener(new CustomDetailViewPagerUtil.OnAdItemClickListener() {
            @Override
            public void onItemClick(View v, int flag) {
                // Routing depends on the ad type: "100", "200" and "300" open news details, "400"
                // opens activity details, "500" opens the talk screen and "600" opens the
                // BudaoDetails screen, each with ad_index_data as id. Any other type opens the web
                // view.
                if (adlist.get(flag).getAd_index_type().equals("100")) {
                    intent = new Intent(mContext, NewsDetails_Activity.class);
                    intent.putExtra("id", adlist.get(flag).getAd_index_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(flag).getAd_index_type().equals("200")) {
                    intent = new Intent(mContext, NewsDetails_Activity.class);
                    intent.putExtra("id", adlist.get(flag).getAd_index_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(flag).getAd_index_type().equals("300")) {
                    intent = new Intent(mContext, NewsDetails_Activity.class);
                    intent.putExtra("id", adlist.get(flag).getAd_index_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(flag).getAd_index_type().equals("400")) {
                    intent = new Intent(mContext, ActivityDetails_Activity.class);
                    intent.putExtra("id", adlist.get(flag).getAd_index_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(flag).getAd_index_type().equals("500")) {
                    intent = new Intent(getActivity(), TalkDetails_Activity.class);
                    intent.putExtra("id", adlist.get(flag).getAd_index_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(flag).getAd_index_type().equals("600")) {
                    intent = new Intent(getActivity(), BudaoDetails_Activity.class);
                    intent.putExtra("id", adlist.get(flag).getAd_index_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(flag).getAd_index_content().length() > 0) {
                    //内容
                    intent = new Intent(mContext, Webview_Activity.class);
                    intent.putExtra("url", adlist.get(flag).getAd_index_url());
                    intent.putExtra("type", adlist.get(flag).getAd_index_content());
                    intent.putExtra("title", adlist.get(flag).getAd_index_title());
                    startActivity(intent);
                    jump();
                } else {
                    intent = new Intent(mContext, Webview_Activity.class);
                    intent.putExtra("url", adlist.get(flag).getAd_index_url());
                    intent.putExtra("title", adlist.get(flag).getAd_index_title());
                    startActivity(intent);
                    jump();
                }
            }
        });
    }


    /**
     * 向列表中填充数据
     */
    public void initView(final List<NewHomeTwoBean.TopicListBean> list) {
        viewlist.clear();
        for (int i = 0; i < list.size(); i++) {
            // A final copy of the index so each page's click listener opens its own topic and not
            // the loop's last value.
            final int pos = i;
            View view = LayoutInflater.from(mContext).inflate(R.layout.viewpager_item, null);
            ImageView background = (ImageView) view.findViewById(R.id.img_bg);
            TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ly_view);

            tv_tittle.setText(list.get(i).getTopic_title());
            // The image is loaded only when a URL is present. Otherwise the page keeps the
            // layout's own background.
            if (list.get(i).getTopic_image() != null) {
                Glide.with(mContext).load(list.get(i).getTopic_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(background);
            }

            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(getActivity(), TalkDetails_Activity.class);
                    intent.putExtra("id", list.get(pos).getTopic_id());
                    intent.putExtra("title", list.get(pos).getTopic_title());
                    startActivity(intent);
                    jump();
                }
            });
            // The typeface is read from the app assets again for every page and applied to the
            // title.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
            tv_tittle.setTypeface(tf);
            viewlist.add(view);
        }
        // Keeps up to three pages on each side alive and spaces them 30 px apart, so the zoom-out
        // transformer has neighbouring pages to draw.
        pager.setOffscreenPageLimit(3);
        pager.setPageMargin(30);

        pager.setAdapter(new ViewPagerAdapter(viewlist));
        // 设置缩放动画
        pager.setPageTransformer(true, new ZoomOutPageTransformer());

        // Starts on the second topic. With a single topic ViewPager clamps the index, so page 0 is
        // shown.
        pager.setCurrentItem(1);

        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @OnClick({R.id.btn_four, R.id.rl_sj, R.id.rmzx_more, R.id.sj_more, R.id.btn_one, R.id.btn_two,
            R.id.btn_three, R.id.hpmy_more, R.id.school_more, R.id.mFlowLayout, R.id.rl_school, R.id.rl_dzzl})
    public void onClick(View view) {
        switch (view.getId()) {
            // The course block and its tag area both open the course detail screen chosen by
            // category, as in getdata.
            case R.id.rl_school:
            case R.id.mFlowLayout:
                if (user.getFace_courseList().getCourse_category().equals("200")) {
                    Intent intent = new Intent(mContext, FaceDetails_Activity.class);
                    intent.putExtra("id", user.getFace_courseList().getCourse_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TraingDetails_Activity.class);
                    intent.putExtra("id", user.getFace_courseList().getCourse_id());
                    startActivity(intent);
                }
                break;
            case R.id.school_more:
                // The "more" buttons do not navigate here. They post an event for other
                // subscribers to act on.
                EventBus.getDefault().post(MessageEvent.HOMESCHOOL);
                break;
            case R.id.btn_one:
                //经络穴位
                intent = new Intent(mContext, MeridianList_Activity.class);
                startActivity(intent);
                break;
            case R.id.btn_two:
                //方剂药物
                intent = new Intent(mContext, DrugList_Activity.class);
                startActivity(intent);
                break;
            case R.id.btn_three:
                //经方
                intent = new Intent(mContext, JingfangList_Activity.class);
                startActivity(intent);
                break;
            case R.id.btn_four:
                //专利
                intent = new Intent(mContext, PatentList_Activity.class);
                startActivity(intent);
                break;
            case R.id.rl_dzzl:
                // A logged-in user opens the MadeDoctor screen with a slide transition. Otherwise
                // the login screen opens.
                if (Utils.getIsLogin(mContext)) {
                    intent = new Intent(mContext, MadeDoctor_Activity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
                } else {
                    intent = new Intent(mContext, Login_Activity.class);
                    startActivity(intent);
                    jump();
                }
                break;
            case R.id.rl_sj:
                intent = new Intent(getActivity(), MarketDetails_Activity.class);
                // Passes both the goods id and its image URL from the latest response.
                intent.putExtra("id", user.getGoods_list().getGoods_id());
                intent.putExtra("img", user.getGoods_list().getGoods_image());
                startActivity(intent);
                break;
            case R.id.rmzx_more:
                EventBus.getDefault().post(MessageEvent.TWO);
                break;
            case R.id.sj_more:
                EventBus.getDefault().post(MessageEvent.TWOTWO);
                break;
            case R.id.hpmy_more:
                EventBus.getDefault().post(MessageEvent.PLAY);
                break;
        }
    }

    /**
     * Delivered on the main thread, so reloading and adapter updates can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.ACTIVITY) {
            Logger.d("刷新");
            getdata();
        }
        if (event == MessageEvent.BUDAOCOUNT) {
            // Applies the saved browse count to the row opened last. After onResume pos is -1 and
            // the event is ignored.
            if (pos > -1) {
                bdlist.get(pos).setConsult_browse(Utils.getBookcount(mContext));
                bdadapter.notifyDataSetChanged();
            }
        }
        if (event == MessageEvent.HOMECOLLECT) {
            // Collect and like events reload the page only if a row was opened since the last
            // onResume.
            if (pos > -1) {
                getdata();
            }
        }
        if (event == MessageEvent.HOMEZAN) {
            if (pos > -1) {
                getdata();
            }
        }
    }

    /**
     * Index of the lyHot row opened last. -1 means none has been opened since the fragment last
     * resumed.
     */
    int pos = -1;

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here ends the window in which events can change the row opened last.
        pos = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so a recreated view can register again
        // without an error.
        EventBus.getDefault().unregister(this);
        if (viewPagerUtil != null) {
            viewPagerUtil.stopLoopViewPager();
        }
    }

    /**
     * 手势控制viewpager
     *
     * @param leftView
     * @param rightView
     */
    private void setGestureListener(final View leftView, final View rightView) {
        leftView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A drag of more than 25 px to the left goes to the next page. For
                        // example, DOWN at x=300 and UP after moving to x=260 gives -40, so the
                        // pager moves forward.
                        if ((mCurPosX - mPosX) < 0.0 && Math.abs(mCurPosX - mPosX) > 25) {
                            Logger.d("右");
                            if (pager.getCurrentItem() >= 0) {
                                pager.setCurrentItem(pager.getCurrentItem() + 1);
                            }
                        } else if ((mCurPosX - mPosX) > 0.0 && Math.abs(mCurPosX - mPosX) > 25) {
                            Logger.d("左");
                            if (pager.getCurrentItem() < vapgenum) {
                                pager.setCurrentItem(pager.getCurrentItem() - 1);
                            }
                        } else {
                            // Movements of 25 px or less count as a tap and fire the overlay's
                            // click listener set in setview.
                            v.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    default:
                        break;
                }
                // Consuming DOWN is needed for the later MOVE and UP events to reach this
                // listener.
                return true;
            }
        });
        // Same gesture handling as the left overlay, so a swipe works the same on either side and
        // only a tap differs, through each overlay's own click listener.
        rightView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_UP:
                        if ((mCurPosX - mPosX) < 0.0 && Math.abs(mCurPosX - mPosX) > 25) {
                            Logger.d("右");
                            if (pager.getCurrentItem() >= 0) {
                                pager.setCurrentItem(pager.getCurrentItem() + 1);
                            }
                        } else if ((mCurPosX - mPosX) > 0.0 && Math.abs(mCurPosX - mPosX) > 25) {
                            Logger.d("左");
                            if (pager.getCurrentItem() < vapgenum) {
                                pager.setCurrentItem(pager.getCurrentItem() - 1);
                            }
                        } else {
                            v.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Gesture start point and latest move point, shared by both overlay listeners and overwritten
     * on each DOWN.
     */
    float mPosX;
    float mPosY;
    float mCurPosX;
    float mCurPosY;
}
