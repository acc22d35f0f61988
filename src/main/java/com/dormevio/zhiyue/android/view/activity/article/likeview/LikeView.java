/*
 * Wraps a like button, its count label and their container. The constructors show the likeRes icon
 * at once. setLikedState and reset switch the icon and the selected state together, so the two
 * always agree, and the count setters write the label text.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A like button with its count: icon likeRes normally, likedRes once liked.
 */
public class LikeView {
    private final View container;
    private final ImageView button;
    private final TextView countView;
    private final int likeRes;
    private final int likedRes;

    public LikeView(View container, ImageView button, TextView countView, int likeRes, int likedRes) {
        this.container = container;
        this.button = button;
        this.countView = countView;
        this.likeRes = likeRes;
        this.likedRes = likedRes;
        // Every view starts not liked, so showing a liked article needs a later setLikedState.
        button.setImageResource(likeRes);
    }

    /**
     * animate is accepted for callers that ask for an animated switch; the icon is swapped at once.
     */
    public LikeView(View container, ImageView button, TextView countView, int likeRes, int likedRes, boolean animate) {
        this(container, button, countView, likeRes, likedRes);
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    /** 0 shows no number. */
    public void setLikeCount(int count) {
        // Negative counts also show no number.
        countView.setText(count > 0 ? String.valueOf(count) : "");
    }

    /** Counts above max show as "max+". */
    public void setLikeCount(int count, int max) {
        // For example, count 120 with max 99 shows "99+", 99 shows "99", and 0 still shows
        // nothing.
        if (count > max) {
            countView.setText(max + "+");
        } else {
            setLikeCount(count);
        }
    }

    /**
     * Same as setLikedState.
     */
    public void showLiked() {
        setLikedState();
    }

    public void setLikedState() {
        button.setImageResource(likedRes);
        button.setSelected(true);
    }

    public void reset() {
        button.setImageResource(likeRes);
        button.setSelected(false);
    }
}
