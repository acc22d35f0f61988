/*
 * Background query that reports one feed view through the model delegate's feedView call, passing
 * on unchanged the five strings captured at construction. The result holder given to query is
 * never filled, so the task hands nothing back.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

final class FeedViewTask extends AsyncQueryTask<String> {
    final String extClientUserId;
    final String nonCarouselState;
    final String type;
    final String id;
    final String action;

    FeedViewTask(String extClientUserId, String nonCarouselState, String type, String id, String action) {
        this.extClientUserId = extClientUserId;
        this.nonCarouselState = nonCarouselState;
        this.type = type;
        this.id = id;
        this.action = action;
    }

    @Override
    protected void query(AsyncQueryTask<String>.QueryResult ctx) throws Exception {
        // The application instance and its model delegate are looked up when the query runs, not
        // when the task is built.
        ZhiyueApplication.getInstance().getModelDelegate().feedView(extClientUserId, nonCarouselState, type, id, action);
    }
}
