/*
 * Drives the second-hand column. show makes or reuses a SecondHandViewController and starts a
 * local-first load, loadFeed reloads from the server, and loadMore asks for the next page; every
 * load uses this object as the ListLoader callback. The more flag is set before each load and
 * tells onLoadResult whether to append the result or replace the list. Pause, resume and release
 * are passed to the view controller once it exists.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.SecondHandSearchCallback;
import com.dormevio.zhiyue.android.view.activity.main.SecondaryPageCallback;
import com.dormevio.zhiyue.android.view.data.DataManager;
import com.dormevio.zhiyue.android.view.task.ListLoader;

/**
 * The second-hand market column (show type 9), shown by a SecondHandViewController.
 */
public class SecondHandFeedController extends MainPageFeedController implements ListLoader.ListLoadCallback {
    final SecondaryPageCallback secondaryCallback;
    SecondHandSearchCallback searchListener;
    SecondHandViewController viewController;
    /**
     * True while the pending load is a next-page load; onLoadResult reads it.
     */
    boolean more;

    public SecondHandFeedController(DataManager dataManager, FeedInfo clipInfo, ControllerContext host, View rootView,
                                    ViewGroup container, FeedCallback feedCallback,
                                    SecondaryPageCallback secondaryCallback, boolean headerCompact) {
        super(dataManager, clipInfo, host, rootView, container, feedCallback, null, headerCompact, null);
        this.secondaryCallback = secondaryCallback;
    }

    public void setSearchListener(SecondHandSearchCallback searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void show(boolean sameShowType, boolean headerRight) {
        // A new view controller is built when the show type changed or none exists yet; otherwise
        // the current one and its list are kept.
        if (!sameShowType || viewController == null)
            viewController = new SecondHandViewController(host, clipInfo, this, feedCallback, container, null);
        more = false;
        load(ListLoader.Mode.LOCAL_FIRST, this);
    }

    @Override
    public void release(boolean sameShowType) {
        if (viewController != null)
            viewController.clear(sameShowType);
    }

    @Override
    public void loadFeed(boolean showLoading) {
        more = false;
        load(ListLoader.Mode.REMOTE, this);
    }

    @Override
    public void loadMore() {
        more = true;
        load(ListLoader.Mode.MORE, this);
    }

    @Override
    public void resume() {
        if (viewController != null)
            viewController.onResume();
    }

    @Override
    public void pause() {
        if (viewController != null)
            viewController.onPause();
    }

    @Override
    public void onLoadStart(ListLoader.ListLoadStartEvent event) {
        // The load callbacks depend on show having run first, since viewController is set only
        // there.
        viewController.setLoadingData();
    }

    @Override
    public void onLoadResult(com.dormevio.zhiyue.android.model.meta.card.CardLink cardLink, int newArticleCount,
                             com.dormevio.zhiyue.android.api.constant.ApiConstants.ItemsQuery query, Exception e) {
        viewController.onRefreshComplete();
        host.onLoadFinished();
        // A null link still stops the refresh indicator and ends the host's loading state above,
        // but leaves the list as it was.
        if (cardLink == null)
            return;
        // A next-page result is added to the shown list; any other result replaces it.
        if (more)
            viewController.updateList(cardLink, false);
        else
            viewController.setData3(cardLink);
    }

    @Override
    public void onCancelled() {
        viewController.onRefreshComplete();
        host.onLoadFinished();
    }

    /** Back from posting or editing an item: the list reloads. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code that returns RESULT_OK reloads from the server without a loading
        // indicator; other results leave the list unchanged.
        if (resultCode == Activity.RESULT_OK)
            loadFeed(false);
    }
}
