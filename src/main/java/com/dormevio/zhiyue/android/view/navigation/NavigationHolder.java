/*
 * Keeps the controller and wires a click listener on the navigation view and a touch listener on
 * the grab view, each given this holder so they can reach the controller.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

/**
 * The navigation bar of the district home: the bar swallows taps and its grab entry opens the
 * grab screen on a short tap.
 */
class NavigationHolder {
    final DistrictMenuWithFeedController controller;

    NavigationHolder(DistrictMenuWithFeedController controller, View navView, View grabView) {
        this.controller = controller;
        navView.setOnClickListener(new MenuNavClickListener(this));
        grabView.setOnTouchListener(new TapToGrabTouchListener(this));
    }
}
