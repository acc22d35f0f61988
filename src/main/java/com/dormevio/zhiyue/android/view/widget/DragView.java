/*
 * A plain ImageView subclass with the code and XML constructors; it holds no drag logic of its
 * own.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture that its page lets the user drag around.
 */
public class DragView extends ImageView {

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
