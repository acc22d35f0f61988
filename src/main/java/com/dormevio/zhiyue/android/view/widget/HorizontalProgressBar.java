/*
 * Draws a progress bar as one horizontal line across the padded width, with colors, sizes and a
 * text offset read from XML attributes. onSizeChanged stores the usable width, and onMeasure fixes
 * the height to fit the line or the text. onDraw draws only the filled part, up to the current
 * progress.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class HorizontalProgressBar extends ProgressBar {
    protected int mTextColor = 0xFFFC00D1;
    /**
     * Field initializers run after the ProgressBar constructor, so getContext already works here.
     */
    protected int textSize = DisplayUtils.sp2px(getContext(), 10);
    protected int strokeWidth;
    protected int progressColor = 0xFFFC00D1;
    protected int backgroundColor = 0xFFD3D6DA;
    protected int barHeight;
    protected int textOffset;
    protected Paint mPaint = new Paint();
    protected boolean showText = true;
    protected int barWidth;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeWidth = DisplayUtils.dp2px(getContext(), 2);
        barHeight = DisplayUtils.dp2px(getContext(), 2);
        textOffset = DisplayUtils.dp2px(getContext(), 10);

        setHorizontalScrollBarEnabled(true);
        // Attributes are read before the paint is configured, so XML values take the place of the
        // defaults on the paint.
        readAttributes(attrs);
        mPaint.setTextSize(textSize);
        mPaint.setColor(mTextColor);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBar);
        // These indices are positions in the R.styleable.HorizontalProgressBar array, so they
        // follow its declared attribute order.
        mTextColor = typedArray.getColor(5,
                0xFFFC00D1);
        textSize = (int) typedArray.getDimension(4, textSize);
        // If no progress color is set, it falls back to the text color.
        progressColor = typedArray.getColor(1, mTextColor);
        backgroundColor = typedArray.getColor(0, 0xFFD3D6DA);
        strokeWidth = (int) typedArray.getDimension(2, strokeWidth);
        barHeight = (int) typedArray.getDimension(3, barHeight);
        textOffset = (int) typedArray.getDimension(6, textOffset);
        // Any nonzero value turns showText off.
        int textVisible = typedArray.getInt(7, 0);
        if (textVisible != 0) {
            showText = false;
        }
        typedArray.recycle();

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            float textHeight = (mPaint.descent() + mPaint.ascent());
            float paddingVertical = getPaddingTop() + getPaddingBottom();
            // Example: stroke 4 px, bar 4 px, and ascent -30 with descent 8 give |-22| = 22.
            // Adding 10 px of padding gives an exact height of 32.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (Math.max(Math.max(strokeWidth, barHeight), Math.abs(textHeight)) + paddingVertical), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical center, so the line is centered in
        // the height.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        float progressX = getProgress() * 1.0f / getMax() * barWidth;
        // Example: progress 50 of 100 on a 400 px bar with a 20 px offset gives 200 - 10 = 190.
        // Nothing is drawn when the length is zero or negative, which includes the time before
        // onSizeChanged sets barWidth.
        float progressEndX = (int) progressX - textOffset / 2;
        // draw progress color
        if (progressEndX > 0) {
            mPaint.setColor(progressColor);
            mPaint.setStrokeWidth(strokeWidth);
            canvas.drawLine(0f, 0f, progressEndX, 0f, mPaint);
        }

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Usable width, excluding the horizontal padding.
        barWidth = w - getPaddingRight() - getPaddingLeft();
    }

}
