/*
 * Only holds the screen controller for a shop page; it defines no calls of its own.
 */
package com.dormevio.zhiyue.android.view.activity.main;

/**
 * Search of a shop page, handed to its controller.
 */
public class ShopOrderCallback {
    final MainActivityController controller;

    ShopOrderCallback(MainActivityController controller) {
        this.controller = controller;
    }

}
