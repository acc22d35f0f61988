/*
 * Wraps posting to greenrobot's default EventBus. It also sends a push-click report to the server
 * as a background task whose result nobody waits for.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import de.greenrobot.event.EventBus;

/**
 * Event bus posting, and the push-click report the splash sends.
 */
public class BusUtil {

    public static void post(Object event) {
        // Delivered to the subscribers registered on the default bus.
        EventBus.getDefault().post(event);
    }

    /** Reports that a push of the given type and article was opened, in the background. */
    public static void reportPushClick(final String type, final String action, final String articleId,
                                       final String serviceType) {
        // No callback is set, so the returned ActionMessage and any exception are dropped.
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // commitUserClick takes articleId before action, the reverse of this method's
                // parameter order.
                result.result = ZhiyueApplication.getInstance().getModelDelegate()
                        .commitUserClick(type, articleId, action, serviceType);
            }
        }.execute();
    }
}
