/*
 * Dialog dismiss callback that finishes the fragment's host activity with RESULT_OK and an empty
 * Intent. Dismiss fires however the dialog closes, including after a cancel.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitOnDismissDialogListener implements DialogInterface.OnDismissListener {
    final SecondHandSaleTougaoFragment fragment;

    ExitOnDismissDialogListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface v) {
        fragment.activity.setResult(Activity.RESULT_OK, new Intent());
        fragment.activity.finish();
    }
}
