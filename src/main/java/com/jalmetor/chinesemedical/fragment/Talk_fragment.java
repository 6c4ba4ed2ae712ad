/*
 * Shows a banner carousel above a list of consultation categories loaded from the server, with
 * pull-down refresh, pull-up paging and an avatar-triggered menu. onCreateView binds the views,
 * registers on EventBus, starts the first full load through getdata and wires the pull handler.
 * getdata rebuilds the category list, adapter and carousel from the "v2_consult_index" response,
 * while getmoredata appends further pages from "topic_list" using the shared page counter. The
 * fields list, adlist and ads are shared between the loaders and the click handlers, and
 * onDestroyView undoes the EventBus registration and stops the carousel loop.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.jalmetor.chinesemedical.activity.Mycomment_Activity;
import com.jalmetor.chinesemedical.activity.Mytalk_Activity;
import com.jalmetor.chinesemedical.activity.NewsDetails_Activity;
import com.jalmetor.chinesemedical.activity.TalkDetails_Activity;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.adapter.TalkAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.login.Login_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.BudaoDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.NewnewsBean;
import com.jalmetor.chinesemedical.view.CustomDetailViewPagerUtil;
import com.jalmetor.chinesemedical.view.MyListView;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Talk_fragment extends BaseFragment {

    /**
     * One-based page counter shared by the pull handler and getmoredata; refresh resets it to 1,
     * load-more raises it before the request, and a failed load-more lowers it again so the same
     * page is asked for next time.
     */
    private int page = 1;

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.ly_dilog)
    LinearLayout lyDilog;
    @BindView(R.id.talk_bg)
    ImageView talkBg;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.ly_dots)
    LinearLayout lyDots;
    @BindView(R.id.rl_adroot)
    RelativeLayout rlAdroot;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    /**
     * True while the menu overlay (talkBg plus lyDilog) is hidden; every branch of onClick that
     * shows or hides the overlay keeps this flag in step.
     */
    private boolean bg = true;
    private Intent intent;
    /**
     * Holds the most recently parsed response; both loaders overwrite it.
     */
    private NewnewsBean user;
    /**
     * Backs the adapter and is indexed by the list click handler, so items must be added to this
     * same object; getdata swaps in a new list and builds a new adapter over it, and getmoredata
     * appends to it in place.
     */
    private List<NewnewsBean.CategoryListBean> list = new ArrayList<>();
    private TalkAdapter adapter;
    @BindView(R.id.ly_mypl)
    LinearLayout lyMypl;
    @BindView(R.id.ly_myht)
    LinearLayout lyMyht;
    Intent roundIntent1;
    private CustomDetailViewPagerUtil viewPagerUtil;
    /**
     * Ad beans from the last full load, in the same order as the image URLs in ads, so a carousel
     * position indexes both.
     */
    private List<NewnewsBean.AdListBean> adlist = new ArrayList<>();
    private boolean head = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_talk, container, false);
        // Paired with the unregister in onDestroyView, so each recreated view registers exactly
        // once for the avatar events handled in onEvent.
        EventBus.getDefault().register(this);
        // Binding must come before anything below touches ptrFrame, listview or avatar, including
        // the callbacks of the request started next.
        ButterKnife.bind(this, view);

        getdata();

        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request because getmoredata sends this value; e.g. after the
                // first load page is 1, the first pull-up asks for page 2, and on failure page
                // drops back to 1.
                page++;
                getmoredata();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at 1 means the next pull-up after a refresh asks for page 2 again.
                page = 1;
                head = false;
                getdata();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is used directly as an index into list, the same object the current
                // adapter was built over, and the category fields are passed as extras.
                intent = new Intent(getActivity(), TalkDetails_Activity.class);
                intent.putExtra("id", list.get(position).getCategory_id());
                intent.putExtra("title", list.get(position).getCategory_title());
                intent.putExtra("text", list.get(position).getCategory_introdution());
                intent.putExtra("num", list.get(position).getConsultCount());
                intent.putExtra("img", list.get(position).getCategory_image());
                startActivity(intent);
                jump();
            }
        });
        setRefreshHeader(ptrFrame);

        // The avatar is only loaded when a stored URL is present; with an empty URL the image is
        // left as inflated.
        if (Utils.getHeadUrl(getActivity()).length() > 0) {
            Glide.with(getActivity()).load(Utils.getHeadUrl(getActivity())).placeholder(R.drawable.no_pic).dontAnimate().into(avatar);
        }

        viewpager.setFocusable(true);
        viewpager.setFocusableInTouchMode(true);
        viewpager.requestFocus();

        Utils.setPic(getActivity(), rlAdroot, 0.372);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewPagerUtil stays null until initAds first runs, hence the check before stopping the
        // loop.
        EventBus.getDefault().unregister(this);
        if (viewPagerUtil != null) {
            viewPagerUtil.stopLoopViewPager();
        }
    }

    /**
     * Full reload. Replaces the list and adapter, rebuilds the carousel, and leaves the frame
     * offering both refresh and load-more.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_consult_index", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                if (list.size() > 0) {
                    list.clear();
                }
                // In BOTH mode pull-down refresh and load-more are offered after a full reload.
                ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                // Categories and ads come from one response, so the list and the carousel always
                // reflect the same snapshot.
                user = JSON.parseObject(response, NewnewsBean.class);
                list = user.getCategoryList();
                adlist = user.getAdList();
                // A new adapter is needed because list now refers to a different object; notifying
                // the old adapter would not show the new data.
                adapter = new TalkAdapter(getActivity(), list);
                listview.setAdapter(adapter);
                // ads is filled only right before initAds, so a non-empty ads means an earlier
                // carousel exists; its loop is stopped before its URL list is cleared and a new
                // util replaces it.
                if (ads.size() > 0) {
                    viewPagerUtil.stopLoopViewPager();
                    ads.clear();
                }
                // Only each ad's image URL is copied, in adlist order, so a carousel position maps
                // straight back to the ad bean.
                for (int i = 0; i < user.getAdList().size(); i++) {
                    ads.add(user.getAdList().get(i).getAd_image());
                }
                initAds();
                // Ends the pull animation for both the first load and a pull-down refresh.
                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String message) {
                showToast(message);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String response) {
                showToast(response);
                ptrFrame.refreshComplete();
                // Besides the toast, this response clears the stored login flag, token, user id
                // and avatar URL.
                Utils.saveIsLogin(getActivity(), false);
                Utils.saveToken(getActivity(), "");
                Utils.saveUserId(getActivity(), "");
                Utils.saveHeadUrl(getActivity(), "");
            }
        });
    }

    /**
     * Fetches the page named by page, appends its categories to list and notifies the existing
     * adapter; it relies on getdata having built the adapter first.
     */
    private void getmoredata() {
        JsonParams params = new JsonParams();
        params.put("page", page + "");
        Logger.d(params.toString());
        JalmetorClient.doPost("topic_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // Completed first so the footer stops even if parsing below throws.
                ptrFrame.refreshComplete();
                user = JSON.parseObject(response, NewnewsBean.class);
                list.addAll(user.getCategoryList());
                adapter.notifyDataSetChanged();
                // A page of fewer than 20 items is treated as the last one: e.g. a page of 12
                // switches the frame to REFRESH, and only a later full reload sets BOTH again.
                if (user.getCategoryList().size() < 20) {
                    ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void fail(String message) {
                showToast(message);
                // Undoes the increment made in onLoadMoreBegin so the failed page is requested
                // again.
                page--;
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String response) {
                showToast(response);
                ptrFrame.refreshComplete();
                Utils.saveIsLogin(getActivity(), false);
                Utils.saveToken(getActivity(), "");
                Utils.saveUserId(getActivity(), "");
                Utils.saveHeadUrl(getActivity(), "");
            }
        });
    }

    /**
     * Carousel image URLs, index-aligned with adlist; written only by getdata.
     */
    private List<String> ads = new ArrayList<>();

    /**
     * Builds a fresh carousel util over ads on each call, which is why getdata stops the old one
     * first; the click listener looks up the selected ad in adlist and routes on its ad_type
     * string.
     */
    private void initAds() {
        viewPagerUtil = new CustomDetailViewPagerUtil(getActivity(), viewpager, lyDots, 10, 4, ads);
        viewPagerUtil.initVps();
        viewPagerUtil.setOnAdItemClickListener(new CustomDetailViewPagerUtil.OnAdItemClickListener() {
            @Override
            public void onItemClick(View view, int selectPosition) {
                // Types "100", "200" and "300" all open NewsDetails_Activity with ad_data as the
                // id.
                if (adlist.get(selectPosition).getAd_type().equals("100")) {
                    intent = new Intent(getActivity(), NewsDetails_Activity.class);
                    intent.putExtra("id", adlist.get(selectPosition).getAd_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(selectPosition).getAd_type().equals("200")) {

                    intent = new Intent(getActivity(), NewsDetails_Activity.class);
                    intent.putExtra("id", adlist.get(selectPosition).getAd_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(selectPosition).getAd_type().equals("300")) {
                    intent = new Intent(getActivity(), NewsDetails_Activity.class);
                    intent.putExtra("id", adlist.get(selectPosition).getAd_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(selectPosition).getAd_type().equals("400")) {
                    // Type "400" opens ActivityDetails_Activity with ad_data as the id.
                    intent = new Intent(getActivity(), ActivityDetails_Activity.class);
                    intent.putExtra("id", adlist.get(selectPosition).getAd_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(selectPosition).getAd_type().equals("500")) {

                    // Type "500" opens TalkDetails_Activity with only the id extra, unlike a
                    // list-row click, which also passes title, text, num and img.
                    intent = new Intent(getActivity(), TalkDetails_Activity.class);
                    intent.putExtra("id", adlist.get(selectPosition).getAd_data());
                    startActivity(intent);
                    jump();
                } else if (adlist.get(selectPosition).getAd_type().equals("600")) {
                    // Type "600" opens BudaoDetails_Activity with ad_data as the id.
                    intent = new Intent(getActivity(), BudaoDetails_Activity.class);
                    intent.putExtra("id", adlist.get(selectPosition).getAd_data());
                    startActivity(intent);
                    jump();
                } else {
                    // Any other type opens Webview_Activity with ad_url and ad_title; ad_content
                    // is added as the "type" extra only when it is non-null.
                    if (adlist.get(selectPosition).getAd_content() != null) {
                        intent = new Intent(getActivity(), Webview_Activity.class);
                        intent.putExtra("url", adlist.get(selectPosition).getAd_url());
                        intent.putExtra("type", adlist.get(selectPosition).getAd_content());
                        intent.putExtra("title", adlist.get(selectPosition).getAd_title());
                        startActivity(intent);
                        jump();
                    } else {
                        intent = new Intent(getActivity(), Webview_Activity.class);
                        intent.putExtra("url", adlist.get(selectPosition).getAd_url());
                        intent.putExtra("title", adlist.get(selectPosition).getAd_title());
                        startActivity(intent);
                        jump();
                    }

                }
            }
        });
    }

    /**
     * The avatar toggles the menu overlay, tapping the overlay background hides it, and the two
     * menu entries need a login.
     */
    @OnClick({R.id.talk_bg, R.id.avatar, R.id.ly_myht, R.id.ly_mypl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                // When hidden, the first tap shows both views; the next tap hides them again,
                // flipping bg each time.
                if (bg) {
                    bg = false;
                    talkBg.setVisibility(View.VISIBLE);
                    lyDilog.setVisibility(View.VISIBLE);
                } else {
                    bg = true;
                    talkBg.setVisibility(View.GONE);
                    lyDilog.setVisibility(View.GONE);
                }
                break;
            case R.id.talk_bg:
                bg = true;
                talkBg.setVisibility(View.GONE);
                lyDilog.setVisibility(View.GONE);

                break;
            case R.id.ly_myht:
                // When logged in, the menu is closed and Mytalk_Activity opens with its own slide
                // animation pair instead of jump(); otherwise Login_Activity opens and the menu
                // stays visible with bg unchanged.
                if (Utils.getIsLogin(getActivity())) {
                    bg = true;
                    talkBg.setVisibility(View.GONE);
                    lyDilog.setVisibility(View.GONE);
                    intent = new Intent(getActivity(), Mytalk_Activity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);

                } else {
                    intent = new Intent(getActivity(), Login_Activity.class);
                    startActivity(intent);
                    jump();

                }
                break;
            case R.id.ly_mypl:
                // Same login gate and menu handling as the entry above, opening Mycomment_Activity
                // instead.
                if (Utils.getIsLogin(getActivity())) {
                    bg = true;
                    talkBg.setVisibility(View.GONE);
                    lyDilog.setVisibility(View.GONE);
                    intent = new Intent(getActivity(), Mycomment_Activity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);


                } else {
                    intent = new Intent(getActivity(), Login_Activity.class);
                    startActivity(intent);
                    jump();

                }
                break;
        }
    }

    /**
     * Runs on the main thread because it changes the avatar view; the two checks are independent,
     * and an event matching neither is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.SETTING_FINISH) {
            // SETTING_FINISH resets the avatar to the placeholder, while PIC below reloads it from
            // the stored URL.
            avatar.setImageResource(R.drawable.no_pic);
        }
        if (event == MessageEvent.PIC) {
            Glide.with(getActivity()).load(Utils.getHeadUrl(getActivity())).placeholder(R.drawable.no_pic).dontAnimate().into(avatar);
        }
    }
}
