// Stand-in for PLDroidShortVideo's record settings (com.qiniu.pili.droid.shortvideo.PLRecordSetting, obfuscated n).
package com.qiniu.pili.droid.shortvideo;

public class n {
    String cacheDir;
    String filePath;

    /** setMaxRecordDuration, milliseconds. */
    public n aB(long duration) {
        // Ignored, while PLRecordSetting caps recording at it.
        return this;
    }

    /** setVideoCacheDir: where the sections go. */
    public n rg(String dir) {
        cacheDir = dir;
        return this;
    }

    /** setVideoFilepath: the recorded video. */
    public n rh(String path) {
        filePath = path;
        return this;
    }
}
