/*
 * Animator listener for a PanelHolder. When the animation ends, the activity's hideView is set to
 * GONE; start, repeat and cancel do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener {
	final VideoDetailActivity.PanelHolder host;

	HideAnimatorListener(VideoDetailActivity.PanelHolder host) {
		this.host = host;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// Android calls onAnimationEnd after a cancel as well, so a cancelled hide still removes
		// the view.
		host.activity.hideView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationStart(Animator animator) {

	}
}
