/*
 * Builds share data for the user bound at construction. When there is any, it opens the full item
 * picker with the share channels available to the profile's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Shares the profiled user through the channel picker; nothing opens without share data.
 */
class ShareClickListener2 implements View.OnClickListener {

    final UserProfileView profile;
    final User user;

    ShareClickListener2(UserProfileView userProfileView, User user) {
        profile = userProfileView;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // A null result from buildShareData is the only case in which the tap does nothing.
        CommunityActionListener data = profile.buildShareData(user);
        if (data != null) {
            // The picker uses the profile's application, activity and layout inflater; the
            // remaining literal arguments are passed as they stand.
            CuttDialogs.showItemPickerFull(profile.application, profile.activity,
                    profile.activity.getLayoutInflater(),
                    new ShareChannelProvider(profile.activity).getChannels(), data, 0, null, null, 1,
                    false, "", "");
        }
    }
}
