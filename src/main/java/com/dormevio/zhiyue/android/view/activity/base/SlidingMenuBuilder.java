/*
 * Configures a SlidingMenu for a page through a small builder. setMode may be chained before
 * build, which attaches the menu to the activity and registers this builder as the listener for
 * the menu opening.
 */
package com.dormevio.zhiyue.android.view.activity.base;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Builds the swipe-back of a page: an empty menu behind the content, so that swiping the page
 * aside opens the menu, which closes the page.
 */
public class SlidingMenuBuilder implements SlidingMenu.OnOpenedListener {

    final Activity activity;
    /**
     * Slides from the left when setMode is never called.
     */
    int mode = SlidingMenu.LEFT;

    public SlidingMenuBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingMenuBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public SlidingMenu build() {
        SlidingMenu slidingMenu = new SlidingMenu(activity);
        slidingMenu.setMode(mode);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow_sliding);
        slidingMenu.setFadeDegree(0.35f);
        // SLIDING_CONTENT slides only the page content, not the whole window with its title bar.
        slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        // The menu is a blank View, so nothing shows behind the page as it slides away.
        slidingMenu.setMenu(new View(activity));
        slidingMenu.setOnOpenedListener(this);
        return slidingMenu;
    }

    @Override
    public void onOpened() {
        // Finishing the activity when the menu opens is what turns a full swipe into closing the
        // page.
        activity.finish();
    }
}
