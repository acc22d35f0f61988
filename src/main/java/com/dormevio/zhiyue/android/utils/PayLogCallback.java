/*
 * Logging-only callback for the pay-log report sent by StatisticalUtil.statPayLog: it logs the
 * start and, when the response data is non-null, its text; the error and status are ignored.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

final class PayLogCallback implements AsyncQueryTask.AsyncQueryCallback {
    @Override
    public void onBegin() {
        Logger.d("StatisticalUtil", "collectPayLog begin");
    }

    @Override
    public void handle(Exception error, Object data, int rawStatus) {
        if (data != null) {
            Logger.d("StatisticalUtil", data.toString());
        }
    }
}
