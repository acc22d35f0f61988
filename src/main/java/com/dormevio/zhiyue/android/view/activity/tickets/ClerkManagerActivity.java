/*
 * Shows the store's clerk list with an extra "add" row on top, lets the user add a clerk by phone
 * number through a dialog, and lets them remove a clerk from that clerk's row. onInit builds the
 * views and then starts the first load. Loading, submitting and deleting each create a task bound
 * to this activity, attach a matching callback, and execute it. The adapter holds the current
 * clerk list, and setData replaces it. The lifecycle overrides at the end only wrap the superclass
 * calls with NBS instrumentation hooks.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

// 店员管理
@NBSInstrumented
public class ClerkManagerActivity extends ZhiyueSlideActivity {

	/**
	 * Filled in by initView, which passes this stub to LoadFailedHelper together with a retry
	 * listener that reloads the list.
	 */
	private ViewStub loadFailedStub;
	LoadFailedHelper loadFailedHelper;
	LoadMoreListView listView;
	private ClerkAdapter clerkAdapter;
	ZhiyueModel zhiyueModel;

	/**
	 * The intent carries no extras, so the screen gets its data only from the loadClerks call in
	 * onInit.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ClerkManagerActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// The theme is set before setContentView so that the layout is inflated with app_theme.
		setTheme(R.style.app_theme);
		setContentView(R.layout.activity_clerk_manager);

		ZhiyueApplication application = ZhiyueApplication.getInstance();
		zhiyueModel = application.getModel();

		// initView creates listView and clerkAdapter, which setData and the refresh helpers use,
		// so it has to run before loadClerks starts the first task.
		initSlidingMenu();
		initView();
		loadClerks();
	}



	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(new CloseDialogListener(this));

		loadFailedStub = (ViewStub) findViewById(R.id.clerk_list_load_failed_stub);
		loadFailedHelper = new LoadFailedHelper(loadFailedStub, new RetryLoadClerksListener(this));

		listView = (LoadMoreListView) findViewById(R.id.clerk_list);
		clerkAdapter = new ClerkAdapter(getActivity());
		listView.setAdapter(clerkAdapter);
		// Pull-to-refresh goes through RefreshClerksListener rather than calling loadClerks
		// directly.
		listView.setOnRefreshListener(new RefreshClerksListener(this));

	}

	final void stopRefreshing() {
		completeRefreshIfRefreshing();
	}

	/**
	 * onRefreshComplete is called only while the list is in its refreshing state, so calling this
	 * after an ordinary load does nothing.
	 */
	final void completeRefreshIfRefreshing() {
		if (isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	final boolean hasMoreData() {
		return listView.hasMore();
	}

	private boolean isRefreshing() {
		return listView.isRefreshing();
	}

	/**
	 * A null list is ignored by the adapter, so the rows already shown stay on screen.
	 */
	public void setData(List<ClerkBean> data) {
		clerkAdapter.setData(data);
	}

	@Override
	public void initStatusBar() {
		// On devices without dark status-bar font support, this returns before immersionBar is
		// assigned, and the status bar keeps its default look.
		boolean supportImmersionBar = ImmersionBar.isSupportStatusBarDarkFont();
		if (!supportImmersionBar) {
			return;
		}
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.bg_white)
				.statusBarDarkFont(true)
				.init();
	}

	final void loadClerks() {
		new LoadClerksTask(this).setCallback(new LoadClerksCallback(this)).execute();
	}

	/**
	 * The dialog goes to the callback so that the callback can act on the same dialog that
	 * collected the phone number.
	 */
	final void submitClerk(String phoneStr, Dialog dialog) {
		new SubmitClerkTask(this, phoneStr).setCallback(new SubmitClerkCallback(this, dialog)).execute();
	}

	final void deleteClerk(long clerkId) {
		new DeleteClerkTask(this, clerkId).setCallback(new DeleteClerkCallback(this)).execute();
	}

	/**
	 * The shared name-and-phone layout is reused with the name row hidden, so only a phone number
	 * is collected. The submit panel starts visible and the success and loading panels start
	 * hidden. Because setCancelable(false) stops the back key and outside taps from dismissing it,
	 * the dialog closes only through its two close icons and the cancel button.
	 */
	final void showAddClerkDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.normal_dialog);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View layout = inflater.inflate(R.layout.dialog_cutt_ticket_post_name_phone, null);
		ImageView ivClose = layout.findViewById(R.id.iv_close);
		ImageView ivClose2 = layout.findViewById(R.id.iv_close2);
		TextView tvTitle = layout.findViewById(R.id.tv_title);
		tvTitle.setText("店员信息提交");
		LinearLayout llName = layout.findViewById(R.id.ll_name_container);
		llName.setVisibility(View.GONE);
		EditText etPhone = layout.findViewById(R.id.et_input_telephone);
		etPhone.setHint("输入店员生活圈注册手机号");
		TextView tvBtnLeft = layout.findViewById(R.id.tv_btn_left);
		TextView tvBtnRight = layout.findViewById(R.id.tv_btn_right);
		RelativeLayout rlSubmit = layout.findViewById(R.id.rl_submit_container);
		RelativeLayout rlSucceed = layout.findViewById(R.id.rl_succeed);
		RelativeLayout rlLoading = layout.findViewById(R.id.rl_loading);
		rlSubmit.setVisibility(View.VISIBLE);
		rlSucceed.setVisibility(View.GONE);
		rlLoading.setVisibility(View.GONE);
		tvBtnLeft.setText("取消");
		tvBtnRight.setText("提交");

		ivClose.setOnClickListener(new CloseDialogListener2(this, dialog));
		ivClose2.setOnClickListener(new CloseSecondDialogListener(this, dialog));
		tvBtnLeft.setOnClickListener(new CancelDialogListener(this, dialog));
		tvBtnRight.setOnClickListener(new SubmitClerkDialogListener(this, etPhone, dialog));

		dialog.setContentView(layout);
		dialog.setCancelable(false);
		dialog.show();
		// The window is resized after show() to the full screen width and the screen height minus
		// the status bar. For example, a height of 1920 with a 72 px status bar gives 1848.
		dialog.getWindow().setLayout(DisplayUtils.width,
				DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight(getActivity()));
	}

	/**
	 * Row 0 is always the add button, and rows 1..n map to clerks 0..n-1.
	 */
	class ClerkAdapter extends BaseAdapter {
		Activity activity;
		private final LayoutInflater inflater;
		List<ClerkBean> clerks;

		public ClerkAdapter(Activity activity) {
			this.activity = activity;
			this.inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
			// Before the first non-null setData, the count is 0 and not even the add row appears.
			// An empty list gives 1, so only the add row shows.
			return clerks != null ? (clerks.size() + 1) : 0;// 多出的一个增加按钮
		}

		@Override
		public Object getItem(int position) {
			return clerks != null ? clerks.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				ClerkViewHolder viewHolder = null;
				// A recycled view that has no holder tag is re-inflated instead of being cast.
				if (convertView == null || convertView.getTag() == null) {
					convertView = inflater.inflate(R.layout.layout_clerk_manager_list_item, null);
					viewHolder = new ClerkViewHolder();
					viewHolder.nameView = (TextView) convertView.findViewById(R.id.cmli_tv_name);
					viewHolder.clearView = (TextView) convertView.findViewById(R.id.cmli_tv_clear);
					viewHolder.addView = (TextView) convertView.findViewById(R.id.cmli_tv_add);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ClerkViewHolder) convertView.getTag();
				}

				if (position == 0) {
					viewHolder.nameView.setVisibility(View.GONE);
					viewHolder.clearView.setVisibility(View.GONE);
					viewHolder.addView.setVisibility(View.VISIBLE);
					// The whole row is clickable here, not just the add text.
					convertView.setOnClickListener(new AddClerkItemClickListener(this));
				} else {
					// Rows are offset by the add row. For example, position 3 shows clerks.get(2).
					ClerkBean clerk = clerks.get(position - 1);
					viewHolder.nameView.setVisibility(View.VISIBLE);
					viewHolder.clearView.setVisibility(View.VISIBLE);
					viewHolder.addView.setVisibility(View.GONE);
					// Uses full-width parentheses, for example "A（123）".
					viewHolder.nameView.setText(String.format("%s（%s）", clerk.getName(), clerk.getPhone()));
					// A recycled row that used to be the add row still carries the add listener,
					// so it is cleared here.
					convertView.setOnClickListener(null);
					viewHolder.clearView.setOnClickListener(new DeleteClerkItemClickListener(this, clerk));
				}
			} catch (Exception e) {
				// Any binding error is logged and the row view is still returned, so one bad row
				// does not crash the list.
				Logger.e("ClerkListAdapter", " getView error :", e);
			}
			return convertView;
		}

		public class ClerkViewHolder {
			TextView nameView;
			TextView clearView;
			TextView addView;
		}

		public void setData(List<ClerkBean> clerks) {
			if(clerks == null){
				return;
			}
			this.clerks = clerks;
			notifyDataSetChanged();
		}

		@Override
		public void notifyDataSetChanged() {
			// Every refresh, including the one from setData, calls JZVideoPlayer.releaseAllVideos() before the
			// list redraws.
			JZVideoPlayer.releaseAllVideos();
			// releaseAllVideos runs first, on every refresh, and only then does the list redraw.
			super.notifyDataSetChanged();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lifecycle and key overrides below only place NBS tracing calls around the superclass
		// calls.
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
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
