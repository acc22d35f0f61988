/*
 * Plus-button listener that asks the view whether count + 1 is allowed against maxCount and stores
 * it through setCount only when checkCount agrees.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * Adds one, unless that passes the limit (which is then told).
 */
class IncreaseClickListener implements View.OnClickListener {
    final IncreaseDecreaseCountView view;

    IncreaseClickListener(IncreaseDecreaseCountView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.checkCount(view.count + 1, view.maxCount)) {
            view.setCount(view.count + 1);
        }
    }
}
