/*
 * Shows a feed of hot jobs for one category, opened through start with a category id and a display
 * name. onInit reads the id and name from the intent, then initView sets up the header, a
 * load-failed view with a retry listener and a HotJobFeedAdapter bound to the LoadMoreListView.
 * loadJobList runs LoadJobTask with a matching callback, passing the same refresh flag to both.
 * The feed item callbacks from FeedListContract are left empty. The lifecycle overrides wrap the
 * super calls with NBS instrumentation hooks.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;
import com.dormevio.zhiyue.android.view.commen.FeedAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.FeedListContract;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 热招职位
 */
@NBSInstrumented
public class ZhipinHotJobActivity extends FrameActivityBase implements FeedListContract.FeedItemListener,
        FeedListContract.ImmersionListener {

    LoadMoreListView listView;

    /**
     * Kept as the generic feed adapter type; initView assigns a HotJobFeedAdapter.
     */
    FeedAdapterBase<MixFeedItemBvo> listAdapter;
    private ViewStub loadFailedStub;
    private LoadFailedHelper loadFailedHelper;
    private TextView headerTitle;
    FeedListContract.FeedPresenter feedListener;

    ZhiyueModel zhiyueModel;

    String cateName = "";
    private String title = "";
    /**
     * Replaced in onInit by the "cateId" extra, which is null if the extra is missing.
     */
    String cateId = "";

    /**
     * The display name is stored under the "title" extra key, so it ends up in title rather than
     * cateName.
     */
    public static void start(Context activity, String cateId, String cateName) {
        Intent intent = new Intent(activity, ZhipinHotJobActivity.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("title", cateName);
        activity.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with app_theme.
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_zhipin_hot_job);
        // Disables the slide feature for this screen.
        setSlideEnabled(false);

        zhiyueModel = ZhiyueApplication.getInstance().getModel();

        this.cateId = getIntent().getStringExtra("cateId");
        this.title = getIntent().getStringExtra("title");

        initView();
    }

    private void initView() {
        View btnBack = this.findViewById(R.id.btn_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new HotJobBackClickListener(this));

        headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText(title);

        loadFailedStub = (ViewStub) findViewById(R.id.zhj_job_list_load_failed_stub);
        // The helper gets the stub and a LoadRetryListener that calls back into this activity.
        loadFailedHelper = new LoadFailedHelper(loadFailedStub, new LoadRetryListener(this));

        listView = (LoadMoreListView) findViewById(R.id.zhj_job_list);
        // Built with this activity as context, the list view, null for the fourth argument, and
        // listeners for item events and feed events.
        listAdapter = new HotJobFeedAdapter(this, getActivity(), listView, null,
                new HotJobItemListener(this), new HotJobFeedListener(this));
    }

    /**
     * The same refresh flag goes to both the task and its callback, so the result is handled in
     * the same mode in which it was requested.
     */
    final void loadJobList(boolean refresh) {
        new LoadJobTask(this, refresh).setCallback(new LoadJobCallback(this, refresh)).execute();
    }

    /**
     * Left empty, so clicks reported through this interface method have no effect here.
     */
    @Override
    public void onFeedItemClick(MixFeedItemBvo feedItem, int position, View view, MixFeedClickMeta clickMeta) {

    }


    /**
     * Left empty, so item changes reported here are ignored.
     */
    @Override
    public void onFeedItemChanged(MixFeedItemBvo feedItem) {

    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns early on devices without dark status bar font support, so this method then sets no
     * status bar colour. Otherwise it uses a white bar with dark icons.
     */
    @Override
    public void initStatusBar() {
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white).
                statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so onInit is inside the timed span.
        NBSTraceEngine.startTracing(getClass().getName());
        // super.onCreate runs onInit within the span started above.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press before the default handling decides the return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end markers surround super.onRestart so the restart is timed.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The monitor is told about the start before super.onStart, and the end marker comes after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The monitor is told about the stop before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
