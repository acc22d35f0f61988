/*
 * Lets the user edit their nickname, and forces a change when it was flagged. start() opens the
 * screen for a result, passing the current name and a status. nickStatus picks the title, whether
 * the warning shows, and what cancel and back do; status 1 blocks leaving without a new name.
 * submit validates the trimmed name and runs NameUpdateTask, which calls updateUserName off the UI
 * thread. The server's code 15 opens a confirm dialog whose "use anyway" button resubmits the
 * text. A successful save returns "name" with result code 10.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * User settings
 *
 */

@NBSInstrumented
public class VipInfoRenameActivity extends FrameActivity {

	AutoHideSoftInputEditView edtViRNickName;
	/**
	 * The dialog is built on the first code-15 reply and reused after that.
	 */
	Dialog dialog;
	private TextView titleView;
	private View bodyView;
	private TextView nameCountHint;
	private TextView illegalTips;
	private TextView rightButton;
	/**
	 * This is compared, trimmed, with the edited text so that an unchanged name closes the screen
	 * without a request.
	 */
	private String originalName;
	private int nickStatus;

	/** intStatus 为 1 时表示昵称含敏感词，必须修改 */
	public static void start(Activity context, String name,int intStatus,int reqCode) {
		// The "name" and "nickstatus" extras are read back in onCreate; the caller gets the result
		// under reqCode.
		Intent intent = new Intent(context, VipInfoRenameActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("nickstatus", intStatus);
		context.startActivityForResult(intent, reqCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_info_rename);
		super.initSlidingMenu();
		// A missing extra defaults to 0, the plain edit mode.
		nickStatus = getIntent().getIntExtra("nickstatus", 0);
		originalName = getIntent().getStringExtra("name");
		rightButton = (TextView) findViewById(R.id.btn_header_right_0);

		// findViews must run before the field is filled and before updateTitleByStatus, because
		// both use the views it looks up.
		findViews();

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (StringUtils.isNotBlank(originalName)) {
			edtViRNickName.setText(originalName);
			edtViRNickName.setSelection(edtViRNickName.length());
		}

		// The hint shows a limit of 12, but submit itself checks only the 2-char minimum.
		IntentUtils.bindTextCountHint(edtViRNickName, nameCountHint, 12, getActivity());

		bodyView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		setCancelText();
		updateTitleByStatus();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void updateTitleByStatus() {
		// Statuses 0 and 2 look the same; only 1 shows the sensitive-word warning. Any other value
		// leaves the layout's defaults.
		switch (nickStatus) {
			case 0:
				illegalTips.setVisibility(View.GONE);
				titleView.setText("编辑昵称");
				break;
			case 1:
				illegalTips.setVisibility(View.VISIBLE);
				titleView.setText("修改昵称");
				break;
			case 2:
				illegalTips.setVisibility(View.GONE);
				titleView.setText("编辑昵称");
				break;
		}
	}

	private void findViews() {
		edtViRNickName = (AutoHideSoftInputEditView) findViewById(R.id.et_vir_nickname);
		nameCountHint = (TextView) findViewById(R.id.tv_vir_nickname_num);
		bodyView = findViewById(R.id.body);
		illegalTips = (TextView) findViewById(R.id.tv_vir_illegal_tips);
		titleView = (TextView) findViewById(R.id.header_title);
	}

	private void setCancelText() {
		((TextView) findViewById(R.id.btn_header_left)).setText("取消");
	}

	@Override
	public void btnActionHeaderLeft(View view) {
		// Status 0 finishes with no result set, so the caller sees a cancel. Status 1 also calls
		// exit on ActivityStack. Status 2 returns result code 10 with no name extra.
		switch (nickStatus) {
			case 0:
				this.finish();
				break;
			case 1://被拦截要求改昵称进入
				this.finish();
				ActivityStack.getInstance().exit();
				break;
			case 2:
				setResult(10);
				finish();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// In forced-change mode back is refused and a prompt asks for a new nickname; otherwise
		// the screen finishes without setting a result.
		if (nickStatus == 1) {
			showMessage("请修改含有敏感词的昵称");
		}else {
			this.finish();
		}
	}

	public void btnActionHeaderRight0(View button) {
		// An empty string means this is not a confirmation, so submit reads the field and applies
		// the unchanged-name check.
		submit("");

	}

	final void submit(final String sconfirm) {
		String name = null;

		// A non-blank argument comes from the dialog's "use anyway" button and skips the
		// unchanged-name check. Otherwise, for example, an original "Tom" and an edit " Tom " trim
		// to the same text, so the screen just finishes.
		if (StringUtils.isNotBlank(sconfirm)) {
			name = sconfirm;
		} else {
			name = edtViRNickName.getText().toString();
			if (originalName != null && name != null && originalName.trim().equals(name.trim())) {
				this.finish();
				return;
			}
		}

		if (StringUtils.isBlank(name)) {
			showMessage("字符不能为空");
			return;
		}

		// The name is trimmed before the length check: " a " becomes "a", which is 1 char and is
		// rejected.
		name = name.trim();

		if (name.length() < 2) {
			showMessage("昵称不能少于2个字符");
			return;
		}

		if (StringUtils.hasSpecialChars(name)) {
			showMessage("昵称不可含有特殊字符");
			return;
		}


		ZhiyueApplication application = (ZhiyueApplication) getApplication();

		new NameUpdateTask(application.getModel(), name)
				.setListener(new OnNameUpdateListener() {
					@Override
					public void onResult(String name, String message, Exception exception, int code) {
						// A non-blank name is set only on server result 0, so it marks success.
						if (StringUtils.isNotBlank(name)) {
							Intent data = new Intent();
							data.putExtra("name", name);
							setResult(10, data);
							finish();
						} else {
							if (exception != null)
								showMessage("网络异常，请稍候重试");
							else {
								// Code 15 asks the user to confirm rather than just showing an
								// error. "Re-edit" returns focus to the field, and "use anyway"
								// resubmits the current text through submit.
								if (code == 15) {
									if (null == dialog) {
										dialog = new AlertDialog.Builder(VipInfoRenameActivity.this)
												.setTitle("提示")
												.setMessage(message)
												.setNegativeButton("重新编辑", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog,
                                                                         int which) {

														edtViRNickName.requestFocus();

													}
												}).setPositiveButton("仍然使用", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														submit(edtViRNickName.getText().toString());
													}
												})
												.create();
									}
									dialog.show();
								} else {
									showMessage(message);
								}
							}
						}
					}
				}).execute();

	}


	public interface OnNameUpdateListener {
		void onResult(String name, String message, Exception exception, int code);
	}

	/**
	 * code stays 0 on success and when an exception is thrown; it holds the server's non-zero
	 * result only on a rejected update.
	 */
	class NameResult {
		String name;
		String message;
		Exception exception;
		int code = 0;
	}

	private class NameUpdateTask extends AsyncTask<Void, Void, NameResult> {
		private ZhiyueModel zhiyueModel;
		private String name;
		OnNameUpdateListener listener;

		public NameUpdateTask(ZhiyueModel zhiyueModel, String name) {
			this.zhiyueModel = zhiyueModel;
			this.name = name;
		}

		public NameUpdateTask setListener(OnNameUpdateListener listener) {
			this.listener = listener;
			return this;
		}

		@Override
		protected NameResult doInBackground(Void... params) {
			NameResult result = new NameResult();

			try {
				ResultMessage messageResult = zhiyueModel.updateUserName(name);
				if (messageResult.getResult() == 0) {
					result.name = name;
				} else {
					result.message = messageResult.getMessage();
					// The server code is kept so the UI can pick the confirm dialog for code 15.
					result.code = messageResult.getResult();
				}
			} catch (Exception e) {
				result.exception = e;
			}

			return result;
		}

		@Override
		protected void onPostExecute(NameResult result) {
			super.onPostExecute(result);

			// This runs on the UI thread and is skipped when the task is cancelled or has no
			// listener.
			if (listener != null && !isCancelled())
				listener.onResult(result.name, result.message,
						result.exception, result.code);
		}
	}

	@Override
	public void initStatusBar() {
		// The status bar is tinted with the same header colour as the address screen.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This and the lifecycle overrides below add only instrumentation hooks around the super
		// calls.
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
