/*
 * Popup dismiss callback that puts the down-arrow drawable back at the right end of the sale
 * activity's type text. The other three sides are left without a drawable.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.R;

class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
    final SecondHandSaleTougaoActivity activity;

    ArrowResetDismissListener(SecondHandSaleTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.typeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }
}
