/*
 * Touch listener that hides the soft keyboard from the touched view when a finger goes down on it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final TougaoContactEditActivity activity;

	HideKeyboardTouchListener(TougaoContactEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			IntentUtils.hideSoftInput(v, activity.getApplicationContext(), true);
		}
		// Returning false leaves the event unconsumed, so the view's own click and focus handling
		// still run.
		return false;
	}
}
