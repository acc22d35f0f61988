/*
 * Dialog cancel callback that ends the fragment's host activity. It first sets RESULT_OK with an
 * empty Intent, so the caller sees a success result that carries no extras.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitOnCancelDialogListener implements DialogInterface.OnCancelListener {
    final SecondHandSaleTougaoFragment fragment;

    ExitOnCancelDialogListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface v) {
        fragment.activity.setResult(Activity.RESULT_OK, new Intent());
        fragment.activity.finish();
    }
}
