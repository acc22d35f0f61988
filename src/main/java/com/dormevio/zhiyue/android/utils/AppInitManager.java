/*
 * Process-wide singleton. Callbacks added before onDone are stored and told onStart; onDone marks
 * the manager done and tells each stored callback once. Callbacks added afterwards get onDone
 * straight away and are not stored.
 */
package com.dormevio.zhiyue.android.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells waiting parts of the app when the startup data has been initialized; those that come
 * later are told at once.
 */
public class AppInitManager {

    public interface AppInitCallback {
        void onStart();

        void onProgress(float percent);

        void onDone();
    }

    static final AppInitManager instance = new AppInitManager();

    final List<AppInitCallback> callbacks = new ArrayList<AppInitCallback>();
    boolean done;

    public static AppInitManager getInstance() {
        return instance;
    }

    public void addCallback(AppInitCallback callback) {
        synchronized (this) {
            if (!done) {
                callbacks.add(callback);
                callback.onStart();
                return;
            }
        }
        // Called outside the lock, so a callback's work cannot block other threads.
        callback.onDone();
    }

    public synchronized void removeCallback(AppInitCallback callback) {
        callbacks.remove(callback);
    }

    /** Called once the startup task has initialized the app's data. */
    public void onDone() {
        List<AppInitCallback> waiting;
        synchronized (this) {
            done = true;
            // The list is copied and cleared under the lock, then called outside it. A callback
            // may therefore add or remove callbacks without deadlock or a concurrent modification.
            waiting = new ArrayList<AppInitCallback>(callbacks);
            callbacks.clear();
        }
        for (AppInitCallback callback : waiting) {
            callback.onDone();
        }
    }
}
