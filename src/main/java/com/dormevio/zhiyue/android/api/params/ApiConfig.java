/*
 * Builds every address from the shared static host, read on each call through base(), so the value
 * at call time decides the result and URLs built earlier keep the old host. Image helpers pass
 * through ids that are blank or already start with http, and only the three-argument form adds a
 * size query.
 */
package com.dormevio.zhiyue.android.api.params;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Addresses the app builds on the API host: images, web pages and the URL prefixes the web views
 * recognise.
 */
public class ApiConfig {
    /** The API host without scheme; ZhiyueApi sets it from the API host setting. */
    public static String host = "";

    /**
     * Every address is built on this, so all of them use plain http.
     */
    private static String base() {
        return "http://" + host;
    }

    public static String getBaseUrl() {
        return base() + "/";
    }

    /**
     * An image id's address; an id that already is an address is returned as is.
     */
    public static String getImageUrl(String imageId) {
        // Any id starting with http, https included, is treated as a full address and returned
        // unchanged.
        if (StringUtils.isBlank(imageId) || imageId.startsWith("http")) {
            return imageId;
        }
        return base() + "/img/" + imageId;
    }

    /**
     * The address of an image id scaled to the given size in pixels; "" for no image, as the IM
     * user cache parses it as a Uri.
     */
    public static String getImageUrl(String imageId, int width, int height) {
        // Null is checked first, so null becomes "" here while a blank non-null id is still
        // returned as is.
        if (imageId == null) {
            return "";
        }
        if (StringUtils.isBlank(imageId) || imageId.startsWith("http")) {
            return imageId;
        }
        // The result is base, then /img/, then the id, then the size query, so width 100 and
        // height 80 append ?w=100&h=80.
        return getImageUrl(imageId) + "?w=" + width + "&h=" + height;
    }

    public static String getSizedImageUrl(String imageId, int width, int height) {
        return getImageUrl(imageId, width, height);
    }

    /**
     * Avatars use the plain image address, with no size query.
     */
    public static String getAvatarUrl(String imageId) {
        return getImageUrl(imageId);
    }

    public static String getWebUrl() {
        return base() + "/web/";
    }

    public static String getPrivacyPolicyUrl() {
        return base() + "/privacy";
    }

    public static String getUserAgreementUrl() {
        return base() + "/agreement";
    }

    public static String getPermissionListUrl() {
        return base() + "/permissions";
    }

    public static String getAuthSuccessUrlPrefix() {
        return base() + "/auth/success";
    }

    public static String getAuthCancelUrlPrefix() {
        return base() + "/auth/cancel";
    }

    /** Pages of the app's own site, loaded in the web view itself. */
    public static String getInnerUrlPrefix() {
        return base() + "/inner/";
    }

    /** Android intent URLs. */
    public static String getIntentSchemePrefix() {
        return "intent:";
    }

    /** App-store links, handed to the app that views them. */
    public static String getViewSchemePrefix() {
        return "market://";
    }

    /** Path of in-app links: the prefix, a type letter, '/', then the id. */
    public static String getLinkPrefix() {
        return "/l/";
    }
}
