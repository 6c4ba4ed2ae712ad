/*
 * Gets the running Application's Resources by reflection on ActivityThread; on any failure it
 * falls back to the system Resources, which lack the app's own resources.
 */
package com.jalmetor.chinesemedical.Utils;

import android.app.Application;
import android.content.res.Resources;

/**
 * 不带 Context 取应用资源。
 */
public class UIUtils {

    /** 当前应用的 Resources（取自进程里正在运行的 Application）。 */
    public static Resources getResources() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getResources();
        } catch (Exception e) {
            // This branch is also reached when currentApplication returns null, because the
            // resulting NullPointerException is caught here.
            return Resources.getSystem();
        }
    }
}
