/*
 * BleMiddleLayer implements it and forwards the code to OnDeviceScanFailedCallback.
 */
package com.brarolia.library.callback;

/**
 * The BLE scan failed with a ScanCallback.SCAN_FAILED_* code.
 */
public interface ScanErrorListener {
    void onScanFailed(int errorCode);
}
