/*
 * Serves as the management hub for a single ticket, which arrives in the serializable "ticket"
 * extra. It shows the ticket title and an open/closed switch, and routes taps to clerk management,
 * statistics, the two edit screens, the in-app guide and a corporate-auth dialog. Edit screens are
 * launched with request code 1097, and any return with that code reloads the ticket through
 * ReloadTicketTask. Turning the switch leads to updateTicketStatus, and submitting the dialog
 * leads to submitCorporateAuth. Both run as task-plus-callback pairs. Every finish reports
 * RESULT_OK to the activity that opened this screen with code 1096.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.helper.DialogHelper;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

// 我的票务管理
@NBSInstrumented
public class MyTicketManagerActivity extends FrameActivity implements View.OnClickListener {

	TextView checkTicketButton;
	LinearLayout myTicketLayout;
	LinearLayout clerkLayout;
	LinearLayout statisticsLayout;
	LinearLayout editInformationLayout;
	LinearLayout instructionsLayout;
	TextView ticketTitleText;
	ImageView finishButton;
	SwitchView ticketSwitch;
	TextView switchStatusText;
	ZhiyueModel zhiyueModel;
	VoTicket ticket;
	String ticketTitle;
	long ticketId;
	/**
	 * Defaults to 1, which counts as open, so without a ticket extra the switch starts on.
	 */
	int ticketStatus = 1;
	private ZhiyueApplication app;

	/**
	 * Needs an Activity because it uses startActivityForResult. Request code 1096 lets the caller
	 * recognise the RESULT_OK sent in finish.
	 */
	public static void startTicketManager(Activity context, VoTicket ticket) {
		Intent intent = new Intent(context, MyTicketManagerActivity.class);
		intent.putExtra("ticket", ticket);
		context.startActivityForResult(intent, 1096);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_my_ticket_manager);

		app = (ZhiyueApplication) getApplication();
		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		// When the extra is missing, ticket stays null, ticketId stays 0, ticketTitle stays null
		// and ticketStatus keeps its default of 1.
		if (getIntent().getSerializableExtra("ticket") != null) {
			ticket = (VoTicket) getIntent().getSerializableExtra("ticket");
			ticketId = ticket.getTicketId();
			ticketTitle = ticket.getTitle();
			ticketStatus = ticket.getStatus();
		}

		initSlidingMenu();
		initView();
	}

	private void initView() {
		// Everything runs inside one try, so an exception part-way through leaves the later views
		// unwired, and the error is only logged.
		try {
			finishButton = (ImageView) findViewById(R.id.header_finish);
			finishButton.setOnClickListener(new FinishClickListener3(this));
			checkTicketButton = (TextView) findViewById(R.id.header_btn_check_ticket);
			checkTicketButton.setOnClickListener(this);
			myTicketLayout = (LinearLayout) findViewById(R.id.mtm_ll_myticket);
			myTicketLayout.setOnClickListener(this);
			clerkLayout = (LinearLayout) findViewById(R.id.mtm_ll_clerk);
			clerkLayout.setOnClickListener(this);
			ticketTitleText = (TextView) findViewById(R.id.mtm_tv_mtyticket_title);
			statisticsLayout = (LinearLayout) findViewById(R.id.mtm_ll_statistics);
			statisticsLayout.setOnClickListener(this);
			editInformationLayout = (LinearLayout) findViewById(R.id.mtm_ll_edit_information);
			editInformationLayout.setOnClickListener(this);
			instructionsLayout = (LinearLayout) findViewById(R.id.mtm_ll_instructions);
			instructionsLayout.setOnClickListener(this);
			switchStatusText = (TextView) findViewById(R.id.mtm_tv_ticket_switch_status);

			ticketSwitch = (SwitchView) findViewById(R.id.mtm_sv_ticket_switch);
			ticketSwitch.setOnStateChangedListener(new TicketSwitchListener(this));
			ticketSwitch.setEnabled(true);
			// Only status 1 counts as open. It turns the switch on and shows "允许购买", while any
			// other value, for example 0, turns it off and shows "关闭中".
			ticketSwitch.setState(ticketStatus == 1);
			switchStatusText.setText((ticketStatus == 1) ? "允许购买" : "关闭中");
			ticketTitleText.setText(ticketTitle);
		} catch (Exception e) {
			Logger.e("MyTicketManagerActivity", "initView error : ", e);
		}
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.header_btn_check_ticket:
			Logger.d("MyTicketManagerActivity", "onClick 验票");
			DialogHelper.show(getActivity(), null, "验票");
			break;
		case R.id.mtm_ll_myticket:
			Logger.d("MyTicketManagerActivity", "onClick 我的劵");
			// Both edit screens share request code 1097, so returning from either one triggers
			// reloadTicketInfo in onActivityResult.
			TicketCreateActivity.launchBasicEdit(getActivity(), ticket, 1097);
			break;
		case R.id.mtm_ll_clerk:
			Logger.d("MyTicketManagerActivity", "onClick 店员管理");
			ClerkManagerActivity.start(getActivity());
			break;
		case R.id.mtm_ll_statistics:
			Logger.d("MyTicketManagerActivity", "onClick 数据报表");
			// Passes the ticket id and the fixed value 1 on to the statistics screen.
			MyTicketStatisticsActivity.start(getActivity(), ticketId, 1);
			break;
		case R.id.mtm_ll_edit_information:
			Logger.d("MyTicketManagerActivity", "onClick 联系信息");
			TicketCreateActivity.launchEdit(getActivity(), ticket, 1097);
			break;
		case R.id.mtm_ll_corporate_auth:
			Logger.d("MyTicketManagerActivity", "onClick 给我的店铺认证");
			showCorporateAuthDialog();
			break;
		case R.id.mtm_ll_instructions:
			Logger.d("MyTicketManagerActivity", "onClick 操作指南");
			try {
				// Nothing happens when the model has no guide URL.
				if (app.getModel().getTicketGuide() != null) {
					Intent intent = new Intent(getActivity(), InternalBrowser.class);
					String url = app.getModel().getTicketGuide();

					// 不显示操作指南标题栏
					Uri parse = Uri.parse(url);
					// The "view=nonav" parameter is added only when the URL has no non-blank view
					// parameter. The separator depends on whether a query already exists. For
					// example, "/guide" becomes "/guide?view=nonav", "/guide?a=1" becomes
					// "/guide?a=1&view=nonav", and "/guide?view=x" stays as it is.
					String view = parse.getQueryParameter("view");
					if(StringUtils.isBlank(view)){
						if(StringUtils.isBlank(parse.getQuery())){
							url += "?view=nonav";
						}else{
							url += "&view=nonav";
						}
					}

					Logger.d("MyTicketManagerActivity", "操作指南 : " + url);
					intent.putExtra("url", url);
					getActivity().startActivity(intent);
				}
			} catch (Exception e) {
				Logger.e("MyTicketManagerActivity", "操作指南 onClick error : ", e);
			}
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * Uses the same layout and sizing as the clerk dialog but keeps the name field. The submit
	 * listener receives the button and all three panels so that the submit flow can switch between
	 * the loading, submit and success states.
	 */
	private void showCorporateAuthDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.normal_dialog);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View layout = inflater.inflate(R.layout.dialog_cutt_ticket_post_name_phone, null);
		ImageView ivClose = layout.findViewById(R.id.iv_close);
		ImageView ivClose2 = layout.findViewById(R.id.iv_close2);
		EditText etName = layout.findViewById(R.id.et_input_name);
		EditText etPhone = layout.findViewById(R.id.et_input_telephone);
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

		ivClose.setOnClickListener(new CloseCorporateDialogListener(this, dialog));
		ivClose2.setOnClickListener(new CloseSecondCorporateDialogListener(this, dialog));
		tvBtnLeft.setOnClickListener(new CancelCorporateDialogListener(this, dialog));
		tvBtnRight.setOnClickListener(new SubmitCorporateDialogListener(this, etName, etPhone, tvBtnRight, rlLoading,
				dialog, rlSubmit, rlSucceed));

		dialog.setContentView(layout);
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setLayout(DisplayUtils.width,
				DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight(getActivity()));
	}

	/**
	 * Hands the same views on to SubmitCorporateCallback, so the dialog's visible state is driven
	 * from the callback.
	 */
	final void submitCorporateAuth(String name, String phone, Dialog dialog, TextView tvBtnRight,
			RelativeLayout rlLoading, RelativeLayout rlSubmit, RelativeLayout rlSucceed) {
		new SubmitCorporateAuthTask(this, name, phone).setCallback(
				new SubmitCorporateCallback(this, dialog, tvBtnRight, rlSucceed, rlLoading, rlSubmit)).execute();
	}

	/**
	 * The requested status also goes to the callback, so the callback knows which state was asked
	 * for.
	 */
	final void updateTicketStatus(long ticketId, int status) {
		new UpdateTicketStatusTask(this, ticketId, status).setCallback(new UpdateTicketStatusCallback(this, status))
				.execute();
	}

	private void reloadTicketInfo() {
		new ReloadTicketTask(this).setCallback(new ReloadTicketCallback(this)).execute();
	}

	@Override
	public void finish() {
		// Set on every finish, including the back button and the header close button, so the
		// caller always gets RESULT_OK.
		setResult(Activity.RESULT_OK);
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The ticket reloads whatever resultCode comes back, including a cancelled edit.
		if (requestCode == 1097) {
			reloadTicketInfo();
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
