/*
 * Checked exception thrown by AppClipManager.queryAppClips when the API returns no clips.
 */
package com.dormevio.zhiyue.android.model.exception;

/**
 * The app's clips could not be loaded.
 */
public class GetAppClipsFailedException extends Exception {

    public GetAppClipsFailedException(String message) {
        super(message);
    }
}
