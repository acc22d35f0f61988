/*
 * BleMiddleLayer.connect turns onConnected into onConnectSuccess with the caller's Device,
 * dropping this BluetoothDevice.
 */
package com.brarolia.library.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Result of BleService.connect: both subscriptions done, or failed / timed out.
 */
public interface ConnectCallback {
    void onConnected(BluetoothDevice device);

    void onConnectFailed(int code, String msg);
}
