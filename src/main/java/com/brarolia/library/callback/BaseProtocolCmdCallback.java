/*
 * BleMiddleLayer reports local failures through it synchronously, with an empty array, before
 * anything is sent.
 */
package com.brarolia.library.callback;

/**
 * Result of a lock command sent through BleService and its Protocol: code 0 on success, else an
 * ErrorConstants code, its message, and the data of the lock's reply (empty when there is none).
 */
public interface BaseProtocolCmdCallback {
    void onResult(int code, String msg, byte[] data);
}
