/*
 * Ends the whole clerk-manager activity on click, rather than dismissing a dialog, and holds
 * nothing but that activity.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

/**
 * Back button of the clerk list.
 */
class CloseDialogListener implements View.OnClickListener {

    final ClerkManagerActivity activity;

    CloseDialogListener(ClerkManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
