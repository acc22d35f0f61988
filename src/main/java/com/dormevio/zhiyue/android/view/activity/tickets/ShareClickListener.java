/*
 * Builds share parameters from the ticket details activity and opens the picker with the channels
 * that ShareChannelProvider lists.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;

/**
 * Shares the ticket through the channel picker.
 */
class ShareClickListener implements View.OnClickListener {

    final TicketDetailsActivity activity;

    ShareClickListener(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommunityActionListener shareInfo = activity.createShareParams();
        // A null from createShareParams means there is nothing to share, so the click then does
        // nothing.
        if (shareInfo != null) {
            // The application object is cast to ZhiyueApplication, so the activity must run under
            // that application class.
            CuttDialogs.showItemPickerAlt((ZhiyueApplication) activity.getApplication(), activity,
                    activity.getLayoutInflater(), new ShareChannelProvider(activity).getChannels(), shareInfo, 3);
        }
    }
}
