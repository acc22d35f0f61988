/*
 * Keeps the activity's footerView above the soft keyboard by setting its RelativeLayout bottom
 * margin to the value reported on show, and back to 0 on hide.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.widget.RelativeLayout;

class PopupKeyboardListener implements KeyboardHeightWatcher.KeyboardHeightListener {
    final VideoListShowActivity activity;

    PopupKeyboardListener(VideoListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShow(int bottomMargin) {
        // The cast needs footerView's parent to be a RelativeLayout; the params are set back so
        // the new margin is laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.footerView.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        activity.footerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onKeyboardHide(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.footerView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        activity.footerView.setLayoutParams(layoutParams);
    }
}
