/*
 * Loads the user's collected service providers page by page in the background and hands each
 * callback the whole list held so far. Each call starts a one-off AsyncQueryTask whose query runs
 * off the main thread and fills the shared QueryResult for the callback. The model's
 * SpLikedManager keeps the paging state between calls. Call refresh first, then loadMore for later
 * pages.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SpLikedManager;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

import java.util.List;

/**
 * Pages through the service providers the user collected; callbacks get the List of SpItem shown.
 */
public class SpListLoader {

    final ZhiyueModel zhiyueModel;

    public SpListLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Looks the manager up through the model on every call rather than storing it, so a task
     * always uses the model's current manager.
     */
    SpLikedManager manager() {
        return zhiyueModel.getSpManagers().getSpLikedManager();
    }

    /** Reloads the first page, from the server when remote is set, else local copy first. */
    public void refresh(final boolean remote, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<List<SpItem>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Both branches yield an object whose getItems() becomes the result, so the
                // callback gets the same type whichever source was used.
                result.result = (remote ? manager().getNewRemote() : manager().getNew()).getItems();
            }
        }.setCallback(callback).execute();
    }

    /** Loads the next page; count is the number of new items, -1 once there are no more. */
    public void loadMore(AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<List<SpItem>>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // getMore runs before getList is read, so the list includes the page just fetched.
                // The callback gets the full list in result and the size of the new page in count.
                result.count = manager().getMore();
                result.result = manager().getList().getItems();
            }
        }.setCallback(callback).execute();
    }
}
