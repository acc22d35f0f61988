/*
 * Sets TougaoActivity's showContactFlag from the contact switch: 1 when switched on with a stored
 * phone, 0 when switched off.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.CompoundButton;

import com.dormevio.zhiyue.android.utils.StringUtils;

class ContactCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TougaoActivity activity;

    ContactCheckedListener(TougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (StringUtils.isBlank(activity.tel)) {
                // With a blank phone the editor opens with request code 5; the flag stays as it
                // was and the switch is left on.
                TougaoContactEditActivity.startWithContact(activity.getActivity(), true, 5);
            } else {
                activity.showContactFlag = 1;
            }
        } else {
            activity.showContactFlag = 0;
        }

    }
}
