/*
 * BleMiddleLayer maps these to OnStartAdvertisingCallback: start success, start failure, and
 * unlock success with the floors.
 */
package com.brarolia.library.callback;

/**
 * Outcome of the BLE advertisement BleService sends to open doors, and floors matched by a scan.
 */
public interface AdvertiseListener {
    void onAdvertiseStarted();

    void onAdvertiseFailed(String reason);

    void onFloorMatched(int[] floors);
}
