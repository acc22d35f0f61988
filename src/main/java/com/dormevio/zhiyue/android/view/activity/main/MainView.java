package com.dormevio.zhiyue.android.view.activity.main;

/**
 * A screen that shows a feed.
 */
public interface MainView {

    /** Where a feed's items come from: a column, the user's liked items, a user's posts. */
    enum FeedType {
        CLIP_FEED, MYLIKE_FEED, USER_FEED
    }
}
