/*
 * Only declares the callback a channel row uses to report the channel the user chose.
 */
package com.dormevio.zhiyue.android.view;

/**
 * A row of channels (tabs) the user switches between.
 */
public interface ChannelSwitcher {

    interface ChannelSwitchCallback {
        /** state is the chosen channel's id, extra its name. */
        void onSwitch(int state, String extra);
    }
}
