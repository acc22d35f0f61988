/*
 * Carries no arguments and has no failure counterpart in this interface.
 */
package com.brarolia.library.api;

/**
 * The SDK has bound its Bluetooth service and can be used.
 */
public interface OnInitSuccessCallback {
    void initSuccess();
}
