/*
 * Shows a screen with two choices, which the caller opens for a result through start. onInit
 * inflates the layout and caches the application and its model. initView then wires the back
 * button and makes this activity the click listener for both choice layouts. A click on a choice
 * records a tracking event with page "choosePage" and starts a JobListLoadTask with status 1 for
 * ljc_ll_want_job or status 2 for ljc_ll_find_work. That task's JobChooseCallback receives the
 * same status. The lifecycle overrides wrap the superclass calls in NetworkBench tracing hooks.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class JobChooseActivity extends ZhiyueSlideActivity implements View.OnClickListener {
    private LinearLayout wantJobLayout;
    private LinearLayout findWorkLayout;
    private ZhiyueApplication app;
    ZhiyueModel zhiyueModel;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, JobChooseActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_job_choose);
        // The application is reached in two ways: by casting getApplication and through
        // ZhiyueApplication.getInstance. The cast throws ClassCastException if the running
        // application object is not a ZhiyueApplication.
        app = (ZhiyueApplication) getApplication();
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        initView();
    }

    private void initView() {
        // Any exception while binding views is logged and swallowed, so the screen still opens. If
        // a lookup fails partway, the views after it get no click listener, and tapping them does
        // nothing.
        try {
            findViewById(R.id.ljc_header).setVisibility(View.VISIBLE);
            findViewById(R.id.ljc_btn_back).setOnClickListener(new JobBackClickListener(this));

            wantJobLayout = (LinearLayout) findViewById(R.id.ljc_ll_want_job);
            findWorkLayout = (LinearLayout) findViewById(R.id.ljc_ll_find_work);
            findWorkLayout.setOnClickListener(this);
            wantJobLayout.setOnClickListener(this);
        } catch (Exception e) {
            Logger.e("JobChooseActivity", "initView error : ", e);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls must stay paired, and an early return between them would leave
        // the click event open. A view whose id matches neither choice passes through with no
        // tracking and no load.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.ljc_ll_want_job) {
            trackWantJob("choosePage");
            loadJobs(1);
        } else if (v.getId() == R.id.ljc_ll_find_work) {
            trackFindWork("choosePage");
            loadJobs(2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void loadJobs(int status) {
        // The status goes to both the task and its callback, so the callback receives the same
        // status the list was loaded with. Each click builds a new task, so repeated taps start
        // separate loads.
        new JobListLoadTask(this, status).setCallback(new JobChooseCallback(this, status)).execute();
    }

    /**
     * The two tracking helpers differ only in the Action constant. Each builds a fresh
     * EventTracker and passes an empty string as the fifth argument.
     */
    private void trackFindWork(String page) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.track(EventTracker.Module.JOB, EventTracker.Section.CHOOSE_JOB, EventTracker.EventCategory.CLICK, EventTracker.Action.FIND_WORK, "", EventTracker.EventAction.CLICK, EventTracker.EventParams.PAGE, page);
    }

    private void trackWantJob(String page) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.track(EventTracker.Module.JOB, EventTracker.Section.CHOOSE_JOB, EventTracker.EventCategory.CLICK, EventTracker.Action.WANT_JOB, "", EventTracker.EventAction.CLICK, EventTracker.EventParams.PAGE, page);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // This uses the same begin, super, end ordering as the other lifecycle overrides, so each
        // measured span covers the superclass work. onStop reports the stop before super.onStop
        // and records no end marker.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
