/*
 * Holds the feed screen's refresh and load-more flags that its controllers set.
 */
package com.dormevio.zhiyue.android.view.activity.main;

/**
 * Loading state of the feed screen that its controllers report to: refreshing, loading more.
 */
public class FeedCallback {
    boolean refreshing;
    boolean loadingMore;
    /**
     * Nothing here changes it, so isVisible always returns true.
     */
    boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }
}
