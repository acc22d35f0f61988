/*
 * Used by both changeOpenTone and changeLockUseState; only the status arrives.
 */
package com.brarolia.library.api;

/**
 * Result of the lock operation: code 0 on success, else an ErrorConstants code, and its message.
 */
public interface OnChangeOpenToneCallback {
    void onResult(int code, String msg);
}
