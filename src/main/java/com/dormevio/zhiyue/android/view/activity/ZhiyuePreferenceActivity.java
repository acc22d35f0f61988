/*
 * Base class for settings pages built on PreferenceActivity. It keeps them in the same
 * ActivityStack as other pages, applies the app theme, and marks the application as foreground or
 * background while reporting resume and pause to MobclickAgent. Unlike ZhiyueActivity it has no
 * redirect check, network check or location support.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.umeng.analytics.MobclickAgent;

public class ZhiyuePreferenceActivity extends PreferenceActivity {

	/**
	 * 显示提示消息
	 * 
	 * @param msg
	 */
	public void showMessage(String msg) {

		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		ActivityStack.getInstance().add(this);

		ZhiyueApplication myApp = (ZhiyueApplication) getApplication();
		setTheme(myApp.getThemeId());

	}

	protected void onDestroy() {

		super.onDestroy();

		// Removal runs after super.onDestroy, matching the add made in onCreate.
		ActivityStack.getInstance().remove(this);
	}

	@Override
	protected void onResume() {

		super.onResume();

		ZhiyueApplication app = (ZhiyueApplication) getApplication();

		app.setInForeground(true);

		// Resume and pause are reported in pairs from the matching lifecycle methods, alongside
		// the foreground flag.
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {

		super.onPause();

		ZhiyueApplication app = (ZhiyueApplication) getApplication();

		app.setInForeground(false);

		MobclickAgent.onPause(this);

	}

	public Activity getPreferenceActivity() {

		return this;
	}

}
