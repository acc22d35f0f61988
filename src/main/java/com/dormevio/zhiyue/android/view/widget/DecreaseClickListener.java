/*
 * Works on the view's count field directly and changes it only through setCount; at 0 a click does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * Takes one off, down to 0.
 */
class DecreaseClickListener implements View.OnClickListener {
    final IncreaseDecreaseCountView view;

    DecreaseClickListener(IncreaseDecreaseCountView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Example: a count of 1 goes to 0, and a further click leaves it at 0.
        if (view.count > 0) {
            view.setCount(view.count - 1);
        }
    }
}
