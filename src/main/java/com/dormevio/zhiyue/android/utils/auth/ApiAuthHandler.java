/*
 * Holds the app key and salt as a plain bean, with no checks on the values.
 */
package com.dormevio.zhiyue.android.utils.auth;

/**
 * The signed-in user's API credentials: the app key and salt requests are signed with.
 */
public class ApiAuthHandler {

    String app_key;
    String salt;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
