/*
 * Logging-only callback for StatisticalUtil.traceOpL2: it logs the start and any non-null response
 * data, and it ignores the error and status.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

final class TraceL2Callback implements AsyncQueryTask.AsyncQueryCallback {
    @Override
    public void onBegin() {
        Logger.d("StatisticalUtil", "traceOpL2 begin");
    }

    @Override
    public void handle(Exception error, Object data, int rawStatus) {
        if (data != null)
            Logger.d("StatisticalUtil", data.toString());
    }
}
