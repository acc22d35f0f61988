/*
 * Sends statistics lines to the server through the model, one background AsyncQueryTask per call.
 * The query never sets result, so callbacks only learn that the request ran. The three methods
 * differ only in which model call takes the strings.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Sends the coded statistics lines StatisticalUtil builds (push opens, pay logs, other events).
 */
public class StatisticsClient {

    final ZhiyueModel model;

    public StatisticsClient(ZhiyueModel model) {
        this.model = model;
    }

    public void pushArticle(final String userIds, final String content, final String userId,
                            AsyncQueryTask.AsyncQueryCallback callback) {
        // The parameters are final so the anonymous task can capture them.
        new AsyncQueryTask<Void>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The three strings are passed in the same order they arrive.
                model.collectPushLog(userIds, content, userId);
            }
        }.setCallback(callback).execute();
    }

    public void payLog(final String userIds, final String content, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<Void>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Only the user ids and the content go to the pay log. No single user id is added.
                model.collectPayLog(userIds, content);
            }
        }.setCallback(callback).execute();
    }

    public void sendEvent(final String userIds, final String content, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<Void>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Plain events go to traceOp, not to a separate log call.
                model.traceOp(userIds, content);
            }
        }.setCallback(callback).execute();
    }
}
