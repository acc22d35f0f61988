/*
 * Wraps android.graphics.Movie: read decodes the whole stream once, frameAt then renders any
 * moment of it into a new bitmap, and destroy drops the movie. read must have returned true before
 * frameAt is called.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.InputStream;

/**
 * Decodes an animated GIF and draws its picture at a given time.
 */
public class GifDecoder {

    private Movie movie;

    /** Returns whether the stream held a GIF. */
    public boolean read(InputStream stream) {
        movie = Movie.decodeStream(stream);
        // A decoded movie with zero duration is rejected too, which also keeps the modulo in
        // frameAt from dividing by zero.
        return movie != null && movie.duration() > 0;
    }

    /** The picture at time ms, the animation repeating. */
    final Bitmap frameAt(int ms) {
        // Each side is at least 1 because createBitmap throws on a zero size.
        Bitmap frame = Bitmap.createBitmap(Math.max(movie.width(), 1), Math.max(movie.height(), 1),
                Bitmap.Config.ARGB_8888);
        // Time wraps around the duration: for a 1000 ms GIF, ms 2350 draws the picture at 350 ms.
        movie.setTime(ms % movie.duration());
        movie.draw(new Canvas(frame), 0, 0);
        return frame;
    }

    public void destroy() {
        movie = null;
    }
}
