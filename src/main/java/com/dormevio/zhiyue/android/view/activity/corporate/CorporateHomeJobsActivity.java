/*
 * A list of the job posts linked to the userId extra. onInit builds an empty JobsAdapter, attaches
 * it to the list in initView, and starts a refresh load through LoadJobsTask. The task, its
 * callback and the list listeners each get this activity, and the package-level methods here give
 * them access to the list and adapter state. The lifecycle overrides only add NBS instrumentation
 * around the super calls.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ActivityCode;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

@ActivityCode(32)
@NBSInstrumented
public class CorporateHomeJobsActivity extends FrameActivityBase {

    ZhiyueModel zhiyueModel;
    JobsAdapter jobsAdapter;

    private RelativeLayout headerLayout;
    private TextView tvTitle;
    LoadMoreListView jobsListView;
    private ViewStub loadFailedStub;
    LoadFailedHelper loadFailedHelper;
    private View rootView;
    String userId;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_corporate_home_jobs);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // The adapter must exist before initView, because initView attaches it to jobsListView.
        jobsAdapter = new JobsAdapter(this, new ArrayList<MixFeedItemBvo>());
        initSlidingMenu();
        initView();
        // The first load counts as a refresh (isRefresh true).
        loadJobs(userId, true);
    }

    /**
     * Each call builds and runs a new task, so a refresh and a load-more are separate tasks, told
     * apart by isRefresh.
     */
    final void loadJobs(String userId, boolean isRefresh) {
        LoadJobsTask task = new LoadJobsTask(this, isRefresh, userId);
        task.setCallback(new LoadJobsCallback(this));
        task.execute();
    }


    final void stopRefresh() {
        completeRefresh();
    }


    final void completeRefresh() {
        // The list is only told that the refresh is complete when it is actually refreshing, so
        // calling this after a load-more does nothing.
        if (isRefreshing()) {
            jobsListView.onRefreshComplete();
        }
    }

    final boolean hasMoreData() {
        return jobsListView.hasMore();
    }

    final boolean isRefreshing() {
        return jobsListView.isRefreshing();
    }

    public void setData(List<MixFeedItemBvo> data) {
        jobsAdapter.setData(data);
    }

    public void showNoData(String noDataText) {
        jobsListView.setNoDataText(noDataText);
        jobsListView.setNoData();
    }


    public void setLoadMoreEnabled(boolean canLoadMoreData) {
        // No more data: the "no more" footer is shown only when the adapter already has rows, so
        // an empty list keeps whatever showNoData set.
        if (!canLoadMoreData) {
            if (jobsAdapter != null && jobsAdapter.getCount() > 0) {
                jobsListView.setNoMoreData();
            }
        } else {
            // Each call with true installs a new load-more listener wrapping this activity.
            jobsListView.setMore(new WrLoadMoreListener(this));
        }
    }

    private void initView() {
        loadFailedStub = (ViewStub) findViewById(R.id.corporate_home_jobs_load_failed_stub);
        // The failure view is inflated from a ViewStub by the helper, and its retry action goes
        // through WrLoadFailRetryLis.
        loadFailedHelper = new LoadFailedHelper(loadFailedStub, new WrLoadFailRetryLis(this));
        rootView = findViewById(R.id.oui_root);
        jobsListView = (LoadMoreListView) findViewById(R.id.corporate_Jobs_list);
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        tvTitle = (TextView) headerLayout.findViewById(R.id.tv_real_header_title);
        tvTitle.setText("招聘职位");
        findViewById(R.id.btn_back).setOnClickListener(new WrBackClickLis(this));
        jobsListView.setAdapter(jobsAdapter);
        jobsListView.setOnRefreshListener(new WrRefreshLis(this));
    }

    @Override
    public void initStatusBar() {
        // On devices that cannot show dark status bar text, the status bar is left as it is and
        // immersionBar is not set.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The NBS calls in these overrides surround the super calls and add no screen behavior.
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
