/*
 * Sets the owner Activity window's alpha back to fully opaque when the radius popup closes,
 * undoing the 0.7 alpha that ServiceRadiusPicker.show applies.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ServiceRadiusPicker owner;

    PopupDismissListener(ServiceRadiusPicker owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        WindowManager.LayoutParams lp = ((Activity) owner.context).getWindow()
                .getAttributes();
        lp.alpha = 1f;
        ((Activity) owner.context).getWindow().setAttributes(lp);
    }
}
