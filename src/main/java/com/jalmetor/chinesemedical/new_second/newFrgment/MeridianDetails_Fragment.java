/*
 * Shows the details of one meridian, chosen by the "id" intent extra, on three swipeable pages
 * with a matching row of three tabs. On start it shows a loading indicator and posts the meridian
 * request. On success it parses a MeridianDetailsBean, sets the title and installs a pager adapter
 * that hands each page fragment the bean as a JSON string. Share content is fetched at the same
 * time and loaded into one OnekeyShare instance. The share button opens a full-screen popup over a
 * blur view. Its font option opens a second popup that stores a text-size choice and posts an
 * EventBus event.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalmetor.chinesemedical.new_second.newbean.MeridianDetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Although named as a fragment, this extends BaseActivity, which supplies showLoading, stopLoading
 * and showToast.
 */
public class MeridianDetails_Fragment extends BaseActivity {
    /**
     * Overwritten in setview with getIntent().getStringExtra("id"), which returns null when the
     * extra is absent, so the empty default does not survive onCreate.
     */
    private String id = "";
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    /**
     * Both popups are static, so they are shared by every instance of this class. A non-null value
     * means a popup is held; every close path dismisses it and sets it back to null.
     */
    public static PopupWindow popupWindow;
    public static PopupWindow popupWindow2;
    /**
     * Reassigned with a fresh Bundle on every getItem call, so it only ever refers to the
     * arguments of the page most recently created.
     */
    Bundle args;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    /**
     * Null until the meridian request succeeds. The adapter is created only after that, so getItem
     * always serializes a parsed bean.
     */
    MeridianDetailsBean bean;
    /**
     * Stays null until the share request succeeds; the four platform buttons test it before
     * sharing.
     */
    ShareBean sharebean;
    /**
     * A single instance, filled by share() and passed to every ShareUtil.showShare call.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Default link, used only if share() runs before the server URL arrives; getShare replaces it
     * before calling share().
     */
    private String shareurl = "http://api.example/api/index.php/v2_goods_detail_html_display?goods_id=";
    private String sharetitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content view.
        setContentView(R.layout.meridiandetails_fragment);
        ButterKnife.bind(this);
        // Set before setview because the network callbacks and popups use mContext.
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        // The popups are shown on this activity's window. Dismissing and clearing the static
        // fields keeps them from outliving the activity or holding its views.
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

    private void setview() {
        id = getIntent().getStringExtra("id");
        // Selects the first tab before any data arrives, matching the pager's initial page 0 once
        // the adapter is set.
        tvOne.setSelected(true);
        viewOne.setVisibility(View.VISIBLE);
        tvTwo.setSelected(false);
        viewTwo.setVisibility(View.GONE);
        tvThree.setSelected(false);
        viewThree.setVisibility(View.GONE);
        // Every getdata callback calls stopLoading, so the indicator is cleared on success,
        // failure and the other-message path alike.
        showLoading();
        getdata();
        // Share content loads in parallel with the page data. The share buttons share nothing
        // until it has loaded.
        getShare("600", id);
    }

    /**
     * Posts meridian_id to "v2_tools_meridian_info". The page-change listener and the adapter are
     * installed only inside success, so tab highlighting stays fixed until data has loaded.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("meridian_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_meridian_info", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, MeridianDetailsBean.class);
                tittle.setText(bean.getInfo().getMeridian_name());
                // The adapter is created after bean is assigned because getItem serializes bean
                // into each page's arguments.
                vpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each case highlights one tab text and shows its indicator while hiding
                        // the other two. Positions outside 0 to 2 cannot occur because getCount
                        // returns 3.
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
                });
                stopLoading();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            // Besides the toast, this path clears the stored login state: the login flag becomes
            // false and the token, user id and head URL are saved as empty strings.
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
     * The tab rows only change the pager page. The highlighted tab then changes through
     * onPageSelected, which is registered in getdata's success callback.
     */
    @OnClick({R.id.img_back, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.img_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rl_one:
                vpager.setCurrentItem(0);
                break;
            case R.id.rl_two:
                vpager.setCurrentItem(1);
                break;
            case R.id.rl_three:
                vpager.setCurrentItem(2);
                break;
            case R.id.img_share:
                sharedPopupWindow();
                break;
        }
    }

    /**
     * Builds the share sheet from bookshare_item. Each exit (close icon, backdrop tap, or a
     * platform button) dismisses popupWindow, clears the field and hides the blur. The platform
     * buttons then share through oks.
     */
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.bookshare_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_font = (TextView) view.findViewById(R.id.tv_font);
        Typeface font = Typeface.createFromAsset(mContext.getAssets(),
                "fz.ttf");
        imgclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });

        // The root view fills the whole popup, so a tap anywhere outside the child buttons acts as
        // a backdrop dismiss.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
                // The title, text, image and link come from oks, which share() fills only after
                // the share request has succeeded. Nothing is shared before that.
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

        // Unlike the other buttons, this closes the share sheet without hiding the blur. The blur
        // therefore stays behind the font popup, whose own handlers hide it.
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

        // MATCH_PARENT in both directions makes the popup cover the screen, which is what lets the
        // root click listener serve as the backdrop.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        // showAtLocation uses rlBg only to reach this activity's window; the popup is placed with
        // bottom gravity and zero offsets.
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        // The blur view is shown after the popup; every dismiss path above sets it back to GONE.
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the font-size sheet from font_item. The three size buttons save "1" (tv_big), an
     * empty string (tv_normal) or "2" (tv_most) via Utils.saveTool_size, then post
     * MessageEvent.TOOLSIZE on the default EventBus.
     */
    public void fontdPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.font_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_big = (TextView) view.findViewById(R.id.tv_big);
        TextView tv_normal = (TextView) view.findViewById(R.id.tv_normal);
        TextView tv_most = (TextView) view.findViewById(R.id.tv_most);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        Typeface font = Typeface.createFromAsset(mContext.getAssets(),
                "fz.ttf");
        // Only tv_tv gets the fz.ttf typeface loaded from assets.
        tv_tv.setTypeface(font);
        imgclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });

        tv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                // The size is saved before the event is posted, so a subscriber that reads the
                // stored size on this event sees the new value.
                Utils.saveTool_size(mContext, "1");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });

        tv_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                // The normal size is stored as an empty string rather than a number.
                Utils.saveTool_size(mContext, "");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });


        tv_most.setOnClickListener(new View.OnClickListener() {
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


        // Held separately from popupWindow, so the share sheet and font sheet have independent
        // dismiss state.
        popupWindow2 = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow2.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow2.setOutsideTouchable(true);

        popupWindow2.setBackgroundDrawable(new AnimationDrawable());
        // Unlike the share sheet, this does not make the blur visible itself; it relies on the
        // blur left visible when tv_font closed the share sheet.
        popupWindow2.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Must run after sharebean is assigned, because it dereferences sharebean for the title, text
     * and image. The current shareurl is used as title link, content link and site link. A fixed
     * query suffix is appended to the image URL before it is handed to OnekeyShare.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(sharebean.getTitle());
        oks.setTitleUrl(shareurl);
        oks.setText(sharebean.getContent());
        oks.setImageUrl(sharebean.getImage() + "?imageView2/1/w/200/h/200");
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("示例医馆");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("示例医馆");
        oks.setVenueDescription("示例医馆");
        // On completion the share sheet is closed and the blur hidden, in case it is still
        // showing. Error and cancel only log and show a toast, leaving the UI as it is.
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
     * 获取分享内容
     */
    public void getShare(String type, final String id) {
        JsonParams params = new JsonParams();
        params.put("type", type);
        params.put("data_id", id);
        Logger.d(params.toString());
        // Both failure callbacks only show the message. In that case oks keeps no content and
        // shareurl keeps its default value.
        JalmetorClient.doPost("v2_web_course_html_display", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                sharebean = JSON.parseObject(response, ShareBean.class);
                // shareurl and sharebean are set before share() runs, because share() reads both.
                shareurl = sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                share();
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * FragmentStatePagerAdapter calls getItem whenever a page has to be created, including again
     * after an off-screen page was destroyed. Each call builds a new fragment from the current
     * bean.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position other than 0, 1 or 2; getCount keeps the pager within
            // that range.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new Meridian_One_Fragment();
                    args = new Bundle();
                    // JSON.toJSON(bean) + "" turns the bean into its JSON text, which is passed
                    // under the key "bean". All three pages receive the same string.
                    args.putString("bean", JSON.toJSON(bean) + "");
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new Meridian_Two_Fragment();
                    args = new Bundle();
                    args.putString("bean", JSON.toJSON(bean) + "");
                    fragment.setArguments(args);
                    break;
                case 2:
                    fragment = new Meridian_Three_Fragment();
                    args = new Bundle();
                    args.putString("bean", JSON.toJSON(bean) + "");
                    fragment.setArguments(args);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Three pages, matching the three tab rows and the three cases in onPageSelected and
            // getItem.
            return 3;
        }
    }
}
