/*
 * Hides the soft keyboard when a touch starts on the view this listener is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final OrderProductPlaceConfirmActivity activity;
	HideKeyboardTouchListener(OrderProductPlaceConfirmActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			IntentUtils.hideSoftInput(v, activity.getApplicationContext(), true);
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch
		// normally.
		return false;
	}
}
