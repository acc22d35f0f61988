/*
 * Builds an ordering column as a plain paged feed: the base feed controller gets only the column
 * info, host, container and feed callback, with null or false in every other argument.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;

/**
 * An ordering column (sub type ORDER), listed as its paged feed.
 */
public class OrderController extends MainPageFeedController {

    public OrderController(FeedInfo clipInfo, ControllerContext host, ViewGroup container, FeedCallback feedCallback) {
        super(null, clipInfo, host, null, container, feedCallback, null, false, null);
    }
}
