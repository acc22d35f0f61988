/*
 * Shows a splash ad from the ad SDK and closes itself on one of three paths: a 3000 ms timeout
 * message fires, the page is resumed after being stopped, or no ad client is available. The caller
 * starts it for a result. onCreate reads the "codeId" extra, gets the shared ad client from
 * TTAdHelper, queues message 1 on the SplashAdHandler and requests the ad through a
 * SplashAdLoadListener bound to this activity. The handler calls back into handleMessage.
 * goToMainActivity is the exit used by the timeout and resume paths: it finishes the activity and
 * plays the fade transition, and it returns early if the activity is already finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ad.tt.SplashAdHandler;
import com.dormevio.zhiyue.android.ad.tt.TTAdHelper;
import com.dormevio.zhiyue.android.utils.AppFlags;
import com.dormevio.zhiyue.android.utils.Logger;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 穿山甲广告SDK开屏广告页面
 */
@NBSInstrumented
public class SplashTTAdActivity extends ZhiyueActivity implements SplashAdHandler.SplashHandlerCallback {

    FrameLayout splashContainer;
    /**
     * Set in onStop and never cleared, so every onResume after the page has been stopped leaves
     * the page instead of showing the splash again.
     */
    private boolean forceGoMain;
    private Button skipButton;
    /**
     * Created with this activity and reports back through handleMessage; the only message used
     * here is what == 1, the load timeout.
     */
    final SplashAdHandler handler = new SplashAdHandler(this);
    /**
     * 是否加载广告超时的标志.
     */
    boolean adTimedOut;
    private TTAdNative adNative;

    /**
     * 开启此页面
     */
    public static void startForResult(Activity activity, String ttAdId, int requestcode) {
        Logger.d("SplashTTAdActivity", "SplashTTAdActivity startForResult");
        // The ad slot id travels as the "codeId" extra, which onCreate reads back.
        Intent intent = new Intent(activity, SplashTTAdActivity.class);
        intent.putExtra("codeId", ttAdId);
        activity.startActivityForResult(intent, requestcode);
        // 此处添加淡入动画（用当前Activity模拟淡出）
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Logger.d("SplashTTAdActivity", "SplashTTAdActivity onCreate");
        setContentView(R.layout.activity_tt_ad_splash);

        splashContainer = findViewById(R.id.splash_container);
        skipButton = findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(new SkipButtonListener(this));
        String ttAdStartUp = getIntent().getStringExtra("codeId");
        adNative = TTAdHelper.getAdNative();
        // finish() only schedules the close and onCreate keeps running, so the timeout message is
        // still queued and loadSplashAd is still called; loadSplashAd then returns early because
        // adNative is null.
        if (adNative == null) {
            //不发生异常，直接跳过
            Logger.d("SplashTTAdActivity", "SplashTTAdActivity mTTAdNative==null finish");
            finish();
        }
        // 设置延时未加载到开屏广告，直接跳过，防止一直显示启动页面
        handler.sendEmptyMessageDelayed(1, 3000L);
        // The timeout is queued before the request so the page closes after 3000 ms even if no ad
        // callback arrives; the SDK load call gets the same 3000 ms limit.
        loadSplashAd(ttAdStartUp);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        Logger.d("SplashTTAdActivity", "onResume  mForceGoMain : " + forceGoMain);
        // Clearing all handler messages first keeps the pending timeout from being delivered after
        // the page has gone.
        if (forceGoMain) {
            handler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        Logger.d("SplashTTAdActivity", "onStop");
        forceGoMain = true;

    }

    private void loadSplashAd(String ttAdStartUp) {
        /**
         * 创建广告参数并请求开屏广告，超时时间为3000ms
         */
        Logger.d("SplashTTAdActivity", "loadSplashAd  TTAdStartUpKey:" + ttAdStartUp);
        //创建广告参数
        AdSlot adSlot = new AdSlot.Builder()
                //穿山甲id
                .setCodeId(ttAdStartUp)
                .setSupportDeepLink(true)
                //设置图片的宽高，单位像素
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The slot is built even when the client is missing; this check only skips the request.
        if (adNative == null) {
            return;
        }
        // The listener is given this activity to report load results; the third argument is the
        // SDK's load timeout in milliseconds.
        adNative.loadSplashAd(adSlot, new SplashAdLoadListener(this), 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("SplashTTAdActivity", "onDestroy");
    }

    final void goToMainActivity() {
        // The timeout or resume path may already have called finish. Returning here keeps the
        // close transition from being played twice.
        if (isFinishing()) {
            return;
        }
        Logger.d("SplashTTAdActivity", "goToMainActivity");
        finish();
        // getActivity returns this activity, so the fade animation replaces the default close
        // transition.
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    final void showToast(String msg) {
        // The toast appears only when AppFlags.DEBUG is set, but the log line is written every
        // time.
        if (AppFlags.DEBUG) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        Logger.d("SplashTTAdActivity", "showToast msg  : " + msg);
    }

    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        switch (what) {
            case 1:
                // Message 1 moves on to the main page only while adTimedOut is false; any other
                // what value falls through the switch and is ignored.
                if (!adTimedOut) {
                    showToast("广告已超时，跳到主页面");
                    goToMainActivity();
                }
                break;
        }
    }

    @Override
    public void initStatusBar() {
        // On devices that cannot draw dark status-bar text the default bar is kept and
        // immersionBar stays null; ZhiyueActivity.onDestroy checks for null before destroying it.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        immersionBar = ImmersionBar.with(this);
        // Dark status-bar text with the bars hidden leaves the whole screen to the ad.
        immersionBar.statusBarDarkFont(true).keyboardMode(0).hideBar(BarHide.FLAG_HIDE_BAR).init();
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
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
