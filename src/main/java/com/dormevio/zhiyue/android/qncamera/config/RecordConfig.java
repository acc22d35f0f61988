/*
 * Fixed option arrays that callers index into. The order of entries is part of the contract, and
 * an index must stay within each array's length.
 */
package com.dormevio.zhiyue.android.qncamera.config;

import com.qiniu.pili.droid.shortvideo.e_2;

/**
 * Choice tables for the recorder settings; callers pick an entry by index.
 */
public class RecordConfig {
    /**
     * Speed multipliers, where 1 is normal speed; smaller is slower.
     */
    public static final double[] recordSpeeds = {0.25, 0.5, 1, 2, 4};

    public static final e_2.c_2[] previewSizeRatios = {e_2.c_2.RATIO_4_3, e_2.c_2.RATIO_16_9};

    public static final e_2.b_2[] previewSizeLevels = {e_2.b_2.PREVIEW_SIZE_LEVEL_240P, e_2.b_2.PREVIEW_SIZE_LEVEL_360P,
            e_2.b_2.PREVIEW_SIZE_LEVEL_480P, e_2.b_2.PREVIEW_SIZE_LEVEL_720P, e_2.b_2.PREVIEW_SIZE_LEVEL_1080P};

    /** Bits per second. */
    public static final int[] encodingBitrates = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000};

    /**
     * Mono or stereo channel counts.
     */
    public static final int[] audioChannels = {1, 2};

    /** Frames per second. */
    public static final int[] frameRates = {25, 30};
}
