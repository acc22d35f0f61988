/*
 * Plain mutable holder with no logic or validation: three public flags, each paired with a version
 * int.
 */
package com.brarolia.library.module;

/**
 * Functions a lock announces in its advertisement, with their versions; filled by Device.
 */
public class DeviceFeatures {
    public boolean hasPsdFunction;
    public int psdVersion;
    public boolean hasNfcFunction;
    public int nfcVersion;
    public boolean hasGatewayFunction;
    public int gatewayVersion;
}
