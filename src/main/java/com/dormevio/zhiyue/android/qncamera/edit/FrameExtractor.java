/*
 * Runs on its own thread. It takes frames from a video file at even steps, saves each as a scaled
 * JPEG named by its index, and sends the file path to a Handler. The caller starts it and can end
 * it early with stopExtracting, which sets a flag that is checked between frames. The retriever is
 * released in finally however the loop ends.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes count evenly spaced frames between startMs and endMs on a background thread, saves each
 * scaled to width x height in thumbDir and posts it to the handler as what 0 with a FrameMessage.
 */
public class FrameExtractor extends Thread {
    private final int width;
    private final int height;
    private final Handler handler;
    private final String path;
    private final String thumbDir;
    private final long startMs;
    private final long endMs;
    private final int count;
    /**
     * Volatile so that a write from the UI thread is seen by the loop on this thread.
     */
    private volatile boolean stopped;

    public FrameExtractor(int width, int height, Handler handler, String path, String thumbDir, long startMs, long endMs, int count) {
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.path = path;
        this.thumbDir = thumbDir;
        this.startMs = startMs;
        this.endMs = endMs;
        this.count = count;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Math.max avoids division by zero when count is 0, and then the loop does not run.
            // For example, 0 to 10000 ms with count 10 gives 1000 ms, with frames at 0 through
            // 9000; the end itself is never sampled.
            long interval = (endMs - startMs) / Math.max(count, 1);
            for (int i = 0; i < count && !stopped; i++) {
                // Milliseconds are turned into the microseconds getFrameAtTime expects. The
                // nearest sync frame can lie before or after the asked time.
                Bitmap frame = retriever.getFrameAtTime((startMs + i * interval) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A frame that cannot be read is skipped, so indices can have gaps and fewer
                // messages arrive than count.
                if (frame == null) {
                    continue;
                }
                Bitmap thumb = Bitmap.createScaledBitmap(frame, width, height, true);
                File file = new File(thumbDir, i + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                // createScaledBitmap can return the same bitmap when the size already matches, and
                // this check keeps it from being recycled twice.
                if (thumb != frame) {
                    thumb.recycle();
                }
                frame.recycle();
                // Checked again after the save, so a stop asked for during the save suppresses
                // this frame's message.
                if (!stopped) {
                    handler.obtainMessage(0, new FrameMessage(i, file.getAbsolutePath())).sendToTarget();
                }
            }
        } catch (Exception e) {
            // Any failure ends the loop; messages already sent stay valid.
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This does not interrupt or join the thread; the frame being saved is still finished.
     */
    public void stopExtracting() {
        stopped = true;
    }
}
