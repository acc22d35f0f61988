/*
 * Hosts the zhipin home screen. The two static starters put a clip id, and optionally a type, into
 * the launch intent. onInit reads them back, builds a ZhipinHomeController over the main layout
 * and passes it the type. The lifecycle overrides then forward pause, destroy and activity results
 * to that controller, and ask it to refresh on each resume. The NBS calls wrap the framework
 * callbacks, with the begin call before super and the end call after it.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ZhipinMainActivity extends FrameActivityBase {
	/**
	 * Starts the screen with only the clip id, so onInit reads the type as null and skips
	 * selectType.
	 */
	public static void startWithClip(Context context, String clipId) {
		Intent intent = new Intent(context, ZhipinMainActivity.class);
		intent.putExtra("clipId", clipId);
		context.startActivity(intent);
	}

	public static void startWithClipAndType(Context context, String clipId,
											String type) {
		Intent intent = new Intent(context, ZhipinMainActivity.class);
		intent.putExtra("clipId", clipId);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	private ZhipinHomeController mainPresenter;
	private String clipId;
	private String type;
	private View topView;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		setTheme(R.style.app_theme);
		setContentView(R.layout.activity_zhipin_main);
		clipId = getIntent().getStringExtra("clipId");
		type = getIntent().getStringExtra("type");
		// The controller is built before init and selectType run on it; a blank or missing type
		// leaves whatever selection init makes.
		mainPresenter = new ZhipinHomeController(getActivity(), findViewById(R.id.azm_ll_main), clipId,
				true);
		mainPresenter.init(savedInstanceState, null);
		if (StringUtils.isNotBlank(type)) {
			mainPresenter.selectType(type);
		}
		topView = findViewById(R.id.top_view);
		initStatusBar();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();

		// The field is assigned only in onInit, so this guard and the ones in the other forwards
		// skip the controller if it was never built.
		if (mainPresenter != null) {
			// Runs on every resume, including the first one right after creation.
			mainPresenter.refresh(null, true);
		}

		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mainPresenter != null) {
			mainPresenter.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mainPresenter != null) {
			mainPresenter.onDestroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (mainPresenter != null) {
			mainPresenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	public ZhipinHomeController getMainPresenter() {
		return mainPresenter;
	}

	public void initStatusBar() {
		// immersive status bar only where a dark status bar font is supported
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
			return;
		}
		ImmersionBar.with(this).init();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(bundle);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		NBSActionInstrumentation.onKeyDownAction(i, this.getClass().getName());
		return super.onKeyDown(i, keyevent);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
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
