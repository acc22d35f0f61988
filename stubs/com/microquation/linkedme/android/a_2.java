// Stand-in for the LinkedME deep-link SDK's core (com.microquation.linkedme.android.LinkedME,
// obfuscated a_2): with no LinkedME service there is never a link to hand to the handle activity.
package com.microquation.linkedme.android;

import android.content.Context;

public class a_2 {
    private static a_2 instance;

    /** getInstance(Context): sets the SDK up. */
    public static synchronized a_2 co(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** getInstance(): null until co(Context) ran. */
    public static a_2 auz() {
        return instance;
    }

    /** getInstance(), as reached from another obfuscated caller. */
    public static a_2 aIx() {
        return instance;
    }

    /** setDebug. */
    public a_2 auB() {
        return this;
    }

    /** setImmediate: whether a found link opens the handle activity at once. */
    public a_2 du(boolean immediate) {
        return this;
    }

    /** setImmediate, as reached from another obfuscated caller. */
    public a_2 ed(boolean immediate) {
        return du(immediate);
    }

    /** setHandleActivity: the activity that links open. */
    public a_2 pY(String activityName) {
        return this;
    }
}
