/*
 * Lets the user choose between two account kinds and then either starts an upgrade or hands off to
 * a second screen, finishing with a result code for the caller. A caller opens it with start() for
 * a result. onInit inflates the layout and initView wires the listeners. onClick keeps the choice
 * in isCooperation and redraws both marks through showCoOrPer. The submit button reads that
 * choice, and onActivityResult turns the follow-up screen's answer into this activity's own result
 * code. The lifecycle overrides only wrap the super calls with NBS tracing and state-monitor
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.track.EventTracker;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CorporateOrPersonalActivity extends FrameActivity implements View.OnClickListener {
    ZhiyueModel zhiyueModel;
    private TextView btnSubmit;
    private ImageView ivIsCooperation;
    private ImageView ivIsPersonal;
    private LinearLayout llIsCooperation;
    private LinearLayout llIsPersonal;
    private ZhiyueApplication application;

    /**
     * Starts at 1, so pressing submit before tapping either row takes the submit() path. onClick
     * is the only place that changes it, and only to 1 or 2.
     */
    private int isCooperation = 1;// 1 企业, 2 个人


    /**
     * Uses startActivityForResult, so the caller receives the 10081 or 10082 code that
     * onActivityResult sets before finish(), under the requestCode given here.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, CorporateOrPersonalActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout is set before initView runs, because every findViewById there needs the
        // content view in place.
        super.onInit(savedInstanceState);

        setContentView(R.layout.activity_corporate_or_personal);
        application = (ZhiyueApplication) getApplication();
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        initView();
    }


    /**
     * The marks are not drawn here. Until the first row tap, the drawables come from the layout
     * even though isCooperation is already 1.
     */
    private void initView() {
        try {
            findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
            btnSubmit = (TextView) findViewById(R.id.tv_btn_submit);
            btnSubmit.setOnClickListener(this);

            ivIsCooperation = (ImageView) findViewById(R.id.iv_cop_is_corporate);
            ivIsPersonal = (ImageView) findViewById(R.id.iv_cop_is_personal);
            llIsCooperation = (LinearLayout) findViewById(R.id.ll_cop_is_corporate);
            llIsPersonal = (LinearLayout) findViewById(R.id.ll_cop_is_personal);
            llIsCooperation.setOnClickListener(this);
            llIsPersonal.setOnClickListener(this);
        } catch (Exception e) {
            // An exception partway through is logged and not rethrown, so views after the failing
            // line stay unwired and their fields stay null.
            Logger.e("CorporateOrPersonalActivity", "initView error : ", e);
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch falls through to onClickEventExit, so each enter call is paired with an
        // exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_btn_submit) {

            if (isCooperation == 1) {
                submit();
            } else if (isCooperation == 2) {
                // Request code 4 is the one onActivityResult checks to finish this screen with
                // 10082.
                WhatICanDoActivity.startForResult(getActivity(), 4, "", true);
            }
        } else if (view.getId() == R.id.ll_cop_is_corporate) {
            isCooperation = 1;
            showCoOrPer();
        } else if (view.getId() == R.id.ll_cop_is_personal) {
            isCooperation = 2;
            showCoOrPer();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The two images are always set as a pair, one selected and one unselected. A value other than
     * 1 or 2 changes neither.
     */
    private void showCoOrPer() {
        if (isCooperation == 1) {
            ivIsCooperation.setImageDrawable(getResources().getDrawable(R.drawable.corporate_or_personal_selected));
            ivIsPersonal.setImageDrawable(getResources().getDrawable(R.drawable.corporate_or_personal_unselected));
        } else if (isCooperation == 2) {
            ivIsCooperation.setImageDrawable(getResources().getDrawable(R.drawable.corporate_or_personal_unselected));
            ivIsPersonal.setImageDrawable(getResources().getDrawable(R.drawable.corporate_or_personal_selected));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 10086 yields 10081. For request 4 any result code,
        // including a cancel, yields 10082 and closes this screen.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            setResult(10081);
            finish();
        } else if (requestCode == 4) {
            setResult(10082);
            finish();
        }
    }

    /**
     * The event is logged before the task is built and executed, so it is recorded whatever the
     * task's outcome.
     */
    public void submit() {
        logEvent(EventTracker.EventAction.CORPORATE_UPGRADE_SUBMIT);
        new UpgradeTask(this).setCallback(new UpgradeCallback(this))
                .execute();
    }

    /**
     * Only the action varies between calls. The category and UPGRADE action are fixed, and the
     * remaining track arguments are empty strings.
     */
    final void logEvent(String action) {
        (new EventTracker()).track(EventTracker.EventCategory.CORPORATE_UPGRADE, EventTracker.Action.UPGRADE, "", action, "", "", "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the traced span
        // covers the base class's creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported to instrumentation first; handling is left entirely to the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end markers bracket super.onRestart so the restart is timed.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The monitor hears of the start before super.onStart and the end marker comes after it.
        // onStop reports the stop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }




}
