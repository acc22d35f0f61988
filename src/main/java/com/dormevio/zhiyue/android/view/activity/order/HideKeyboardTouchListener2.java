/*
 * Touch listener for the order detail edit screen that hides the soft keyboard as soon as a touch
 * begins on its view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.IntentUtils;

class HideKeyboardTouchListener2 implements android.view.View.OnTouchListener {

	final OrderDetailEditActivity activity;

	HideKeyboardTouchListener2(OrderDetailEditActivity orderDetailEditActivity) {
		activity = orderDetailEditActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// 隐藏键盘
			IntentUtils.hideSoftInput(v, activity.getApplicationContext(), true);
		}
		// Returning false leaves the touch unconsumed. The view's own click, scroll and focus
		// handling still run after the keyboard is hidden.
		return false;
	}
}
