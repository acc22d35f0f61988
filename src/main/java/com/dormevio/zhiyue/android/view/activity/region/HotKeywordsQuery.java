/*
 * Background query that fetches the hot keyword list for the application's app id through the
 * search activity's model and stores it as the task's result.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

class HotKeywordsQuery extends AsyncQueryTask<List<String>> {
    final SecondSearchActivity activity;

    HotKeywordsQuery(SecondSearchActivity activity) {
        this.activity = activity;
    }
    @Override
    protected void query(AsyncQueryTask<List<String>>.QueryResult result) throws Exception {
        // Any exception from the model call propagates out of query, which declares throws
        // Exception.
        result.result = activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(), "");
    }

}
