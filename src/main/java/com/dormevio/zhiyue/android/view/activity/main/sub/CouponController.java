/*
 * Feed controller for coupon columns. It adds a request code on top of MainPageFeedController, so
 * that a returning coupon screen reloads the feed.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A coupon column (sub type COUPON), listed as its paged feed; it reloads when a coupon screen it opened returns.
 */
public class CouponController extends MainPageFeedController {
    final int requestCode;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this controller's request code triggers the reload. resultCode and data are
        // ignored, so a cancelled screen still reloads the feed from the server.
        if (requestCode == this.requestCode)
            loadFeed(false);
    }

    public CouponController(SlidingMenu slidingMenu, FeedInfo clipInfo, ControllerContext host, ViewGroup container,
                            FeedCallback feedCallback, int requestCode) {
        // dataManager is null and the sliding menu is not kept, so only feed info, host, container
        // and callback reach the parent.
        super(null, clipInfo, host, null, container, feedCallback, null, false, null);
        this.requestCode = requestCode;
    }
}
