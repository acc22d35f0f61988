/*
 * Click handler for the header's left button. It toggles the screen controller's sliding menu when
 * one exists and otherwise finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

/**
 * Header's left button: opens the sliding menu, or goes back where the feed has none.
 */
class MenuOpenClickListener implements View.OnClickListener {
    final MainActivityController controller;

    MenuOpenClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // A null slidingMenu marks a screen built without a menu, so leaving the screen is the
        // fallback.
        if (controller.slidingMenu != null)
            controller.slidingMenu.toggle();
        else
            controller.getActivity().finish();
    }
}
