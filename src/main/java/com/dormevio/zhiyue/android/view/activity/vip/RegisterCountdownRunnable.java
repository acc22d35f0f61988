/*
 * Countdown tick on the static UserRegisterFragment.waitSeconds, which all instances share. Each
 * run decrements it, then shows the value and reschedules while it is positive, or else resets it
 * and brings back the send layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * One second of the resend countdown; at zero the send button comes back.
 */
class RegisterCountdownRunnable implements Runnable {

    final UserRegisterFragment fragment;

    RegisterCountdownRunnable(UserRegisterFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        // A detached fragment ends the chain, with no decrement and no next tick.
        if (!fragment.isAdded()) {
            return;
        }
        UserRegisterFragment.waitSeconds--;
        // Example: starting at 2, a run shows 1 and reschedules, and the next run reaches 0 and
        // restores the send button.
        if (UserRegisterFragment.waitSeconds > 0) {
            fragment.waitText.setText(String.format(fragment.getString(R.string.verify_code_waiting_second),
                    UserRegisterFragment.waitSeconds));
            fragment.scheduleCountdownTick();
        } else {
            fragment.resetWaitSeconds();
            fragment.waitLayout.setVisibility(View.GONE);
            fragment.sendLayout.setVisibility(View.VISIBLE);
        }
    }
}
