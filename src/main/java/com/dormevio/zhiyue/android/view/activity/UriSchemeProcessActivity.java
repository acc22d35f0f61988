/*
 * Relays the intent that opened this activity to the app's launch activity, then closes or stays
 * depending on one bit of the incoming flags. onCreate starts the package's launch intent with the
 * incoming flags copied over. onNewIntent replaces the stored intent, so onResume tests the flags
 * of the latest delivery rather than the first. The other lifecycle methods only wrap the
 * framework calls with performance-tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class UriSchemeProcessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        
        // setFlags replaces the launch intent's own flags with those of the intent that started
        // this page.
        Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mainIntent.setFlags(getIntent().getFlags());
        startActivity(mainIntent);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // When flag bit 0x400000 is set, the linking library's helper, if present, receives
        // ed(true) before the page closes. Without that bit the page stays open after forwarding.
        if ((getIntent().getFlags() & 0x400000) != 0 && com.microquation.linkedme.android.a_2.aIx() != null) {
            com.microquation.linkedme.android.a_2.aIx().ed(true);
        }
        if ((getIntent().getFlags() & 0x400000) != 0) {
            finish();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without this, getIntent would keep returning the first intent and onResume would test
        // its flags.
        this.setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,java.lang.String.valueOf(getClass().getName()));
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
