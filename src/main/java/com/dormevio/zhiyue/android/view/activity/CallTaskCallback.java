/*
 * Swaps a call row's text for its progress bar while the call task runs, then hands the number to
 * the dialler.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the progress of a CallTask in place of its text, then opens the dialler on the number.
 */
class CallTaskCallback {
    final CallDialog dialog;
    final TextView textView;
    final ProgressBar progressBar;

    CallTaskCallback(CallDialog dialog, TextView textView, ProgressBar progressBar) {
        this.dialog = dialog;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    void onBegin() {
        textView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    void onEnd(String phone) {
        // Views are restored first so the row looks normal even when no call follows.
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        // No dial happens when the dialog is no longer attached to an activity, or when the number
        // is null or empty.
        if (dialog.getActivity() == null || TextUtils.isEmpty(phone))
            return;
        dialog.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        dialog.dismiss();
    }
}
