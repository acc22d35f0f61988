/*
 * Passes every click to the activity's confirmSelection, the same step that a company row tap ends
 * with.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

/**
 * Confirm returns the typed company name.
 */
class ConfirmClickListener implements View.OnClickListener {
    final CorporateNameSelectActivity activity;

    ConfirmClickListener(CorporateNameSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
