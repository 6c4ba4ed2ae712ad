/*
 * Configures a caller-built OnekeyShare and shows it. The silent flag is the inverse of
 * showContentEdit, a non-null platformToShare sets the target platform, and WechatFavorite is
 * added as a hidden platform before show is called.
 */
package com.jalmetor.chinesemedical.Utils;

import android.content.Context;

import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtil {
    public static void showShare(Context context, String platformToShare, OnekeyShare onekeyshare, boolean showContentEdit) {

        // 启动分享GUI
        onekeyshare.setSilent(!showContentEdit);
        if (platformToShare != null) {
            onekeyshare.setPlatform(platformToShare);
        }
        onekeyshare.addHiddenPlatform(WechatFavorite.NAME);
        onekeyshare.show(context);
    }

}
