/*
 * Callback that receives a Platform and its ShareParams to edit in place.
 */
package com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 自定义分享内容的回调 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
