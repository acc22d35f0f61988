/*
 * Feed controller for column-style shows. To MainPageFeedController it adds the sliding menu, a
 * column count and a menu mode. It passes null for the root view, page callback and extra
 * callback, so handleLoadedLink sends no page-bound notice to the screen.
 */
package com.dormevio.zhiyue.android.view.activity.main.column;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.sub.MainPageFeedController;
import com.dormevio.zhiyue.android.view.data.DataManager;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A column shown in column style (show types 1 to 3), listed as its paged feed.
 */
public class ColumnFeedController extends MainPageFeedController {
    final SlidingMenu slidingMenu;
    final int columnCount;
    /** 2 when the screen has no menu, else 0. */
    int menuMode;

    public ColumnFeedController(SlidingMenu slidingMenu, DataManager dataManager, FeedInfo clipInfo, ControllerContext host,
                                ViewGroup container, FeedCallback feedCallback, int menuMode, int columnCount) {
        // headerCompact is false, and the search callback stays unset until setSearchCallback is
        // called.
        super(dataManager, clipInfo, host, null, container, feedCallback, null, false, null);
        this.slidingMenu = slidingMenu;
        // menuMode is the only field that can change after construction, through setMenuMode, so
        // its value can differ from the one given here.
        this.menuMode = menuMode;
        this.columnCount = columnCount;
    }

    public void setMenuMode(int menuMode) {
        this.menuMode = menuMode;
    }
}
