/*
 * Hides the detail view's zanIcon when an animation it listens to ends, reaching the icon through
 * the gesture listener's videoDetailView; start, cancel and repeat events do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.Animator;
import android.view.View;

class AnimatorEndListener implements Animator.AnimatorListener {
    final VideoDetailView.GestureListener listener;

    AnimatorEndListener(VideoDetailView.GestureListener gestureListener) {
        listener = gestureListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE rather than INVISIBLE also frees the space the icon took in the layout.
        listener.videoDetailView.zanIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
