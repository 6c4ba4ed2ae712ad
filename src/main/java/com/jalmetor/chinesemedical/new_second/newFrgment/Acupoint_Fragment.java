/*
 * Shows one acupoint's detail screen as an activity. It reads an id from the launching intent,
 * requests the acupoint's details and its share data from two server endpoints, and builds a
 * three-page ViewPager once the details arrive. Each page fragment receives the whole details
 * object as a JSON string under the "bean" argument. Three tab rows and the pager stay in step:
 * tapping a row sets the page, and the page-change listener moves the selected text and underline.
 * A share button opens a full-screen popup over a blur view, and from there a second popup sets
 * the tool font size and broadcasts the change over EventBus.
 */
package com.jalmetor.chinesemedical.new_second.newFrgment;

import android.annotation.SuppressLint;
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
import com.jalmetor.chinesemedical.new_second.newbean.AcupointDetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Every view field below is filled by ButterKnife.bind in onCreate, so none of them may be touched
 * before that call.
 */
public class Acupoint_Fragment extends BaseActivity{
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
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
    /**
     * Set to the activity itself in onCreate before any request starts, because the network
     * callbacks and popups use it for toasts, preferences and layout inflation.
     */
    private Context mContext;
    /**
     * Replaced by the "id" intent extra in setview and sent as acupoint_id and data_id in both
     * requests.
     */
    private String id = "";

    /**
     * Stays null until the details request succeeds. The pager adapter is installed only after
     * that, so getItem never serializes a null bean.
     */
    AcupointDetailsBean bean;
    /**
     * Overwritten with a fresh Bundle on every getItem call, so each fragment owns its own
     * arguments. The field only ever points at the most recent one.
     */
    Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or ButterKnife finds none of the ids.
        setContentView(R.layout.acupoint_fragment);
        ButterKnife.bind(this);
        mContext = this;
        // Runs after mContext is assigned, since the requests it starts capture mContext in their
        // callbacks.
        setview();
    }
    private void setview() {
        // Both requests read the id from here; getdata uses the field, and getShare receives it as
        // a parameter.
        id = getIntent().getStringExtra("id");
        // Only the details request's outcome hides this loading state, through stopLoading on
        // success, fail or othermsg. The share request never touches it.
        showLoading();
        getdata();
        // The two requests run independently, and either may finish first. The share buttons
        // depend on the second one and the pager on the first.
        getShare("500",id);
        // Marks the first tab as selected. This matches the state onPageSelected sets for position
        // 0 and the page the pager opens on.
        tvOne.setSelected(true);
        viewOne.setVisibility(View.VISIBLE);
        tvTwo.setSelected(false);
        viewTwo.setVisibility(View.GONE);
        tvThree.setSelected(false);
        viewThree.setVisibility(View.GONE);


    }
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("acupoint_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_acupoint_info", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                // The title and the pager are both built from this parsed bean, so the pager
                // appears only after a successful response.
                bean = JSON.parseObject(json, AcupointDetailsBean.class);
                tittle.setText(bean.getInfo().getAcupoint_name());
                // The adapter is created on each success. Tab rows only change pages after this,
                // and the indicators move only through the listener registered just below.
                vpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each case selects exactly one tab text and shows only its underline. For
                        // example, position 1 deselects tvOne and tvThree, hides their underlines
                        // and shows viewTwo. Any position outside 0 to 2 leaves the indicators as
                        // they were.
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
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // Loading stops only after the pager and its listener are in place.
                stopLoading();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
                showToast(msg);
                // On this response the stored login state is cleared: the login flag becomes false
                // and the token, user id and head URL become empty strings.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }


    /**
     * Supplies the three detail pages. A FragmentStatePagerAdapter may destroy pages and later
     * call getItem again, so each call builds a new fragment from the current bean.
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
                    fragment = new Acupoint_One_Fragment();
                    args=new Bundle();
                    // The bean is converted with JSON.toJSON and then to a string by concatenation
                    // with "". The page fragment must parse this string back, since the object
                    // itself is not passed.
                    args.putString("bean",""+ JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new Acupoint_Two_Fragment();
                    args=new Bundle();
                    args.putString("bean",""+ JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
                case 2:
                    fragment = new Acupoint_Three_Fragment();
                    args=new Bundle();
                    args.putString("bean",""+ JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
            }
            // Positions outside 0 to 2 would return null, but getCount limits the pager to exactly
            // three positions.
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }


    @OnClick({R.id.img_back, R.id.img_share, R.id.rl_one, R.id.rl_three, R.id.rl_two})
    public void OnClick(View v) {
        // The tab rows only move the pager. The highlight follows through onPageSelected, so tab
        // clicks and swipes share one path for the indicator state.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_share:
                sharedPopupWindow();
                break;
            case R.id.rl_three:
                vpager.setCurrentItem(2);
                break;
            case R.id.rl_two:
                vpager.setCurrentItem(1);
                break;
            case R.id.rl_one:
                vpager.setCurrentItem(0);
                break;

        }
    }
    /**
     * Static, so a single share popup reference is held for the whole class rather than per
     * activity. Every close path dismisses it and sets it to null, so later isShowing checks skip
     * a closed window.
     */
    public static PopupWindow popupWindow;
    public static PopupWindow popupWindow2;
    /**
     * The blur layer is made visible when the share popup opens and hidden by every close path,
     * except the font button, which hands the blur to the font popup.
     */
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    /**
     * 分享弹窗
     */
    public void sharedPopupWindow() {
        @SuppressLint("InflateParams")
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.bookshare_item, null);
        final ImageView imgclose = (ImageView) menuView.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) menuView.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) menuView.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) menuView.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) menuView.findViewById(R.id.tv_wb);
        TextView tv_font = (TextView) menuView.findViewById(R.id.tv_font);

        Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");

        imgclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dismiss-and-null guard repeats in each handler so that a second tap, or a
                // tap after onDestroy, does nothing to a window that is already closed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // The popup fills the screen, so a tap on the background of the inflated layout closes it
        // just like the close icon.
        menuView.setOnClickListener(new View.OnClickListener() {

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
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                // The platform name picks the target, and oks carries the content that share()
                // configured. While sharebean is still null, the popup closes without sharing.
                if (sharebean != null) ShareUtil.showShare(mContext, QQ.NAME, oks, true);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                if (sharebean != null) ShareUtil.showShare(mContext, WechatMoments.NAME, oks, true);

            }
        });
        // This button closes the share popup but leaves the blur visible, because fontdPopupWindow
        // does not show the blur itself and relies on it staying on screen.
        tv_font.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                fontdPopupWindow();

            }
        });

        // 创建PopupWindow实例
        popupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // 设置动画
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // 设置PopupWindow以外部分可点击
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow的背景为透明
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        // Anchored to rlBg at the bottom with zero offsets. Because the size is MATCH_PARENT in
        // both directions, the popup covers the whole window.
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the font-size popup the same way as the share popup. Its three choices store a size
     * value through Utils.saveTool_size and then post MessageEvent.TOOLSIZE, so subscribers learn
     * that the stored size changed.
     */
    public void fontdPopupWindow() {
        @SuppressLint("InflateParams")
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.font_item, null);
        final ImageView imgclose = (ImageView) menuView.findViewById(R.id.imgclose);
        TextView tv_big = (TextView) menuView.findViewById(R.id.tv_big);
        TextView tv_normal = (TextView) menuView.findViewById(R.id.tv_normal);
        TextView tv_most = (TextView) menuView.findViewById(R.id.tv_most);
        TextView tv_tv = (TextView) menuView.findViewById(R.id.tv_tv);
        Typeface fz = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        // The font is loaded from assets on each opening of the popup and applied only to tv_tv.
        tv_tv.setTypeface(fz);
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
        menuView.setOnClickListener(new View.OnClickListener() {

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
            public void onClick(View v) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                // The values stored are "1" for tv_big, "" for tv_normal and "2" for tv_most. The
                // save happens before the post, so subscribers that read the preference on the
                // event see the new value.
                Utils.saveTool_size(mContext, "1");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });
        tv_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                Utils.saveTool_size(mContext, "");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });
        tv_most.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                Utils.saveTool_size(mContext, "2");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });

        // 创建PopupWindow实例
        popupWindow2 = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // 设置动画
        popupWindow2.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // 设置PopupWindow以外部分可点击
        popupWindow2.setOutsideTouchable(true);
        // 设置PopupWindow的背景为透明
        popupWindow2.setBackgroundDrawable(new AnimationDrawable());
        // Uses the same anchor and full-screen size as the share popup, so this popup takes the
        // share popup's place over the same blur.
        popupWindow2.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Created with the activity and configured only by share(). The platform buttons pass this
     * instance to ShareUtil.
     */
    OnekeyShare oks = new OnekeyShare();

    /**
     * Copies the share data into oks. It is called only from the share request's success handler,
     * after sharebean and shareurl have been replaced with the response values.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(sharebean.getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shareurl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(sharebean.getContent());
        // A fixed query string is appended to the server's image URL. If the image URL already had
        // a query, the result would contain two question marks.
        oks.setImageUrl(sharebean.getImage() + "?imageView2/1/w/200/h/200");
        // 给微信提供分享方法
        oks.setUrl(shareurl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("分享");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("煌普中医");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(shareurl);

        // The title URL, link and site URL all use shareurl. Here that is the URL from the
        // response, not the field's initial value.
        oks.setVenueName("煌普中医");
        oks.setVenueDescription("煌普中医");

        // The callback is attached once here and reused for every platform share sent through oks.
        // Only onComplete closes the share popup and hides the blur; errors and cancels just show
        // a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("失败");
                showToast("分享失败");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                Logger.d("成功");
                showToast("分享成功");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;

                }
                realTime.setVisibility(View.GONE);


            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("取消");
                showToast("分享取消");
            }
        });

    }
    /**
     * This holds null until the share request succeeds. The share buttons share nothing until
     * then.
     */
    ShareBean sharebean;
    /**
     * Replaced by the response URL before share() reads it, so this initial value is used only if
     * the response carried the same one.
     */
    private String shareurl = "http://app.tcmshare.example/api/index.php/v2_goods_detail_html_display?goods_id=";
    private String sharetitle = "";

    /**
     * Posts the type and the data id to the share endpoint. The caller here passes the fixed type
     * "500" with the acupoint id. Unlike getdata, no outcome of this request clears the login
     * state.
     */
    public void getShare(String type,String id){
        JsonParams params = new JsonParams();
        params.put("type", type);
        params.put("data_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_html_display", params, new JalmetorCallback() {
            @Override public void success(String json) {
                // share() runs only on a successful response. On fail or othermsg only the message
                // is shown, and oks keeps whatever configuration it already had.
                sharebean = JSON.parseObject(json, ShareBean.class);
                // These assignments must come before share(), which reads shareurl and sharebean.
                shareurl = sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                share();
            }

            @Override public void fail(String msg) {
                showToast(msg);
            }

            @Override public void othermsg(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both popups are dismissed and cleared before the activity goes away, so a popup window
        // does not outlive the activity that showed it. The static references also stop pointing
        // at this activity's views.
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

}
