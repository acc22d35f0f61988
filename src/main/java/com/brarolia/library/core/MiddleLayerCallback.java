/*
 * Single-method listener: onInitialized takes no arguments and returns nothing.
 */
package com.brarolia.library.core;

/**
 * BleMiddleLayer is bound to BleService and ready for use.
 */
public interface MiddleLayerCallback {
    void onInitialized();
}
