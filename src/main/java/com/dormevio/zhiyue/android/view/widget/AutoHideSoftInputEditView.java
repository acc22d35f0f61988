/*
 * An EditText that asks the input method service to close the keyboard whenever the field loses
 * focus, so moving focus elsewhere leaves no keyboard open for it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Text field that hides the soft keyboard when it loses the focus.
 */
public class AutoHideSoftInputEditView extends EditText {

    public AutoHideSoftInputEditView(Context context) {
        super(context);
    }

    public AutoHideSoftInputEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The super call runs first, so the EditText's own focus handling is done before the
        // keyboard request.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 sets no restriction on the hide request; the window token ties the request to
            // this view's window.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
