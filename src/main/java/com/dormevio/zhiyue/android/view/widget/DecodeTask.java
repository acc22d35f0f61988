/*
 * Runs on a worker thread that reads view.decoder and view.paused, writes view.currentFrame, and
 * posts view.frameUpdateTask to view.mHandler, so the frame is shown on that handler's thread.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.InputStream;

/**
 * Plays the GIF of the view: every 100 ms, unless paused, it takes the next picture and has the
 * view show it, until the view lets the decoder go.
 */
class DecodeTask implements Runnable {
    final GifDecoderView view;
    final InputStream stream;
    final int id;

    DecodeTask(GifDecoderView view, InputStream stream, int id) {
        this.view = view;
        this.stream = stream;
        this.id = id;
    }

    @Override
    public void run() {
        // time is the play position in ms; it advances by 100 only while not paused, so pausing
        // holds the frame and resuming continues from it.
        int time = 0;
        while (!Thread.currentThread().isInterrupted()) {
            // Read once per loop into a local, so a decoder set to null during a step is not
            // dereferenced; a null decoder ends the task.
            GifDecoder decoder = view.decoder;
            if (decoder == null) {
                return;
            }
            if (!view.paused) {
                view.currentFrame = decoder.frameAt(time);
                view.mHandler.post(view.frameUpdateTask);
                time += 100;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
