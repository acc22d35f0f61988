package com.brarolia.library.callback;

/**
 * Result of a lock command sent through BleService and its Protocol.
 */
public interface LockInfoCallback extends BaseProtocolCmdCallback {
}
