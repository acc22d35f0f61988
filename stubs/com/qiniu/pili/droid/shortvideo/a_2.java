// Stand-in for PLDroidShortVideo's audio encoding settings (com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting, obfuscated a_2).
package com.qiniu.pili.droid.shortvideo;

public class a_2 {
    /** setHWCodecEnabled. */
    public a_2 dM(boolean enabled) {
        // Ignored here, unlike PLAudioEncodeSetting.
        return this;
    }

    /** setChannels. */
    public a_2 iK(int channels) {
        return this;
    }
}
