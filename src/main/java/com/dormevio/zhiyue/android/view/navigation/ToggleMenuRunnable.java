/*
 * Closes the menu that FirstTimeMenuRunnable opened, through closeMenu, which toggles only when
 * ayV returns true.
 */
package com.dormevio.zhiyue.android.view.navigation;

class ToggleMenuRunnable implements Runnable {
    final FirstTimeMenuRunnable parent;

    ToggleMenuRunnable(FirstTimeMenuRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.controller.closeMenu();
    }
}
