/*
 * Handles the owner's two-item ad menu: item 0 edits the ad and item 1 asks to confirm its
 * deletion. The dialog closes after any choice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.user.User;

class UserAdMenuAltListener implements DialogInterface.OnClickListener {

    final UserProfileView profile;
    final User user;

    UserAdMenuAltListener(final UserProfileView userProfileView, User u) {
        profile = userProfileView;
        user = u;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // There is no open item here, so index 0 already means edit; any index other than 0 or 1
        // only dismisses.
        switch (which) {
            case 0:
                profile.editAd(user.getUserAd());
                break;
            case 1:
                profile.confirmDeleteAd(user.getUserAd());
                break;
            default:
                break;
        }
        // Dismissal runs for every which value, including unmatched ones.
        dialog.dismiss();
    }
}
