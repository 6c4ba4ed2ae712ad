// Stand-in for the XG push (Tencent Xinge) service's report manager, used by the first commit's
// ReportTask: there is no push service to report to, so both reports do nothing.
package com.tencent.android.tpush.service.report;

import android.content.Context;

public class SrvMessageManager {
    public void reportRegister(Context context, Object info) {
    }

    public void keepAlive(Context context, long interval) {
    }
}
