/*
 * Click handler for a tag in the panel that lists every tag, keeping that panel and the tag row in
 * step.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.WrapLayout;

/**
 * A tag picked in the more panel is selected in the tag row (which reloads the list) and the
 * panel closes.
 */
class SendedResumeMarkClickListener implements WrapLayout.MarkClickListener {
    final SendedResumeJobActivity activity;

    SendedResumeMarkClickListener(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMarkClick(int index, String word) {
        // The panel is hidden before the row is reset, so it is already closed while the list
        // reloads.
        activity.moreSelectButton.setVisibility(View.GONE);
        // Passing the full tagItems with the index selects that same position in the row.
        activity.tagView.setTags(activity.tagItems, index);
    }
}
