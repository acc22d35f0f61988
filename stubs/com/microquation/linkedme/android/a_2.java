// Stand-in for the LinkedME deep-link SDK's core (com.microquation.linkedme.android.LinkedME,
// obfuscated a_2): it watches the app's activities for a LinkedME link (scheme "lkme") that opened
// one of them, and once the app lets it (setImmediate true) opens the handle activity with the
// link's LinkProperties. With no LinkedME server, a link's query parameters are its control params.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

public class a_2 implements Application.ActivityLifecycleCallbacks {
    /** The scheme of the links this SDK hands on. */
    static final String SCHEME = "lkme";

    private static a_2 instance;

    private final Application application;
    private boolean immediate;
    private String handleActivity;
    private LinkProperties pending;

    private a_2(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** getInstance(Context): sets the SDK up. */
    public static synchronized a_2 co(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new a_2((Application) context.getApplicationContext());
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
        this.immediate = immediate;
        handOn();
        return this;
    }

    /** setImmediate, as reached from another obfuscated caller. */
    public a_2 ed(boolean immediate) {
        return du(immediate);
    }

    /** setHandleActivity: the activity that links open. */
    public a_2 pY(String activityName) {
        handleActivity = activityName;
        return this;
    }

    private void handOn() {
        if (!immediate || pending == null || handleActivity == null) {
            return;
        }
        Intent intent = new Intent().setClassName(application, handleActivity)
                .putExtra("lmLinkProperties", pending).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pending = null;
        application.startActivity(intent);
    }

    /** Takes the link an activity was opened with. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Uri link = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (savedInstanceState != null || link == null || !Intent.ACTION_VIEW.equals(activity.getIntent().getAction())
                || !SCHEME.equals(link.getScheme())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : link.getQueryParameterNames()) {
            params.put(name, link.getQueryParameter(name));
        }
        pending = new LinkProperties(link.getQueryParameter("channel"), params, link.toString(), false);
        handOn();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
