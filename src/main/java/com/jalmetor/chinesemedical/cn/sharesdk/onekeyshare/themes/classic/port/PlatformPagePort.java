/*
 * Portrait variant of PlatformPage. Its onCreate requests portrait orientation first and then runs
 * the base onCreate. Its newAdapter supplies a PlatformPageAdapterPort bound to this page and the
 * cell list passed in.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.port;

import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

    public PlatformPagePort(OnekeyShareThemeImpl impl) {
        super(impl);
    }

    public void onCreate() {
        requestPortraitOrientation();
        super.onCreate();
    }

    protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
        return new PlatformPageAdapterPort(this, cells);
    }

}
