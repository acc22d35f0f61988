/*
 * Logging-only callback for StatisticalUtil.statPushArticle: it logs the start and any non-null
 * response data, and it ignores the error and status.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

final class PushArticleCallback implements AsyncQueryTask.AsyncQueryCallback {

    @Override
    public void onBegin() {
        Logger.d("StatisticalUtil", "collectPushArticle begin");
    }

    @Override
    public void handle(Exception error, Object data, int rawStatus) {
        if (data != null)
            Logger.d("StatisticalUtil", data.toString());
    }
}
