/*
 * Confirm callback of the clear-drafts dialog; clicking OK hands the whole job to the draft
 * screen's clearAllDrafts.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * OK of the "clear the draft box" question: every draft goes.
 */
class ClearAllConfirm implements CuttDialogs.ClickCallback {
    final DraftActivity activity;

    ClearAllConfirm(DraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.clearAllDrafts();
    }
}
