/*
 * Gets each Device BleService's scan reports, forwarded by BleMiddleLayer unchanged.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.Device;

/**
 * A lock was found by the scan.
 */
public interface OnFoundDeviceListener {
    void onFoundDevice(Device device);
}
