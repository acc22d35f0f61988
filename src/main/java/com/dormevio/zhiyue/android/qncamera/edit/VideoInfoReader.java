/*
 * Opens a retriever on the path when constructed and reads the duration from its metadata. The
 * caller calls release() when done.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Reads the metadata of a local video; release() frees the retriever.
 */
public class VideoInfoReader {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public VideoInfoReader(String path) {
        try {
            // A bad path is only logged, so construction does not fail.
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Length in milliseconds, 0 when unknown.
     */
    public long getDuration() {
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A non-numeric value would make parseLong throw NumberFormatException.
        return duration == null ? 0 : Long.parseLong(duration);
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
