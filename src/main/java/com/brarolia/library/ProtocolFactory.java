/*
 * Every Device gets a fresh BleProtocol; the argument plays no part in which protocol is built.
 */
package com.brarolia.library;

import com.brarolia.library.ble.BleProtocol;
import com.brarolia.library.module.Device;
import com.brarolia.library.protocol.Protocol;

/**
 * Protocol for a lock BleService connects to.
 */
public class ProtocolFactory {

    public static Protocol create(Device device) {
        return new BleProtocol();
    }
}
