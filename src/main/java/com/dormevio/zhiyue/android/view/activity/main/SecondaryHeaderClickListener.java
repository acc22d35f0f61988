/*
 * Post button handler for the second-hand header. Anonymous users are sent to the login screen,
 * and signed-in users reach the controller's item editor.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * Post button of the second-hand header: signed-in users open the item editor, others sign in first.
 */
class SecondaryHeaderClickListener implements View.OnClickListener {
    final MainActivityController controller;
    final ZhiyueApplication application;

    SecondaryHeaderClickListener(MainActivityController controller, ZhiyueApplication application) {
        this.controller = controller;
        this.application = application;
    }

    @Override
    public void onClick(View v) {
        // The anonymity check runs against the model on every click. After a login, the next click
        // opens the editor, because nothing here opens the editor once the login screen returns.
        if (application.getModelDelegate().isUserAnonymous())
            VipLoginActivity.start(controller.getActivity());
        else
            controller.openSecondHandDraftEdit();
    }
}
