/*
 * A single loading flag, shared by refresh and loadMore, lets only one PageTask run at a time. A
 * fresh load replaces data and the adapter's items. loadMore lets the provider extend the held
 * data and then redraws that same object. showPage picks the list footer from the adapter count,
 * the page's added count and data's getLongNext, then always informs the provider. setAdapter must
 * be called before any load finishes, since showPage uses the adapter without a check.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pages shop items from a DataProvider into an OrderItemAdapter, with pull-to-refresh and
 * load-more on the list.
 */
public class PagedListController {

    /**
     * Where the pages come from; runs off the main thread except onLoaded.
     */
    public interface DataProvider {
        OrderItemMetas loadNew(ZhiyueModel model, boolean force) throws Exception;

        /** Returns the number of items the next page added, 0 when there is no more. */
        int loadMore(ZhiyueModel model) throws Exception;

        void onLoaded(OrderItemMetas data);
    }

    final ZhiyueModel model;
    final LoadMoreListView listView;
    final DataProvider provider;
    OrderItemAdapter adapter;
    OrderItemMetas data;
    boolean loading;

    public PagedListController(ZhiyueModel model, LoadMoreListView listView, View headerView,
                               DataProvider provider) {
        this.model = model;
        this.listView = listView;
        this.provider = provider;
        // A pull always forces a fresh load, unless a task is already running.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(true);
            }
        });
    }

    public void setAdapter(OrderItemAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Ignored while any load is running, so overlapping pulls start no second task.
     */
    public void refresh(boolean force) {
        if (!loading) {
            new PageTask(force, false).execute();
        }
    }

    void loadMore() {
        if (!loading) {
            new PageTask(false, true).execute();
        }
    }

    /**
     * A null result keeps the previous data and items, so a failed load leaves the list as it was.
     * For example, a loadMore that added 0 items ends with no-more, as does a fresh load whose
     * getLongNext is 0.
     */
    void showPage(OrderItemMetas result, int added, boolean more) {
        listView.onRefreshComplete();
        if (result != null) {
            data = result;
            adapter.setItems(result.getItems());
        }
        if (adapter.getCount() == 0) {
            listView.setNoData();
        } else if ((!more || added > 0) && data != null && data.getLongNext() > 0) {
            listView.setMore(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public boolean onLoadMoreRequested() {
                    loadMore();
                    return true;
                }
            });
        } else {
            listView.setNoMoreData();
        }
        // Called on every outcome with the held data, which is still null if no load has ever
        // succeeded.
        provider.onLoaded(data);
    }

    class PageTask extends AsyncTask<Void, Void, OrderItemMetas> {
        final boolean force;
        final boolean more;
        int added;

        PageTask(boolean force, boolean more) {
            this.force = force;
            this.more = more;
            // Raised in the constructor on the main thread, so the flag is already set before
            // execute starts the work.
            loading = true;
        }

        @Override
        protected OrderItemMetas doInBackground(Void... params) {
            try {
                if (more) {
                    added = provider.loadMore(model);
                    // Returns the same held data object, so whatever the provider appended to it
                    // is redrawn. It is null if no fresh load has succeeded yet.
                    return data;
                }
                return provider.loadNew(model, force);
            } catch (Exception e) {
                // On failure, added stays 0. A failed loadMore therefore shows no more data.
                return null;
            }
        }

        @Override
        protected void onPostExecute(OrderItemMetas result) {
            loading = false;
            showPage(result, added, more);
        }
    }
}
