/*
 * Refreshes the menu when it opens if a refresh was requested, then clears the request so later
 * openings skip the work until it is set again.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.utils.Logger;
import com.slidingmenu.lib.SlidingMenu;

class MainMenuOpenListener implements SlidingMenu.OnOpenListener {
    final MainMenuController controller;

    MainMenuOpenListener(MainMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onOpen() {
        if (controller.menuView != null && controller.isNeedRefreshMenu()) {
            Logger.d(
                    "MainMenuController",
                    "isNeedRefreshMenu() = "
                            + controller.isNeedRefreshMenu());
            controller.refreshMenu();
            // Clearing the flag also resets the application's refreshing state.
            controller.setNeedRefreshMenu(false);
        }
    }
}
