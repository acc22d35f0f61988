package com.brarolia.library.ble;

import com.brarolia.library.callback.CombinedCmdCallback;

/**
 * Protocol of locks taking combined commands; connects like BleProtocol.
 */
public class CombinedProtocol extends BleProtocol {

    public void send(byte[] bytes, CombinedCmdCallback callback) {
    }

    public void write(byte[] bytes, CombinedCmdCallback callback) {
    }
}
