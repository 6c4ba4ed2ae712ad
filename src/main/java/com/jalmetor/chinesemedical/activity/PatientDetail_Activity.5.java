package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class PatientDetail_Activity extends BaseActivity {
    private Intent intent;
    private String id = "";
    private Context mContext;
    OnekeyShare oks = new OnekeyShare();
    public static PopupWindow popupWindow;
    String filepath = SavePath + "/chinesemedical.png";
    private String sharetype = "";
    @BindView(R.id.scrolshare)
    ScrollView scrolshare;
    @BindView(R.id.rl_bg2)
    RelativeLayout rlBg2;
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    /**
     * Writes the bitmap to strFileName, makes it visible to the media scanner, then opens the
     * share page for the chosen platform. On a write error the stack trace is printed and no share
     * is opened.
     */
    public void savePic(Bitmap bb, String strFileName) {
        File file = new File(strFileName);
        try {
            FileOutputStream fos = new FileOutputStream(strFileName);
            if (null != fos) {
                // PNG is lossless, so the quality value 90 is ignored here.
                bb.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // The scan broadcast lets the gallery pick up the new file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                stopLoading();
                // sharetype picks the target platform: "1" QQ, "2" Wechat, "3" SinaWeibo, "4"
                // WechatMoments. Any other value saves the picture and opens no share page.
                if(sharetype.equals("1")){
                    ShareUtil.showShare(mContext,QQ.NAME,oks,true);
                }
                else if(sharetype.equals("2")){
                    ShareUtil.showShare(mContext,Wechat.NAME,oks,true);
                }
                else if(sharetype.equals("3")){
                    ShareUtil.showShare(mContext,SinaWeibo.NAME,oks,true);
                }
                else if(sharetype.equals("4")){
                    ShareUtil.showShare(mContext,WechatMoments.NAME,oks,true);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the share sheet. popupWindow is static, so it is shared by every instance of this
     * activity.
     */
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item,   null);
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
            public void onClick(View view) {
                if (popupWindow != null  && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    // The field is nulled after dismiss, so a later close or share callback sees
                    // null and skips it.
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // sharetype is set before the screenshot starts, because savePic reads it to
                // choose the platform.
                sharetype  ="1";
                shootScrollView(scrolshare,filepath);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                sharetype = "2";
                shootScrollView(scrolshare,filepath);
            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showLoading();
                sharetype = "3";
                shootScrollView(scrolshare,filepath);
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                sharetype = "4";
                shootScrollView(scrolshare,filepath);
            }
        });
        // 设置popwindow布局参数
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed so that outside touches can dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        popupWindow.showAtLocation(rlBg2, Gravity.BOTTOM, 0, 0);
        // The blur view stays visible while the sheet is open. Closing the sheet or a successful
        // share hides it again.
        realTime.setVisibility(View.VISIBLE);
    }
    /**
     * 分享
     */
    private void share() {
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("");
        // text是分享文本
        oks.setText("");
        oks.setImageUrl("");
        // imagePath是图片的本地路径
        oks.setImagePath(filepath);
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite("");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("");
        oks.setVenueName("");
        oks.setVenueDescription("");
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("成功");
                showToast("分享成功");
                // Only a successful share closes the sheet and reports points. On error or cancel
                // the sheet stays open, so the user can pick again.
                if (popupWindow != null  && popupWindow.isShowing()) {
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
     * 获取分享成功积分
     */
    private void getsharesucess(){
        JsonParams params = new JsonParams();
        params.put("type", "6");
        params.put("id", id);
        params.put("uid", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("share_sucess", params, new JalmetorCallback() {

            @Override
            public void success(String response) {
                Logger.d("积分添加成功");
            }

            @Override
            public void fail(String msg) {
                // stopLoading is called here only on failure. Success just logs.
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {

                showToast(msg);
                // othermsg clears the login flag, token, user id and head URL, which leaves the
                // user logged out.
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
    /**
     * Returns the external storage directory when it is mounted.
     */
    private String getSDCardPath(){
        File sdcardDir =null;
        //判断SDCard是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if(sdcardExist){
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        return   sdcardDir.toString();
    }

}
