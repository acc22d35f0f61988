/*
 * Holds a status code and a nested Data with app_key and salt, all read-only, with no setters
 * anywhere.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class TokenMeta {
    private int code;
    /**
     * Null when the value was never filled; check it before calling the Data getters.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so a Data can exist apart from any TokenMeta.
     */
    public static class Data {
        private String app_key;
        private String salt;

        public String getApp_key() {
            return app_key;
        }

        public String getSalt() {
            return salt;
        }
    }
}
