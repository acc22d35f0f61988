/*
 * Click handler that closes the grade dialog through GradeDialog.dismiss(), whatever view was
 * clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * Close button of the grade dialog.
 */
class GradeCloseClickListener implements View.OnClickListener {

    final GradeDialog gradeDialog;

    GradeCloseClickListener(GradeDialog gradeDialog) {
        this.gradeDialog = gradeDialog;
    }

    @Override
    public void onClick(View v) {
        gradeDialog.dismiss();
    }
}
