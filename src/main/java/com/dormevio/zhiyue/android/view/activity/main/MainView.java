/*
 * Contract for a screen that shows a feed and may swap it for another. reloadFeed takes the whole
 * feed description in one call: column id, tag, sort, sub type, flags, tags and extra params. By
 * default it does nothing, so a screen that never switches feeds needs no code, and FeedType names
 * where the items come from.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;
import java.util.Map;

/**
 * A screen that shows a feed.
 */
public interface MainView {

    /** Where a feed's items come from: a column, the user's liked items, a user's posts, or the signed-in user's own likes, comments and posts. */
    enum FeedType {
        CLIP_FEED, MYLIKE_FEED, USER_FEED, CUTT_USER_DATA_LIKE, CUTT_USER_DATA_COMMENT, CUTT_USER_DATA_POST
    }

    /** Shows another feed in place of the current one; screens that switch feeds override it. */
    default void reloadFeed(int showType, String title, FeedType feedType, String clipId, String tag, String sort,
                            int sub, boolean lbs, boolean so, boolean isHeaderRight, List<ClipMeta.Tag> tags,
                            boolean isAskHouseStyle, Map<String, String> params) {
    }
}
