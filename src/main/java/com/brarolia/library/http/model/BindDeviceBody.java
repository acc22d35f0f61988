/*
 * Mutable holder for device-binding values that Gson turns into JSON. Annotated fields use the
 * snake_case key given in @SerializedName, while name, mac and model keep their Java names. Each
 * getter and setter only reads or writes its own field, with no validation or defaults.
 */
package com.brarolia.library.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson relies on when it builds an instance
 * from JSON.
 */
public class BindDeviceBody {

        @SerializedName("cipher_id")
        private String cipherId;
        private String name;
        private String mac;
        /**
         * The int and long fields are primitives, so Gson always writes them and sends 0 when no
         * setter was called. Unset String fields stay null, and Gson omits them unless the Gson
         * instance is configured to serialize nulls.
         */
        @SerializedName("lock_type")
        private int lockType;
        @SerializedName("password_key")
        private String passwordKey;
        @SerializedName("password_type")
        private int passwordType;
        @SerializedName("password_start_time")
        private long passwordStartTime;
        @SerializedName("dec_num")
        private int decNum;
        private String model;
        @SerializedName("aes_key")
        private String aesKey;
        @SerializedName("app_key")
        private String appKey;

        @SerializedName("protocol_version")
        private String protocolVersion;


    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCipherId() {
        return cipherId;
    }

    public void setCipherId(String cipherId) {
        this.cipherId = cipherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public String getPasswordKey() {
        return passwordKey;
    }

    public void setPasswordKey(String passwordKey) {
        this.passwordKey = passwordKey;
    }

    public int getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

    public long getPasswordStartTime() {
        return passwordStartTime;
    }

    public void setPasswordStartTime(long passwordStartTime) {
        this.passwordStartTime = passwordStartTime;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public int getDecNum() {
        return decNum;
    }

    public void setDecNum(int decNum) {
        this.decNum = decNum;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
}
