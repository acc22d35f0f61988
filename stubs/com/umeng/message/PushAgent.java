// Stand-in for Umeng push (com.umeng.message.PushAgent): registering hands the callback a device
// token derived from the device, on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void register(final IUmengRegisterCallback callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String token = UUID.nameUUIDFromBytes(("umeng" + device + context.getPackageName()).getBytes()).toString();
        // onFailure is never called; Umeng's agent reports registration failures through it.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    public void setPushCheck(boolean check) {
    }

    /** The handler custom messages would go to: no message reaches this stand-in. */
    public void setMessageHandler(UmengMessageHandler handler) {
    }

    /** Reports the app's start to Umeng's statistics: nothing is sent. */
    public void onAppStart() {
    }

    public void enable(final IUmengCallback callback) {
        // Always succeeds, where Umeng's agent can call onFailure.
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
