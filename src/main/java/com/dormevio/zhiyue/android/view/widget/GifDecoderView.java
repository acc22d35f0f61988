/*
 * Shows either a static image or an animated GIF in an ImageView. setImageResource and
 * setImageFile first release any running decoder, then call loadStream. loadStream parses the
 * stream with GifDecoder and, on success, starts a DecodeTask thread and sets a click listener,
 * both on the same stream. releaseDecoder resets decoder, currentFrame and decodeThread together.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
public class GifDecoderView extends ImageView {
    boolean paused = false;
    GifDecoder decoder = null;
    Bitmap currentFrame = null;
    Thread decodeThread = null;

    /**
     * Created when the view is constructed, so it is bound to the looper of the constructing
     * thread.
     */
    final Handler mHandler = new Handler();
    final Runnable frameUpdateTask = new FrameUpdateTask(this);

    public GifDecoderView(Context context) {
        super(context);
    }

    public GifDecoderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifDecoderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Interrupts the decode thread, destroys the decoder and clears the current frame, so the next
     * image starts from an empty state.
     */
    private void releaseDecoder() {
        if (decodeThread != null) {
            decodeThread.interrupt();
            decodeThread = null;
        }
        if (decoder != null) {
            decoder.destroy();
            decoder = null;
        }
        currentFrame = null;
    }

    @Override
    public void setImageResource(int id) {
        releaseDecoder();

        // With id 0 the decoder is released, but the previously shown drawable stays.
        if (id != 0) {
            super.setImageResource(id);
            InputStream is = getResources().openRawResource(id);
            if (is != null) {
                boolean status = loadStream(is);
                // A stream that loaded as a GIF stays open because the decode thread and the click
                // listener use it. Only a stream that failed to parse is closed.
                if (!status) {
                    try {
                        is.close();
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }

    public void setImageFile(File file) {
        releaseDecoder();

        try {
            InputStream is = new FileInputStream(file);
            if (is != null) {
                boolean status = loadStream(is);
                if (!status) {
                    try {
                        is.close();
                    } catch (IOException ignored) {

                    }
                    is = new FileInputStream(file);
                    // The first stream has already been read by the decoder, so the file is opened
                    // again and decoded as a plain bitmap.
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(is);
                    if (bitmap != null) {
                        setImageBitmap(bitmap);
                    }

                    try {
                        is.close();
                    } catch (IOException ignored) {

                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void startDecoding(InputStream is, int id) {
        decodeThread = new Thread(new DecodeTask(this, is, id));
        decodeThread.start();
    }

    public boolean loadStream(InputStream stream) {
        decoder = new GifDecoder();
        boolean status = decoder.read(stream);
        if (status) {
            // Passes the same stream that decoder.read has already read to the decode thread, with
            // id 1.
            startDecoding(stream, 1);
            setOnClickListener(new GifClickListener(this, stream));
        } else {
            // Cleared on failure, so decoder is non-null only after a stream parsed as a GIF.
            decoder = null;
        }
        return status;
    }
}
