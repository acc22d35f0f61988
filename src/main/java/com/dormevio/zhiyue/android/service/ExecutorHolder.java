/*
 * An eagerly made singleton holding one single-thread executor, so tasks run one at a time in
 * submission order. Nothing here shuts it down.
 */
package com.dormevio.zhiyue.android.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background thread that push messages are handled on, in arrival order.
 */
class ExecutorHolder {
    private static final ExecutorHolder instance = new ExecutorHolder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    static ExecutorHolder getInstance() {
        return instance;
    }

    ExecutorService getExecutor() {
        return executor;
    }
}
