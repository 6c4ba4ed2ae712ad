/*
 * Runs one report call on a SrvMessageManager when executed, choosing the call by the integer type
 * fixed at construction.
 */
package com.tencent.android.tpush.service.report;

import android.content.Context;

import com.tencent.android.tpush.logging.Logger;

class ReportTask implements Runnable {
    final SrvMessageManager manager;
    Context context;
    int reportType;

    public ReportTask(SrvMessageManager manager, Context context, int reportType) {
        this.manager = manager;
        this.context = context;
        this.reportType = reportType;
    }

    @Override
    public void run() {
        // 1: register report, 2: keep-alive report
        switch (reportType) {
            case 1:
                // Passes null as the second argument rather than a value from this task.
                manager.reportRegister(context, null);
                break;
            case 2:
                // Passes -1L as the second argument.
                manager.keepAlive(context, -1L);
                break;
            // Any other type only logs an error and makes no manager call.
            default:
                Logger.logError("SrvMessageManager", "unknown report type");
        }
    }
}
