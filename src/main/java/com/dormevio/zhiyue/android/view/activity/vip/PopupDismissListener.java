/*
 * When the popup is dismissed, this restores the profile activity's window to full opacity and
 * clears its dim-behind flag. The changed attributes are written back with setAttributes so that
 * they take effect.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undoes the window dimming that showUserInfoPopup set when the popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final UserProfileView profile;

    PopupDismissListener(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = profile.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        profile.activity.getWindow().setAttributes(lp);
        profile.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
