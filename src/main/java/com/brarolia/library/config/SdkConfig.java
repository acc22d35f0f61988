/*
 * Static flags and key-server paths; keyServer supplies the base URL that BleMiddleLayer prefixes
 * to these paths.
 */
package com.brarolia.library.config;

import android.content.Context;

/**
 * SDK-wide settings.
 */
public class SdkConfig {
    /** The host app's debug flag, set by EdenApi. */
    public static boolean debug;
    /** Debug output of the SDK's own classes; off in this build. */
    public static final boolean DEBUG = false;
    /** Path of the key server's list of a user's keys. */
    public static final String USER_KEYS_PATH = "/lock/user/keys";
    /** Path of the key server's advertising key (private key, tag, validity) of a lift. */
    public static final String LIFT_KEY_PATH = "/lock/lift/key";

    /** The key server: the host app's api_host string resource, unless a run sets -Dapi_host=... */
    public static String keyServer(Context context) {
        // getIdentifier looks the resource up by name at run time and returns 0 when the app
        // defines none, so the library builds without that resource.
        int id = context.getResources().getIdentifier("api_host", "string", context.getPackageName());
        // A set system property always wins; the resource string is only the default handed to
        // getProperty.
        return System.getProperty("api_host", id == 0 ? "" : context.getString(id));
    }
}
