/*
 * Wraps the follow button's own click listener and drops every tap that arrives while the button
 * reports that it is loading.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * Passes a tap on the follow button on, except while the button is loading, so that one follow
 * request runs at a time.
 */
class FollowClickListener implements View.OnClickListener {
    final FollowButton button;
    final View.OnClickListener listener;

    FollowClickListener(FollowButton button, View.OnClickListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener turns every tap into a no-op, and isLoading is read at tap time, so a
        // tap made after loading ends goes through again.
        if (listener != null && !button.isLoading()) {
            listener.onClick(v);
        }
    }
}
