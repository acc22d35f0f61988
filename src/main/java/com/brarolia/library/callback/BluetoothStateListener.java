/*
 * BleMiddleLayer implements it and passes each change on to OnBluetoothStateListener.
 */
package com.brarolia.library.callback;

/**
 * The Bluetooth adapter was switched on or off.
 */
public interface BluetoothStateListener {
    void onStateChanged(int state, String msg);
}
