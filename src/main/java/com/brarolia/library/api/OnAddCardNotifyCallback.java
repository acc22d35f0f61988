package com.brarolia.library.api;

/**
 * Notice from the lock while it is in add mode.
 */
public interface OnAddCardNotifyCallback {
}
