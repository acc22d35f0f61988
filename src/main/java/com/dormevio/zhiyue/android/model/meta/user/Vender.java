/*
 * Holds the tag string that names the WeChat sign-in vendor.
 */
package com.dormevio.zhiyue.android.model.meta.user;

/**
 * Third-party account vendors a user can sign in with.
 */
public class Vender {
    public static final String WEIXIN_TAG = "weixin";
}
