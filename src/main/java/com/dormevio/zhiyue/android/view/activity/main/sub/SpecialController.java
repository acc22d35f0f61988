/*
 * Wraps a special-topic column as a plain paged feed and maps the screen's life-cycle calls onto
 * it: resume, pause, and on destroy a release as for a different show type.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.activity.main.ControllerContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedCallback;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.slidingmenu.lib.SlidingMenu;

/**
 * A special-topic column (sub type SP), listed as its paged feed; it follows the screen's life cycle.
 */
public class SpecialController extends MainPageFeedController {

    /**
     * Nothing from this column goes into the bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        resume();
    }

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        // Passes sameShowType as false.
        release(false);
    }

    public SpecialController(SlidingMenu slidingMenu, FeedInfo clipInfo, ControllerContext host, ViewGroup container,
                             FeedCallback feedCallback, Bundle savedInstanceState, int requestCode) {
        super(null, clipInfo, host, null, container, feedCallback, null, false, null);
    }
}
