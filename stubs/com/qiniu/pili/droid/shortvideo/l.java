// Stand-in for PLDroidShortVideo's media file info (com.qiniu.pili.droid.shortvideo.PLMediaFile, obfuscated l):
// reads the video's metadata; 0 where the file has none.
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class l {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean readable;

    public l(String path) {
        try {
            retriever.setDataSource(path);
            readable = true;
        } catch (RuntimeException e) {
            readable = false;
        }
    }

    private int read(int key) {
        String value = readable ? retriever.extractMetadata(key) : null;
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVideoWidth() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /** Bits per second. */
    public int getVideoBitrate() {
        return read(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    /** getVideoRotation, degrees. */
    public int axS() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException e) {
            // nothing held
        }
    }
}
