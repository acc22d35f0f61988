/*
 * Fades a single item view from transparent to opaque over 200 ms when run.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades one column of the collection grid in.
 */
class ItemShowTask implements Runnable {
    final FixCollectionDialog.ClipGridAdapter adapter;
    final View itemView;

    ItemShowTask(FixCollectionDialog.ClipGridAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void run() {
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(200);
        // Because fillAfter is not set, the animation's alpha stops applying when it ends and the
        // view is drawn with its own alpha.
        itemView.startAnimation(anim);
    }
}
