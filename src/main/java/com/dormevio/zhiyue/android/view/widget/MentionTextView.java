/*
 * A TextView that skips one click right after a mention span has handled the tap, so the view's
 * own click listener does not fire as well.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with tappable mentions drawn in mentionColor; a tap on a mention is not also a tap on
 * the view.
 */
public class MentionTextView extends TextView {

    int mentionColor = 0xff3f7fbf;
    boolean spanClicked;

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // The flag is cleared before returning true, so only the one click that follows a span tap
        // is swallowed.
        if (spanClicked) {
            spanClicked = false;
            return true;
        }
        return super.performClick();
    }
}
