/*
 * Runnable that copies the GifDecoderView's shared currentFrame field into the view as its image
 * bitmap.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * Shows the picture the decode thread took last.
 */
class FrameUpdateTask implements Runnable {
    final GifDecoderView view;

    FrameUpdateTask(GifDecoderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A null or recycled bitmap is skipped, because drawing a recycled bitmap throws; the
        // image shown before then stays.
        if (view.currentFrame != null && !view.currentFrame.isRecycled()) {
            view.setImageBitmap(view.currentFrame);
        }
    }
}
