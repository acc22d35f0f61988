/*
 * Click handler that closes the grade dialog by dismissing its inner dialog field directly, not
 * through GradeDialog.dismiss().
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * Tapping the background of the grade dialog closes it.
 */
class GradeBackgroundClickListener implements View.OnClickListener {

    final GradeDialog gradeDialog;

    GradeBackgroundClickListener(GradeDialog gradeDialog) {
        this.gradeDialog = gradeDialog;
    }

    @Override
    public void onClick(View v) {
        gradeDialog.dialog.dismiss();
    }
}
