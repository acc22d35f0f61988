/*
 * Holds one lock device's mac, cipher id, protocol version, model and a long time value, all
 * read-only.
 */
package com.dormevio.zhiyue.android.model.meta.unlock;

public class LockDevices {
    private String mac;
    private String cipher_id;
    /**
     * An int, so it reads 0 when never set.
     */
    private int protocol_version;
    private String model;
    /**
     * Kept as a raw long; nothing here says what its unit is or converts it.
     */
    private long time;

    public String getMac() {
        return mac;
    }

    public String getCipher_id() {
        return cipher_id;
    }

    public int getProtocol_version() {
        return protocol_version;
    }

    public String getModel() {
        return model;
    }

    public long getTime() {
        return time;
    }
}
