/*
 * Gson fills both fields from JSON, aes_key through its annotation and mac by field name. Only
 * getters are exposed, and neither value is validated.
 */
package com.brarolia.library.module;

import com.google.gson.annotations.SerializedName;

/**
 * A key of the signed-in user kept by the SDK (BleMiddleLayer) for the locks it may open, as the
 * key server lists it.
 */
public class LocalKey {
    /** MAC address of the lock the key opens. */
    private String mac;
    /** The lock key (AES, hex) the user's commands to that lock are encrypted under. */
    @SerializedName("aes_key")
    private String aesKey;

    public String getMac() {
        return mac;
    }

    public String getAesKey() {
        return aesKey;
    }
}
