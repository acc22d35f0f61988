/*
 * The value is 0 to 255 from the first reply byte, or -1 when the reply is empty.
 */
package com.brarolia.library.callback;

/**
 * Result of a raw command sent through BleProtocol: code, its message and the lock's reply value.
 */
public interface BleSendCmdCallback {
    void onResult(int code, String msg, int value);
}
