/*
 * Button that, on each performClick, starts a 400 ms animation of a translucent circle growing
 * from its centre, then runs the normal click handling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that spreads a wave from its centre when tapped.
 */
public class WaveButton extends Button implements ValueAnimator.AnimatorUpdateListener {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The wave's progress from 0 to 1; any negative value means no wave is drawn.
     */
    private float waveFraction = -1;

    public WaveButton(Context context) {
        super(context);
    }

    public WaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0x33ffffff);
    }

    @Override
    public boolean performClick() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        animator.addUpdateListener(this);
        animator.addListener(new WaveAnimatorListener(this));
        animator.start();
        return super.performClick();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        waveFraction = (Float) animation.getAnimatedValue();
        invalidate();
    }

    final void onWaveFinished() {
        // -1 is the value onDraw treats as no wave.
        waveFraction = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveFraction >= 0) {
            // The radius grows to the longer side. A 200 by 80 button at fraction 0.5 gets a
            // circle of radius 100 centred at 100, 40.
            float radius = Math.max(getWidth(), getHeight()) * waveFraction;
            // Drawn after super.onDraw, so the wave lies over the background and the text.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wavePaint);
        }
    }
}
