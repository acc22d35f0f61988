/*
 * Sets the fragment's touchScrolling flag on any touch and returns false, so the touched view
 * still handles the event itself.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.MotionEvent;
import android.view.View;

class ExactPushTouchListener implements View.OnTouchListener {
	final ExactPushFragment fragment;

	ExactPushTouchListener(ExactPushFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.touchScrolling = true;
		return false;
	}

}
