/*
 * Holds a SecondHandAdapter in a field named loginCallback; nothing else is done with it here.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

/**
 * Keeps the second-hand list whose column page a ClipPageOpener opens later (e.g. after a login).
 */
class ClipPageHolder {
    final SecondHandAdapter loginCallback;

    ClipPageHolder(SecondHandAdapter adapter) {
        this.loginCallback = adapter;
    }
}
