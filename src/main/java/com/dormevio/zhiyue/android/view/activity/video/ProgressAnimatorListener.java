/*
 * Slides the editor's positionIcon sideways by copying each animated value into the shared layout
 * params' leftMargin and applying them again.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoEditActivity activity;
    final FrameLayout.LayoutParams params;

    ProgressAnimatorListener(VideoEditActivity activity, FrameLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must yield Integer values, as from ofInt; a float animator fails this cast.
        params.leftMargin = (Integer) animator.getAnimatedValue();
        activity.positionIcon.setLayoutParams(params);
    }
}
