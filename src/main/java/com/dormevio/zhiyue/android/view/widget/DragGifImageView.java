/*
 * Passes its three constructors through to GifDecoderView and overrides nothing, so it decodes and
 * plays exactly as its parent does.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * GIF view meant to be dragged around by its owner's touch listener.
 */
public class DragGifImageView extends GifDecoderView {

    public DragGifImageView(Context context) {
        super(context);
    }

    public DragGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
