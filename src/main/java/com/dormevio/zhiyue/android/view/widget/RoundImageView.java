/*
 * Clips the image's drawing to a path rebuilt on every onDraw from the view's current size.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image clipped to a circle (type 0, the default) or to a rectangle with rounded corners
 * (type 1), as avatars are shown.
 */
public class RoundImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    /**
     * 0 gives an oval clip, and any other value gives rounded corners.
     */
    private int type;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw, so a size change needs no extra step; under type 0 a
        // non-square view is clipped to an ellipse, not a circle.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        if (type == 0) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            // A 4 dp corner radius, for example 12 pixels at density 3.
            float radius = 4 * getResources().getDisplayMetrics().density;
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        // save and restore bracket the clip so it does not carry over into later drawing on the
        // same canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
