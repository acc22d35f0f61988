/*
 * Walks a view tree depth-first and drops each ImageView's Glide request and drawable.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Releases the images held by a view tree when a screen or a reused row lets go of them.
 */
public class BitmapRecycler {

    public static void recycle(View view) {
        if (view instanceof ImageView) {
            // Glide.clear cancels the view's pending load and releases its bitmap to Glide. The
            // drawable is then cleared so the view never draws that bitmap again.
            Glide.clear(view);
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion reaches ImageViews nested at any depth; other views are left alone.
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }

    /**
     * Rows bind their images again after recycle(), and Glide reloads them, so nothing is kept to
     * restore.
     */
    public static void restore(View view) {
    }
}
