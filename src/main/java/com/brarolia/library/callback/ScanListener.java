/*
 * BleMiddleLayer implements it and passes each Device to OnFoundDeviceListener.
 */
package com.brarolia.library.callback;

import com.brarolia.library.module.Device;

/**
 * A lock of a supported brand was seen by the scan.
 */
public interface ScanListener {
    void onDeviceFound(Device device);
}
