/*
 * BleMiddleLayer forwards BleService's scan error codes here, if a callback is set.
 */
package com.brarolia.library.api;

/**
 * The scan for locks failed with a ScanCallback.SCAN_FAILED_* code.
 */
public interface OnDeviceScanFailedCallback {
    void onScanFailed(int errorCode);
}
