/*
 * Switch listener that mirrors the telephone switch into the activity's jobFlag and sets the
 * switch's own state to match each toggle.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

/**
 * The switch sets the job's flag: 1 on, 0 off, sent with the job.
 */
class TelephoneSwitchListener implements SwitchView.OnStateChangedListener {
    final PostaJobActivity activity;

    TelephoneSwitchListener(PostaJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOn() {
        // setState follows the flag, so the switch shows what jobFlag holds.
        activity.jobFlag = 1;
        activity.telephoneSwitch.setState(true);
    }

    @Override
    public void toggleToOff() {
        activity.jobFlag = 0;
        activity.telephoneSwitch.setState(false);
    }
}
