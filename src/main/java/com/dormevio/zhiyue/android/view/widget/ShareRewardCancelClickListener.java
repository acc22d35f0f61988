/*
 * Dismisses the dialog, then starts VipLoginActivity from the stored context.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The claim button of the share reward closes the dialog and opens the login, where the reward
 * is claimed.
 */
class ShareRewardCancelClickListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;

    ShareRewardCancelClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The context is cast to Activity, so it must be one; any other Context would throw
        // ClassCastException here.
        VipLoginActivity.start((Activity) context);
    }
}
