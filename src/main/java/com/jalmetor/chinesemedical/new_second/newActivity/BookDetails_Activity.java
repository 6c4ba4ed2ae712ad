/*
 * Shows one section of a book and lets the user move between sections, take notes, search, share
 * and change the text size. The book id and an optional section id come from the launching intent;
 * when the caller names no section, the section comes from a locally saved JSON map of the
 * last-read section per book. getdata posts to the server and fills the list through
 * BookDetailsAdapter. Every successful load writes the returned section id back into that map.
 * Pulling the frame re-requests the section with a type code, and the catalog screen can send back
 * a section to jump to. The share and text-size popups live in two static fields, sit over the
 * realTime blur overlay, and are dismissed and nulled wherever they close, including onDestroy.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import com.jalmetor.chinesemedical.new_second.newAdapter.BookDetailsAdapter;
import com.jalmetor.chinesemedical.new_second.newbean.BookIdBean;
import com.jalmetor.chinesemedical.new_second.newbean.BookdetailsBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;

public class BookDetails_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_list)
    ImageView imgList;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_chapter)
    TextView tvChapter;
    @BindView(R.id.img_note)
    ImageView imgNote;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.rl_dialog)
    RelativeLayout rlDialog;
    @BindView(R.id.view_dialog)
    View viewDialog;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    private Context mContext;
    private Intent intent;
    /**
     * Book id from the intent extra "id". It stays the empty string when the extra is absent, is
     * sent as book_id, and is the key for this book's entry in the saved last-read list.
     */
    private String id = "";
    /**
     * Current section id, set from the intent, from the saved list, or from a catalog result. Each
     * non-empty response replaces it with that response's section id.
     */
    private String section_id = "";
    /**
     * Latest response whose info list was non-empty. An empty response leaves it unchanged, so the
     * note button and the text-size choices keep working on the previously loaded section.
     */
    BookdetailsBean bean;
    BookDetailsAdapter adapter;
    /**
     * Request type sent by getdata: "100" after a pull-down, "200" after a pull-up, and the empty
     * string on the first load and after a catalog jump.
     */
    private String type = "";
    /**
     * Parsed form of the saved last-read list. It stays null until setview finds saved JSON or the
     * first successful load creates it.
     */
    BookIdBean idbean;
    /**
     * One OnekeyShare reused for every share; share() sets its fields again before each use.
     */
    OnekeyShare oks=new OnekeyShare();
    ShareBean sharebean;
    /**
     * Static, so these popups are shared by every instance of this activity; each close path
     * dismisses and then nulls them.
     */
    public static PopupWindow popupWindow;
    public static PopupWindow popupWindow2;

    /**
     * Public flag that is reset to false when the overlay view behind the positioned dialog is
     * tapped.
     */
    public boolean item=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookdetails_activity);
        // Binding must follow setContentView so the @BindView fields resolve, and setview uses
        // those fields straight away.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        // The popups are static and hold views inflated with this activity's context, so they are
        // dismissed and cleared before the activity goes away.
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
        // A missing extra leaves the empty-string default in place.
        if (getIntent().getStringExtra("id")!=null){
            id=getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("sectionid")!=null){
            section_id=getIntent().getStringExtra("sectionid");
        }
        // The loading indicator stays up until one of getdata's callbacks stops it.
        showLoading();
        // BOTH turns on pull-down and pull-up. Each handler only sets type and re-requests with
        // the same book and section ids.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                type = "200";
                getdata();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                type = "100";
                getdata();
            }
        });

        Logger.d(Utils.getBook_id(mContext));
        // Restore the last read section of this book, if one was saved and the caller named none
        if (Utils.getBook_id(mContext).length() > 0) {
            // The saved value holds a "list" of {book_id, id} pairs, and the first entry for this
            // book wins. This happens only when the caller passed no "sectionid", so an explicit
            // section takes priority. Example: saved list [{book_id "7", id "42"}], id "7" and no
            // extra give section_id "42".
            idbean = JSON.parseObject(Utils.getBook_id(mContext), BookIdBean.class);
            for (int i=0;i<idbean.getList().size();i++){
                if (idbean.getList().get(i).getBook_id().equals(id) && getIntent().getStringExtra("sectionid") == null){
                    section_id= idbean.getList().get(i).getId();
                    break;
                }
            }
        }

        // This first request goes out with type still empty, because no pull gesture has happened
        // yet.
        getdata();
        setRefreshHeader(ptrFrame);

    }

    /**
     * Posts the user credentials, book id, section id and type. A non-empty reply replaces bean,
     * rebuilds the adapter and records the section as last read; an empty reply only shows
     * ly_empty. Every callback ends the pull indicator and the loading indicator.
     */
    private void getdata() {
        final JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("book_id", id);
        params.put("section_id", section_id);
        params.put("type", type);
        JalmetorClient.doPost("v2_book_section_deatil", params, new JalmetorCallback() {
            @Override
            public void success(String result) {

                BookdetailsBean parsed = JSON.parseObject(result, BookdetailsBean.class);
                // The parsed reply is kept only when its info list has items, so an empty reply
                // never overwrites bean.
                if (parsed.getInfo().size()>0){
                    bean = parsed;
                    ly_empty.setVisibility(View.GONE);

                    tvBook.setText(bean.getInfo().get(0).getBook_name());
                    tvChapter.setText(bean.getInfo().get(0).getChapter_name() + "  " + bean.getInfo().get(0).getSection_name());
                    // Copies the stored text-size setting into the first info item, and the
                    // adapter reads it there. The text-size popup later changes this same field.
                    bean.getInfo().get(0).setType(Utils.getWork_size(mContext));
                    // A new adapter is built for every load; the refresh and load-more paths do
                    // not append to the old list.
                    adapter = new BookDetailsAdapter(mContext, bean.getInfo(), rlBg);
                    listview.setAdapter(adapter);

                    // Remember the current section for this book
                    section_id=bean.getInfo().get(0).getSection_id();
                    // With nothing saved yet, a one-entry list is built by string concatenation
                    // and saved. Example: id "7" and section "43" give {"list": [{"book_id":
                    // "7","id": "43"}]}.
                    if (idbean==null){
                        String json ="{\"list\": [{\"book_id\": \""+id+"\",\"id\": \""+section_id+"\"}]}";
                        Logger.d(json);
                        idbean=JSON.parseObject(json, BookIdBean.class);
                        Utils.saveBook_id(mContext,JSON.toJSON(idbean)+"");
                    }else {
                        // Otherwise every entry for this book gets the new section id. A new entry
                        // is appended only when none matched, and then the whole list is saved
                        // again.
                        boolean is_id=true;
                        for (int i=0;i<idbean.getList().size();i++){
                            if(idbean.getList().get(i).getBook_id().equals(id)){
                                idbean.getList().get(i).setId(section_id);
                                is_id=false;
                            }
                        }
                        if (is_id){
                            BookIdBean.ListBean bean_id=new BookIdBean.ListBean();
                            bean_id.setBook_id(id);
                            bean_id.setId(section_id);
                            idbean.getList().add(bean_id);
                        }
                        Utils.saveBook_id(mContext,JSON.toJSON(idbean)+"");
                    }
                }else {
                    // An empty reply shows the empty-state layout but keeps the list and titles
                    // from the last good load.
                    ly_empty.setVisibility(View.VISIBLE);
                }

                // Completing the refresh in every branch resets the pull header or footer whether
                // or not data came back.
                ptrFrame.refreshComplete();
                stopLoading();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
                showToast(msg);
                ptrFrame.refreshComplete();
            }

            @Override
            public void othermsg(String msg) {
                showToast(msg);
                // Besides showing the message, this branch clears the stored login flag, token,
                // user id and head URL.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
                ptrFrame.refreshComplete();
                stopLoading();
            }
        });
    }

    /**
     * Handles the bound clicks; an id listed here without a matching case does nothing.
     */
    @OnClick({R.id.img_back, R.id.img_list, R.id.img_note, R.id.img_search, R.id.img_more, R.id.realTime, R.id.view_dialog, 2131231557})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_list:
                intent = new Intent(mContext, BookCatalog_Activity.class);
                intent.putExtra("id",id);
                intent.putExtra("sectionid",section_id);
                // Request code 101 is checked in onActivityResult, where the chosen section comes
                // back.
                startActivityForResult(intent,101);
                break;
            case R.id.img_more:
                // The share sheet opens only after getShare succeeds; type "400" and the current
                // section id go to the server.
                showLoading();
                getShare("400",section_id);
                break;
            case R.id.img_note:
                intent = new Intent(mContext, Note_Activity.class);
                intent.putExtra("sectionid",section_id);
                intent.putExtra("id",id);
                // Reads the chapter id from the first info item of bean, so a section must have
                // loaded already.
                intent.putExtra("cid",bean.getInfo().get(0).getChapter_id());
                intent.putExtra("name",tvChapter.getText().toString());
                startActivity(intent);
                break;
            case R.id.img_search:
                intent = new Intent(mContext, SearchNote_Activity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.realTime:
                // Tapping the blur overlay closes whichever popup is open and then hides the
                // overlay.
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                if (popupWindow2!=null&&popupWindow2.isShowing()){
                    popupWindow2.dismiss();
                    popupWindow2=null;
                }
                realTime.setVisibility(View.GONE);
                break;
            case R.id.view_dialog:
                // Hides the positioned dialog from MyDialog together with the overlay view behind
                // it.
                viewDialog.setVisibility(View.GONE);
                rlDialog.setVisibility(View.GONE);
                item=false;
                break;
        }
    }



    /**
     * Copies rlDialog's current layout params so its size is kept, sets top-left margins of x and
     * y pixels, and shows the dialog with its overlay. Example: MyDialog(120, 300) places it 120
     * px from the left and 300 px from the top of its RelativeLayout parent.
     */
    public void MyDialog(int x,int y){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rlDialog.getLayoutParams());
        lp.setMargins(x,y, 0, 0);
        rlDialog.setLayoutParams(lp);
        viewDialog.setVisibility(View.VISIBLE);
        rlDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only logs the coordinates of down, move and up events. Every event still goes to super,
        // so touch handling is unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.d(event.getX() + "------" + event.getY());
        }


        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Logger.d(event.getX() + "------" + event.getY());

        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.d(event.getX() + "------" + event.getY());

        }
        return super.onTouchEvent(event);
    }

    /**
     * Inflates the share sheet. Each platform button closes the sheet, hides the overlay and
     * passes the shared oks to ShareUtil.showShare with that platform's name. The text-size button
     * closes the sheet and opens the second popup.
     */
    public void sharedPopupWindow() {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.bookshare_item, null);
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
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        // A click on the sheet's root, outside the child views that have listeners, closes the
        // sheet like the close icon does.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, QQ.NAME,oks,true);

            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, Wechat.NAME,oks,true);

            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, SinaWeibo.NAME,oks,true);


            }
        });

        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }
                realTime.setVisibility(View.GONE);
                ShareUtil.showShare(mContext, WechatMoments.NAME,oks,true);

            }
        });
        tv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }
               // The overlay is left visible on purpose, because fontdPopupWindow does not show it
               // and its popup needs it behind.
               fontdPopupWindow();
            }
        });
        // A full-screen popup shown from the bottom of rlBg. The background drawable is set
        // together with outside-touchable so touches outside can dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        // The blur overlay is shown behind the sheet and is hidden by each close path.
        realTime.setVisibility(View.VISIBLE);

    }

    /**
     * Each size choice saves its value ("1", "" or "2") and writes it into the first info item,
     * then notifyDataSetChanged redraws the list without a new request. The saved value reapplies
     * on later loads through getdata. This needs bean and adapter from a successful load.
     */
    public void fontdPopupWindow() {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.font_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_big = (TextView) view.findViewById(R.id.tv_big);
        TextView tv_normal = (TextView) view.findViewById(R.id.tv_normal);
        TextView tv_most = (TextView) view.findViewById(R.id.tv_most);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        // Only tv_tv gets the fz.ttf font loaded from assets.
        Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(type);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2!=null&&popupWindow2.isShowing()){
                    popupWindow2.dismiss();
                    popupWindow2=null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2!=null&&popupWindow2.isShowing()){
                    popupWindow2.dismiss();
                    popupWindow2=null;
                }
                realTime.setVisibility(View.GONE);
            }
        });
        tv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2!=null&&popupWindow2.isShowing()){
                    popupWindow2.dismiss();
                    popupWindow2=null;
                }
                Utils.saveWork_size(mContext,"1");
                bean.getInfo().get(0).setType("1");
                adapter.notifyDataSetChanged();
                realTime.setVisibility(View.GONE);
            }
        });
        tv_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2!=null&&popupWindow2.isShowing()){
                    popupWindow2.dismiss();
                    popupWindow2=null;
                }
                Utils.saveWork_size(mContext,"");
                bean.getInfo().get(0).setType("");
                adapter.notifyDataSetChanged();
                realTime.setVisibility(View.GONE);
            }
        });
        tv_most.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2!=null&&popupWindow2.isShowing()){
                    popupWindow2.dismiss();
                    popupWindow2=null;
                }
                Utils.saveWork_size(mContext,"2");
                bean.getInfo().get(0).setType("2");
                adapter.notifyDataSetChanged();
                realTime.setVisibility(View.GONE);
            }
        });
        // Unlike the share sheet, this popup does not show realTime itself; it relies on the
        // overlay the share sheet left visible.
        popupWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new AnimationDrawable());
        popupWindow2.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Fills oks from sharebean, so getShare must have parsed a reply first. The image URL gets a
     * fixed query string appended, and the URL from the reply serves as title link, link and site
     * link.
     */
    private void share(){

        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(sharebean.getTitle());
        oks.setTitleUrl(sharebean.getUrl());
        oks.setText(sharebean.getContent());
        oks.setImageUrl(sharebean.getImage()+"?imageView2/1/w/200/h/200");
        oks.setUrl(sharebean.getUrl());

        oks.setComment("分享");
        oks.setSite("Example Medical");
        oks.setSiteUrl(sharebean.getUrl());
        oks.setVenueName("Example Medical");
        oks.setVenueDescription("Example Medical");

        // Success shows a toast and closes any open share sheet and the overlay; error and cancel
        // only log and show a toast.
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
        // The sheet is opened after oks is fully configured, so every platform button shares the
        // content just set.
        sharedPopupWindow();
    }

    /**
     * Here id is the section id passed by the caller and shadows the field of the same name. A
     * reply is parsed into sharebean and then leads to share(); failure and othermsg only stop
     * loading, with no popup and no message.
     */
    public void getShare(String type, String id){
        final JsonParams params=new JsonParams();
        params.put("type",type);
        params.put("data_id",id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_html_display", params, new JalmetorCallback() {
            @Override
            public void success(String result) {
                sharebean=JSON.parseObject(result,ShareBean.class);
                share();
                stopLoading();
            }

            @Override
            public void fail(String msg) {
                stopLoading();
            }

            @Override
            public void othermsg(String msg) {
                stopLoading();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a catalog result (request 101, result 100) that carries a "sectionid" changes the
        // section. type is reset to the empty value used by the first load before the new request.
        if (requestCode==101&&resultCode==100){
            if (data.getStringExtra("sectionid")!=null){
                section_id=data.getStringExtra("sectionid");
                type = "";
                getdata();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
