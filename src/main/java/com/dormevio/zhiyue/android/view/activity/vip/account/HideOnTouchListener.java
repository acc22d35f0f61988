/*
 * Touching the detail overlay hides it and tells DealDetailActivity through onAddLayoutHidden.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {
    final ShowGridClickListener owner;

    HideOnTouchListener(final ShowGridClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        view.setVisibility(View.GONE);
        this.owner.dealDetailActivity.onAddLayoutHidden();
        // Returning true consumes the touch, so it does not reach the views under the overlay.
        return true;
    }
}
