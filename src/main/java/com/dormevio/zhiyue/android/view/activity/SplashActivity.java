/*
 * Runs the launch screen. Push registration starts before the base onCreate, and the screen closes
 * itself if an existing task was only brought to the front. init branches on app type: type 3
 * loads the app type asynchronously, type 5 opens the launch url or the app picker and finishes,
 * and any other type runs the default flow. onAfterInit prepares app data, refreshes missing API
 * credentials and starts the deep-link SDK. proceedAfterLogin loads splash data and runs loadTask,
 * which onDestroy cancels.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.Session;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.AppFlags;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.auth.ApiAuthHandler;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppListActivity;
import com.dormevio.zhiyue.android.view.task.AppDataInitializer;
import com.dormevio.zhiyue.android.view.task.AppTypeLoadTask;
import com.dormevio.zhiyue.android.view.task.SplashLoadTask;
import com.dormevio.zhiyue.android.view.task.UserAuthTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.List;

@NBSInstrumented
public class SplashActivity extends SplashActivityBase {

    /**
     * 启动页加载任务
     */
    protected SplashLoadTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Logger.e("ZhiyueApplication1","SplashActivity onCreate");

        // Push is started and enabled before super.onCreate, so registration is requested even
        // when this instance finishes just below.
        final PushAgent mPushAgent = PushAgent.getInstance(ZhiyueApplication.getInstance());
        mPushAgent.onAppStart();
        mPushAgent.enable(new PushCallback());

        super.onCreate(savedInstanceState);



        // finish only marks the activity to close; by this point super.onCreate has already run.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    /**
     * onSuccess posts PushEnabledRunnable through a Handler bound to the Looper of the thread that
     * delivers the callback. onFailure only logs the two message strings joined together.
     */
    static class PushCallback implements IUmengCallback {
        private PushCallback() {
        }

        @Override
        public void onSuccess() {
            new Handler().post(new PushEnabledRunnable(this));
        }

        @Override
        public void onFailure(String s, String s1) {
            Logger.d("device_token", s + s1);
        }
    }

    /**
     * 检测AuthHandler
     */
    private void checkAuthHandler() {
        // UserAuthTask runs only for a non-anonymous user whose handler is an ApiAuthHandler with
        // a blank app key or salt. A missing model or user, or any other handler type, does
        // nothing.
        ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
        if (model != null && model.getUser() != null && model.getAuthHandler() != null
                && model.getAuthHandler() instanceof ApiAuthHandler) {
            ApiAuthHandler handler = (ApiAuthHandler) model.getAuthHandler();
            // 非匿名
            if (!model.getUser().isAnonymous()) {
                if (StringUtils.isBlank(handler.getApp_key()) || StringUtils.isBlank(handler.getSalt())) {
                    final UserAuthTask authTask = new UserAuthTask(ZhiyueApplication.getInstance());
                    authTask.load(new AuthCallback(this));
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getBooleanExtra("click_push", false)) {
                // Missing aid and type default to 0 and are reported as strings, so an aid of 42
                // is sent as "42".
                long push_aid = intent.getLongExtra("click_push_aid", 0);
                int push_type = intent.getIntExtra("click_push_type", 0);
                String push_service_type = intent.getStringExtra("click_push_service_type");
                StatisticalUtil.statPushArticle(push_type + "", "2", push_aid + "", push_service_type);
            }

            if (intent.getData() != null) { // 继续处理 scheme
                MLinkAPIFactory.createAPI(this).router(intent.getData());
            } else { // 检测是否有需要处理的 onload url
                MLinkAPIFactory.createAPI(this).checkYYB(this, new YybCheckCallback(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadTask != null) {
            // cancel(true) allows a running load to be interrupted; a task that is already
            // cancelled is left alone.
            if (!loadTask.isCancelled())
                loadTask.cancel(true);
        }
    }

    @Override
    protected void proceedAfterLogin() {
        logElapsed("ZhiyueApplication1tryEnter");

        findViewById(R.id.hint).setVisibility(View.GONE);
        hideHintViews();
        loadingView.setVisibility(View.GONE);
        loadSplashData();
        // Kept in a field so onDestroy can cancel it. An AsyncTask is launched through
        // NBSAsyncTaskInstrumentation with the same empty params; otherwise execute is called
        // directly.
        loadTask = new SplashLoadTask(getActivity(), app).setCallback(new LoadTaskCallback(this));
        Void[] params = new Void[0];
        if (!(loadTask instanceof AsyncTask)) {
            loadTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, params);
        }
    }

    @Override
    protected void loadSplashData() {
        new SplashDataTask(this).setCallback(new SplashDataCallback(this)).execute();
    }

    /**
     * Returns a wait in milliseconds. 70000 comes only from types 0 or 2 with page count 2, when
     * clips exist but the fixed clip list is null or empty. In every other case null clips give
     * 60000 and non-null clips give 0. For example, type 2 with two pages and an empty fixed list
     * gives 70000, and type 1 with clips gives 0.
     */
    final long getDelayMillis(ClipMetaList clips) {
        long delay;
        switch (app.getAppType()) {
            case 0:
            case 2:
                switch (app.getPageCount()) {
                    case 2:
                        if (clips != null) {
                            List<ClipMeta> clipMetas = clips.getFixClip();
                            if (clipMetas == null || clipMetas.size() == 0) {
                                delay = 70000;
                                break;
                            }
                        }
                        if (clips == null) {
                            delay = 60000;
                        } else {
                            delay = 0;
                        }
                        break;
                    default:
                        if (clips == null) {
                            delay = 60000;
                        } else {
                            delay = 0;
                        }
                }
                break;
            default:
                if (clips == null) {
                    delay = 60000;
                } else {
                    delay = 0;
                }
        }
        return delay;
    }

    protected void postDelayedEnter(long delayMillis) {
        // The Handler is bound to the calling thread's Looper, so EnterRunnable runs there after
        // delayMillis.
        new Handler().postDelayed(new EnterRunnable(this), delayMillis);
    }

    @Override
    protected void onAfterInit() {
        // After base init, app data is initialized first, then credentials are checked, then the
        // deep-link SDK starts. The local app hides the field of the same name.
        super.onAfterInit();

        ZhiyueApplication app = (ZhiyueApplication) getApplication();
        new AppDataInitializer(app.getModelDelegate()).initialize(getApplication());
        checkAuthHandler();

        initMagicWindow();// 魔窗
    }

    @Override
    protected void init() {

        super.init();

        hideHintViews();
        // Type 3 starts its load and continues to the log. Type 5 opens the launch url, or the app
        // picker when none is set, then finishes and returns before the log.
        if (app.getAppType() == 3) {
            new AppTypeLoadTask(app.getModelDelegate(), app).load(new AppTypeCallback(this));

        } else if (app.getAppType() == 5) {
            String url = app.getSettings().getLaunchUrl();

            if (StringUtils.isBlank(url)) {
                SelectAppListActivity.start(getActivity(), null);
            } else {
                AppLauncher.openApp(getActivity(), url);
            }

            finish();
            return;
        } else {
            initDefaultFlow();
        }

        Logger.e("ZhiyueApplication1", " splash mochuang");
    }


    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down exits through exitAndClear and reports the key as handled; any other
        // key or action returns false.
        boolean isSupportOp = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    app.exitAndClear();
                    isSupportOp = true;
                }
                break;
            default:
                break;
        }
        return isSupportOp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 初始化深度链接SDK
     */
    private void initMagicWindow() {

        MWConfiguration config = new MWConfiguration(this);
        config.setChannel("")
                .setPageTrackWithFragment(true)
                .setSharePlatform(0);
        // Debug mode and SDK logging are turned on only when AppFlags.DEBUG is set.
        if (AppFlags.DEBUG) {
            config.setDebugModel(true).setLogEnable(true);
        }
        MagicWindowSDK.initSDK(config);
    }


    @Override
    protected void onResume() {
        // Splash mode is on only between onResume and onPause. The deep-link session calls come
        // before the super calls, and CameraTracker records each transition.
        Session.onResume(this);// 深度链接 统计
        super.onResume();
        ZhiyueApplication.getInstance().setSplashMode(true);
        CameraTracker.track(this, "onResume");
    }

    @Override
    protected void onPause() {
        Session.onPause(this);
        super.onPause();
        ZhiyueApplication.getInstance().setSplashMode(false);
        CameraTracker.track(this, "onPause");
    }
}
