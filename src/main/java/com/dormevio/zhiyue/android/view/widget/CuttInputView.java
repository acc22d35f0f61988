/*
 * A plain LinearLayout subclass with the two standard constructors, for use from code and from XML
 * layouts; it adds no behaviour of its own.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Comment bar at the bottom of a page; its controller fills and drives it.
 */
public class CuttInputView extends LinearLayout {

    public CuttInputView(Context context) {
        super(context);
    }

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
