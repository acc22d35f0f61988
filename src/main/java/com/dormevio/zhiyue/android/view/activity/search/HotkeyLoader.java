/*
 * Asks the activity's model for the hot keywords of the app id held by the application, and leaves
 * the list in the query result for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.search;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * Fetches the hot keywords of the current app.
 */
class HotkeyLoader extends AsyncQueryTask<List<String>> {
    final NewSearchActivity activity;

    HotkeyLoader(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        // Exceptions from the model are not caught here; they leave query and go on to the task.
        result.result = activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(), "");
    }
}
