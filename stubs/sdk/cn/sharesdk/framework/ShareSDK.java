// Stand-in for the ShareSDK entry point: no service to set up; hands out the stand-in platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    /**
     * New platforms with empty accounts on each call, so sign-ins don't carry over; ShareSDK keeps
     * them.
     */
    public static Platform[] getPlatformList() {
        return new Platform[]{new Wechat(context), new WechatMoments(context), new WechatFavorite(context),
                new QQ(context), new SinaWeibo(context)};
    }

    public static Platform getPlatform(String name) {
        for (Platform platform : getPlatformList()) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
