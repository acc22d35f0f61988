/*
 * Success returns the caller's own Device; an unbound service fails immediately with
 * SDK_INIT_FAIL.
 */
package com.brarolia.library.api;

import com.brarolia.library.module.Device;

/**
 * Result of connecting to a lock.
 */
public interface OnConnectCallback {
    void onConnectSuccess(Device device);

    void onConnectFail(int code, String msg);
}
