/*
 * Static registry shared by every caller; all access is synchronized on the class.
 */
package com.dormevio.zhiyue.android.view.widget.progress;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the listeners of the image downloads in progress, by url, until the picture arrives.
 */
public class ProgressHelper {

    private static final Map<String, ProgressListener> LISTENERS = new HashMap<String, ProgressListener>();

    public static synchronized void addListener(String url, ProgressListener listener) {
        // A second listener for the same url replaces the first.
        LISTENERS.put(url, listener);
    }

    /** The picture arrived or failed: nobody waits for progress any more. */
    public static synchronized void hide() {
        // Clears the listener of every url, not only one.
        LISTENERS.clear();
    }
}
