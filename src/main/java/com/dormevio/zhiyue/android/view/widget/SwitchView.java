/*
 * Hand-drawn two-state switch: a rounded track and a round knob whose colour and position follow
 * the state field. A tap never changes the state itself: onClick only asks the listener, and only
 * setState, which also redraws, changes it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap does not flip it by itself: it asks the listener (toggleToOn or
 * toggleToOff), which sets the new state; without a listener of the page the switch follows the
 * tap.
 */
public class SwitchView extends View implements View.OnClickListener {

    /** State values of setState(int). */
    static final int STATE_ON = 1;
    static final int STATE_OFF = 4;

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int state = STATE_OFF;
    /**
     * setOnStateChangedListener replaces this; onClick calls whatever listener is held here.
     */
    private OnStateChangedListener listener = new SwitchStateListener(this);

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own click listener, so every tap goes to onClick.
        setOnClickListener(this);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(boolean on) {
        setState(on ? STATE_ON : STATE_OFF);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // Any state other than STATE_ON counts as off, so a tap asks to turn on.
        if (state == STATE_ON) {
            listener.toggleToOff();
        } else {
            listener.toggleToOn();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(state == STATE_ON ? 0xff4cd864 : 0xffdddddd);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(0xffffffff);
        // The knob centre sits h/2 in from one end. For a 100 by 40 view it is at x 20 when off
        // and x 80 when on, with radius 18, and the track's corner radius is 20.
        float cx = state == STATE_ON ? w - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
    }
}
