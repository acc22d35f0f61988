/*
 * An edit box that lets its hosting Activity react to the back key before the input method
 * consumes it.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The comment input box. The back key, while the keyboard or emoticon panel is up, goes to the
 * screen first when the screen is an OnBackListener.
 */
public class EmoticonTextEdit extends EditText {

    public interface OnBackListener {
        void onBack();
    }

    public EmoticonTextEdit(Context context) {
        super(context);
    }

    public EmoticonTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key's release counts, so one press triggers onBack once. The event still goes
        // on to super, so the input method handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && getContext() instanceof OnBackListener) {
            ((OnBackListener) getContext()).onBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
