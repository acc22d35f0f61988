/*
 * Toggles the panel that lists every tag, judged only by its current visibility.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin.seeker;

import android.view.View;

/**
 * The more button opens or closes the panel with all tags.
 */
class SendedResumeMoreClickListener implements View.OnClickListener {
    final SendedResumeJobActivity activity;

    SendedResumeMoreClickListener(SendedResumeJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as open; INVISIBLE or GONE both open the panel on the next tap.
        boolean open = activity.moreSelectButton.getVisibility() == View.VISIBLE;
        activity.moreSelectButton.setVisibility(open ? View.GONE : View.VISIBLE);
    }
}
