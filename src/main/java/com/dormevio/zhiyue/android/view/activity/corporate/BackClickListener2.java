/*
 * Finishing without setting a result leaves the caller with the default canceled result.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

/**
 * Back closes the company name picker without a result.
 */
class BackClickListener2 implements View.OnClickListener {
    final CorporateNameSelectActivity activity;

    BackClickListener2(CorporateNameSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
