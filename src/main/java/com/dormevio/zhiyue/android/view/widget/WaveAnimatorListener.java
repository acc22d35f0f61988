/*
 * Tells WaveButton its wave has finished when the animation ends. Start, cancel and repeat are
 * ignored, though a cancelled animator still reports an end.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.animation.Animator;

class WaveAnimatorListener implements Animator.AnimatorListener {
    final WaveButton waveButton;

    WaveAnimatorListener(WaveButton waveButton) {
        this.waveButton = waveButton;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.waveButton.onWaveFinished();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
