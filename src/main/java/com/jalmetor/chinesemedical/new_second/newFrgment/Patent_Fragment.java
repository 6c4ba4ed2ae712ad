/*
 * Shows the details of one patent medicine, chosen by the "id" intent extra, as an activity with
 * two swipeable pages plus share and font-size popups. setview starts two independent requests.
 * getdata fills bean, sets the title and only then installs the pager adapter, which hands bean to
 * each page as a JSON string. getShare fills sharebean and shareurl and configures the shared
 * OnekeyShare through share(). The share button opens a bottom sheet whose platform buttons share
 * through that object, or ask for share info again when none has arrived; its font button swaps in
 * a second sheet that stores a size choice and broadcasts it over EventBus to the pages.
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
import com.jalmetor.chinesemedical.new_second.newbean.PatentDetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class Patent_Fragment extends BaseActivity {
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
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
    @BindView(R.id.view)
    View view;
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Set to this activity in onCreate before any request starts; callbacks and popups use it for
     * inflation and stored settings.
     */
    private Context mContext;
    /**
     * Blur overlay shown while a sheet is up; the sheets' close, choice and dismiss handlers hide
     * it again.
     */
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    /**
     * One share configuration reused by every share tap; share() fills it once share info arrives.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Start value only, until getShare's success replaces it with the URL the server returns.
     */
    private String shareurl="http://app.medicine-app.example/api/index.php/v2_goods_detail_html_display?goods_id=";//分享链接
    private String sharetitle="";
    /**
     * Static, so shared by every instance of this activity; handlers null them after dismissing,
     * and onDestroy dismisses and clears both so a later instance starts without them.
     */
    public static PopupWindow popupWindow,popupWindow2;

    /**
     * Null until getdata succeeds; each pager page receives it serialized into its arguments.
     */
    PatentDetailsBean bean;
    /**
     * Holds the last Bundle built by the pager adapter; each page still gets its own new Bundle.
     */
    Bundle args;
    /**
     * Null until getShare succeeds; showShareOrRetry treats null as the cue to request share info
     * again.
     */
    ShareBean sharebean;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;


    /**
     * ButterKnife binding must come before setview, which touches the bound tab views at once, and
     * mContext must be set before the requests whose callbacks use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patent_fragment);
        ButterKnife.bind(this);
        mContext=this;
        setview();
    }

    /**
     * Dismisses any open sheet while the window still exists and clears the static references so
     * the next instance of this activity does not see this one's popups.
     */
    @Override
    protected void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        if (popupWindow2 != null && popupWindow2.isShowing()) {
            popupWindow2.dismiss();
        }
        popupWindow2 = null;
        super.onDestroy();
    }

    /**
     * When share info has not arrived (the first request failed or is still running), this only
     * starts another request; its success runs share() to configure oks but shows nothing, so the
     * user must tap a platform again. Otherwise it hands the platform and the configured oks to
     * ShareUtil.
     */
    private void showShareOrRetry(String platform) {
        if (sharebean == null) {
            getShare("800", getIntent().getStringExtra("id"));
            return;
        }
        ShareUtil.showShare(mContext, platform, oks, true);
    }

    /**
     * Starts on the first tab, matching the pager's default page 0, before any data has arrived.
     */
    private void setview() {
        tvOne.setSelected(true);
        viewOne.setVisibility(View.VISIBLE);
        tvTwo.setSelected(false);
        viewTwo.setVisibility(View.GONE);
        // stopLoading is called from each of getdata's callbacks. getShare never touches
        // the loading state.
        showLoading();

        getdata();
        getShare("800",getIntent().getStringExtra("id"));
    }

    /**
     * Requests the medicine by the intent's id; the title, pager and page listener are all set up
     * only in the success callback.
     */
    private void getdata() {
        JsonParams params=new JsonParams();
        params.put("medicine_id",getIntent().getStringExtra("id"));
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_chinese_patent_medicine_info", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, PatentDetailsBean.class);
                tittle.setText(bean.getInfo().getMedicine_name());

                // The adapter is created only after bean is set, because getItem serializes bean
                // into each page's arguments; until then the pager has no pages.
                vpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the tab labels and underlines in step with the page, whether it
                        // changed by a swipe or by a tab click through setCurrentItem.
                        switch (position) {
                            case 0:
                                tvOne.setSelected(true);
                                viewOne.setVisibility(View.VISIBLE);
                                tvTwo.setSelected(false);
                                viewTwo.setVisibility(View.GONE);
                                break;
                            case 1:
                                tvOne.setSelected(false);
                                viewOne.setVisibility(View.GONE);
                                tvTwo.setSelected(true);
                                viewTwo.setVisibility(View.VISIBLE);
                                break;
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String msg) {
                // Besides showing the message, this clears the stored login flag, token, user id
                // and head image URL.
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
     * Tab clicks only move the pager; the page listener set in getdata then updates the tab
     * indicators.
     */
    @OnClick({R.id.rl_one, R.id.rl_two,R.id.img_back,R.id.img_share})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.rl_one:
                vpager.setCurrentItem(0);
                break;
            case R.id.rl_two:
                vpager.setCurrentItem(1);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_share:
                sharedPopupWindow();
                break;
        }
    }

    /**
     * Always two pages: position 0 is Patent_One_Fragment and 1 is Patent_Two_Fragment, each built
     * fresh from the current bean whenever the state adapter asks for it.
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
                    fragment = new Patent_One_Fragment();
                    args = new Bundle();
                    // The bean travels as JSON text under "bean", and Patent_One_Fragment parses
                    // it back with the same library; concatenating with a string turns the JSON
                    // value into its text form.
                    args.putString("bean", "" + JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new Patent_Two_Fragment();
                    args = new Bundle();
                    args.putString("bean", "" + JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Builds a new full-screen sheet on each call and stores it in popupWindow. The close icon and
     * a tap on the sheet's background only close it, each platform button closes it and then
     * shares, and the font button closes it and opens the font sheet.
     */
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.bookshare_item, null);
        ImageView imgclose=(ImageView)view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_font = (TextView) view.findViewById(R.id.tv_font);
        Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because the static field may already have been cleared by the
                // dismiss listener or by another handler.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // The root view fills the screen, so a tap anywhere outside the buttons closes the sheet.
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
                // With no share info yet, this tap only re-requests it; see showShareOrRetry.
                showShareOrRetry(QQ.NAME);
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
                showShareOrRetry(Wechat.NAME);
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
                showShareOrRetry(SinaWeibo.NAME);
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
                showShareOrRetry(WechatMoments.NAME);
            }
        });
        tv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                fontdPopupWindow();
                // Dismissing above fires the sheet's dismiss listener, which hides the blur, so
                // the blur must be shown again after that call.
                realTime.setVisibility(View.VISIBLE);
            }
        });

        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // Any dismissal, including an outside touch, clears the static field and hides the blur.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
                realTime.setVisibility(View.GONE);
            }
        });
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android releases.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the font-size sheet into popupWindow2. Each size button closes it, stores a tool-size
     * value and posts MessageEvent.TOOLSIZE, so subscribed pages such as Patent_One_Fragment
     * resize at once. Big stores "1" (19 there), normal stores an empty string, which the page
     * treats like an unset value (16), and most stores "2" (24). Unlike the share sheet it has no
     * dismiss listener, so its handlers hide the blur themselves.
     */
    public void fontdPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.font_item, null);
        ImageView imgclose=(ImageView)view.findViewById(R.id.imgclose);
        TextView tvBig=(TextView)view.findViewById(R.id.tv_big);
        TextView tvNormal=(TextView)view.findViewById(R.id.tv_normal);
        TextView tvMost=(TextView)view.findViewById(R.id.tv_most);
        TextView tvTv=(TextView)view.findViewById(R.id.tv_tv);
        // The asset font is applied only to tvTv in this sheet.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tvTv.setTypeface(font);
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
        view.setOnClickListener(new View.OnClickListener() {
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
                // Saved before posting, since subscribers read the stored size when they handle
                // the event.
                Utils.saveTool_size(mContext, 1+"");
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
                Utils.saveTool_size(mContext, 2+"");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });

        popupWindow2 = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new AnimationDrawable());
        // The blur is not shown here; the share sheet's font button shows it again after the sheet,
        // which this popup replaces, closes.
        popupWindow2.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
    }
    /**
     * 分享功能
     */
    private void share() {
        // Configures the shared oks from sharebean and shareurl; getShare calls this only after
        // setting both, so sharebean is non-null here. Nothing is shown yet; showing happens later
        // through ShareUtil.
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享标题
        oks.setTitle(sharebean.getTitle());
        // shareurl holds the server URL by now, since getShare assigns it just before calling this
        // method; it also serves as the share link and the site link below.
        oks.setTitleUrl(shareurl);
        //内容
        oks.setText(sharebean.getContent());
        //图片
        oks.setImageUrl(sharebean.getImage() + "?imageView2/1/w/200/h/200");
        //地址
        oks.setUrl(shareurl);
        //评论
        oks.setComment("分享");
        oks.setSite("示例医馆");
        // 地址链接
        oks.setSiteUrl(shareurl);
        oks.setVenueName("示例医馆");
        // venueDescription是一个商家的描述
        oks.setVenueDescription("示例医馆");
        // 分享的结果通过回调返回
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Logger.d("失败");
                showToast("分享失败");

            }
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Logger.d("成功");
                showToast("分享成功");
                // A completed share also closes the share sheet and the blur if either is still
                // up.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Logger.d("取消");
                showToast("分享取消");
            }
        });
    }
    /**
     * 获取分享的地址
     * @param type 类型
     * @param id
     */
    public void getShare(String type,String id){
        // Requests share info for a content type and id; setview and showShareOrRetry pass "800"
        // with the intent's id. Each success replaces sharebean, shareurl and sharetitle and
        // reconfigures oks, including its callback. Failures only show a toast and leave sharebean
        // as it was, so a share tap with no info yet asks again.
        JsonParams params = new JsonParams();
        params.put("type",type);
        params.put("data_id",id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_html_display",params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                sharebean = JSON.parseObject(response, ShareBean.class);
                shareurl=sharebean.getUrl();
                sharetitle=sharebean.getTitle();
                share();
            }@Override
            public void fail(String message) {
                showToast(message);
            }

            @Override
            public void othermsg(String msg) {
                showToast(msg);
            }
        });
    }

}
