/*
 * Process-wide singleton holding one integer start state; the field is volatile, so a value set on
 * one thread is visible to readers on other threads.
 */
package com.dormevio.zhiyue.android;

/**
 * Process-wide start state: 2 once the splash screen has run; -1 makes screens go to the main
 * screen instead of opening.
 */
public class AppState {
    private static final AppState INSTANCE = new AppState();

    private volatile int state;

    public static AppState getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
