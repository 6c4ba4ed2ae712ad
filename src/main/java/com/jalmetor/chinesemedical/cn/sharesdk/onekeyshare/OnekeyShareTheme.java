/*
 * Selects the share UI style; its only value, CLASSIC, hands out a new OnekeyShareThemeImpl on
 * each call.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare;

/** 分享界面的样式。 */
public enum OnekeyShareTheme {
    CLASSIC;

    OnekeyShareThemeImpl getImpl() {
        return new OnekeyShareThemeImpl();
    }
}
