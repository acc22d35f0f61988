/*
 * Sets the visibility of a header's unread cue. The dot follows the application's unread flag, and
 * the button follows a count.
 */
package com.dormevio.zhiyue.android.view.cue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The unread cue of a header: a dot, or a button with a number.
 */
public class CueDisplay {

    /** The dot shows while the app has unread messages. */
    public static void show(Context context, ImageView cue) {
        cue.setVisibility(ZhiyueApplication.getInstance().isUnreadShown() ? View.VISIBLE : View.GONE);
    }

    /** The button shows the count, and hides at zero. */
    public static void bind(Context context, Button cue, int count) {
        // The text is set even at zero, so a hidden button is already up to date when it shows. A
        // negative count also hides it.
        cue.setText(String.valueOf(count));
        cue.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
