/*
 * Click listener that finishes the company jobs activity.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

/**
 * Back closes the company's job list.
 */
class WrBackClickLis implements View.OnClickListener {
    final CorporateHomeJobsActivity activity;

    WrBackClickLis(CorporateHomeJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
