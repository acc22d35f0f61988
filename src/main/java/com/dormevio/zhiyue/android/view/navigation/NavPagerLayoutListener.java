/*
 * Global layout listener that fits the controller's grid pager to its page height once.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.ViewTreeObserver;

/**
 * After the navigation header's first layout, stops listening and fits the grid pager's height
 * to its laid-out page.
 */
class NavPagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DistrictMenuWithFeedController controller;

    NavPagerLayoutListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // If the pager or grid helper isn't set yet, the listener stays registered and tries again
        // on the next layout pass.
        if (controller.navPagerView == null || controller.navGridHelper == null)
            return;
        // The listener is removed before fitting, because fitHeight requests a new layout that
        // would otherwise call this method again.
        controller.navPagerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        controller.navGridHelper.fitHeight();
    }
}
