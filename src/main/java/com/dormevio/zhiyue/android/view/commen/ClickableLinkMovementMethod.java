/*
 * Movement method that fires a ClickableSpan on finger up without moving the selection onto the
 * link. Every other touch falls back to plain Touch scrolling.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are shifted into layout space, with padding removed and scroll
            // added, so the offset lookup matches the text under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // A down on a link is consumed so that the matching up comes back here. Only the up
            // calls onClick, and only on the first span at that offset.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                return true;
            } else {
                // A touch outside any link clears the selection before falling through to scroll
                // handling.
                Selection.removeSelection(buffer);
            }
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }

}
