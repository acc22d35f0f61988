/*
 * Drawable that paints a rounded rectangle with a shadow layer behind a view. Setters chain, and
 * each shadow setter re-applies setShadowLayer with the current radius, offsets and color ANDed
 * with colorMask. attachTo must be called before applyTo, which installs the drawable as the
 * target's background. The shape's path is rebuilt in onBoundsChange and drawn in draw.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ShadowDrawable extends Drawable {

    /**
     * Starts fully transparent, so no shadow shows until setShadowColor is called.
     */
    private int color = 0x00000000;
    private int radius = 10;
    private int offsetX = 0;
    private int offsetY = 10;
    private int shadowRadius = 20;
    /**
     * ANDed with the shadow color before use. For example, opaque black 0xFF000000 becomes
     * 0x16000000, which keeps only part of the alpha.
     */
    private int colorMask = 0x16ffffff;
    /**
     * Zero means applyTo leaves the height in the passed params unchanged.
     */
    private int fixedHeight = 0;
    /**
     * Top edge of the shape; no setter here changes it.
     */
    private int topMargin = 0;

    private Path path;

    private Paint paint;
    private Paint shadowPaint;
    private RectF rect;

    private View target;

    public ShadowDrawable() {
        this.paint = new Paint();
        this.paint.setColor(0xffffffff);
        this.paint.setAntiAlias(true);
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(0xFFffffff);
        this.shadowPaint.setAntiAlias(true);
        this.path = new Path();
    }

    /**
     * The new radius is used only when onBoundsChange next rebuilds the path.
     */
    public ShadowDrawable setRadius(int radius) {
        this.radius = radius;
        this.shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, color & colorMask);
        return this;
    }

    public ShadowDrawable setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        this.shadowPaint.setShadowLayer(this.shadowRadius, offsetX, offsetY, color & colorMask);
        return this;
    }

    public ShadowDrawable setShadowColor(int shadowColor) {
        this.color = shadowColor;
        this.shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, this.color & colorMask);
        return this;
    }

    public ShadowDrawable setColorMask(int colorMask) {
        this.colorMask = colorMask;
        this.shadowPaint.setShadowLayer(this.shadowRadius, offsetX, offsetY, this.color & this.colorMask);
        return this;
    }

    /**
     * offsetY also raises the shape's bottom edge in onBoundsChange, and like the radius it
     * applies only on the next bounds change.
     */
    public ShadowDrawable setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        this.shadowPaint.setShadowLayer(this.shadowRadius, offsetX, this.offsetY, this.color & colorMask);
        return this;
    }

    /**
     * Paint.setShadowLayer is not drawn for shapes on hardware-accelerated layers on older Android
     * versions, which is why the view needs a software layer.
     */
    public ShadowDrawable attachTo(View v) {
        // Set the View to software layer mode
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.target = v;
        return this;
    }

    public ShadowDrawable setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
        return this;
    }

    /**
     * Throws if attachTo was not called first. setBackground exists from API 16, and older
     * versions use setBackgroundDrawable. A null lp only sets the background; otherwise a non-zero
     * fixedHeight overrides lp.height before the params are applied and a layout is requested.
     */
    public void applyTo(ViewGroup.LayoutParams lp) {

        if (this.target == null)
            throw new UnsupportedOperationException("shadow drawable must have a parent");

        if (Build.VERSION.SDK_INT >= 16) {
            this.target.setBackground(this);
        } else {
            this.target.setBackgroundDrawable(this);
        }

        if (lp != null) {

            if (this.fixedHeight != 0)
                lp.height = fixedHeight;

            this.target.setLayoutParams(lp);
            this.target.requestLayout();
        }

        invalidateSelf();

    }

    @Override
    public void draw(Canvas canvas) {
        // Only the path is drawn, using shadowPaint, which is white and carries the shadow layer.
        canvas.drawPath(path, this.shadowPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha applies only to shadowPaint; setColorFilter below ignores its argument.
        this.shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        path.reset();

        // Insets the shape by shadowRadius on the left, right and bottom, plus offsetY at the
        // bottom, to leave room for the blur. With the defaults and 200x100 bounds, the rect is
        // (20, 0, 180, 70).
        this.rect = new RectF(
                shadowRadius
                , topMargin
                , bounds.width() - shadowRadius
                , bounds.height() - offsetY - shadowRadius
        );
        // Eight values give all four corners the same x and y radius.
        this.path.addRoundRect(rect, new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, Path.Direction.CW);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
