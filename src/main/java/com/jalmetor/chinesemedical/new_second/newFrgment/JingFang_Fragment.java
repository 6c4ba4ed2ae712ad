/*
 * Activity that shows one classical prescription, identified by the "id" intent extra, as three
 * swipeable pages, with three tabs whose highlighted text and underline follow the current page.
 * onCreate binds the views and calls setview, which starts two independent POST requests: getdata
 * fills bean and only then attaches the pager adapter, while getShare fills sharebean and
 * configures the reusable OnekeyShare oks. The share icon opens a full-screen popup with four
 * platforms and a font option, which leads to a second popup that stores a text-size setting and
 * announces it on EventBus. Both popups live in static fields, and the blur overlay realTime is
 * shown while they are open.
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
import com.jalmetor.chinesemedical.new_second.newbean.JingFangDetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class JingFang_Fragment extends BaseActivity {

    /**
     * Scratch Bundle reassigned on every MyPagerAdapter.getItem call; each page keeps its own
     * instance, so the field only holds the most recently built one.
     */
    Bundle args;
    /**
     * Null until the details request succeeds; getItem serializes it into each page's arguments,
     * so the adapter is attached only after it is set.
     */
    JingFangDetailsBean bean;

    @BindView(R.id.vpager)
    ViewPager vpager;

    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.view_one)
    View viewOne;

    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.view_two)
    View viewTwo;

    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.view_three)
    View viewThree;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.tittle)
    TextView tittle;

    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;

    private String id="";
    /**
     * One OnekeyShare reused by every share button; share() configures it once the share data
     * arrives.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Placeholder base URL; getShare replaces it with the URL from the share response before
     * share() copies it into oks.
     */
    private String shareurl = "http://app.example/api/index.php/v2_goods_detail_html_display?goods_id=";
    private String sharetitle = "";

    /**
     * Static, so the references outlive this activity instance; onDestroy and the close handlers
     * dismiss them and set them back to null.
     */
    public static PopupWindow popupWindow2;
    public static PopupWindow popupWindow;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;

    /**
     * Null until getShare succeeds; the platform buttons check it before sharing.
     */
    ShareBean sharebean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingfang_fragment);
        ButterKnife.bind(this);
        mContext=this;
        // Must run after ButterKnife.bind and the mContext assignment, because setview touches the
        // bound tab views and its callbacks use mContext.
        setview();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any popup still open so a static field does not keep showing a window tied to
        // a destroyed activity.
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
     * Puts the tabs in the page-0 state (first tab selected with its underline visible, the other
     * two unselected with underlines GONE), shows the loading indicator and fires both requests;
     * they can finish in either order.
     */
    private void setview() {
        tvOne.setSelected(true);
        viewOne.setVisibility(View.VISIBLE);

        tvTwo.setSelected(false);
        viewTwo.setVisibility(View.GONE);

        tvThree.setSelected(false);
        viewThree.setVisibility(View.GONE);
        showLoading();
        getdata();
        // The share request uses the same intent id as the details request, paired with type
        // "700".
        getShare("700",getIntent().getStringExtra("id"));

    }

    /**
     * Posts prescription_id, and on success parses the response into bean, shows the prescription
     * name as the title, then creates the pager adapter and the tab-sync listener. Every path
     * calls stopLoading so the indicator from setview is cleared.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("prescription_id",getIntent().getStringExtra("id"));
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_tools_classical_prescriptions_info", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                bean = JSON.parseObject(json,JingFangDetailsBean.class);
                tittle.setText(bean.getInfo().getPrescription_name());
                // The adapter is attached only here, after bean is assigned, because each page's
                // arguments are built from bean when getItem runs.
                vpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
                vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Mirrors setview for each position: exactly one tab is selected with a
                        // visible underline. Tab clicks reach this too, because setCurrentItem
                        // changes the page and fires onPageSelected, so the tab state is kept in
                        // one place.
                        switch (position){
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
                stopLoading();
            }

            @Override
            public void fail(String message) {
                // On failure the pager gets no adapter, so the tabs stay in their initial state
                // over empty pages.
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

    @OnClick({R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.img_back,R.id.img_share})
    public void OnClick(View view) {
        // The three tab rows map to pages 0, 1 and 2, matching getCount; back goes through
        // onBackPressed and the share icon opens the share popup.
        switch (view.getId()) {
            case R.id.rl_one:
                vpager.setCurrentItem(0);
                break;
            case R.id.rl_two:
                vpager.setCurrentItem(1);
                break;
            case R.id.rl_three:
                vpager.setCurrentItem(2);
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
     * Inflates a new share sheet on each call and stores it in the static popupWindow. Every
     * handler dismisses it if showing and nulls the field; all except the font option also hide
     * the blur overlay.
     */
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bookshare_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_font = (TextView) view.findViewById(R.id.tv_font);
        Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");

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
        // A tap on the sheet's root view, outside the option buttons, closes the sheet in the same
        // way as the close icon.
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
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                // The share buttons reuse oks, which share() only configures after getShare
                // succeeds, and share nothing before that.
                if (sharebean != null) ShareUtil.showShare(mContext, QQ.NAME, oks,true);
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
                if (sharebean != null) ShareUtil.showShare(mContext, Wechat.NAME, oks,true);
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
                if (sharebean != null) ShareUtil.showShare(mContext, SinaWeibo.NAME, oks,true);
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
                if (sharebean != null) ShareUtil.showShare(mContext, WechatMoments.NAME, oks,true);
            }
        });
        // Closes the share sheet but leaves realTime visible, so the blur stays behind the font
        // popup, whose handlers are the ones that hide it.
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

        // MATCH_PARENT in both directions makes the popup cover the whole window, so the root-view
        // tap handler receives taps outside the option area.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        // The blur is made visible after the popup is shown and stays until a handler sets it back
        // to GONE.
        realTime.setVisibility(View.VISIBLE);

    }
    /**
     * Builds the font-size popup into the static popupWindow2. Each size option dismisses it,
     * saves a code with Utils.saveTool_size ("1" for tv_big, "" for tv_normal, "2" for tv_most),
     * posts MessageEvent.TOOLSIZE on the default EventBus so subscribers can apply the new size,
     * and hides the blur.
     */
    public void fontdPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.font_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tvBig = (TextView) view.findViewById(R.id.tv_big);
        TextView tvNormal = (TextView) view.findViewById(R.id.tv_normal);
        TextView tvMost = (TextView) view.findViewById(R.id.tv_most);
        TextView tvTv = (TextView) view.findViewById(R.id.tv_tv);
        Typeface tf =  Typeface.createFromAsset(mContext.getAssets(),"fz.ttf");
        // The "fz.ttf" asset typeface is applied only to tvTv.
        tvTv.setTypeface(tf);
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

        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2 != null && popupWindow2.isShowing()) {
                    popupWindow2.dismiss();
                    popupWindow2 = null;
                }
                // The size is saved before the event is posted, so a subscriber reading the stored
                // value sees the new code.
                Utils.saveTool_size(mContext, "1");
                EventBus.getDefault().post(MessageEvent.TOOLSIZE);
                realTime.setVisibility(View.GONE);
            }
        });
        tvNormal.setOnClickListener(new View.OnClickListener() {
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
        tvMost.setOnClickListener(new View.OnClickListener() {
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
        popupWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new AnimationDrawable());
        popupWindow2.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Copies sharebean and shareurl into oks, so it must run after getShare has assigned both; the
     * same shareurl is used as title URL, link URL and site URL.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(sharebean.getTitle());
        oks.setTitleUrl(shareurl);
        oks.setText(sharebean.getContent());
        // Appends a fixed 200 by 200 query to the image URL; for example an image "a.jpg" becomes
        // "a.jpg?imageView2/1/w/200/h/200".
        oks.setImageUrl(sharebean.getImage() + "?imageView2/1/w/" + 200 + "/h/" + 200);
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("示例堂");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("示例堂");
        oks.setVenueDescription("示例堂");
        oks.setCallback(new PlatformActionListener(){
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("成功");
                showToast("分享成功");
                // By the time the share completes the button handler has usually already dismissed
                // the sheet and nulled the field, so the null and isShowing checks make this a
                // no-op in that case.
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
     * Loads the share data for one item, then configures oks. If the request fails, the message
     * is shown, sharebean stays null and share() is never called.
     */
    public void getShare(String type,String id){
        // Sends the content type and item id; the response is parsed as ShareBean.
        JsonParams params = new JsonParams();
        params.put("type",type);
        params.put("data_id",id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_html_display", params, new JalmetorCallback() {
            @Override
            public void success(String json) {
                sharebean = JSON.parseObject(json,ShareBean.class);
                // shareurl and sharetitle are assigned before share() so that oks receives the
                // server URL rather than the placeholder.
                shareurl =sharebean.getUrl();
                sharetitle = sharebean.getTitle();
                share();
            }

            @Override
            public void fail(String message) {
                showToast(message);
            }

            @Override
            public void othermsg(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Creates each page's fragment on demand from the current bean; the three positions match the
     * three tabs and the three cases in onPageSelected.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            Fragment fragment = null;

            switch (arg0) {
                case 0:
                    fragment = new JingFang_One_Fragment();
                    args = new Bundle();
                    // JSON.toJSON turns bean into a fastjson JSON value and the empty-string
                    // concatenation converts it to its JSON text, which the page receives under
                    // the "bean" key; pages 1 and 2 get the same string.
                    args.putString("bean",""+JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
                case 1:
                    fragment = new JingFang_Two_Fragment();
                    args = new Bundle();
                    args.putString("bean",""+JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
                case 2:
                    fragment = new JingFang_Three_Fragment();
                    args = new Bundle();
                    args.putString("bean",""+JSON.toJSON(bean));
                    fragment.setArguments(args);
                    break;
            }
            // Stays null for positions outside 0 to 2, which getCount keeps the pager from
            // requesting.
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three pages, one per tab row bound above.
            return 3;
        }
    }
}
