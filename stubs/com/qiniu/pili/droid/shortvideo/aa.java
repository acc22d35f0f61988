// Stand-in for PLDroidShortVideo's video encoding settings (com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting, obfuscated aa).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class aa {
    /** VIDEO_ENCODING_SIZE_LEVEL. */
    public enum b_2 {
        VIDEO_ENCODING_SIZE_LEVEL_720P_3
    }

    public aa(Context context) {
    }

    /** setEncodingSizeLevel. */
    public aa a(b_2 level) {
        // Every setter here ignores its value, while PLVideoEncodeSetting stores it.
        return this;
    }

    /** setEncodingBitrate, bits per second. */
    public aa iS(int bitrate) {
        return this;
    }

    /** setHWCodecEnabled. */
    public aa dQ(boolean enabled) {
        return this;
    }

    /** setEncodingFps. */
    public aa iR(int fps) {
        return this;
    }
}
