/*
 * Touch listener that hides the comment input on each press-down and returns false, so the touch
 * still reaches the view's normal handling.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
	TouchDismissListener(TougaoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.setCommentInputVisible(false);
			break;
		}

		return false;
	}

	final TougaoPreviewActivity activity;
}
