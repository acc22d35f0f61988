/*
 * On dismiss, restores the host activity window of a WheelPopupWindow to full opacity, undoing the
 * dimming applied in showAtLocation2.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    final  WheelPopupWindow popup;

    WindowAlphaResetListener(WheelPopupWindow wheelPopupWindow) {
        this.popup = wheelPopupWindow;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutParams = this.popup.activity.getWindow().getAttributes();
        layoutParams.alpha = 1.0f;
        this.popup.activity.getWindow().setAttributes(layoutParams);
    }
}
