/*
 * Cancel callback that closes the sale fragment's host activity. The activity reports RESULT_OK
 * with an extras-free Intent before finish, so the caller gets success rather than cancelled.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    final SecondHandSaleTougaoFragment fragment;

    ExitOnCancelListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.activity.setResult(Activity.RESULT_OK, new Intent());
        fragment.activity.finish();
    }
}
