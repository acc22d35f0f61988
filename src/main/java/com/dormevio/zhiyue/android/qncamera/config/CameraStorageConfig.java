/*
 * Builds one fixed folder path on external storage and creates the folder and its parents when the
 * class first loads. The result of mkdirs is not checked, so the folder can be missing if storage
 * is unavailable.
 */
package com.dormevio.zhiyue.android.qncamera.config;

import android.os.Environment;

import java.io.File;

/**
 * Where recorded, captured and trimmed videos are written; the path ends with a separator.
 */
public class CameraStorageConfig {
    public static final String videoStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShortVideo/";

    static {
        new File(videoStorageDir).mkdirs();
    }
}
