/*
 * Runs a three-tab message screen. Each type key ("-1", "3", "10") maps to its own
 * LoadMoreListView and MessageAdapter, both built in the constructor with empty lists, and
 * selectType chooses which pair is shown. All tabs share one MessageLoader. Its LoadResultCallback
 * fills whichever adapter is current when the result arrives and then sets either load-more or the
 * no-more-data state. The pull-refresh, scroll and load-more listeners call back into isBusy,
 * isRefreshing, loadData and destroy. selectType must set type before any load or busy check,
 * because every lookup goes through type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;
import com.dormevio.zhiyue.android.view.activity.article.listener.ArticleListener;
import com.dormevio.zhiyue.android.view.task.MessageLoader;
import com.dormevio.zhiyue.android.view.helper.PageHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageTabController {
    final ZhiyueApplication application;
    final ZhiyueModel zhiyueModel;
    final String userId;
    final Activity activity;
    final ArticleListener articleCallback;
    final ProgressBar progressBar;
    /**
     * Keyed by the same three type strings as adapters.
     */
    HashMap<String, LoadMoreListView> listViews;
    HashMap<String, MessageAdapter> adapters;
    /**
     * A single loader serves every tab, so cancelLoading during a tab switch stops a load that the
     * previous tab started.
     */
    MessageLoader loader;
    /**
     * Key of the shown tab. It is null until the first selectType, and until then
     * currentListView() and currentAdapter() return null.
     */
    String type;

    public MessageTabController(ZhiyueApplication application, Activity activity, String userId, LoadMoreListView listAll, LoadMoreListView listThree, LoadMoreListView listTen, ArticleListener articleCallback, ProgressBar progressBar, DataCallback dataCallback, MessageAdapter.AdapterCallback adapterCallback, MessageAdapter.AdapterListener adapterListener) {
        this.listViews = new HashMap();
        this.adapters = new HashMap();
        this.application = application;
        this.zhiyueModel = application.getModelDelegate();
        this.activity = activity;
        this.userId = userId;
        this.articleCallback = articleCallback;
        this.progressBar = progressBar;
        this.loader = new MessageLoader(this.zhiyueModel);
        this.listViews.put("-1", listAll);
        this.listViews.put("3", listThree);
        this.listViews.put("10", listTen);
        // Every adapter starts with an empty list. The first selectType for a tab therefore sees
        // size 0 and triggers a load.
        MessageAdapter adapterAll = new MessageAdapter(listAll, new ArrayList(0), activity, application.getBitmapLoader(), application, articleCallback, dataCallback, adapterCallback, adapterListener);
        MessageAdapter adapterThree = new MessageAdapter(listThree, new ArrayList(0), activity, application.getBitmapLoader(), application, articleCallback, dataCallback, adapterCallback, adapterListener);
        MessageAdapter adapterTen = new MessageAdapter(listTen, new ArrayList(0), activity, application.getBitmapLoader(), application, articleCallback, dataCallback, adapterCallback, adapterListener);
        this.adapters.put("-1", adapterAll);
        this.adapters.put("3", adapterThree);
        this.adapters.put("10", adapterTen);
    }

    /**
     * Returns true when the type is unchanged or the switch succeeded. It returns false when the
     * new key has no list or adapter, and in that case type already holds the new key and the old
     * list stays hidden.
     */
    public Boolean selectType(String nextType) {
        // The != compares references, so only the same String instance as the current type skips
        // the switch.
        if (this.type != nextType) {
            // Cancelling and ending the refresh happen before type changes, because both act on
            // the old tab's loader state and views.
            cancelLoading();
            completeRefresh();
            if (currentListView() != null) {
                currentListView().setVisibility(View.GONE);
            }
            this.type = nextType;
            if (currentListView() == null || currentAdapter() == null) {
                return Boolean.valueOf(false);
            }
            currentListView().setVisibility(View.VISIBLE);
            currentListView().setAdapter(currentAdapter());
            // New listeners are attached on every switch. Each one holds this controller and reads
            // the type when it fires.
            currentListView().setOnRefreshListener(new PullRefreshListener(this));
            currentListView().setOnScrollListener(new ListScrollListener(this));
            // Only an empty adapter triggers a load. A tab that already has rows keeps them when
            // shown again.
            if (currentAdapter().getList().size() <= 0) {
                // The list starts in the no-more-data state, and setHasMore replaces that once the
                // result arrives.
                currentListView().setNoMoreData();
                loadData(ApiConstants.LoadPolicy.REMOTE_FIRST);
            }
        }
        return Boolean.valueOf(true);
    }

    private LoadMoreListView currentListView() {
        return this.listViews.get(this.type);
    }

    private MessageAdapter currentAdapter() {
        return this.adapters.get(this.type);
    }

    // Always loads from remote; the policy argument is not used
    final void loadData(ApiConstants.LoadPolicy policy) {
        this.loader.load(this.userId, ApiConstants.LoadPolicy.REMOTE, this.type, new LoadResultCallback(this.type));
    }

    private void setHasMore(Boolean hasMore) {
        if (hasMore.booleanValue()) {
            currentListView().setMore(new LoadMoreListener(this));
        } else {
            currentListView().setNoMoreData();
        }
    }

    /**
     * Busy means the list is loading more, or the loader's status is anything but FINISHED, such
     * as PENDING or RUNNING. The current list is dereferenced without a null check.
     */
    final boolean isBusy() {
        return currentListView().isLoadingMore() || (this.loader != null && this.loader.getStatus() != AsyncTask.Status.FINISHED);
    }

    /**
     * Returns false instead of throwing when no list matches the current type.
     */
    final boolean isRefreshing() {
        return currentListView() != null ? currentListView().isRefreshing() : false;
    }

    /**
     * Only a loader that has not FINISHED is cancelled, and true is passed to cancelLoad.
     */
    private void cancelLoading() {
        if (this.loader != null && this.loader.getStatus() != AsyncTask.Status.FINISHED) {
            this.loader.cancelLoad(true);
        }
    }

    private void completeRefresh() {
        if (isRefreshing()) {
            currentListView().onRefreshComplete();
        }
    }

    /**
     * Stops any running load and closes the pull-refresh indicator. The lists and adapters keep
     * their contents.
     */
    final void destroy() {
        cancelLoading();
        completeRefresh();
    }

    /**
     * Receives the events of one load. It stores the type it was made for, but both callbacks act
     * on whatever tab is current when they run.
     */
    class LoadResultCallback implements MessageLoader.LoadCallback {
        final String type;

        public LoadResultCallback(String type) {
            this.type = type;
        }

        @Override
        public void onBeginLoad() {
            // Shows the shared progress bar and puts the current list into its loading-data state.
            MessageTabController.this.progressBar.setVisibility(View.VISIBLE);
            MessageTabController.this.currentListView().setLoadingData();
        }

        @Override
        public void onLoadFinished(ApiConstants.LoadPolicy policy, MessageLoader.LoadResult result) {
            // The progress bar is hidden on success and on failure alike, and completeRefresh at
            // the end also runs on both paths.
            MessageTabController.this.progressBar.setVisibility(View.GONE);
            // A null result reaches showError without an exception; a result with an
            // error only shows a toast.
            if (result == null || result.e != null) {
                ToastUtils.showError(MessageTabController.this.activity, result != null ? result.e : null);
            } else {
                PageHelper.onDataLoaded(MessageTabController.this.activity);
                List<Message> messages = result.page.getItems();
                for (Message message : messages) {
                }
                // Each result, whether the first page or a later one, is handed to setList on the
                // current adapter.
                MessageTabController.this.currentAdapter().setList(messages);
                // A next value of "-1" means there is no further page and gives setHasMore(false),
                // which calls setNoMoreData. Any other value, such as "20", installs a new
                // LoadMoreListener. A null next throws here.
                setHasMore(result.page.getNext().equals("-1") ? Boolean.valueOf(false) : Boolean.valueOf(true));
            }
            // Closes the pull-refresh indicator if one is showing, whatever the outcome.
            MessageTabController.this.completeRefresh();
        }
    }
}
