// Stand-in for the MagicWindow mLink SDK's settings (cn.magicwindow.MWConfiguration).
package cn.magicwindow;

import android.content.Context;

/**
 * Every setter drops its value, whereas the SDK's configuration keeps them.
 */
public class MWConfiguration {
    public MWConfiguration(Context context) {
    }

    public MWConfiguration setChannel(String channel) {
        return this;
    }

    public MWConfiguration setPageTrackWithFragment(boolean track) {
        return this;
    }

    public MWConfiguration setSharePlatform(int platform) {
        return this;
    }

    public MWConfiguration setDebugModel(boolean debug) {
        return this;
    }

    public MWConfiguration setLogEnable(boolean enable) {
        return this;
    }
}
