/*
 * Feed controller for picture-grid columns. It keeps the topItem flag on top of
 * MainPageFeedController's paged list.
 */
package com.dormevio.zhiyue.android.view.activity.main.grid;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.sub.MainPageFeedController;
import com.dormevio.zhiyue.android.view.data.DataManager;

/**
 * A column shown as a picture grid (show types 4 and 5), listed as its paged feed.
 */
public class GridFeedController extends MainPageFeedController {
    /** Type 4 puts its first item on top. */
    final boolean topItem;

    public GridFeedController(DataManager dataManager, FeedInfo clipInfo, ControllerContext host, ViewGroup container,
                              FeedCallback feedCallback, boolean topItem) {
        // Null root view, page callback and extra callback mean no page-bound notice reaches the
        // screen, and headerCompact is false.
        super(dataManager, clipInfo, host, null, container, feedCallback, null, false, null);
        this.topItem = topItem;
    }
}
