/*
 * Holds a discussion column's feed together with a post held back for login. When a result comes
 * back for a request code inside the column's range while a post is pending, the column reloads.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.data.DataManager;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A discussion column (show type 6): its feed, and posts that need a login first. The request
 * codes from requestStart to requestEnd belong to it.
 */
public class SubFeedController extends MainPageFeedController {
    final SlidingMenu slidingMenu;
    final ControllerContext feed;
    /**
     * Both bounds are inclusive: with 100 and 105, codes 100 through 105 match.
     */
    final int requestStart;
    final int requestEnd;
    /** The post waiting for the login. */
    Object pendingData;

    public SubFeedController(SlidingMenu slidingMenu, DataManager dataManager, FeedInfo clipInfo, ControllerContext host,
                             ViewGroup container, FeedCallback feedCallback, int menuMode, int columnCount,
                             int requestStart, int requestA, int requestB, int requestC, int requestD, int requestE,
                             int requestEnd) {
        super(dataManager, clipInfo, host, null, container, feedCallback, null, false, null);
        this.slidingMenu = slidingMenu;
        this.feed = host;
        this.requestStart = requestStart;
        this.requestEnd = requestEnd;
    }

    /** Posts again once signed in: the column reloads. */
    void retryPost(Object data) {
        pendingData = data;
        loadFeed(false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not looked at, so with range 100 to 105 and a pending post, a result
        // for 103 reloads whether it was cancelled or not, and 106 is ignored.
        if (requestCode >= requestStart && requestCode <= requestEnd && pendingData != null)
            retryPost(pendingData);
    }
}
