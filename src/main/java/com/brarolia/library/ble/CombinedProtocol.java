package com.brarolia.library.ble;

/**
 * Protocol of locks taking combined commands; connects, sends and writes like BleProtocol
 * (BleService hands it CombinedCmdCallbacks).
 */
public class CombinedProtocol extends BleProtocol {
}
