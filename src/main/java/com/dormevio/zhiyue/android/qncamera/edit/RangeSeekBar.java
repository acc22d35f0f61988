/*
 * Maps the time range to the view's width minus a 35 dp inset on each side and draws dimmed areas
 * outside the selection, with white thumbs and edges around it. A down picks the nearer thumb,
 * moves drag it, and the listener hears the down, the up and, optionally, each move. Setters keep
 * absoluteMin ≤ selectedMin ≤ selectedMax ≤ absoluteMax. A drag also holds the two values at least
 * minCutTime apart, except where the outer limits clamp them.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb bar over the thumbnail strip selecting a time range between absoluteMin and
 * absoluteMax (ms). It spans the strip inset by 35 dp on each side.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface RangeSeekBarListener {
        /**
         * action is the MotionEvent action: 0 down, 1 up, 2 move.
         */
        void onRangeChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean pressed, Thumb thumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    /**
     * The smallest gap kept while dragging; 0 until set, so the thumbs can meet.
     */
    private long minCutTime;
    /**
     * When false, only the down and the up reach the listener.
     */
    private boolean notifyWhileDragging;
    private RangeSeekBarListener listener;
    /**
     * Null when no drag is active; also reported to the listener as pressed.
     */
    private Thumb pressedThumb;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float inset;
    private final float thumbWidth;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        inset = EditUtils.dp2px(context, 35);
        thumbWidth = EditUtils.dp2px(context, 10);
    }

    public void setSelectedMinValue(long value) {
        // For example, with absoluteMin 0 and selectedMax 8000, a value of 9000 becomes 8000 and
        // -5 becomes 0. minCutTime is not applied here.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setMin_cut_time(int ms) {
        minCutTime = ms;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width from the parent and a fixed 55 dp height, the same height as the
        // thumbnail rows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), EditUtils.dp2px(getContext(), 55));
    }

    private float toX(long value) {
        // Linear map. With a width of 1000 px, an inset of 100 and a range of 0 to 10000, the
        // value 5000 gives 100 + 5000·800/10000 = 500. The max(1, …) guards against a zero range.
        return inset + (value - absoluteMin) * (getWidth() - 2 * inset) / Math.max(1, absoluteMax - absoluteMin);
    }

    private long toValue(float x) {
        // The inverse of toX, clamped to [0, 1], so a finger inside the inset pins the value to an
        // end; x = 50 gives absoluteMin.
        float ratio = (x - inset) / Math.max(1, getWidth() - 2 * inset);
        return absoluteMin + (long) (Math.max(0, Math.min(1, ratio)) * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toX(selectedMin);
        float right = toX(selectedMax);
        int height = getHeight();
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left, height, paint);
        canvas.drawRect(right, 0, getWidth(), height, paint);
        paint.setColor(Color.WHITE);
        // The thumbs lie outside the selection: the min thumb left of its edge, the max thumb
        // right of its edge.
        canvas.drawRect(left - thumbWidth, 0, left, height, paint);
        canvas.drawRect(right, 0, right + thumbWidth, height, paint);
        // 4 px bars along the top and bottom of the selection.
        canvas.drawRect(left, 0, right, 4, paint);
        canvas.drawRect(left, height - 4, right, height, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        if (action == MotionEvent.ACTION_DOWN) {
            // A down more than three thumb widths (30 dp) from both thumbs is ignored, and
            // returning false drops the rest of that gesture. A tie goes to MIN.
            float toMin = Math.abs(x - toX(selectedMin));
            float toMax = Math.abs(x - toX(selectedMax));
            if (Math.min(toMin, toMax) > thumbWidth * 3) {
                return false;
            }
            pressedThumb = toMin <= toMax ? Thumb.MIN : Thumb.MAX;
            notifyListener(action);
            return true;
        }
        // Covers moves after an ignored down and events after the up.
        if (pressedThumb == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            long value = toValue(x);
            if (pressedThumb == Thumb.MIN) {
                // For example, with selectedMax 8000 and minCutTime 3000, dragging to 6000 stops
                // at 5000. The absoluteMin bound still wins if 8000 − 3000 were below it.
                selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
            } else {
                selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
            }
            invalidate();
            if (notifyWhileDragging) {
                notifyListener(action);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A cancel is reported as an up so the listener sees one kind of end. pressedThumb is
            // cleared only afterwards, so pressed is still true in that call.
            notifyListener(MotionEvent.ACTION_UP);
            pressedThumb = null;
        }
        return true;
    }

    private void notifyListener(int action) {
        if (listener != null) {
            listener.onRangeChanged(this, selectedMin, selectedMax, action, pressedThumb != null, pressedThumb);
        }
    }
}
