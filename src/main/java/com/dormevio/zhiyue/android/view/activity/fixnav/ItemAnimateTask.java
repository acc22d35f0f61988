/*
 * Runs a 100 ms fade-out on one grid item when executed, and the task built for the last view also
 * hides the whole grid.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;

/**
 * Fades one column of the collection grid out; after the last one the grid is hidden.
 */
class ItemAnimateTask implements Runnable {
    final FixCollectionDialog dialog;
    final View item;
    final View lastView;
    final GridView gridView;

    ItemAnimateTask(FixCollectionDialog dialog, View item, View lastView, GridView gridView) {
        this.dialog = dialog;
        this.item = item;
        this.lastView = lastView;
        this.gridView = gridView;
    }

    @Override
    public void run() {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(100);
        // Keeps the item at alpha 0 once the fade ends, so it does not snap back to visible.
        anim.setFillAfter(true);
        item.startAnimation(anim);
        // This compares references, so only the task whose item is lastView hides the grid, and it
        // hides it as soon as it runs rather than when the fade ends.
        if (item == lastView)
            gridView.setVisibility(View.INVISIBLE);
    }
}
