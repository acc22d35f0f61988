/*
 * Image view that draws through its own matrix. A size change fits and centres the drawable, and a
 * pinch scales the matrix about the focus point between the fingers. applyBounds then shifts the
 * picture so it covers the view or sits centred. applyBounds works out the picture's size from
 * widthScale, heightScale and currentZoom instead of reading the matrix, so the matrix scale must
 * always equal the fit scale times currentZoom. Touches go to a ZoomTouchListener that is given
 * this view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture that fits the view and can be zoomed by pinching (up to 3 times) and moved while
 * zoomed; it never leaves a gap at an edge that it could cover.
 */
public class TouchImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MAX_ZOOM = 3f;

    final Matrix matrix = new Matrix();
    final PointF lastPoint = new PointF();
    final PointF downPoint = new PointF();
    final GestureDetector gestureDetector;
    final ScaleGestureDetector scaleDetector;
    /** 0 none, 1 dragging. */
    int mode;
    float currentZoom = 1f;
    /** Size of the view. */
    float contentWidth;
    float contentHeight;
    /** Size of the fitted picture at zoom 1. */
    float widthScale;
    float heightScale;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new ZoomTouchListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable drawable = getDrawable();
        contentWidth = w;
        contentHeight = h;
        // Without a drawable of positive size only the view size is updated; the matrix and the
        // zoom stay as they were.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 400 by 200 drawable in a 200 by 200 view gives scale 0.5, a 200 by 100
        // picture and a top offset of 50 pixels.
        float scale = Math.min(w / (float) drawable.getIntrinsicWidth(), h / (float) drawable.getIntrinsicHeight());
        widthScale = drawable.getIntrinsicWidth() * scale;
        heightScale = drawable.getIntrinsicHeight() * scale;
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - widthScale) / 2, (h - heightScale) / 2);
        setImageMatrix(matrix);
    }

    /** No movement along a side where the picture is not larger than the view. */
    final float clampDelta(float delta, float viewSize, float pictureSize) {
        // Example: a 150 pixel picture in a 200 pixel view gives 0 whatever the delta is.
        return pictureSize <= viewSize ? 0 : delta;
    }

    /** Centres a side smaller than the view and keeps a larger side covering it. */
    final void applyBounds() {
        float[] values = new float[9];
        matrix.getValues(values);
        float width = widthScale * currentZoom;
        float height = heightScale * currentZoom;
        float dx = fix(values[Matrix.MTRANS_X], contentWidth, width);
        float dy = fix(values[Matrix.MTRANS_Y], contentHeight, height);
        matrix.postTranslate(dx, dy);
    }

    private static float fix(float trans, float viewSize, float pictureSize) {
        if (pictureSize <= viewSize) {
            // For a side smaller than the view, the shift moves it to (view - picture) / 2. A 100
            // pixel picture in a 200 pixel view at 30 gets 20 and ends at 50.
            return (viewSize - pictureSize) / 2 - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        if (trans + pictureSize < viewSize) {
            // Example: with view 200 and picture 300, a picture at -150 ends at 150, so 50 is
            // returned and its right edge lands on 200.
            return viewSize - trans - pictureSize;
        }
        return 0;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float zoom = Math.max(1f, Math.min(MAX_ZOOM, currentZoom * factor));
        // The factor is recomputed from the clamped zoom. At zoom 2.5 a factor of 1.6 would give
        // 4, which is capped at 3, so 1.2 is applied.
        factor = zoom / currentZoom;
        currentZoom = zoom;
        // Scaling about the focus keeps the point between the fingers still; applyBounds then
        // closes any gap this opens.
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        applyBounds();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mode = 2;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
