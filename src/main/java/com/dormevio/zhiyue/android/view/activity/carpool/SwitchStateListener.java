/*
 * Sends both switch transitions to setSwitchState, so the switch tag and label color follow each
 * toggle.
 */
package com.dormevio.zhiyue.android.view.activity.carpool;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class SwitchStateListener implements SwitchView.OnStateChangedListener {
    final CarpoolHelperActivity helperActivity;

    SwitchStateListener(CarpoolHelperActivity helperActivity) {
        this.helperActivity = helperActivity;
    }

    @Override
    public void toggleToOn() {
        helperActivity.setSwitchState(true);
    }

    @Override
    public void toggleToOff() {
        helperActivity.setSwitchState(false);
    }
}
