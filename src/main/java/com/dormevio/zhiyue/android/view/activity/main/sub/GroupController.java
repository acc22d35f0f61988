/*
 * Feed controller for group columns. It adds nothing to MainPageFeedController, so loading and
 * paging come from the parent.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A group column (sub type GROUP), listed as its paged feed.
 */
public class GroupController extends MainPageFeedController {

    public GroupController(SlidingMenu slidingMenu, FeedInfo clipInfo, ControllerContext host, ViewGroup container,
                           FeedCallback feedCallback) {
        // No data manager is passed and the sliding menu is not kept. With a null page callback,
        // bound pages send no notice to the screen.
        super(null, clipInfo, host, null, container, feedCallback, null, false, null);
    }
}
