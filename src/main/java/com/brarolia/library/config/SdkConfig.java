package com.brarolia.library.config;

/**
 * SDK-wide settings.
 */
public class SdkConfig {
    /** The host app's debug flag, set by EdenApi. */
    public static boolean debug;
    /** Debug output of the SDK's own classes; off in this build. */
    public static final boolean DEBUG = false;
}
