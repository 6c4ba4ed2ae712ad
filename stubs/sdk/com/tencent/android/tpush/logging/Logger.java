// Stand-in for the XG push (Tencent Xinge) SDK's logger: writes to the Android log.
package com.tencent.android.tpush.logging;

import android.util.Log;

public class Logger {
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
