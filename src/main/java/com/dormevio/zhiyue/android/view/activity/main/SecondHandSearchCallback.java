/*
 * Only holds the screen controller for the second-hand column; it defines no calls of its own.
 */
package com.dormevio.zhiyue.android.view.activity.main;

/**
 * Search of the second-hand column, handed to its controller.
 */
public class SecondHandSearchCallback {
    final MainActivityController controller;

    SecondHandSearchCallback(MainActivityController controller) {
        this.controller = controller;
    }

}
