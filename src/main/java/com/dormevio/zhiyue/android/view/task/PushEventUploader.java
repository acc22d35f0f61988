/*
 * Posts a push event through commitUserClick in a one-off AsyncQueryTask with no callback, so the
 * server's reply and any failure are discarded.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Sends what happened to a push message (e.g. its notification was clicked) to the server.
 */
public class PushEventUploader {

    public static class EventType {
        /**
         * The eventType value sent for a push whose notification was clicked.
         */
        public static final String NOTIFICATION_CLICKED = "notification_clicked";
    }

    final ZhiyueApplication app;

    public PushEventUploader(ZhiyueApplication app) {
        this.app = app;
    }

    /** event names the action, pushJson is the push message and eventType what happened to it. */
    public void upload(final String event, final String pushJson, final String eventType) {
        // The model delegate is fetched inside query, on the background thread, when the task
        // runs.
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = app.getModelDelegate().commitUserClick(event, pushJson, eventType);
            }
        }.execute();
    }
}
