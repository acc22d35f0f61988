/*
 * A stroked square that shows on focus(), turns green or red on the result and hides 800 ms later.
 * focusCancel hides it at once. All paths share one hide runnable.
 */
package com.dormevio.zhiyue.android.qncamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square drawn where the user tapped to focus: white while focusing, green on success, red on
 * failure; hidden when cancelled.
 */
public class FocusIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Every show removes this first, so a hide left pending from an earlier result cannot hide a
     * newer focus.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    public void focus() {
        show(Color.WHITE);
    }

    public void focusSuccess() {
        show(Color.GREEN);
        postDelayed(hide, 800);
    }

    public void focusFail() {
        show(Color.RED);
        postDelayed(hide, 800);
    }

    public void focusCancel() {
        removeCallbacks(hide);
        setVisibility(INVISIBLE);
    }

    private void show(int color) {
        removeCallbacks(hide);
        paint.setColor(color);
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width so the stroke, which is drawn centred on the rectangle's
        // edge, stays inside the view.
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
