/*
 * Gives the portrait picker four columns, so ten platforms take three rows of four, four and two.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.port;

import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏：一行 4 个平台。 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }
}
