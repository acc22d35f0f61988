/*
 * Opens the avatar image full screen in the gallery when it is tapped. The gallery gets a one-item
 * list and the screen width. A null or blank URL makes the tap do nothing beyond the trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {

    final UserProfileView profile;
    final String imageUrl;

    AvatarClickListener(final UserProfileView userProfileView, final String url) {
        profile = userProfileView;
        imageUrl = url;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With a blank URL no gallery opens, but the trace exit call below still runs.
        if (StringUtils.isNotBlank(imageUrl)) {
            List<String> imgs = new ArrayList<String>();
            imgs.add(imageUrl);
            // Index 0 picks the only image in the list; the width comes from the activity's
            // display metrics, for example 1080 on a screen 1080 pixels wide.
            ImageGalleryLauncher.launch(profile.activity, imgs, 0,
                    profile.activity.getResources().getDisplayMetrics().widthPixels);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
