/*
 * Base activity for the app's pages. onCreate applies the status bar first, then either redirects
 * to FixNavActivity when AppState reports -1, or registers the page in ActivityStack, applies the
 * app theme, sets up WindowHelper, runs the onInit hook, checks the network and starts the push
 * task on a new thread. onResume and onPause mark the application and NetworkReceiver as
 * foreground or not and record page statistics; onResume also creates a location service once
 * location is enabled. onDestroy undoes the registration and releases the dialog, status bar and
 * location service. Subclasses customise the page through onInit, initStatusBar and refresh.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.AppState;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.service.NetworkReceiver;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.helper.ActionBarHelper;
import com.dormevio.zhiyue.android.view.widget.NetworkErrorDialog;
import com.dormevio.zhiyue.android.view.widget.WindowHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.tauth.Tencent;

public abstract class ZhiyueActivity extends FragmentActivity {

	/**
	 * Subclasses set this in initStatusBar; it stays null when they build none, and onDestroy then
	 * skips destroy().
	 */
	public ImmersionBar immersionBar;

	public void showMessage(String msg) {

		ToastUtils.show(this, msg);
	}

	public void showLongToast(String msg) {

		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void showShortToastRes(int res) {

		Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
	}

	public void showLongToastRes(int res) {

		Toast.makeText(this, res, Toast.LENGTH_LONG).show();
	}

	public void showToastWithGravity(int res, int gravity, int xOffset,
			int yOffset) {

		Toast toast = Toast.makeText(this, res, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// This runs before the state check, so even a page that is about to redirect applies its
		// status bar.
		initStatusBar();
		// On state -1 the page is never added to ActivityStack and onInit never runs; onResume
		// returns early for the same state.
		if (AppState.getInstance().getState() == -1) {
			// 跳转到固定导航
			redirectToFixNav();
			super.finish();
			return;
		}

		ZhiyueApplication myApp = (ZhiyueApplication) getApplication();
		ActivityStack.getInstance().add(this);
		// The theme is set before onInit, so views that subclasses inflate there use the app
		// theme.
		setTheme(myApp.getThemeId());
		WindowHelper.init(getActivity());
		Logger.d("actname", this.getClass().getName());
		onInit(savedInstanceState);
		checkNetwork();
		// Each page creation starts a new thread.
		new ZhiyueStartTask().start();
	}

	/** Run off the UI thread as a page is created: tells the push service the app is in use. */
	class ZhiyueStartTask extends Thread {
		@Override
		public void run() {
			new PushStartRunnable(this).run();
		}
	}

	/**
	 * 初始化
	 * 
	 * @param savedInstanceState
	 */
	protected void onInit(Bundle savedInstanceState) {

	}

	// 检查网络
	private NetworkErrorDialog networkErrorDialog;

	public boolean checkNetwork() {

		if (!NetworkUtils.isNetworkAvailable(this)) {// 检查网络是否畅通
			// The dialog is created once and reused; each failed check shows it again and returns
			// false, so callers can stop work while offline.
			if (networkErrorDialog == null)
				networkErrorDialog = new NetworkErrorDialog(this);
			networkErrorDialog.show();
			return false;
		}

		return true;
	}

	protected void redirectToFixNav() {

		Intent intent = new Intent(this, FixNavActivity.class);
		intent.putExtra("key_home_action", 1);
		startActivity(intent);
	}

	protected void onDestroy() {

		// Dismissing before super.onDestroy keeps the dialog's window from outliving the page when
		// it closes while the dialog is visible.
		if (networkErrorDialog != null && networkErrorDialog.isShowing())
			networkErrorDialog.dismiss();

		super.onDestroy();
		if (immersionBar != null){
			immersionBar.destroy();
		}
		ActivityStack.getInstance().remove(this);
		if (locationService != null)
			locationService.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Redirected pages skip foreground tracking, statistics and location setup here.
		if (AppState.getInstance().getState() == -1)
			return;

		NetworkReceiver.setActive(true);
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		app.setInForeground(true);

		// 页面统计埋点
		CameraTracker.track(this, "onResume");

		// 启动定位服务
		if (locationEnabled) {
			// 定位启动。
			if (locationService == null) {
				// The service is created only on the first resume after location is enabled. Its
				// listener is fixed at that moment, so a listener passed to enableLocation later
				// does not reach the existing service.
				locationService = new LocationService(this);
				locationService.setLocationListener(locationListener);
			}
		}

		ActionBarHelper.track(this, 3, 0, 34, false);

	}

	@Override
	protected void onPause() {

		super.onPause();

		// onPause has no state check, so this also runs for pages that redirected in onCreate.
		NetworkReceiver.setActive(false);
		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		app.setInForeground(false);

		// 页面统计埋点
		CameraTracker.track(this, "onPause");
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	public void btnActionHeaderLeft(View v) {

		finish();
	}

	/**
	 * 将QQ的请求结果交给Tencent SDK处理
	 * @param requestCode
	 * @param resultCode
	 * @param intent
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only these two request codes are forwarded to Tencent; results with other codes are left
		// to subclasses.
		if (requestCode == 10104 ||requestCode == 10103) {
			Tencent.onActivityResultData(requestCode, resultCode, intent, null);
		}
	}

	// 地图相关
	private boolean locationEnabled = false;

	/**
	 * 定位服务
	 */
	private LocationService locationService;

	/**
	 * 定位监听器
	 */
	private LocationService.LocationListener locationListener;

	/**
	 * 意图是否获取当前位置
	 *
	 * @param have
	 */
	public void setLocationEnabled(boolean have) {

		this.locationEnabled = have;
	}

	/**
	 * 使能定位
	 *
	 * @param have
	 * @param listener
	 */
	public void enableLocation(boolean have, LocationService.LocationListener listener) {

		// This takes effect at the next onResume, which creates the service if none exists yet.
		this.locationEnabled = have;
		this.locationListener = listener;
	}

	@Override
	public void finish() {
		// Every normal finish hides the soft keyboard first. The redirect path in onCreate
		// bypasses it by calling super.finish.
		IntentUtils.hideSoftInput(this);
		super.finish();
	}

	/**
	 * 取得location
	 */
	public AMapLocation getLocation() {

		// Returns null until a resume with location enabled has created the service.
		if (locationService != null)
			return locationService.getLocation();

		return null;
	}

	public void initStatusBar() {
	}

	/** Brings the page up to date; pages that can reload override it. */
	public void refresh() {
	}

	/**
	 * SplashTTAdActivity calls this to play its close transition.
	 */
	public Activity getActivity() {
		return this;
	}
}
