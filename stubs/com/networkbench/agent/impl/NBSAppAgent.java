// Stand-in for the Tingyun APM agent (com.networkbench.agent.impl.NBSAppAgent): starts nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private static final NBSAppAgent AGENT = new NBSAppAgent();

    public static NBSAppAgent setLicenseKey(String key) {
        return AGENT;
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public boolean start(Context context) {
        // This stub starts no monitoring, unlike the Tingyun agent.
        return false;
    }

    public boolean startInApplication(Context context) {
        return false;
    }

    public static void setUserIdentifier(String userId) {
    }
}
