/*
 * Collects a feedback message and an optional contact from two edit fields, joins them, and sends
 * them through the application's model on a background task. A true result shows a thanks toast
 * and closes the screen. The draft text and contact are saved to the instance-state bundle and
 * read back in onCreate under the same two keys. The lifecycle overrides wrap each super call with
 * tracing-agent hooks.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.apache.http.HttpException;

@NBSInstrumented
public class FeedbackActivity extends FrameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate and is closed by activityCreateEndIns at the end of
		// this method, so the whole setup is measured.
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);

		super.initHeader(R.string.title_activity_feedback,
				R.drawable.ico_arrowleft,
				R.string.btn_submit);
		super.initSlidingMenu();

		// A bundle is present only when the activity is recreated; the keys must match those
		// written in onSaveInstanceState, or the restored fields come back empty.
		if (savedInstanceState != null) {
			((AutoHideSoftInputEditView) findViewById(R.id.edit_feedback)).setText(savedInstanceState
					.getString("bundle_feedback_text"));
			((AutoHideSoftInputEditView) findViewById(R.id.edit_email)).setText(savedInstanceState
					.getString("bundle_feedback_contact"));
		}

		findViewById(R.id.body).setOnTouchListener(new FeedbackBodyTouchListener(this));
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Public handler taking a View; it only starts submission, so the checks live in
	 * submitFeedback.
	 */
	public void btnActionHeaderRight0(View v) {
		submitFeedback();
	}

	private void submitFeedback() {
		// Both fields are read fresh on every call. A blank feedback text does nothing at all,
		// with no toast, even if a contact was entered.
		String contact = ((AutoHideSoftInputEditView) findViewById(R.id.edit_email)).getText().toString();
		String text = ((AutoHideSoftInputEditView) findViewById(R.id.edit_feedback)).getText().toString();
		if (StringUtils.isNotBlank(text)) {
			String msg = text;
			if (StringUtils.isNotBlank(contact)) {
				// The contact goes on its own line after the text, e.g. text "App crashes" and
				// contact "phone 123" become "App crashes\nphone 123".
				msg += "\n" + contact;
			}
			new SubmitFeedbackTask(msg).execute();
		}
	}

	/**
	 * Carries one prepared message; its Boolean result tells onPostExecute whether to thank and
	 * close or to show a failure toast.
	 */
	private class SubmitFeedbackTask extends AsyncTask<Void, Void, Boolean> {

		final String text;

		public SubmitFeedbackTask(String text) {
			this.text = text;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			ZhiyueModel zhiyueModel = ((ZhiyueApplication) FeedbackActivity.this.getApplication()).getModel();
			try {
				return zhiyueModel.feedback(text);
			} catch (HttpException e) {
				e.printStackTrace();
			} catch (ApiException e) {
				e.printStackTrace();
			}
			// Only HttpException and ApiException are turned into false here; each then reaches
			// the failure toast instead of the thanks path.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, which is where the toast and finish happen.
			showThanksAndFinish(result);
		}

	}

	/**
	 * The thanks and finish run only for a true result; on false a failure toast shows and the
	 * screen and draft stay.
	 */
	private void showThanksAndFinish(boolean result) {
		if (!result) {
			showShortToastRes(R.string.action_fail);
			return;
		}
		showShortToastRes(R.string.text_thanks_feedback);
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the current text under the same keys onCreate reads, so an unsent draft survives
		// recreation.
		outState.putString("bundle_feedback_text", ((AutoHideSoftInputEditView) findViewById(R.id.edit_feedback))
				.getText().toString());
		outState.putString("bundle_feedback_contact", ((AutoHideSoftInputEditView) findViewById(R.id.edit_email))
				.getText().toString());
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key code is reported to the agent before the default handling decides the return
		// value.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// Each begin/end pair brackets the super call so the agent times only the framework's
		// work.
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
