/*
 * Dialog callback whose onClick is empty, so a click on its button runs no code of its own.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Cancel button of the permission dialog: the dialog closes itself, nothing else happens.
 */
class DismissClickListener2 implements CuttDialogs.ClickCallback {

    @Override
    public void onClick(View widget) {
    }
}
