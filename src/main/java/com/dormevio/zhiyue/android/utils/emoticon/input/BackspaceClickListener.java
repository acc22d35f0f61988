/*
 * Forwards a backspace tap to the listener held by an EmotionInputFragment, passing on the tapped
 * view.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.view.View;

/**
 * Passes a tap on the backspace tab to the screen, which deletes from its input.
 */
public class BackspaceClickListener implements View.OnClickListener {

    final EmotionInputFragment fragment;

    public BackspaceClickListener(EmotionInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so one set after construction still hears taps; with
        // none set the tap does nothing.
        if (fragment.listener != null) {
            fragment.listener.onEmoticonBackspaceClicked(v);
        }
    }
}
