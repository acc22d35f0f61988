/*
 * Returns the API base URL unchanged, so the image domain and the API base always match.
 */
package com.dormevio.zhiyue.android.api.client.config;

import com.dormevio.zhiyue.android.api.params.ApiConfig;

/**
 * The address relative image paths in server HTML resolve against.
 */
public class ImageUrlBuilder {

    public static String domain() {
        return ApiConfig.getBaseUrl();
    }
}
