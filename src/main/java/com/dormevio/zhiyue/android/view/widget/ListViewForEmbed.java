/*
 * ListView that measures itself at the full height of all its rows, so a scrolling container
 * around it lays it out completely.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView inside a scrolling page: it is as tall as all its rows and does not scroll itself.
 */
public class ListViewForEmbed extends ListView {

    public ListViewForEmbed(Context context) {
        super(context);
    }

    public ListViewForEmbed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes ListView measure every row instead of one
        // screen's worth; the size is shifted right by 2 because a MeasureSpec keeps its mode in
        // the top two bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
