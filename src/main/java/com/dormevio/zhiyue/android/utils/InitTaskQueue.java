/*
 * Holds tasks in a single shared queue until AppInitManager calls onDone(), then runs each one
 * once, in the order they were added. The constructor registers the queue as an AppInitManager
 * callback when the instance is first loaded. ready and the list are guarded by the instance lock.
 */
package com.dormevio.zhiyue.android.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Work (mostly push messages) that arrived before the app finished initializing; each task's
 * doEnd runs once AppInitManager reports the app ready, or at once when it already is.
 */
public class InitTaskQueue implements AppInitManager.AppInitCallback {

    public abstract static class InitTask {
        /** Runs once the app is initialized. */
        public void doEnd() {
        }
    }

    /**
     * Creating this instance registers the queue with AppInitManager, so registration happens on
     * first use of the class.
     */
    static final InitTaskQueue instance = new InitTaskQueue();

    final List<InitTask> tasks = new ArrayList<InitTask>();
    boolean ready;

    InitTaskQueue() {
        AppInitManager.getInstance().addCallback(this);
    }

    public static InitTaskQueue getInstance() {
        return instance;
    }

    /**
     * The check and the add happen under one lock with onDone's flag set, so a task can never be
     * added after the list was drained and then left unrun.
     */
    public void addTask(InitTask task) {
        synchronized (this) {
            if (!ready) {
                tasks.add(task);
                return;
            }
        }
        // A task added after the app is ready runs here, on the caller's thread and outside the
        // lock.
        task.doEnd();
    }

    public synchronized void removeTask(InitTask task) {
        // This only takes effect before onDone; after that the list is empty and the task has
        // already run or is running.
        tasks.remove(task);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(float percent) {
    }

    @Override
    public void onDone() {
        List<InitTask> waiting;
        synchronized (this) {
            // The flag is set in the same locked step as the copy, so later addTask calls run at
            // once instead of queuing.
            ready = true;
            waiting = new ArrayList<InitTask>(tasks);
            tasks.clear();
        }
        // Tasks run outside the lock, so a slow doEnd does not block other threads calling addTask
        // or removeTask.
        for (InitTask task : waiting) {
            task.doEnd();
        }
    }
}
