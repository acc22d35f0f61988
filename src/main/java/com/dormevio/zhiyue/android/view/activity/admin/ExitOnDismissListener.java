/*
 * Dismiss callback that sets RESULT_OK with a bare Intent on the fragment's activity and then
 * finishes it. Any way of closing the dialog ends the screen.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitOnDismissListener implements DialogInterface.OnDismissListener {
    final SecondHandSaleTougaoFragment fragment;

    ExitOnDismissListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface v) {
        fragment.activity.setResult(Activity.RESULT_OK, new Intent());
        fragment.activity.finish();
    }
}
