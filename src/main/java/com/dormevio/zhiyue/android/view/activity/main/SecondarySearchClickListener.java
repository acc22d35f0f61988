/*
 * Opens the search screen scoped to the column in the controller's feed info, passing its id and
 * title.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.search.NewSearchActivity;

/**
 * Search button of the second-hand header: searches within the column.
 */
class SecondarySearchClickListener implements View.OnClickListener {
    final MainActivityController controller;

    SecondarySearchClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // feedInfo is read at click time, so a search made after a feed switch targets the new
        // column.
        NewSearchActivity.start(controller.getActivity(), controller.feedInfo.getClipId(), controller.feedInfo.getTitle());
    }
}
