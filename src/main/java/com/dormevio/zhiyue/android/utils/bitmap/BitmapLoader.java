/*
 * Loads images through Glide, using the application context so requests outlive no screen. Images
 * go either into a view (through ImageLoader) or to a callback with a sized bitmap. It also pauses
 * and resumes requests and clears the memory cache.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * The app's bitmap loader: shows images in views or hands a loaded bitmap to a callback; scrolling
 * lists pause it.
 */
public class BitmapLoader {

    /** One bitmap load; its callback gets the bitmap, or null when the load failed. */
    public static class LoadTask {
        /**
         * The URL lets a callback shared by several loads tell which one finished.
         */
        public final String url;

        public abstract static class ImageLoadCallback {
            public abstract void onLoaded(LoadTask loadTask, Bitmap bitmap);
        }

        LoadTask(String url) {
            this.url = url;
        }
    }

    final Context context;

    public BitmapLoader(Context context) {
        // The application context keeps the loader from holding an activity, and ties the Glide
        // requests to the application rather than a screen.
        this.context = context.getApplicationContext();
    }

    public void loadImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Loads the image at width x height pixels and passes the bitmap to the callback; imageView
     * is not filled.
     */
    public void loadImage(String url, int width, int height, ImageView imageView,
                          final LoadTask.ImageLoadCallback callback) {
        // A new task is made per call, so each result carries its own URL.
        final LoadTask task = new LoadTask(url);
        // SimpleTarget with a width and height makes Glide decode the bitmap at that size instead
        // of the view's size.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                callback.onLoaded(task, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed load reports null, so callbacks must check the bitmap.
                callback.onLoaded(task, null);
            }
        });
    }

    /** Pauses loading while a list flings and resumes it afterwards. */
    public void setPauseWork(boolean pause) {
        if (pause) {
            // This pauses every request made through the application-level RequestManager, not
            // just one list's requests.
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
    }

    public void flushCache() {
        // Only the memory cache is cleared, not the disk cache. Glide requires this call on the
        // main thread.
        Glide.get(context).clearMemory();
    }
}
