/*
 * Gives the landscape picker six columns, so ten platforms fill one row of six and a second row of
 * four.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.land;

import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏：一行 6 个平台。 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }
}
