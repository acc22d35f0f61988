/*
 * Only holds the screen controller for the second-hand column; it defines no calls of its own.
 */
package com.dormevio.zhiyue.android.view.activity.main;

/**
 * The second-hand column's link back to its screen.
 */
public class SecondaryPageCallback {
    final MainActivityController controller;

    SecondaryPageCallback(MainActivityController controller) {
        this.controller = controller;
    }
}
