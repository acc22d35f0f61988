/*
 * Shows a ticket's report in one of three tabs (purchases, consumption, refunds) and loads it page
 * by page into a LoadMoreListView. onInit copies the ticket id and starting status from the launch
 * intent into static fields and builds the views. It then either sends an anonymous user to login
 * with request code 1 or calls loadData(true). loadData runs a LoadTask with a LoadCallback, and
 * every listener and callback created here receives this activity, so the package-private helpers
 * below give them the list's refresh and paging state and the adapter. A tab change rewrites the
 * static status, clears the adapter and puts the list back into its refreshing state.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 票券数据报表页面
 */
@NBSInstrumented
public class MyTicketStatisticsActivity extends ZhiyueSlideActivity implements
		RadioGroup.OnCheckedChangeListener {

	private ZhiyueApplication application;
	ZhiyueModel zhiyueModel;
	TicketStatisticsAdapter adapter;
	/**
	 * Static, so the ticket id, status and offset are shared by every instance of this screen and
	 * outlive it. The latest onInit or tab change wins.
	 */
	static long ticketId;
	static int currentStatus = 1; // 1 购买，2 消费，3 退票
	static long offset;

	LoadMoreListView listView;
	private RelativeLayout header;
	private TextView tvTitle;
	TextView noDataText;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// The theme is applied before setContentView so the layout is inflated with it.
		setTheme(R.style.app_theme);
		setContentView(R.layout.activity_my_ticket_statistics);
		application = (ZhiyueApplication) getApplication();
		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		// When the intent lacks these extras, the status defaults to 1 (purchases) and the ticket
		// id to 0.
		currentStatus = getIntent().getIntExtra("status", 1);
		ticketId = getIntent().getLongExtra("ticketId", 0L);
		initSlidingMenu();
		initView();
		// The early return leaves the list empty until onActivityResult reacts to the login
		// result.
		if (zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.startForResult(getActivity(), 1);
			return;
		} else {
			loadData(true);
		}

	}

	/**
	 * 打开票券数据报表页面
	 */
	public static void start(Context context, long ticketId, int status) {
		Intent intent = new Intent(context, MyTicketStatisticsActivity.class);
		intent.putExtra("ticketId", ticketId);
		intent.putExtra("status", status);
		context.startActivity(intent);
	}

	private RadioGroup statusGroup;
	private RadioButton buyButton;
	private RadioButton consumeButton;
	private RadioButton refundButton;

	LoadFailedHelper loadFailedHelper;
	private ViewStub loadFailedStub;

	private void initView() {

		loadFailedStub = (ViewStub) findViewById(R.id.tickey_list_load_failed_stub);
		loadFailedHelper = new LoadFailedHelper(loadFailedStub,
				new RetryListener(this));

		statusGroup = (RadioGroup) findViewById(R.id.mts_rg);
		statusGroup.setOnCheckedChangeListener(this);

		buyButton = (RadioButton) findViewById(R.id.mts_rb_buy);
		consumeButton = (RadioButton) findViewById(R.id.mts_rb_consume);
		refundButton = (RadioButton) findViewById(R.id.mts_rb_refund);

		listView = (LoadMoreListView) findViewById(R.id.tickey_statisics_list);
		header = (RelativeLayout) findViewById(R.id.header);
		tvTitle = (TextView) findViewById(R.id.tv_real_header_title);
		noDataText = (TextView) findViewById(R.id.text_no_any);
		tvTitle.setText("数据报表");
		findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));

		adapter = new TicketStatisticsAdapter(getActivity(), null);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * 隐藏无数据提示并加载报表数据
	 */
	final void loadData(final boolean more) {
		// An earlier no-data message is hidden before each load so it does not stay over new
		// results.
		noDataText.setVisibility(View.GONE);
		new LoadTask(MyTicketStatisticsActivity.this, more)
				.setCallback(new LoadCallback(this, more)).execute();
	}

	final void stopRefresh() {
		this.stopRefreshIfActive();
	}

	/**
	 * Completes the refresh only while the list reports one in progress, so calling it after a
	 * load that was not a pull-to-refresh does nothing.
	 */
	final void stopRefreshIfActive() {
		if (this.isRefreshing()) {
			this.listView.onRefreshComplete();
		}
	}

	final boolean hasMoreData() {
		return this.listView.hasMore();
	}

	final boolean isRefreshing() {
		return this.listView.isRefreshing();
	}

	public void showReport(TicketReport report) {
		adapter.setReport(report);
	}

	public void showNoData(String message) {
		listView.setNoDataText(message);
		listView.setNoData();
	}

	/**
	 * With false, the no-more-data footer is set only if the adapter already holds rows, so an
	 * empty first page leaves the list as it is. With true, a new LoadMoreListener is installed
	 * for the next page.
	 */
	public void setHasMore(boolean flag) {
		if (!flag) {
			if (adapter != null && adapter.getCount() > 0) {
				listView.setNoMoreData();
			}
		} else {
			listView.setMore(new LoadMoreListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the login started in onInit, which reports success with result code 1.
		// Any other request that returns RESULT_OK also reloads, and any other result, such as a
		// cancelled login, loads nothing.
		if (requestCode == 1 && resultCode == 1) {
			loadData(true);
		} else if (resultCode == RESULT_OK) {
			loadData(true);
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The buttons' checked state is read instead of checkedId; if none is checked, the
		// previous status is kept.
		if (buyButton.isChecked()) {
			currentStatus = 1;
		} else if (consumeButton.isChecked()) {
			currentStatus = 2;
		} else if (refundButton.isChecked()) {
			currentStatus = 3;
		}
		adapter.clear();
		// No data is fetched here directly; clearing first keeps rows from the old tab from
		// showing under the new one.
		listView.setRefreshing();
	}

	/**
	 * This and the lifecycle overrides after it only bracket the super call with NetworkBench
	 * instrumentation calls and add no screen logic.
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
