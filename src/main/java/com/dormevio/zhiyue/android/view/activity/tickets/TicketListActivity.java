/*
 * Hosts the ticket list screen. onInit reads the list type from the intent, defaulting to 1, and
 * hands it to a TicketListController built over the R.id.ll_atl_main layout. The activity then
 * forwards resume, pause and destroy events to the controller. Every resume asks the controller to
 * refresh, so the list is reloaded whenever the user comes back to this screen. Where the library
 * supports dark status-bar text, the status bar is made white with dark icons.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class TicketListActivity extends FrameActivityBase {

    private ZhiyueModel zhiyueModel;
    private int type;
    private int tabId;
    private TicketListController ticketList;

    /**
     * Callers supply the list type and a tab id, and onInit reads back both extras.
     */
    public static void start(Context context, int type, int tabId) {
        Intent intent = new Intent(context, TicketListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tabId", tabId);
        context.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_ticket_list);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        type = getIntent().getIntExtra("type", 1);
        tabId = getIntent().getIntExtra("tabId", 0);
        // Sliding back is turned off for this screen.
        setSlideEnabled(false);

        ticketList = new TicketListController(getActivity(), findViewById(R.id.ll_atl_main), "", type, true);
        ticketList.init(savedInstanceState, null);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        // The null check covers a resume before onInit has created the controller. Otherwise
        // refresh(null, true) runs on every resume, not only the first.
        if (ticketList != null) {
            ticketList.refresh(null, true);
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and destroy are forwarded to the controller after the framework's own handling.
        if (ticketList != null) {
            ticketList.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ticketList != null) {
            ticketList.onDestroy();
        }
    }

    @Override
    public void initStatusBar() {
        // Where dark status-bar text is unsupported, the method returns before creating
        // immersionBar and the default bar is kept.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true).init();
    }

    /**
     * This and the lifecycle overrides after it only bracket the super calls with NetworkBench
     * instrumentation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
