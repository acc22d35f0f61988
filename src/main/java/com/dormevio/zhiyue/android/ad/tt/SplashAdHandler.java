/*
 * Handler bound to the main looper that forwards each message to a callback held through a weak
 * reference; once the callback has been collected, messages are silently dropped.
 */
package com.dormevio.zhiyue.android.ad.tt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the splash ad screen; it holds the screen weakly so a delayed message
 * does not keep a finished screen alive.
 */
public class SplashAdHandler extends Handler {

    public interface SplashHandlerCallback {
        void handleMessage(Message msg);
    }

    private final WeakReference<SplashHandlerCallback> callbackRef;

    public SplashAdHandler(SplashHandlerCallback callback) {
        // The main looper is passed explicitly, so messages run on the UI thread whichever thread
        // creates the handler.
        super(Looper.getMainLooper());
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        SplashHandlerCallback callback = callbackRef.get();
        if (callback != null)
            callback.handleMessage(msg);
    }
}
