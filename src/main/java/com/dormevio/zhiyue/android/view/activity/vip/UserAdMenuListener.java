/*
 * Handles a three-item ad menu, with open, edit and confirm-delete at indices 0 to 2. The dialog
 * closes after the choice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.user.User;

class UserAdMenuListener implements DialogInterface.OnClickListener {

    final UserProfileView profile;
    final User user;

    UserAdMenuListener(final UserProfileView userProfileView, User u) {
        profile = userProfileView;
        user = u;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These indices must follow the order of the menu's items; an index outside 0 to 2 does
        // nothing but dismiss.
        switch (which) {
            case 0:
                profile.openAd(user.getUserAd());
                break;
            case 1:
                profile.editAd(user.getUserAd());
                break;
            case 2:
                profile.confirmDeleteAd(user.getUserAd());
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
