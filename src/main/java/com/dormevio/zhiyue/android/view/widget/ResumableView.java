/*
 * Keeps a root view group and invalidates it when onResume is called, which schedules a redraw of
 * the root.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Part of a page drawn anew when the page comes back to the front.
 */
public class ResumableView {

    final Activity activity;
    final ViewGroup root;

    public ResumableView(Activity activity, ViewGroup root) {
        this.activity = activity;
        this.root = root;
    }

    public void onResume() {
        root.invalidate();
    }
}
