/*
 * BleMiddleLayer forwards BleService's adapter changes here unchanged, if one is set.
 */
package com.brarolia.library.api;

/**
 * The Bluetooth adapter was switched on (EdenApi.STATE_ON) or off (EdenApi.STATE_OFF).
 */
public interface OnBluetoothStateListener {
    void onStateChanged(int state, String msg);
}
