/*
 * Runs one share. It either goes straight to a named platform or opens a platform list page chosen
 * by screen orientation. When not silent, it lets the user edit the text, then builds ShareSDK
 * share parameters and starts the share. OnekeyShare.show fills the package-private fields just
 * before calling show, and the list page, the confirmation dialog and doShare read them later. The
 * list page calls back into getPlatformNames to fill its grid and into share when a cell is
 * tapped.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.widget.EditText;

import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.land.PlatformPageLand;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 一次分享的设置和流程：选平台（PlatformPage）、确认分享文字、交给平台分享并回调。
 */
public class OnekeyShareThemeImpl {
    /**
     * Share content, keyed by the names OnekeyShare writes. share may overwrite "text" with the
     * user's edit before doShare reads every key.
     */
    HashMap<String, String> params;
    /**
     * Must be set before getPlatformNames runs, because that method reads it without a null check.
     */
    HashSet<String> hiddenPlatforms;
    boolean dialogMode;
    boolean silent;
    boolean disableSSO;
    PlatformActionListener callback;

    void show(Context context, String platform) {
        // A non-null platform skips the list page entirely.
        if (platform != null) {
            share(context, platform);
            return;
        }
        // Only ORIENTATION_LANDSCAPE picks the landscape page; portrait and any other value fall
        // through to the portrait page.
        int orientation = context.getResources().getConfiguration().orientation;
        PlatformPage page = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? new PlatformPageLand(this) : new PlatformPagePort(this);
        page.show(context);
    }

    public boolean isDialogMode() {
        return dialogMode;
    }

    /** 平台列表里显示的平台名（去掉隐藏的）。 */
    public ArrayList<Object> getPlatformNames() {
        ArrayList<Object> names = new ArrayList<>();
        // Keeps ShareSDK's list order and drops each platform whose name is in hiddenPlatforms. If
        // every platform is hidden, the list is empty and the grid shows no cells. The items are
        // name strings held as Object, and PlatformPage casts them back to String.
        for (Platform platform : ShareSDK.getPlatformList()) {
            if (!hiddenPlatforms.contains(platform.getName())) {
                names.add(platform.getName());
            }
        }
        return names;
    }

    /**
     * Maps the five known platform names to Chinese labels. Any other name, including null, is
     * returned unchanged, because each equals call is made on the constant.
     */
    public static String getLabel(String name) {
        if (Wechat.NAME.equals(name)) {
            return "微信好友";
        } else if (WechatMoments.NAME.equals(name)) {
            return "微信朋友圈";
        } else if (WechatFavorite.NAME.equals(name)) {
            return "微信收藏";
        } else if (QQ.NAME.equals(name)) {
            return "QQ";
        } else if (SinaWeibo.NAME.equals(name)) {
            return "新浪微博";
        }
        return name;
    }

    /** 分享到选中的平台；不是静默分享时先弹框确认（可修改分享文字）。 */
    public void share(Context context, String name) {
        final Platform platform = ShareSDK.getPlatform(name);
        // In silent mode the stored text is shared as it is, with no dialog.
        if (silent) {
            doShare(platform);
            return;
        }
        final EditText editText = new EditText(context);
        // Prefilled with the stored text; when no text was set, the field starts empty.
        editText.setText(params.get("text"));
        new AlertDialog.Builder(context)
                .setTitle("分享到" + getLabel(name))
                .setView(editText)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the edited text back before sharing. An unset text therefore
                        // becomes an empty string rather than null once the user confirms.
                        params.put("text", editText.getText().toString());
                        doShare(platform);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback is optional, so cancelling is reported only when one was
                        // set.
                        if (callback != null) {
                            callback.onCancel(platform, Platform.ACTION_SHARE);
                        }
                    }
                })
                .show();
    }

    private void doShare(Platform platform) {
        // Copies each of the eleven content keys into ShareParams; any key never set is passed as
        // null.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(params.get("title"));
        sp.setTitleUrl(params.get("titleUrl"));
        sp.setText(params.get("text"));
        sp.setImageUrl(params.get("imageUrl"));
        sp.setImagePath(params.get("imagePath"));
        sp.setUrl(params.get("url"));
        sp.setComment(params.get("comment"));
        sp.setSite(params.get("site"));
        sp.setSiteUrl(params.get("siteUrl"));
        sp.setVenueName(params.get("venueName"));
        sp.setVenueDescription(params.get("venueDescription"));
        // The SSO setting and the listener go on the platform before share(sp) so that they apply
        // to this share. A null callback leaves the platform with no listener.
        platform.SSOSetting(disableSSO);
        platform.setPlatformActionListener(callback);
        platform.share(sp);
    }
}
