/*
 * Forwards every touch on the attached view to the VideoDetailView's gesture detector; the
 * detector's return value decides whether the event is consumed.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
	final VideoDetailView view;

	GestureTouchListener(VideoDetailView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		return this.view.mGestureDetector.onTouchEvent(ev);
	}
}
