/*
 * Input-bar listener for the comment screen, tying the keyboard's back event to the screen's own
 * panel closing.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.widget.InputBarController;

/**
 * The comment bar's keyboard: back closes the input panel; closing the keyboard leaves the bar
 * as it is.
 */
class CommentInputCallback implements InputBarController.InputViewListener {
    final CommentActivity activity;

    CommentInputCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.hideInputPanel();
    }

    /**
     * Left empty, so changes in keyboard height and position cause no layout change here.
     */
    @Override
    public void onInputToggled(boolean shown, int height, int topY) {
    }
}
