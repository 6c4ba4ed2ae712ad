/*
 * Shows the detail screen for one medicine entry, whose id comes from the launching intent and
 * drives two server requests: one for the details and one for share information. When the details
 * arrive, the title is set and a three-page ViewPager is installed. Each page fragment receives
 * the details bean as a JSON string, and a page listener plus the tab clicks keep the three tabs
 * and the pager in step. When the share information arrives, it configures a one-key-share object
 * that the buttons in a bottom share sheet later hand to the chosen platform. That sheet can also
 * open a font-size sheet whose choice is saved and broadcast on EventBus, and both sheets are held
 * in static fields that onDestroy dismisses and clears.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.new_second.newbean.DurpDetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

//药材详情
public class DurpDetails_Fragment extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;

    /**
     * Set to this activity in onCreate before setview runs, and used as the Context for
     * preferences, inflation, assets and sharing in every callback below.
     */
    private Context mContext;
    /**
     * Null until the details request succeeds; the pager adapter is only installed after that, so
     * every page fragment is built from a populated bean.
     */
    DurpDetailsBean bean;
    /**
     * Replaced in setview by the intent's "id" extra, which is null if the caller omitted it; the
     * same value is sent as medicine_id and as the share data_id.
     */
    private String id = "";

    /**
     * Scratch holder rewritten by each getItem call; each fragment keeps the Bundle it was given,
     * so whatever is left here afterwards belongs only to the last page built.
     */
    Bundle args;

    /**
     * Null until the share request succeeds; the platform buttons test it to decide whether oks
     * can be handed on.
     */
    ShareBean sharebean;


    /**
     * The layout must be set and ButterKnife bound before setview, because setview touches the
     * bound tab views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.durpdetails_fragment);
        ButterKnife.bind(this);
        mContext = this;

        setview();
    }


    /**
     * Puts the tabs into the first-page state so they match the pager's default item, then starts
     * both requests without waiting on either; only the details request ends the loading
     * indicator.
     */
    private void setview() {
        id = getIntent().getStringExtra("id");
        tvOne.setSelected(true);
        viewOne.setVisibility(View.VISIBLE);
        tvTwo.setSelected(false);
        viewTwo.setVisibility(View.GONE);
        tvThree.setSelected(false);
        viewThree.setVisibility(View.GONE);

        showLoading();
        getdata();
        // The share lookup uses a fixed type code of 900 with the same id, and its outcome never
        // touches the loading indicator.
        getShare("900", id);
    }

    /**
     * Fetches the details for id and builds the pager from them; if the request fails, the pager
     * is never given an adapter and stays empty.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("medicine_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_chinese_medicine_info", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                bean = JSON.parseObject(json, DurpDetailsBean.class);


                tittle.setText(bean.getInfo().getMedicine_name());

                // A new adapter is made for each successful response, so the page fragments
                // serialize the bean as it stood at that moment.
                vpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each case selects exactly one tab label and shows only its underline,
                        // e.g. moving to position 1 selects tvTwo and hides viewOne and viewThree;
                        // tab clicks get their styling through this same path, since they only
                        // call setCurrentItem.
                        switch (position) {
                            case 0:
                                tvOne.setSelected(true);
                                viewOne.setVisibility(View.VISIBLE);
                                tvTwo.setSelected(false);
                                viewTwo.setVisibility(View.GONE);
                                tvThree.setSelected(false);
                                viewThree.setVisibility(View.GONE);
                                break;
                            case 1:
                                tvOne.setSelected(false);
                                viewOne.setVisibility(View.GONE);
                                tvTwo.setSelected(true);
                                viewTwo.setVisibility(View.VISIBLE);
                                tvThree.setSelected(false);
                                viewThree.setVisibility(View.GONE);
                                break;
                            case 2:
                                tvOne.setSelected(false);
                                viewOne.setVisibility(View.GONE);
                                tvTwo.setSelected(false);
                                viewTwo.setVisibility(View.GONE);
                                tvThree.setSelected(true);
                                viewThree.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


                // The indicator is stopped only after the pager is set up, and fail stops it too,
                // so it does not stay on after an error.
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // Besides stopping the indicator and showing the message, this branch resets the
            // stored login flag, token, user id and head URL through Utils.
            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Supplies the three detail pages; FragmentStatePagerAdapter may destroy off-screen pages and
     * call getItem again later, which then builds a fresh fragment from the current bean.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for a position outside 0 to 2, but getCount limits the pager to those
            // three positions.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Durp_One_Fragment();
                    args = new Bundle();
                    // Concatenating with the empty string turns the fastjson object into its JSON
                    // text, so each page receives a String under "bean" and must parse it back
                    // itself.
                    args.putString("bean", "" + JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new Durp_Two_Fragment();
                    args = new Bundle();
                    args.putString("bean", "" + JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
                case 2:
                    fragment = new Durp_Three_Fragment();
                    args = new Bundle();
                    args.putString("bean", "" + JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }



    /**
     * One handler for five views, dispatched by id; the three tab rows only move the pager, and
     * the tab styling follows from onPageSelected.
     */
    @OnClick({R.id.img_back, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.img_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                this.sharedPopupWindow();
                break;
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.rl_one:  //第一页
                vpager.setCurrentItem(0);
                break;
            case R.id.rl_two:  //第二页
                vpager.setCurrentItem(1);
                break;
            case R.id.rl_three: //第三页
                vpager.setCurrentItem(2);
                break;
            default:
                break;
        }

    }


    /**
     * Static, so one share-sheet reference is shared by every instance of this class; each close
     * path dismisses it and sets it back to null.
     */
    public static PopupWindow popupWindow;

    //分享弹出框
    public void sharedPopupWindow() {
        // Inflates the share sheet, and every control closes it before acting; the blur overlay is
        // made visible only at the end, once the sheet is showing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.bookshare_item, null);

        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_font = (TextView) view.findViewById(R.id.tv_font);

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");

        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });

        // A click on the sheet's root view, that is anywhere a child control does not take, closes
        // it the same way as the close icon.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });


        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                // The platform buttons hand over oks only once the share info has arrived and
                // share() has configured it.
                if (sharebean != null) ShareUtil.showShare(mContext, QQ.NAME, oks, true);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);

                if (sharebean != null) ShareUtil.showShare(mContext, Wechat.NAME, oks, true);
            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);

                if (sharebean != null) ShareUtil.showShare(mContext, SinaWeibo.NAME, oks, true);
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                if (sharebean != null) ShareUtil.showShare(mContext, WechatMoments.NAME, oks, true);
            }
        });
        // The font button closes only the share sheet and leaves the blur overlay visible, because
        // the font sheet opens on top and its own handlers hide the overlay.
        tv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                fontdPopupWindow();
            }
        });


        // Sized to fill its parent and anchored at the bottom of rlBg; the empty AnimationDrawable
        // gives the window a background, which older platform versions need before outside touches
        // and back presses can dismiss a PopupWindow.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        realTime.setVisibility(View.VISIBLE);


    }

    /**
     * Static like popupWindow; fontdPopupWindow is only opened from the share sheet after that
     * sheet has been dismissed, so these paths show one sheet at a time.
     */
    public static PopupWindow popupWindow2; // 字体设置

    //字体弹出框
    public void fontdPopupWindow() {
        // Builds the font-size sheet; it never shows the blur overlay itself and relies on the one
        // the share sheet left visible.
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.font_item, null);

        ImageView imgclose = (ImageView) view1.findViewById(R.id.imgclose);
        TextView tvBig = (TextView) view1.findViewById(R.id.tv_big);
        TextView tvNormal = (TextView) view1.findViewById(R.id.tv_normal);
        TextView tvMost = (TextView) view1.findViewById(R.id.tv_most);


        // Only tvTv gets the typeface loaded from the fz.ttf asset; the size buttons keep the font
        // from their layout.
        TextView tvTv = (TextView) view1.findViewById(R.id.tv_tv);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tvTv.setTypeface(tf);


        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });

        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                // The size preference is saved before the TOOLSIZE event is posted, so any
                // subscriber that reads it on receiving the event sees the new choice; tvNormal
                // and tvMost below follow the same order.
                Utils.saveTool_size(mContext, "1");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                Utils.saveTool_size(mContext, "");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });
        tvMost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                Utils.saveTool_size(mContext, "2");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });


        popupWindow2 = new PopupWindow(view1, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow2.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new AnimationDrawable());
        popupWindow2.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Both sheets live in static fields, so they are dismissed and cleared here; otherwise a sheet
     * inflated with this activity's context would stay referenced after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
            popupWindow2 = null;
        }
        super.onDestroy();
    }

    /**
     * One share configuration reused by all four platform buttons; the chosen platform is passed
     * separately to ShareUtil.showShare.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Default that getShare replaces with the URL from the share response before calling share(),
     * so share() reads the server URL.
     */
    private String shareurl = "http://app.example/api/index.php/v2_goods_detail_html_display?goods_id=";
    private String sharetitle = "";

    /**
     * Fills oks from sharebean, so it must run only after sharebean is set; the same page URL
     * serves as the title link, the content link and the site link.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(sharebean.getTitle());
        oks.setTitleUrl(shareurl);
        oks.setText(sharebean.getContent());
        // A fixed query suffix is appended to the server image URL, so the platform fetches the
        // image with those parameters.
        oks.setImageUrl(sharebean.getImage() + "?imageView2/1/w/200/h/200");
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("示例应用");
        oks.setSiteUrl(shareurl);

        oks.setVenueName("示例应用");
        oks.setVenueDescription("示例应用");

        // Only a completed share closes the share sheet and hides the blur overlay; error and
        // cancel just log and show a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("成功");
                showToast("分享成功");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("失败");
                showToast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("取消");
                showToast("分享取消");

            }
        });
    }



    /**
     * Posts the type code and data id; on success the parsed response sets shareurl and sharetitle
     * first, and share() runs after them because it reads shareurl.
     */
    public void getShare(String type, String id) {
        JsonParams params = new JsonParams();
        params.put("type", type);
        params.put("data_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_html_display", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                sharebean = JSON.parseObject(json, ShareBean.class);
                shareurl = sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                // share() runs only when this request succeeds, so oks stays unconfigured until
                // then. On failure it stays that way, and fail and othermsg only show the message.
                share();
            }

            @Override
            public void fail(String message) {
                showToast(message);
            }

            // Unlike getdata's othermsg, neither failure branch here resets the stored login data.
            @Override
            public void othermsg(String msg) {
                showToast(msg);
            }
        });
    }
}
