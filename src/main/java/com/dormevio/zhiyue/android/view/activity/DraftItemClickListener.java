/*
 * Row click handler that records which draft was tapped and opens the draft action menu.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/**
 * A tapped draft becomes the one the draft menu acts on, and the menu opens; the row lives in the
 * draft screen, its context.
 */
class DraftItemClickListener implements View.OnClickListener {
    final DraftActivity.DraftAdapter adapter;
    final int position;

    DraftItemClickListener(DraftActivity.DraftAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DraftActivity activity = (DraftActivity) v.getContext();
        // offset is what DraftMenuListener reads to pick the draft, so it must be set before the
        // menu shows.
        activity.offset = position;
        activity.actionDialog.show();
    }
}
