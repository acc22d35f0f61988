/*
 * Only holds the screen controller; it defines no calls of its own.
 */
package com.dormevio.zhiyue.android.view.activity.main;

/**
 * The user-centre feed's link back to its screen.
 */
public class MainPageExtraCallback {
    final MainActivityController controller;

    MainPageExtraCallback(MainActivityController controller) {
        this.controller = controller;
    }
}
