/*
 * Base controller for a column's paged feed. show builds or reuses a ClipListController and loads
 * local data first. loadFeed reloads the first page from the server, and loadMore fetches the next
 * one. Every load is a ListLoader queued on the host's task queue, with a callback matched to its
 * mode. handleLoadedLink tells the screen when a page is bound, but only if a page callback was
 * given.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.view.activity.main.ContentController;
import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.MainPageCallback;
import com.dormevio.zhiyue.android.view.activity.main.MainPageExtraCallback;
import com.dormevio.zhiyue.android.view.activity.main.ShopOrderCallback;
import com.dormevio.zhiyue.android.view.data.DataManager;
import com.dormevio.zhiyue.android.view.task.ListLoader;

/**
 * A column's feed as a pull-to-refresh list with paging: the first page comes from local data
 * first, a pull reloads it from the server, the list's end loads the next page.
 */
public class MainPageFeedController extends ContentController {
    final DataManager dataManager;
    final View rootView;
    final ViewGroup container;
    final FeedCallback feedCallback;
    final MainPageCallback pageCallback;
    final MainPageExtraCallback extraCallback;
    final boolean headerCompact;
    /**
     * Set after construction through setSearchCallback and never read here.
     */
    ShopOrderCallback searchCallback;
    ClipListController clipListController;
    String sort;

    public MainPageFeedController(DataManager dataManager, FeedInfo clipInfo, ControllerContext host, View rootView,
                                  ViewGroup container, FeedCallback feedCallback, MainPageCallback pageCallback,
                                  boolean headerCompact, MainPageExtraCallback extraCallback) {
        super(host, clipInfo);
        this.dataManager = dataManager;
        this.rootView = rootView;
        this.container = container;
        this.feedCallback = feedCallback;
        this.pageCallback = pageCallback;
        this.headerCompact = headerCompact;
        this.extraCallback = extraCallback;
    }

    public void setSearchCallback(ShopOrderCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void show(boolean sameShowType, boolean headerRight) {
        // The list controller is reused only when the show type stays the same. A new show type,
        // or the first show, builds a fresh one.
        if (!sameShowType || clipListController == null)
            clipListController = new ClipListController(host, clipInfo, this, feedCallback, container, null, null);
        // The sort is copied from the list controller each time it is shown, so it follows a
        // reused controller's current sort.
        sort = clipListController.getSort();
        // LOCAL_FIRST gives the first page from local data first. RefreshCallback learns whether
        // the list was reused.
        load(ListLoader.Mode.LOCAL_FIRST, new RefreshCallback(this, sameShowType));
    }

    @Override
    public void release(boolean sameShowType) {
        // Before the first show there is no list controller, so release does nothing.
        if (clipListController != null)
            clipListController.clear(sameShowType);
    }

    @Override
    public void loadFeed(boolean showLoading) {
        // The list is put into its refreshing state only on request and only if it exists; the
        // load itself always runs.
        if (showLoading && clipListController != null)
            clipListController.setRefreshing();
        // REMOTE reloads the first page from the server; TopRefreshCallback takes the result.
        load(ListLoader.Mode.REMOTE, new TopRefreshCallback(this));
    }

    @Override
    public void loadMore() {
        // MORE asks for the page after the last one loaded; LoadMoreCallback takes the result.
        load(ListLoader.Mode.MORE, new LoadMoreCallback(this));
    }

    void load(ListLoader.Mode mode, ListLoader.ListLoadCallback callback) {
        // Each call builds a new loader for the column's id as it is now, so loads never share a
        // loader.
        ListLoader loader = new ListLoader(host.getModel(), clipInfo.getClipId(), mode, callback);
        // The loader is queued on the host before it starts, so the host's task queue keeps track
        // of it.
        host.getTaskQueue().add(loader);
        loader.execute();
    }

    /** A page is bound: the screen is told, so header and menu follow the column. */
    void handleLoadedLink(CardLink cardLink) {
        // Subclasses that pass a null page callback skip this notice, so their screen menu is not
        // rebuilt per page.
        if (pageCallback != null)
            pageCallback.onPageLoaded(cardLink);
    }
}
