/*
 * Movement method that maps taps on a TextView to the clickable span under the finger. A press
 * selects the span's range, a release fires its onClick, and a MentionTextView is flagged that a
 * span was hit. Presses and releases that hit no span clear the selection and go to
 * LinkMovementMethod. All other actions go straight to Touch scrolling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class MentionLinkMovementMethod extends LinkMovementMethod {

    static MentionLinkMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable text,
                                MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll. For example, x=120 with left padding 16 and scrollX 40 gives 144.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Start and end are both off, so any span covering that character matches; only the
            // first one found is used.
            ClickableSpan[] link = text
                    .getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(text,
                            text.getSpanStart(link[0]),
                            text.getSpanEnd(link[0]));
                }
                // Sets spanClicked so the MentionTextView can tell that a span took this touch.
                if (textView instanceof MentionTextView) {
                    ((MentionTextView) textView).spanClicked = true;
                }
                return true;
            } else {
                Selection.removeSelection(text);
                super.onTouchEvent(textView, text, event);
                // Returns false after super runs, so the touch is reported as not consumed.
                return false;
            }
        }
        return Touch.onTouchEvent(textView, text, event);
    }

    /**
     * Creates the shared instance on first use and returns it after that, with no locking.
     */
    public static MentionLinkMovementMethod getInstance() {
        if (instance == null)
            instance = new MentionLinkMovementMethod();
        return instance;
    }
}
