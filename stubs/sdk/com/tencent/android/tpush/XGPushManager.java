// Stand-in for the XG push (Tencent Xinge) manager: no push service is contacted. registerPush
// reports a fixed stand-in token at once. onActivityStarted gives null unless the activity's intent
// carries push content: a String extra "custom_content" (the notification's custom JSON).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onSuccess("standin_xg_token", 0);
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        String content = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("custom_content");
        return content == null ? null : new XGPushClickedResult(content);
    }
}
