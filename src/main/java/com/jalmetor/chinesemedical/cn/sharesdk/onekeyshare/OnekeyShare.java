/*
 * Collects share content and options, then hands a snapshot of them to a new share flow when show
 * is called. The content setters write into a string map under fixed keys, and
 * OnekeyShareThemeImpl.doShare reads those same keys back. The other setters keep flags, a target
 * platform name, the hidden platform names and a listener. Make every setting before show, because
 * show copies the map and the set into the flow, so later changes to this object do not reach a
 * share that has already started.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

import cn.sharesdk.framework.PlatformActionListener;

/**
 * 一键分享：先设置要分享的内容，再 show。设了平台就直接分享到该平台，
 * 否则弹出平台列表让用户选；不是静默分享时先让用户确认/修改分享文字。
 */
public class OnekeyShare {
    /**
     * Keyed by the strings that doShare reads. Setting a key twice keeps the last value, and a key
     * that was never set reads back as null.
     */
    private final HashMap<String, String> params = new HashMap<>();
    private final HashSet<String> hiddenPlatforms = new HashSet<>();
    private OnekeyShareTheme theme = OnekeyShareTheme.CLASSIC;
    /**
     * dialogMode and disableSSO can only be switched on. Once set, they stay true for every later
     * show of this object.
     */
    private boolean dialogMode;
    private boolean silent;
    private boolean disableSSO;
    private String platform;
    private PlatformActionListener callback;

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    /** 平台列表以居中对话框显示（默认从底部弹出）。 */
    public void setDialogMode() {
        dialogMode = true;
    }

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setPlatform(String platform) {
        // Passing null after an earlier name makes show display the platform list again.
        this.platform = platform;
    }

    public void addHiddenPlatform(String platform) {
        // A set, so adding the same name twice hides it once. The names are matched against
        // Platform.getName() values in getPlatformNames.
        hiddenPlatforms.add(platform);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        params.put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        params.put("venueDescription", venueDescription);
    }

    public void show(Context context) {
        // getImpl builds a new OnekeyShareThemeImpl on each call, so two show calls never share
        // state.
        OnekeyShareThemeImpl impl = theme.getImpl();
        // These are copies, not the live collections, so edits made here after show do not change
        // the share in progress. The callback is passed by reference, so the same listener object
        // receives the results.
        impl.params = new HashMap<>(params);
        impl.hiddenPlatforms = new HashSet<>(hiddenPlatforms);
        impl.dialogMode = dialogMode;
        impl.silent = silent;
        impl.disableSSO = disableSSO;
        impl.callback = callback;
        impl.show(context, platform);
    }
}
