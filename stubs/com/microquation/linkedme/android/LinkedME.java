// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android.LinkedME).
package com.microquation.linkedme.android;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Whether the user accepted the privacy terms: the stand-in collects nothing either way. */
    public void setPrivacyStatus(boolean agreed) {
    }
}
