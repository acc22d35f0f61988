/*
 * Adds space before the first item and after the last of a fixed count, so the strip's ends can
 * scroll under the range bar's insets.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space before the first and after the last of count thumbnails, so the strip can scroll
 * its ends under the range bar.
 */
public class ThumbnailSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int count;

    public ThumbnailSpacingDecoration(int space, int count) {
        this.space = space;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // During removal this can be NO_POSITION (-1), and then neither branch matches.
        int position = parent.getChildAdapterPosition(view);
        // With a count of 1, position 0 takes the first branch only and gets no right space. The
        // last position comes from count, not from the items present.
        if (position == 0) {
            outRect.left = space;
        } else if (position == count - 1) {
            outRect.right = space;
        }
    }
}
