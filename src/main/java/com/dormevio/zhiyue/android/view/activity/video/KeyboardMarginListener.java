/*
 * Moves the detail screen's input layout above the keyboard by setting its bottom margin to the
 * reported keyboard height on show and back to zero on hide.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.widget.RelativeLayout;

class KeyboardMarginListener implements KeyboardHeightWatcher.KeyboardHeightListener  {

    final VideoDetailActivity activity;

    KeyboardMarginListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        // inputLayout must sit in a RelativeLayout, since its params are cast to
        // RelativeLayout.LayoutParams; setLayoutParams re-applies the changed margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.inputLayout.getLayoutParams();
        params.bottomMargin = keyboardHeight;
        activity.inputLayout.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHide(int i) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.inputLayout.getLayoutParams();
        params.bottomMargin = 0;
        activity.inputLayout.setLayoutParams(params);
    }
}
