/*
 * Reacts to the contact switch on TougaoAutoSaveActivity by setting contactMode: 1 when switched
 * on with a stored phone, 0 when switched off.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.utils.StringUtils;

class AutoSaveContactCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TougaoAutoSaveActivity activity;

    AutoSaveContactCheckedListener(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (StringUtils.isBlank(activity.tel)) {
                TougaoContactEditActivity.startWithContact(activity.getActivity(), true, 5);
                // With no phone, the editor opens with request code 5 and the switch is turned
                // back off; that change calls this listener again, which sets contactMode to 0.
                activity.contactSwitch.setChecked(false);
            } else {
                activity.contactMode = 1;
            }
        } else {
            activity.contactMode = 0;
        }

    }
}
