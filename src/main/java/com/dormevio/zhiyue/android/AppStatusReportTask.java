/*
 * Background query that sends the given status string to the application's model delegate. It does
 * nothing when the application instance or its delegate is null, and it produces no result.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class AppStatusReportTask extends AsyncQueryTask<String> {

    final AppLifecycleCallbacks owner;
    final String status;

    AppStatusReportTask(AppLifecycleCallbacks owner, String status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    protected void query(final QueryResult context) throws Exception {
        if ((ZhiyueApplication.getInstance() != null) && ZhiyueApplication.getInstance().getModelDelegate() != null) {
            ZhiyueApplication.getInstance().getModelDelegate().appAppStatusChange(status);

        }

    }
}
