/*
 * Keeps three footer views together: visibility goes to the container, the count to countView, and
 * the commented state to the button's selected flag, which reset clears.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The comment button of an article footer with its count; selected once the user commented.
 */
public class CommentView {
    private final View container;
    private final ImageButton button;
    private final TextView countView;

    public CommentView(View container, ImageButton button, TextView countView) {
        this.container = container;
        this.button = button;
        this.countView = countView;
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    /** 0 shows no number. */
    public void setCommentCount(int count) {
        // Negative counts also show as blank, while 3 shows as "3".
        countView.setText(count > 0 ? String.valueOf(count) : "");
    }

    public void showCommented() {
        button.setSelected(true);
    }

    public void reset() {
        button.setSelected(false);
    }
}
