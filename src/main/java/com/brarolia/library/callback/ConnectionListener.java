/*
 * BleMiddleLayer acts only on STATE_DISCONNECTED, ignoring the status and the other states.
 */
package com.brarolia.library.callback;

import com.brarolia.library.module.Device;

/**
 * GATT connection state of the lock BleService talks to (BluetoothProfile.STATE_*).
 */
public interface ConnectionListener {
    void onConnectionStateChange(Device device, int status, int newState);
}
