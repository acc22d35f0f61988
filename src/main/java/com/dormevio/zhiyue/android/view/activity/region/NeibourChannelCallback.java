/*
 * Channel switch callback held for FragmentNeibour. Its onSwitch returns without acting for every
 * state and extra value.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.ChannelSwitcher;

class NeibourChannelCallback implements ChannelSwitcher.ChannelSwitchCallback {
    private final FragmentNeibour neibour;

    NeibourChannelCallback(FragmentNeibour neibour) {
        this.neibour = neibour;
    }

    @Override
    public void onSwitch(int state, String extra) {
        switch (state) {
            default:
                return;
        }
    }
}
