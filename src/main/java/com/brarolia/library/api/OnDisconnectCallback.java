/*
 * Called only when the GATT state becomes disconnected; other states are not reported.
 */
package com.brarolia.library.api;

/**
 * The connection to a lock was closed.
 */
public interface OnDisconnectCallback {
    void onDisconnect();
}
