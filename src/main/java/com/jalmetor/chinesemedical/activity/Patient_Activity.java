/*
 * Shows one patient's record: a header with the patient's details above a paged list of treatment
 * entries, where pull-to-refresh reloads page 1 and load-more appends the next page. getdata posts
 * to "patient_treatment", rebuilds the adapter, fills the header and then chains into getshare,
 * which fetches a share URL and configures the shared OnekeyShare through share(). The share icon
 * opens a full-screen popup whose platform buttons hand that OnekeyShare to ShareUtil, and a
 * completed share is reported back through getsharesucess. An EDIT event from EventBus, the edit
 * button and the add-record button tie the screen to other activities, and an othermsg reply from
 * any request clears the stored login data.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.HzAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.encrypt.Patientdetialbean;
import com.jalmetor.chinesemedical.encrypt.Sharebean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Patient_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tittle)
    TextView tittle;
    /**
     * One-based page number sent with every list request; load-more increments it before asking, a
     * failed load-more decrements it back, and refresh or an EDIT event reset it to 1.
     */
    private int page = 1;
    private Context mContext;
    private Intent intent;
    private HzAdapter adapter;
    private View headview;
    /**
     * Patient id from the launching intent's "id" extra, sent as patient_id or id in every request
     * and passed on to the edit and add-record screens; getStringExtra yields null if the extra is
     * missing.
     */
    private String id = "";
    /**
     * Most recently parsed response, null until the first request succeeds; getmore overwrites it
     * with the later page's response, and the edit and add-record handlers read patient_info from
     * it.
     */
    private Patientdetialbean user;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    private View footview;
    //headview
    TextView tvName, tvNum, tvTime, time, tvZhongyun, zhongyun, phone, tvPhone, card, tvCard, address, tvAdd, beizhu, tvBeizhu;
    CircleImageView avatar;
    ImageView imgSex;
    TextView tvAge;
    TextView tvXg;
    /**
     * Holds the first page's entries; getdata replaces it with the response list and hands that
     * same list to a new adapter.
     */
    private List<Patientdetialbean.PatientTreatmentListBean> list = new ArrayList<>();
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    /**
     * Static, so it is shared by every instance of this activity; each dismissal path sets it back
     * to null, and onDestroy does so as well.
     */
    public static PopupWindow popupWindow;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Filled in by share() once the share URL has arrived; every platform button in the popup
     * passes this one instance to ShareUtil.showShare.
     */
    OnekeyShare oks = new OnekeyShare();
    Sharebean sharebean;
    /**
     * Stays empty until getshare succeeds and is read by share() for the title, link and site
     * URLs.
     */
    private String shareurl = "";
    private String sharetitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient);
        ButterKnife.bind(this);
        // Registering here lets onEvent receive EDIT events while the activity lives; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The popup is dismissed and the static reference cleared so it does not outlive this
        // activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        super.onDestroy();
    }

    private void setview() {
        id = getIntent().getStringExtra("id");
        // The header is inflated without a parent because ListView owns it once it is added as a
        // header view.
        headview = LayoutInflater.from(mContext).inflate(R.layout.patient_headitem, null, false);
        footview = LayoutInflater.from(mContext).inflate(R.layout.emptydata_item, null, false);
        tvName = (TextView) headview.findViewById(R.id.tv_name);
        tvNum = (TextView) headview.findViewById(R.id.tv_num);
        tvTime = (TextView) headview.findViewById(R.id.tv_time);
        time = (TextView) headview.findViewById(R.id.time);
        tvZhongyun = (TextView) headview.findViewById(R.id.tv_zhongyun);
        zhongyun = (TextView) headview.findViewById(R.id.zhongyun);
        phone = (TextView) headview.findViewById(R.id.phone);
        tvPhone = (TextView) headview.findViewById(R.id.tv_phone);
        card = (TextView) headview.findViewById(R.id.card);
        tvCard = (TextView) headview.findViewById(R.id.tv_card);
        address = (TextView) headview.findViewById(R.id.address);
        tvAdd = (TextView) headview.findViewById(R.id.tv_add);
        beizhu = (TextView) headview.findViewById(R.id.beizhu);
        tvBeizhu = (TextView) headview.findViewById(R.id.tv_beizhu);
        avatar = (CircleImageView) headview.findViewById(R.id.avatar);
        imgSex = (ImageView) headview.findViewById(R.id.img_sex);
        tvAge = (TextView) headview.findViewById(R.id.tv_age);
        tvXg = (TextView) headview.findViewById(R.id.tv_xg);

        // The header goes in before any adapter is set; getdata later swaps adapters but the
        // header stays attached to the ListView.
        listview.addHeaderView(headview);
        // The loading indicator stays up until one of getdata's callbacks calls stopLoading.
        showLoading();
        getdata();

        // Horizontal drags are kept from starting a pull, so sideways gestures inside the list are
        // not taken as a refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request so getmore sends the next page, for
                // example 1 to 2; getmore's fail callback steps it back.
                page++;
                getmore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh goes back to page 1, and getdata replaces the whole list instead of
                // appending.
                page = 1;
                getdata();
            }
        });
        setRefreshHeader(ptrFrame);
        // The asset font is applied only to the label views, not to the value views filled from
        // the response.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        time.setTypeface(tf);
        zhongyun.setTypeface(tf);
        phone.setTypeface(tf);
        card.setTypeface(tf);
        address.setTypeface(tf);
        beizhu.setTypeface(tf);
        tvXg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改资料
                intent = new Intent(mContext, EditPatient_Activity.class);

                // The extras carry the strings currently shown in the header, so the edit screen
                // starts from displayed text rather than from the parsed bean.
                intent.putExtra("id", id);
                intent.putExtra("num", tvNum.getText().toString());
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("zhongyun", tvZhongyun.getText().toString());
                intent.putExtra("phone", tvPhone.getText().toString());
                intent.putExtra("card", tvCard.getText().toString());
                intent.putExtra("add", tvAdd.getText().toString());
                intent.putExtra("beizhu", tvBeizhu.getText().toString());
                intent.putExtra("name", tvName.getText().toString());
                // Before any successful load the patient_info fields are unavailable, so the tap
                // does nothing and the half-filled intent is dropped.
                if (user == null) {
                    return;
                }
                intent.putExtra("img", user.getPatient_info().getPatient_image());
                intent.putExtra("sex", user.getPatient_info().getPatient_sex());
                startActivity(intent);
                jump();
            }
        });
    }

    @OnClick({R.id.btn_add, R.id.img_share, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_share:
                sharedPopupWindow();
                break;
            case R.id.btn_add:
                intent = new Intent(mContext, AddCaserecord_Activity.class);
                // "uid" carries the patient id; as with the edit button, nothing starts until a
                // response has set user.
                intent.putExtra("uid", id);
                if (user == null) {
                    break;
                }
                intent.putExtra("people", user.getPatient_info().getPatient_name());
                startActivity(intent);
                jump();
                break;
        }
    }

    /**
     * Reloads with whatever page currently holds, not forcibly page 1, and that page's entries
     * replace the list.
     */
    public void getmoredate() {
        Logger.d("2333");
        getdata();
    }

    /**
     * Posts the login pair, patient id and page; success rebuilds the list and header, fail and
     * othermsg only end the loading and refresh states.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("patient_id", id);
        params.put("page", page + "");
        JalmetorClient.doPost("patient_treatment",
                params, new JalmetorCallback() {
                    @Override
                    public void success(String string) {
                        // This clears the old list object, which is then replaced by the response
                        // list on the next lines.
                        list.clear();
                        // Mode BOTH turns load-more back on after getmore may have limited the
                        // frame to REFRESH on a short last page.
                        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
                        stopLoading();
                        user = JSON.parseObject(string, Patientdetialbean.class);
                        list = user.getPatient_treatment_list();
                        // A new adapter is built on each success, so the list shows only this
                        // response's entries.
                        adapter = new HzAdapter(mContext, list, user.getPatient_info().getPatient_name());
                        listview.setAdapter(adapter);
                        //headview
                        tvName.setText(user.getPatient_info().getPatient_name());
                        tvNum.setText(user.getPatient_info().getPatient_num());
                        tvTime.setText(user.getPatient_info().getPatient_birthday());
                        tvZhongyun.setText(user.getPatient_info().getPatient_type_text());
                        tvCard.setText(user.getPatient_info().getPatient_card());
                        tvAdd.setText(user.getPatient_info().getPatient_adress());
                        tvBeizhu.setText(user.getPatient_info().getPatient_remarks());
                        // An empty image string shows the no_pic drawable directly; otherwise
                        // Glide loads the URL with no_pic as placeholder, using the application
                        // context for the request.
                        if (user.getPatient_info().getPatient_image().length() > 0) {
                            Glide.with(getApplicationContext()).load(user.getPatient_info().getPatient_image()).placeholder(R.drawable.no_pic).dontAnimate().into(avatar);
                        } else {
                            avatar.setImageResource(R.drawable.no_pic);
                        }
                        tvAge.setText(user.getPatient_info().getPatient_age());
                        tvPhone.setText(user.getPatient_info().getPatient_tel());
                        // Only the exact string "1" selects the nan drawable; any other value,
                        // including an empty one, shows nv.
                        if (user.getPatient_info().getPatient_sex().equals("1")) {
                            imgSex.setImageResource(R.drawable.nan);
                        } else {
                            imgSex.setImageResource(R.drawable.nv);
                        }
                        tittle.setText(user.getPatient_info().getPatient_name() + "的诊籍");
                        //设置分享一些数据
                        sharetitle = Utils.getUserName(mContext) + "分享的某位患者的诊籍";
                        // Chaining the share request here rebuilds the share setup after every
                        // successful page-1 load, and it depends on id, which is set by then.
                        getshare();
                        // Ends the pull header's refreshing state, whether the load came from a
                        // pull or not.
                        ptrFrame.refreshComplete();
                    }

                    @Override
                    public void fail(String str) {
                        showToast(str);
                        stopLoading();
                        ptrFrame.refreshComplete();
                    }

                    @Override
                    public void othermsg(String string) {
                        showToast(string);
                        stopLoading();
                        ptrFrame.refreshComplete();
                        // An othermsg reply shows the server's message and wipes the stored login
                        // flag, token, user id and head URL; the screen itself stays open.
                        Utils.saveIsLogin(mContext, false);
                        Utils.saveToken(mContext, "");
                        Utils.saveUserId(mContext, "");
                        Utils.saveHeadUrl(mContext, "");
                    }
                });
    }

    /**
     * Sends the same request as getdata with the already incremented page, but success appends to
     * the existing adapter instead of replacing it.
     */
    private void getmore() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("patient_id", id);
        params.put("page", page + "");
        JalmetorClient.doPost("patient_treatment",
                params, new JalmetorCallback() {
                    @Override
                    public void success(String string) {
                        ptrFrame.refreshComplete();
                        // The patient_info in this later-page response replaces user's earlier one
                        // along with the list.
                        user = JSON.parseObject(string, Patientdetialbean.class);
                        // Fewer than 20 entries is taken as the last page and load-more is
                        // switched off; for example page 3 returning 7 entries sets REFRESH, while
                        // a last page of exactly 20 leaves load-more on until the next request
                        // returns fewer.
                        if (user.getPatient_treatment_list().size() < 20) {
                            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                        }
                        // Appends to the adapter created by the last getdata success.
                        adapter.add(user.getPatient_treatment_list());
                    }

                    @Override
                    public void fail(String str) {
                        // Stepping the page back means the next load-more asks for the same page
                        // again instead of skipping it.
                        page--;
                        showToast(str);
                        stopLoading();
                        ptrFrame.refreshComplete();
                    }

                    @Override
                    public void othermsg(String string) {
                        showToast(string);
                        stopLoading();
                        ptrFrame.refreshComplete();
                        Utils.saveIsLogin(mContext, false);
                        Utils.saveToken(mContext, "");
                        Utils.saveUserId(mContext, "");
                        Utils.saveHeadUrl(mContext, "");
                    }
                });
    }

    /**
     * Delivered on the main thread, so the views and ptrFrame are touched on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event types are ignored. An EDIT event reloads the header and list from the
        // first page.
        if (event == MessageEvent.EDIT) {
            Logger.d("刷新");
            page = 1;
            getdata();
        }
    }

    /**
     * Builds a new full-screen popup on each call; tapping the close icon or the background only
     * dismisses it, while each platform button dismisses it and then opens that platform's share.
     */
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);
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
                // The OnekeyShare passed here is the one filled in by share(); the final true
                // argument is handed to ShareUtil for its own use.
                ShareUtil.showShare(mContext, QQ.NAME, oks,true);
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
                ShareUtil.showShare(mContext, Wechat.NAME, oks,true);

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
                ShareUtil.showShare(mContext, SinaWeibo.NAME, oks,true);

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
                ShareUtil.showShare(mContext, WechatMoments.NAME, oks,true);

            }
        });
        // Both -1 sizes are ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the whole
        // window and its root view catches taps outside the sheet.
        popupWindow = new PopupWindow(view, -1,
                -1);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets older Android versions dismiss the popup on outside
        // touches and the back key.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg,
                Gravity.BOTTOM, 0, 0);
        // The blur overlay is shown for as long as the popup is up; every dismissal path in this
        // file sets it back to GONE.
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the shared OnekeyShare with fixed title and site text plus the current shareurl and
     * sharetitle; getshare calls it only after storing the URL.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("煌普中医");
        oks.setTitleUrl(shareurl);
        oks.setText(sharetitle);
        oks.setImageUrl(Utils.shareimage);
        oks.setUrl(shareurl);
        oks.setComment("分享");
        oks.setSite("煌普中医");
        oks.setSiteUrl(shareurl);
        oks.setVenueName("煌普中医");
        oks.setVenueDescription("煌普中医");
        // Only a completed share closes a popup that is still showing and reports the share to the
        // server; an error or a cancel just shows a toast.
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
                getsharesucess();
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
     * Posts type "3", the patient id and the current user id to "share_sucess"; on success it only
     * writes a log line.
     */
    private void getsharesucess() {
        JsonParams params = new JsonParams();
        params.put("type", "3");
        params.put("id", id);
        params.put("uid", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("share_sucess", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                Logger.d("积分添加成功");
            }

            @Override
            public void fail(String str) {
                // stopLoading is called here even though no loading indicator was started for this
                // request.
                stopLoading();
                showToast(str);
            }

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
     * Posts type "3" and the patient id to "share"; on success the returned URL is stored and
     * share() then rebuilds the OnekeyShare setup.
     */
    private void getshare() {
        JsonParams params = new JsonParams();
        params.put("type", "3");
        params.put("id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("share", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                sharebean = JSON.parseObject(string, Sharebean.class);
                // shareurl must be set before share() runs, since share() reads it for the title,
                // link and site URLs.
                shareurl = sharebean.getUrl();
                share();
            }

            @Override
            public void fail(String str) {
                stopLoading();
                showToast(str);
            }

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
}
