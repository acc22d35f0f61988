package com.brarolia.library.api;

/**
 * Result of EdenApi.unlock; a park-lock operation result, since unlock goes through parkUnlock.
 */
public interface OnUserUnlockCallback extends OnUserOptParkLockCallback {
}
