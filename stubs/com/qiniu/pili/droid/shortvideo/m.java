// Stand-in for PLDroidShortVideo's microphone settings (com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting, obfuscated m).
package com.qiniu.pili.droid.shortvideo;

public class m {
    /** setChannelConfig: AudioFormat.CHANNEL_IN_*. */
    public m iP(int channelConfig) {
        // Ignored here, unlike PLMicrophoneSetting.
        return this;
    }
}
