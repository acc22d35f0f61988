/*
 * Builds a product column as a plain paged feed by passing the base feed controller only the
 * column info, host, container and feed callback, with no data manager, no root view and no
 * compact header.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A product column (sub types PRODUCT and NEW_PRODUCT), listed as its paged feed.
 */
public class ProductController extends MainPageFeedController {

    public ProductController(SlidingMenu slidingMenu, FeedInfo clipInfo, ControllerContext host, ViewGroup container,
                             FeedCallback feedCallback, boolean showList) {
        super(null, clipInfo, host, null, container, feedCallback, null, false, null);
    }
}
