/*
 * Moves focus when a report reason is picked. Checking the last radio button in the group focuses
 * the description box; any other choice hides the keyboard and gives focus back to the reason
 * group.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.utils.IntentUtils;

class InformCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

	final InformActivity activity;

	InformCheckChangeListener(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getChildAt(group.getChildCount() - 1).getId() == checkedId) {
			activity.descInput.requestFocus();
			IntentUtils.hideSoftInput(activity.descInput, activity, false);
		} else {
			IntentUtils.hideSoftInput(activity.descInput, activity, true);
			activity.descInput.clearFocus();
			activity.reasonGroup.requestFocus();
		}
	}
}
