/*
 * Groups the contracts of a feed list page: a listener for row taps and row changes, an empty
 * marker for pages whose status bar follows the feed, and the presenter class that loads the page.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;

/**
 * Parts of a feed list page: the presenter that loads it and the view that shows it.
 */
public interface FeedListContract {

    /** Told when a feed row is tapped or changes. */
    interface FeedItemListener {
        void onFeedItemClick(MixFeedItemBvo feedItem, int position, View view, MixFeedClickMeta clickMeta);

        void onFeedItemChanged(MixFeedItemBvo feedItem);
    }

    /** A page whose status bar follows the feed. */
    interface ImmersionListener {
    }

    /** Loads the feed for its page. */
    class FeedPresenter {
    }
}
