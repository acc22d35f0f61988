// Stand-in for PLDroidShortVideo's camera settings (com.qiniu.pili.droid.shortvideo.PLCameraSetting, obfuscated e_2).
package com.qiniu.pili.droid.shortvideo;

public class e_2 {
    /** CAMERA_FACING_ID. */
    public enum a_2 {
        CAMERA_FACING_BACK, CAMERA_FACING_FRONT
    }

    /** CAMERA_PREVIEW_SIZE_LEVEL. */
    public enum b_2 {
        PREVIEW_SIZE_LEVEL_240P, PREVIEW_SIZE_LEVEL_360P, PREVIEW_SIZE_LEVEL_480P, PREVIEW_SIZE_LEVEL_720P,
        PREVIEW_SIZE_LEVEL_1080P
    }

    /** CAMERA_PREVIEW_SIZE_RATIO. */
    public enum c_2 {
        RATIO_4_3, RATIO_16_9
    }

    /** setCameraId. */
    public e_2 a(a_2 facing) {
        // This setter and the others ignore their value, while PLCameraSetting keeps them.
        return this;
    }

    /** setCameraPreviewSizeLevel. */
    public e_2 a(b_2 level) {
        return this;
    }

    /** setCameraPreviewSizeRatio. */
    public e_2 a(c_2 ratio) {
        return this;
    }
}
