package com.brarolia.library.module;

/**
 * A key of the signed-in user kept by the SDK (BleMiddleLayer) for the locks it may open.
 */
public class LocalKey {
}
