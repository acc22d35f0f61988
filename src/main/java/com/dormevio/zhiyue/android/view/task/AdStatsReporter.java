/*
 * Sends the given impression and click id lists to the model in a fire-and-forget AsyncQueryTask.
 * No callback is set, so the answer and any exception are dropped.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Reports ad impressions and clicks (ids joined by commas) in the background.
 */
public class AdStatsReporter {

    final ZhiyueModel zhiyueModel;

    public AdStatsReporter(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void report(final String impressions, final String clicks) {
        new AsyncQueryTask<String>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.adView(impressions, clicks);
            }
        }.execute();
    }
}
