// Stand-in for the ShareSDK WechatFavorite platform (微信收藏): see cn.sharesdk.framework.Platform.
package cn.sharesdk.wechat.favorite;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    public WechatFavorite(Context context) {
    }

    @Override
    public String getName() {
        return NAME;
    }
}
