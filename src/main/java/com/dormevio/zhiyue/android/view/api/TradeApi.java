/*
 * Sends the sold or on-sale change for a post in the background and reports it to the callback as
 * an ActionMessage.
 */
package com.dormevio.zhiyue.android.view.api;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Marks a second-hand post as sold (trade closed) or on sale again.
 */
public class TradeApi {

    final ZhiyueModel zhiyueModel;

    public TradeApi(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** The callback gets an ActionMessage with code 0 once the server took the change. */
    public void setTradeClosed(final String itemId, final boolean closed, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // If this call throws, no ActionMessage is built here.
                zhiyueModel.tradeArticleItemId(itemId, closed);
                // The message is built on the client with empty text, not taken from the server's
                // reply.
                result.result = new ActionMessage(0, "");
            }
        }.setCallback(callback).execute();
    }
}
