/*
 * Handles the red packet list reply for a profile. On result 0 with a non-empty list it stores the
 * list on the profile. For each entry of source type 1 it restyles the follow button and may show
 * a notice that hides itself two seconds later. How often the notice has shown is counted per
 * device in the profile's user settings, keyed by the device identifier.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.io.IOException;

class RedPacketListCallback extends com.okhttplib.a.e<RedPacketActionMessage> {

    final UserProfileView profile;

    RedPacketListCallback(UserProfileView userProfileView) {
        profile = userProfileView;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);

        // A null response or null data ends handling without touching the view.
        if (response == null)
            return;

        RedPacketActionMessage msg = (RedPacketActionMessage) response.getData();
        if (msg == null)
            return;

        // A result other than 0, or a null or empty list, leaves profile.redPackets as it was.
        if (msg.getResult() == 0 && msg.getData() != null && msg.getData().size() > 0) {
            profile.redPackets = msg.getData();

            for (RedPacketData data : profile.redPackets) {
                if (data.getSourceType() == 1) {    // 关注红包
                    // The count is read before showing and stored incremented, so a count of 1
                    // shows the tip and saves 2, after which it is skipped.
                    int times = profile.userSettings.getShowCount(ZhiyueApplication.getInstance().getDeviceIdentifier());
                    // the tip is shown at most twice per device
                    if (times < 2) {
                        profile.redPacketNoticeLayout.setVisibility(View.VISIBLE);
                        profile.userSettings.setShowCount(ZhiyueApplication.getInstance().getDeviceIdentifier(), times + 1);
                        // HideTipAfterDelay hides the notice 2000 ms later through the layout's
                        // message queue.
                        profile.redPacketNoticeLayout.postDelayed(new HideTipAfterDelay(this), 2000L);
                    }
                    // The follow button is restyled for each type-1 entry, whether or not the
                    // notice was shown.
                    profile.followButtonText.setText(profile.activity.getString(R.string.follow_user));
                    profile.followButtonText.setTextColor(profile.activity.getResources().getColor(R.color.bg_white));
                    profile.followButtonText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_red_packet_in_follow, 0, 0, 0);
                    profile.followButtonText.setCompoundDrawablePadding(DisplayUtils.dp2px(profile.followButtonText.getContext(), 8));

                    profile.followContainer.setBackgroundResource(R.drawable.shape_corner_k0);

                }
            }

        }


    }

    @Override
    public Class<RedPacketActionMessage> parserResultBean() {
        // The class the reply data is parsed into; the cast of getData() above relies on it.
        return RedPacketActionMessage.class;
    }
}
