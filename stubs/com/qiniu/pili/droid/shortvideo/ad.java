// Stand-in for PLDroidShortVideo's save listener (com.qiniu.pili.droid.shortvideo.PLVideoSaveListener, obfuscated ad).
package com.qiniu.pili.droid.shortvideo;

public interface ad {
    /** Error code of a failed copy. */
    int ERROR_IO = -1;

    /** onSaveVideoSuccess. */
    void ih(String path);

    /** onSaveVideoFailed. */
    void ds(int errorCode);

    /** onSaveVideoCanceled. */
    void LC();

    /** onProgressUpdate, 0 to 1. */
    void r(float percentage);
}
