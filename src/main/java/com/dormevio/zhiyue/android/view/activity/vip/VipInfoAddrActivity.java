/*
 * Lets the user edit their address and save it to the server. onCreate fills the edit field from
 * the "address" extra, or else leaves it empty or shows a help text. The right header button
 * checks the length and starts AddrUpdateTask, which calls the model's updateUserAddr off the UI
 * thread and packs the outcome into an AddrResult for the listener. On success the listener stores
 * the address on the cached user, returns it under "addr" with result code 10 and finishes;
 * otherwise it shows an error.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 用户个人资料-地址编辑
 *
 */

@NBSInstrumented
public class VipInfoAddrActivity extends FrameActivity {

	AutoHideSoftInputEditView addrEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_info_addr);
		super.initSlidingMenu();

		// When the application supplies a non-blank title, it replaces both the header label and
		// the label above the field.
		String title = ((ZhiyueApplication) getApplication()).getAddrTitle();
		if (!StringUtils.isBlank(title)) {
			((TextView) this.findViewById(R.id.header_title)).setText(title);
			((TextView) this.findViewById(R.id.edit_title)).setText(title);
		}

		addrEdit = (AutoHideSoftInputEditView) findViewById(R.id.text);

		String addr = getIntent().getStringExtra("address");

		// There are three cases. An existing address is shown with the cursor at its end. With a
		// custom title and no address, the field starts empty. Otherwise the field shows the help
		// text with the cursor at the start, and btnActionHeaderRight0 treats that text as an
		// empty address.
		if (StringUtils.isNotBlank(addr)) {
			addrEdit.setText(addr);
			addrEdit.setSelection(addr.length());
		} else if (!StringUtils.isBlank(title)) {
			addrEdit.setText("");
		} else {
			addrEdit.setText(R.string.edit_addr_help);
			addrEdit.setSelection(0);
		}

		// The hint limit of 10 matches the length check that btnActionHeaderRight0 enforces before
		// saving.
		IntentUtils.bindTextCountHint(addrEdit, (TextView) findViewById(R.id.text_count_hint), 10, getActivity());

		findViewById(R.id.body).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * On success the first argument is the saved address; on failure it is null and either the
	 * server message or the thrown exception is set.
	 */
	public interface OnAddrUpdateListener {
		void onResult(String name, String message, Exception exception);
	}

	/**
	 * addr is set only when the server result is 0, so a null addr is how the listener tells
	 * failure from success.
	 */
	class AddrResult {
		String addr;
		String message;
		Exception exception;
	}

	private class AddrUpdateTask extends AsyncTask<Void, Void, AddrResult> {
		private ZhiyueModel zhiyueModel;
		private String addr;
		OnAddrUpdateListener listener;

		public AddrUpdateTask(ZhiyueModel zhiyueModel, String addr) {
			this.zhiyueModel = zhiyueModel;
			this.addr = addr;
		}

		public AddrUpdateTask setListener(OnAddrUpdateListener listener) {
			this.listener = listener;
			return this;
		}

		@Override
		protected AddrResult doInBackground(Void... params) {
			AddrResult result = new AddrResult();

			try {
				// This runs on the AsyncTask worker thread, which keeps the blocking model call
				// off the UI thread; a result code of 0 means the update was accepted.
				ResultMessage messageResult = zhiyueModel.updateUserAddr(addr);
				if (messageResult.getResult() == 0)
					result.addr = addr;
				else
					result.message = messageResult.getMessage();
			} catch (Exception e) {
				result.exception = e;
			}

			return result;
		}

		@Override
		protected void onPostExecute(AddrResult result) {
			super.onPostExecute(result);

			// The listener runs on the UI thread and is skipped if the task was cancelled.
			if (listener != null && !isCancelled())
				listener.onResult(result.addr, result.message,
						result.exception);
		}

	}

	public void btnActionHeaderRight0(View button) {
		String addr = addrEdit.getText().toString();
		// If the untouched help text is saved, it is sent as an empty address, which clears the
		// address.
		if (StringUtils.equals(addr, getString(R.string.edit_addr_help)))
			addr = "";

		int count = addr.length();
		// The count is in Java chars: an 11-char entry is rejected here and no request is sent.
		if (count > 10) {
			showMessage("\u4e0d\u80fd\u8d85\u8fc710\u5b57\u7b26");
			return;
		}

		final ZhiyueApplication application = (ZhiyueApplication) getApplication();
		new AddrUpdateTask(application.getModel(), addr)
				.setListener(
						new OnAddrUpdateListener() {
							@Override
							public void onResult(String addr,
									String message, Exception exception) {
								clearLoadingProgress();

								// Success is judged by a non-null address; an empty address saved
								// successfully also counts as success.
								if (addr != null) {
									// The cached user is updated in place, so later reads of it
									// see the new address without a reload.
									application.getModelDelegate().getUser().setAddr(addr);
									final Intent intent = new Intent();
									intent.putExtra("addr", addr);
									// The caller receives result code 10 and the new address under
									// the "addr" extra.
									setResult(10, intent);
									finish();
								} else {
									// An exception takes priority and gets a generic network
									// message; otherwise the server's own message is shown.
									if (exception != null)
										showMessage("网络异常，请稍候重试");
									else
										showMessage(message);
								}
							}
						}).execute();
	}


	@Override
	public void initStatusBar() {
		// The status bar is tinted with the header colour.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This and the lifecycle overrides below only wrap the super calls with instrumentation
		// begin and end hooks.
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
