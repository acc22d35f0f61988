/*
 * On a first launch, opens the menu, schedules a ToggleMenuRunnable to close it later and resets
 * the first-time state.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.os.Handler;

class FirstTimeMenuRunnable implements Runnable {
    final MainMenuController controller;
    final int delaySeconds;

    FirstTimeMenuRunnable(MainMenuController controller, int delaySeconds) {
        this.controller = controller;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {

        // The check and the reset both happen while holding the controller's refreshLock; a
        // delaySeconds of 3 posts the closing runnable 3000 ms later.
        synchronized (controller.refreshLock) {
            if (controller.application.isFirstTime()) {
                controller.toggleMenu();
                new Handler().postDelayed(new ToggleMenuRunnable(this),
                        delaySeconds * 1000);
                controller.application.resetState();
            }
        }
    }
}
