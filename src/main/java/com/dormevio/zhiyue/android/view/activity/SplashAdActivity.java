/*
 * Shows a splash ad image and closes itself after a countdown. onCreate sizes the image from the
 * ad settings and the screen width, loads it, and arms CountdownHandler with two messages.
 * ID_COUNT_DOWN updates the skip button each second, and ID_JUMP_DIRECT fires at the countdown
 * plus 3 seconds; whichever reaches jumpToMain first removes both. finish detaches the splash init
 * data callback, and onDestroy recycles the ad bitmap.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.AdStatsReporter;

import java.lang.ref.WeakReference;

public class SplashAdActivity extends ZhiyueActivity {

	private static final int ID_COUNT_DOWN = 0x01;
	private static final int ID_JUMP_DIRECT = 0x02;

	Runnable runnable;
	ZhiyueModel zhiyueModel;

	SplashInitDataManager splashInitDataManager;

	/**
	 * The activity is started for a result with requestCode and a fade transition. Of these
	 * extras, only imageid is read back in this class, through getImageId.
	 */
	public static void start(Activity activity, String imageid, PushVO pushVO, String noticeType, String draft, int requestCode, Uri uri) {
		Intent intent = new Intent(activity, SplashAdActivity.class);
		intent.putExtra("imageid", imageid);
		intent.putExtra("pushv0", pushVO);
		intent.putExtra("noticeType", noticeType);
		intent.putExtra("draft", draft);
		intent.setData(uri);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	public static String getImageId(Intent intent) {
		return intent.getStringExtra("imageid");
	}

	/**
	 * 定时器，主要用于更新页面
	 */
	static class CountdownHandler extends Handler {
		/**
		 * Seconds still to show; each tick shows it and then lowers it by one.
		 */
		private int max;
		/**
		 * Held weakly, so queued delayed messages do not keep a closed activity reachable.
		 */
		private WeakReference<Activity> activityRef;
		/**
		 * Must be set before the first ID_COUNT_DOWN message, because every tick writes to it.
		 */
		private TextView countdownView;

		public CountdownHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		public void setCountdownView(TextView countdownView) {
			this.countdownView = countdownView;
		}

		public void setMax(int max) {
			this.max = max;
		}

		/**
		 * Both message types are removed first, then the activity is finished if it still exists.
		 * The fade transition is added only when the model has its app clips loaded.
		 */
		private void jumpToMain() {
			Logger.e("ZhiyueApplication1", "jump  ");
			removeMessages(ID_COUNT_DOWN);
			removeMessages(ID_JUMP_DIRECT);

			ZhiyueApplication application = ZhiyueApplication.getInstance();
			ZhiyueModel model = application.getModelDelegate();

			if (model != null && model.getAppClipManager().getAppClips() != null) {
				if (activityRef != null && activityRef.get() != null) {
					activityRef.get().finish();
					activityRef.get().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
				}
			} else {
				if (activityRef.get() != null) {
					activityRef.get().finish();
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case ID_COUNT_DOWN:
				// With max 3, the button shows 3s, 2s and 1s one second apart, then 0s, and the
				// screen closes about 3 seconds after the first tick. A max of 0 or less closes on
				// the first message.
				if (max > 0) {
					countdownView.setText(max + "s 跳过");
					max--;
					sendMessageDelayed(Message.obtain(this, ID_COUNT_DOWN), 1000);
				} else {
					countdownView.setText(max + "s 跳过");
					jumpToMain();
				}
				break;
			case ID_JUMP_DIRECT:
				jumpToMain();
				break;
			}
		}
	}

	CountdownHandler countdownHandler;

	/**
	 * 在应用销毁时，回收图片
	 */
	@Override
	protected void onDestroy() {
		// The bitmap is recycled before super.onDestroy, while the view can still be looked up.
		ImageView imageView = (ImageView) findViewById(R.id.splash_ad_img);
		BitmapRecycler.recycle(imageView);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_ad);

		zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();

		Button jumpButton = (Button) findViewById(R.id.btn_jump_ad);

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		int width = app.getCurrentApp().getSettings().getAdWidth();
		int height = app.getCurrentApp().getSettings().getAdHeight();
		String imageId = getImageId(getIntent());
		int countdown = app.getCurrentApp().getSettings().getAdDuration();

		// The configured ad width and height are scaled against the screen width to build the
		// image url. Everything below, including the countdown, runs only when that url is
		// non-empty.
		BitmapUtils.ImageSize imageSize = BitmapUtils.computeSize(width,height,app.getDraftStore().getDisplayMetrics().widthPixels);
		String imageUrl = ApiConfig.getImageUrl(imageId, imageSize.width, imageSize.height);
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, (ImageView) findViewById(R.id.splash_ad_img));
			splashInitDataManager = zhiyueModel.getSplashInitDataManager();
			Logger.e("ZhiyueApplication1", "init  ");
			// The skip button gets its listener only when a splash init data manager exists; the
			// button is shown either way.
			if (splashInitDataManager != null) {
				jumpButton.setOnClickListener(new JumpClickListener(this));
			}

			countdownHandler = new CountdownHandler(this);
			// Fires (countdown + 3) seconds after start, so 5 gives 8000 ms, three seconds after
			// the countdown itself would close the screen.
			countdownHandler.sendEmptyMessageDelayed(ID_JUMP_DIRECT, (countdown + 3) * 1000);
			jumpButton.setVisibility(View.VISIBLE);
			// max and the countdown view are set before the first tick is sent, because
			// handleMessage needs both.
			countdownHandler.setMax(countdown);
			countdownHandler.setCountdownView(jumpButton);
			countdownHandler.sendEmptyMessage(ID_COUNT_DOWN);
			// The ad image task runs only when a splash url is configured; the impression is then
			// reported for the image id.
			if (StringUtils.isNotBlank(app.getCurrentApp().getSettings().getSplashUrl())) {
				new AdImageTask(this, app).setCallback(new AdImageCallback(this)).execute();
			}
			new AdStatsReporter(app.getModelDelegate()).report(imageId, null);
		}
	}

	/**
	 * The handler is cleared only when both countdownHandler and runnable are set; finish runs in
	 * every case.
	 */
	public void jumpAd(View v) {
		/**
		 * 取消倒计时任务
		 */
		if (countdownHandler != null && runnable != null) {
			countdownHandler.removeCallbacks(runnable);
			countdownHandler.removeMessages(ID_COUNT_DOWN);
			countdownHandler.removeMessages(ID_JUMP_DIRECT);
			countdownHandler = null;
			runnable = null;
		}
		finish();
	}

	/**
	 * jumpToMain and jumpAd both end here, so the splash init data callback is detached before
	 * either closes the screen.
	 */
	@Override
	public void finish() {
		if (splashInitDataManager != null)
			splashInitDataManager.removeCallback();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for ClipNavigator requests are passed on to LinkHandler.
		if (requestCode == ClipNavigator.REQUEST_CODE) {
			LinkHandler.handleActivityResult(getActivity(), requestCode, resultCode);
		}
	}
}
