/*
 * Closes the fragment rather than the dialog, so the fragment manager removes the fragment along
 * with its dialog; the dialog argument is not stored.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the dialog's content closes the dialog fragment.
 */
class DismissClickListener implements View.OnClickListener {
    final FullScreenDialogFragment fragment;

    DismissClickListener(FullScreenDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
