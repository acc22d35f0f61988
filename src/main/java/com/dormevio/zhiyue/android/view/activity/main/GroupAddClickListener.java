/*
 * Opens the post editor on a click, with a new empty draft aimed at the column in the screen
 * controller's feed info.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;

/**
 * "Add group" in the header of a group column: opens the post editor for the column.
 */
class GroupAddClickListener implements View.OnClickListener {
    final MainActivityController controller;

    GroupAddClickListener(MainActivityController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The draft's first argument is the click time in milliseconds, and feedInfo is read at
        // click time, so after a feed switch the editor targets the new column.
        TougaoLauncher.launch(controller.getActivity(),
                new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null), controller.feedInfo.getClipId(), "");
    }
}
