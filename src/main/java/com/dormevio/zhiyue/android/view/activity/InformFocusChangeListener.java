/*
 * Whenever the watched view gains focus while a reason other than the last is checked, checks the
 * group's last radio button.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

class InformFocusChangeListener implements View.OnFocusChangeListener {

	final InformActivity activity;

	InformFocusChangeListener(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus does nothing, and so does gaining focus while the last button is already
		// checked.
		if (activity.reasonGroup
				.getChildAt(activity.reasonGroup.getChildCount() - 1)
				.getId() != activity.reasonGroup
				.getCheckedRadioButtonId()) {
			if (hasFocus) {
				activity.reasonGroup.check(activity.reasonGroup
						.getChildAt(activity.reasonGroup.getChildCount() - 1)
						.getId());
			}
		}
	}
}
