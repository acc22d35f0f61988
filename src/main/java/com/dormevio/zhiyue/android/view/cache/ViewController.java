/*
 * Thread-safe list of DataKey entries, which can be added to or cleared.
 */
package com.dormevio.zhiyue.android.view.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The data keys kept for the app's screens while the app runs.
 */
public class ViewController {

    final List<DataKey> keys = new ArrayList<DataKey>();

    public synchronized void clear() {
        keys.clear();
    }

    public synchronized void add(DataKey key) {
        // No check for duplicates, so a key added twice appears twice.
        keys.add(key);
    }
}
