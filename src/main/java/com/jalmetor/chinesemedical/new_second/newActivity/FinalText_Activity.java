/*
 * Shows a finished course's title, question text and counts, all taken from the launching Intent,
 * and lets the user share a screenshot of the result. setview starts two posts: one fetches share
 * data and then configures the OnekeyShare object, the other decides whether the ly_jz row is
 * shown. Tapping the share icon opens a full-screen popup over a blur view. Each platform button
 * records a type code, renders the scroll view to a PNG on external storage and, once the file is
 * written, opens the share for that platform with the configured oks. The popup lives in a static
 * field, so it is dismissed and cleared on close, on a completed share and in onDestroy.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.jalmetor.chinesemedical.new_second.newbean.ShareBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FinalText_Activity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fen)
    TextView tvFen;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_jinzhu)
    TextView tvJinzhu;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.ly_jz)
    LinearLayout lyJz;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.scrolshare)
    ScrollView scrolshare;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    /**
     * Filled only by a successful share request; it stays null if that request fails.
     */
    ShareBean sharebean;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    private Context mContext;
    /**
     * Static, so the popup outlives this instance unless cleared; every path here that dismisses
     * it also sets it to null, so the next sharedPopupWindow call builds a fresh one.
     */
    public static PopupWindow popupWindow;
    /**
     * Created with the activity but configured only in share(); savePic passes it to
     * ShareUtil.showShare for the chosen platform.
     */
    OnekeyShare oks = new OnekeyShare();
    private String shareurl = "";
    private String sharetitle = "";
    /**
     * Field initializers run at construction, before onCreate, so the storage state is read once
     * at that point; if storage is not mounted, getSDCardPath gives an empty prefix and the folder
     * becomes /AndyDemo/ScreenImage.
     */
    String SavePath = getSDCardPath() + "/AndyDemo/ScreenImage";
    /**
     * Every share writes to this one file, so only the latest screenshot is kept.
     */
    String filepath = SavePath + "/chinesemedical.png";
    /**
     * Set by a popup button just before the screenshot is taken and read in savePic: 1 is QQ, 2
     * WeChat, 3 Weibo, 4 WeChat Moments; any other value writes the file but opens no share.
     */
    private String sharetype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finaltext_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    @Override
    protected void onDestroy() {
        // The popup holds views inflated with this activity's context, so it is dismissed and
        // cleared before the activity goes away.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }

    /**
     * Fonts are applied before the text is set; the "num" extra fills both tvNum and tvJinzhu.
     */
    private void setview() {
        Utils.setTextViewFont(mContext, tvFen);
        Utils.setTextViewFont(mContext, tvTitle);
        Utils.setTextViewFont(mContext, tvName);
        tvName.setText(getIntent().getStringExtra("title"));
        tvText.setText(getIntent().getStringExtra("question"));
        tvNum.setText(getIntent().getStringExtra("num"));
        tvRight.setText(getIntent().getStringExtra("right"));
        tvJinzhu.setText(getIntent().getStringExtra("num"));
        // share() runs once this request succeeds or fails. Until then, oks has no theme, image path
        // or callback set.
        getShare("7", getIntent().getStringExtra("id"));
        // Runs alongside getShare; the two replies may arrive in either order because they touch
        // separate state.
        getdata();
    }

    @OnClick({R.id.back, R.id.btn_go, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Both back and btn_go simply close the screen.
            case R.id.btn_go:
                finish();
                break;
            case R.id.img_share:
                sharedPopupWindow();
                break;
        }
    }

    /**
     * Builds the popup anew on each tap from share_item, wires the close button and the four
     * platform buttons, then shows it from the bottom of rl_bg and reveals the blur behind it.
     */
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        // Loads fz.ttf from assets on every call; only tv_tv uses it.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // The blur is hidden even when the popup was already gone, so closing always
                // clears it.
                realTime.setVisibility(View.GONE);
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator stays until savePic finishes or fails; the capture and
                // file writes run inside this click on the UI thread.
                showLoading();
                sharetype = "1";
                shootScrollView(scrolshare, filepath);
            }
        });

        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                sharetype = "2";
                shootScrollView(scrolshare, filepath);
            }
        });

        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                sharetype = "3";
                shootScrollView(scrolshare, filepath);
            }
        });

        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                sharetype = "4";
                shootScrollView(scrolshare, filepath);
            }
        });
        // Match-parent in both directions, so share_item's own layout decides where the sheet sits
        // on screen.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg, Gravity.BOTTOM, 0, 0);
        realTime.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the classic theme in dialog mode, leaves every text and URL field empty and sets only
     * the local screenshot path, so the shared content is the image alone. Only onComplete closes
     * the popup and blur; an error or cancel leaves both on screen with a toast.
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("");
        oks.setTitleUrl("");
        oks.setText("");
        oks.setImageUrl("");
        oks.setImagePath(filepath);
        oks.setComment("");
        oks.setSite("");
        oks.setSiteUrl("");
        oks.setVenueName("");
        oks.setVenueDescription("");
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
     * Posts the type, id and user id; on success, the reply's url with the user id appended
     * directly goes to shareurl and its title to sharetitle. share() is called on both success and
     * fail; othermsg does nothing, so oks stays unconfigured in that case.
     */
    public void getShare(String type, String id) {
        JsonParams params = new JsonParams();
        params.put("type", type);
        params.put("id", id);
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("share", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                sharebean = JSON.parseObject(string, ShareBean.class);
                shareurl = sharebean.getUrl() + Utils.getUserId(mContext);
                sharetitle = sharebean.getTitle();
                share();
            }

            @Override
            public void fail(String msg) {
                share();
            }

            @Override
            public void othermsg(String string) {

            }
        });
    }

    /**
     * Posts the course id with the saved token and user id, then shows ly_jz unless the reply's
     * status is 1. Prefixing an empty string turns a numeric 1 and a string "1" alike into "1",
     * and a missing status into "null", which shows the row. A failure leaves the row as laid out.
     */
    public void getdata() {
        JsonParams params = new JsonParams();
        params.put("course_id", getIntent().getStringExtra("id"));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_id", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_web_course_check_resume", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                Map map = JSON.parseObject(string, Map.class);
                if (("" + map.get("status")).equals("1")) {
                    lyJz.setVisibility(View.GONE);
                } else {
                    lyJz.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String msg) {
            }

            @Override
            public void othermsg(String string) {

            }
        });
    }

    /**
     * The bitmap is drawn and written before savePic reads sharetype; both steps write to the same
     * picpath.
     */
    public void shootScrollView(ScrollView scrollView, String picpath) {
        savePic(getScrollViewBitmap(scrollView, picpath), picpath);
    }

    /**
     * Creates the save folder if needed, sizes the bitmap to the view's width and its content
     * height so rows scrolled out of view are included, draws the view into it and writes it as
     * PNG. A file that cannot be opened is only logged, and the bitmap is returned either way.
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView, String picpath) {
        try {
            File path = new File(SavePath);
            if (!path.exists()) {
                path.mkdirs();
            }
        } catch (Exception e) {
        }
        // ScrollView accepts a single direct child, so h is that child's full height: for example,
        // 2400 px of content inside a 1200 px viewport gives a 2400 px tall image.
        int h = 0;
        // ScrollView的高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建Bitmap图片
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        // 创建调用ScrollView的画布
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(picpath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
        if (out != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                Logger.d("222");
            }
        }

        return bitmap;
    }

    /**
     * Rewrites the file, broadcasts a media scan for it so gallery apps can list it, stops
     * loading, then opens the share for the platform code in sharetype. If either IO exception is
     * thrown, loading stops with no share and no message.
     */
    public void savePic(Bitmap bitmap, String strFileName) {
        File file = new File(strFileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(strFileName);
            if (null != fos) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                stopLoading();
                if (sharetype.equals("1")) {
                    ShareUtil.showShare(mContext, QQ.NAME, oks, true);
                } else if (sharetype.equals("2")) {
                    ShareUtil.showShare(mContext, Wechat.NAME, oks, true);
                } else if (sharetype.equals("3")) {
                    ShareUtil.showShare(mContext, SinaWeibo.NAME, oks, true);
                } else if (sharetype.equals("4")) {
                    ShareUtil.showShare(mContext, WechatMoments.NAME, oks, true);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            stopLoading();
        } catch (IOException e) {
            e.printStackTrace();
            stopLoading();
        }
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, otherwise an empty
     * string.
     */
    private String getSDCardPath() {
        File sdcardDir = null;
        boolean sdcardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        return sdcardDir == null ? "" : sdcardDir.toString();
    }

}
