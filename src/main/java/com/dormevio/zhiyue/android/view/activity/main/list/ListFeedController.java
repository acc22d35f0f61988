/*
 * Feed controller for plain list columns. It adds nothing to MainPageFeedController, so loading,
 * paging and refresh all come from the parent.
 */
package com.dormevio.zhiyue.android.view.activity.main.list;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.sub.MainPageFeedController;
import com.dormevio.zhiyue.android.view.data.DataManager;

/**
 * A column shown as a plain article list (show type 0): the paged list of MainPageFeedController
 * without a page header of its own.
 */
public class ListFeedController extends MainPageFeedController {

    public ListFeedController(DataManager dataManager, FeedInfo clipInfo, ControllerContext host, ViewGroup container,
                              FeedCallback feedCallback) {
        // Null root view, page callback and extra callback mean handleLoadedLink tells the screen
        // nothing, and headerCompact is false.
        super(dataManager, clipInfo, host, null, container, feedCallback, null, false, null);
    }
}
