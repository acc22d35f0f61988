/*
 * Click handler for the close icon of a SheLikeYouDialog; each click dismisses the dialog it was
 * built with.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * The close icon dismisses the dialog.
 */
class SheLikeCloseListener implements View.OnClickListener {
    final SheLikeYouDialog dialog;

    SheLikeCloseListener(SheLikeYouDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
