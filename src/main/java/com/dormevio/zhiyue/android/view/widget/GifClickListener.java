/*
 * Click listener that flips the GifDecoderView's shared paused flag, so successive taps alternate
 * between stopping the animation and resuming it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import java.io.InputStream;

/**
 * A tap on the GIF pauses it or plays it on.
 */
class GifClickListener implements View.OnClickListener {
    final GifDecoderView view;
    final InputStream stream;

    GifClickListener(GifDecoderView view, InputStream stream) {
        this.view = view;
        this.stream = stream;
    }

    @Override
    public void onClick(View v) {
        view.paused = !view.paused;
    }
}
