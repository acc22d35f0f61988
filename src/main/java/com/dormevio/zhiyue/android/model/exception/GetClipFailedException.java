/*
 * Checked exception thrown by AbstractClipItemManager when a clip's item page comes back null.
 */
package com.dormevio.zhiyue.android.model.exception;

/**
 * A clip's items could not be loaded.
 */
public class GetClipFailedException extends Exception {

    public GetClipFailedException(String message) {
        super(message);
    }
}
