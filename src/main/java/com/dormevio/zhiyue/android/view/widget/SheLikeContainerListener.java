/*
 * Click handler set on the dialog's container view, so a tap anywhere on it dismisses the
 * SheLikeYouDialog it holds.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

/**
 * A tap anywhere on the container dismisses the dialog.
 */
class SheLikeContainerListener implements View.OnClickListener {
    final SheLikeYouDialog dialog;

    SheLikeContainerListener(SheLikeYouDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
