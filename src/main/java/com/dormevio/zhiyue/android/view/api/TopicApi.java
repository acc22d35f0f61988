/*
 * Loads the user feed in the background through the user feed manager of ZhiyueModel. load fetches
 * the first page and loadMore the following ones, each on a new AsyncQueryTask. The CardLink
 * returned by the manager goes straight to the caller's callback.
 */
package com.dormevio.zhiyue.android.view.api;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.activity.main.MainView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Pages through the user's topic feed; callbacks get the CardLink holding the loaded cards.
 */
public class TopicApi {

    final ZhiyueModel zhiyueModel;

    public TopicApi(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** Loads the first page, from the server when refresh is set. */
    public void load(final boolean refresh, MainView.FeedType feedType, int showType, int listMode, String clipId, String tag,
                     AsyncQueryTask.AsyncQueryCallback callback, String userId) {
        // A fresh task on each call, so two loads started together are not merged.
        new AsyncQueryTask<CardLink>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // With refresh set the query asks getNewRemote, otherwise getNew, both with a null
                // argument.
                result.result = refresh ? zhiyueModel.getUserFeedManager().getNewRemote(null)
                        : zhiyueModel.getUserFeedManager().getNew(null);
            }
        }.setCallback(callback).execute();
    }

    public void loadMore(MainView.FeedType feedType, int showType, int listMode, String clipId, String tag,
                         AsyncQueryTask.AsyncQueryCallback callback, String userId) {
        new AsyncQueryTask<CardLink>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // getMore is called with null, the same argument the first-page calls use.
                result.result = zhiyueModel.getUserFeedManager().getMore(null);
            }
        }.setCallback(callback).execute();
    }
}
