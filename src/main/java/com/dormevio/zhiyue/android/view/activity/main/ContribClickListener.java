/*
 * Handles the post button of a contribution column. An anonymous user is sent to sign in, and
 * anyone else gets the post editor with a new draft for the controller's current column.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Post button of a contribution column: opens the post editor for it, after sign-in.
 */
class ContribClickListener implements View.OnClickListener {
    final MainActivityController controller;
    final ZhiyueApplication application;

    ContribClickListener(MainActivityController controller, ZhiyueApplication application) {
        this.controller = controller;
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        if (application.getModelDelegate().isUserAnonymous()) {
            VipLoginActivity.start(controller.getActivity());
            // Returning here means the editor does not open after sign-in; the user has to tap
            // again.
            return;
        }
        // The draft gets the current time as its first argument, and the feed's clip id is passed
        // along with it.
        TougaoLauncher.launch(controller.getActivity(),
                new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20000", null), controller.feedInfo.getClipId(), "");
    }
}
