/*
 * Landscape variant of PlatformPage. Its onCreate requests landscape orientation before running
 * the base onCreate. Its newAdapter hands back a PlatformPageAdapterLand built from this page and
 * the given cells.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.land;

import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterLand(this, cells);
	}

}
