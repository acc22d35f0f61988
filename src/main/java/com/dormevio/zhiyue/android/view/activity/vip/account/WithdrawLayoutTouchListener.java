/*
 * Hides the soft keyboard for the touched view whenever the form background is touched. It does
 * not consume the touch.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;

/**
 * A touch on the form background closes the soft keyboard.
 */
class WithdrawLayoutTouchListener implements View.OnTouchListener {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawLayoutTouchListener(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        IntentUtils.hideSoftInput(v);
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // touch handling.
        return false;
    }
}
