/*
 * Switches between two views, making one visible and the other gone.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

public class ViewToggle {
    /**
     * Both views must be assigned before either show method is called, because nothing in this
     * class sets them.
     */
    View primaryView;
    View secondaryView;

    public void showPrimaryView() {
        secondaryView.setVisibility(View.GONE);
        primaryView.setVisibility(View.VISIBLE);
    }

    public void showSecondaryView() {
        secondaryView.setVisibility(View.VISIBLE);
        primaryView.setVisibility(View.GONE);
    }

    public View getPrimaryView() {
        return primaryView;
    }
}
