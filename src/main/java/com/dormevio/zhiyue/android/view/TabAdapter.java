/*
 * Builds a horizontal row with one text tab per item and keeps exactly one tab selected; a tap
 * moves the selection and passes the item's id and name to the callback.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Builds a row of equal-width tabs; tapping one selects it and tells the callback.
 */
public class TabAdapter implements ChannelSwitcher {

    public static class TabItem {
        final int id;
        final String name;

        public TabItem(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    final Activity activity;
    final ChannelSwitchCallback callback;
    final List<TabItem> items;

    public TabAdapter(Activity activity, ChannelSwitchCallback callback, List<TabItem> items) {
        this.activity = activity;
        this.callback = callback;
        this.items = items;
    }

    /** A new tab row with the first tab selected. */
    public View getTabView() {
        final LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final TabItem item : items) {
            TextView tab = new TextView(activity);
            tab.setText(item.name);
            tab.setGravity(Gravity.CENTER);
            // Top and bottom padding is 24 pixels.
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the callback runs, so the callback already sees
                    // the new tab selected.
                    select(row, v);
                    callback.onSwitch(item.id, item.name);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share, e.g. a third each for three
            // tabs.
            row.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // The first tab is selected without calling the callback; with no items the row stays
        // empty.
        if (row.getChildCount() > 0) {
            select(row, row.getChildAt(0));
        }
        return row;
    }

    /**
     * Sets selected on the given child and clears it on all the others.
     */
    static void select(LinearLayout row, View selected) {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(row.getChildAt(i) == selected);
        }
    }
}
