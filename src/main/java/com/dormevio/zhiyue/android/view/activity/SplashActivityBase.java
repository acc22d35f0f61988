/*
 * Drives the splash screen: it shows a privacy-consent dialog or requests runtime permissions,
 * then starts the main flow once app initialization allows, loads a splash ad, and finally
 * launches the main screen. Progress toward leaving is kept as bits OR-ed into finishCount by
 * finishStep and checkFinish. When a splash URL is stored, main is entered only once the bits
 * reach finishTarget. Without a URL, any step enters once adReady is set or forceEnd is passed.
 * Two handler timers gate the ad: a check at 2.5 s marks adTimedOut, and a timeout at 4 s sets
 * adReady and then shows the ad or may call finishOut. A launch carrying a push or draft can skip
 * ads and go straight to checkFinish with forceEnd, while subclasses supply proceedAfterLogin,
 * loadSplashData and handleKeyDown and may hook beforeCreate, onAfterInit, init and
 * shouldInterceptEnter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppState;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.loader.ImageDownloader;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.AppFlags;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.BusUtil;
import com.dormevio.zhiyue.android.utils.ChannelUtil;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.launch.MainLauncher;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.task.PushEventUploader;
import com.dormevio.zhiyue.android.view.task.VipCheckTask;
import com.dormevio.zhiyue.android.view.utils.ad.SplashAdConfig;
import com.dormevio.zhiyue.android.view.widget.RewardToast;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.microquation.linkedme.android.LinkedME;
import com.umeng.commonsdk.UMConfigure;

import io.rong.push.platform.hms.HMSAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public abstract class SplashActivityBase extends Activity {

    /**
     * onDestroy releases the bar when it has been set.
     */
    public ImmersionBar immersionBar;
    /**
     * Recycled and cleared in onDestroy if it is still unrecycled.
     */
    protected Bitmap splashBitmap = null;
    protected GifDrawable gifDrawable = null;
    protected boolean gifShown = false;
    public ZhiyueApplication app;
    protected View loginButton;
    protected View loadingView;
    /**
     * 广告等待超时后置为true
     */
    private boolean adReady;
    /**
     * Set true by AdCheckRunnable; showAd with isTimeout true refuses to launch the ad until then.
     */
    private boolean adTimedOut;
    /**
     * Both runnables are posted together by loadAd(1) on the same handler; when they fire, showAd
     * guards against a finishing or destroyed activity.
     */
    private AdTimeoutRunnable adTimeoutTask;
    private AdCheckRunnable adCheckTask;
    boolean adShownFlag;
    /**
     * Registered with AppInitManager by onPermissionsDone when the reset counter is below 1, and
     * unregistered in onDestroy.
     */
    AppInitManager.AppInitCallback adListener;
    /**
     * Taken from the model in startMainFlow; it stays unset if the model is null at that point.
     */
    protected SplashInitDataManager splashInitDataManager;
    private long startTime;
    /**
     * Baseline for logElapsed, reset to the current uptime at the start of startMainFlow; before
     * that it is 0, so logged values are plain uptime.
     */
    protected long time;

    /**
     * 广告检查延时与广告等待超时（毫秒）
     */
    private int adCheckDelay = 1000 * 5 / 2;
    /**
     * Worked numbers: adCheckDelay = 1000 * 5 / 2 = 2500 ms and this delay is 4000 ms, so when
     * both are posted together AdCheckRunnable fires first, about 1.5 s ahead of
     * AdTimeoutRunnable.
     */
    private int adTimeoutDelay = 1000 * 4;

    Dialog permissionDialog;

    /**
     * Logs desc followed by the milliseconds of uptime since time was last set.
     */
    protected void logElapsed(String desc) {
        Logger.e("ZhiyueApplication1", desc + (SystemClock.uptimeMillis() - time));
    }

    /**
     * Counts connectHms calls made by this activity; it is never reset here.
     */
    int hmsConnectCount = 0;
    /**
     * 可以跳转的step sum
     */
    protected int finishTarget = 3;
    /**
     * stepFromAd and stepAfterPermission share bit 1 with stepLogin, so any of them alone leaves
     * finishCount at 1, and only stepVip sets bit 2.
     */
    public int stepFromAd = 1;
    protected int stepAfterPermission = 1;
    /**
     * 登录完成 1
     */
    protected int stepLogin = 1;
    protected int stepVip = 2;
    /**
     * Bitmask of finished steps, only ever grown by OR in checkFinish. Example: finishStep(1)
     * gives 1, which is below finishTarget 3; a later finishStep(2) gives 1 | 2 = 3, which reaches
     * the target. Repeating a step changes nothing.
     */
    int finishCount = 0;

    /**
     * Bound to the looper of the thread that constructs the activity. Message what 3 triggers a
     * Huawei HMS connect attempt and is sent by initHuaweiPush and by a resolved HMS error in
     * onActivityResult; what 1 does nothing.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {

                case 1:
                    break;
                case 3:
                    Logger.i("SplashActivityBase", "huawei msg.what==HUAWEI_HMS_CALLBACK");
                    connectHms();

                    break;
            }
        }


    };


    /**
     * Gives the inner callbacks and launch helpers this activity typed as Activity.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Starts true, so enterMain calls shouldInterceptEnter only after something sets it false, and
     * then sets it back so the hook runs once per reset; it is also saved in onSaveInstanceState.
     */
    protected boolean runned = true;
    /**
     * While true, enterMain returns before launching anything; the region-pick result (request
     * code 3) clears it.
     */
    protected boolean waitingResult = false;

    /**
     * initHuaweiPush is called before the ActivityStack decision, so the HMS connect is requested
     * even when the splash just finishes; exceptions are logged and not rethrown.
     */
    protected void enterMain() {
        try {
            logElapsed("ZhiyueApplication1 enterMainImpl ");

            if (!runned) {
                runned = true;
                shouldInterceptEnter();
            }
            if (waitingResult) {
                return;
            }
            initHuaweiPush();
            // ActivityStack decides whether main must be launched; otherwise this splash simply
            // closes.
            if (ActivityStack.getInstance().shouldEnterMain(SplashActivityBase.this)) {
                logElapsed(" enter splash time is ");
                goToMain();
            } else {
                finish();
            }
        } catch (Exception e) {
            Logger.e(SplashActivityBase.class.getSimpleName(), "enterMainImpl error ", e);
        }
    }

    /**
     * Passes the push payload, notice tag, draft and intent data URI to MainLauncher, then
     * finishes; the transition is overridden right after finish so the fade replaces the default
     * close animation.
     */
    private void goToMain() {
        Logger.d(SplashActivityBase.class.getSimpleName(), "toMain");
        PushVO vo = getPushVO();
        String draft = getDraft();
        String noticeTag = getNoticeTag();
        Logger.d(SplashActivityBase.class.getSimpleName(), "toMain  draft:" + draft + "    noticeTag:" + noticeTag + "   pushVO is " + (vo == null ? "null" : "not null"));
        MainLauncher.launch(getActivity(), app, vo, noticeTag, draft, getIntent().getData());
        finish();
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 透传 step false,页面做一遍完成
     *
     * @param step 完成的step
     */
    public void finishStep(int step) {
        // Non-forced check: entering main also needs adReady, which only AdTimeoutRunnable sets.
        checkFinish(step, false);
    }

    /**
     * @param step     完成的step
     * @param forceEnd 不等待广告超时直接检查
     */
    public void checkFinish(int step, boolean forceEnd) {
        // The step is recorded even when nothing below fires, so a later check sees it.
        finishCount = finishCount | step;
        // With no splash URL there is no ad to wait for, so any finished step enters; with one,
        // all target bits are needed.
        String splashUrl = app.getCurrentApp().getSettings().getSplashUrl();
        // forceEnd skips the adReady wait that the else branch requires.
        if (forceEnd) {
            if (StringUtils.isNotBlank(splashUrl)) {
                if (finishCount >= finishTarget) {
                    logElapsed("finish count is  enter  direct" + step + "=====");
                    enterMain();
                }
            } else {
                logElapsed("finish count is  enter " + step + "=====");
                enterMain();
            }
        } else {
            if (adReady) {
                if (StringUtils.isNotBlank(splashUrl)) {
                    if (finishCount >= finishTarget) {
                        logElapsed("finish count is  enter  direct" + step + "=====");
                        enterMain();
                    }
                } else {
                    logElapsed("finish count is  enter " + step + "=====");
                    enterMain();
                }
            } else {
                // The ad wait is still running; the step stays recorded in finishCount for a later
                // check.
                Logger.e(SplashActivityBase.class.getSimpleName(), "out ");
            }
        }
    }

    /**
     * Applies the same entry rule as checkFinish but records no step and does not test adReady;
     * AdTimeoutRunnable calls it, and on an exception it still tries enterMain once.
     */
    final void finishOut() {
        try {
            Logger.d(SplashActivityBase.class.getSimpleName(), "finishOut");
            String splashUrl = app.getCurrentApp().getSettings().getSplashUrl();
            if (StringUtils.isNotBlank(splashUrl)) {
                if (finishCount >= finishTarget) {
                    logElapsed("finish count is  enter  direct" + finishCount + "=====");
                    enterMain();
                }
            } else {
                logElapsed("finish count is  enter " + finishCount + "=====");
                enterMain();
            }
        } catch (Exception e) {
            Logger.e(SplashActivityBase.class.getSimpleName(), "finishOut error ", e);
            enterMain();
        }
    }

    protected void startSplashTask() {
        // Background thread started in onCreate before the consent or permission step.
        new SplashDataThread(this).start();
    }

    /**
     * A null token does nothing.
     */
    protected void loadSplashImage(AppResource token) {
        if (token != null) {
            String url = token.getSplash();
            if (StringUtils.isBlank(url)) {
                // A blank splash URL clears the stored splash image and link and returns without
                // downloading.
                app.getCurrentApp().getSettings().setSplash("", 640, 1136, 4);
                app.getCurrentApp().getSettings().setSplashLink("");
                return;
            }
            // Scales the server-given splash size to the screen width and requests the image at
            // that size; SplashImageCallback receives the result.
            BitmapUtils.ImageSize size = BitmapUtils.computeSize(token.getSplashWidth(), token.getSplashHeight(), app.getResources().getDisplayMetrics().widthPixels);
            String imageurl = ApiConfig.getImageUrl(url, size.width, size.height);
            ImageDownloader.getInstance().download(app, imageurl, token.getSplashWidth(), token.getSplashHeight(), new SplashImageCallback(this, token));

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 2 is the splash ad started by showAd; 1 carries result codes 1 (marks
        // stepLogin) and 2 (runs proceedAfterLogin); 3 is region selection; 1000 is Huawei HMS
        // error resolution.
        switch (requestCode) {
            case 2:
                // Returning from the ad goes straight to enterMain without checking finishCount.
                logElapsed("finish count from ad=====");
                enterMain();
                break;
            case 1:
                switch (resultCode) {
                    case 1:
                        finishStep(stepLogin);
                        break;
                    case 2:
                        proceedAfterLogin();
                        break;
                }
                break;
            case 3:
                // Cleared before the null checks, so a cancelled pick still unblocks later
                // enterMain calls but does not enter by itself.
                waitingResult = false;
                if (data != null) {
                    PortalRegion pr = PortalRegionListActivity.getSelectedRegion(data);
                    if (pr != null) {
                        ZhiyueModel model = app.getModel();
                        // The region is set only when a user is loaded, but main is entered
                        // whenever a region was returned.
                        if (model.getUser() != null)
                            model.getUser().setRegion(pr);
                        enterMain();
                    }
                }
                break;

            // 华为HMS错误处理的返回结果
            case 1000: {
                if (resultCode == Activity.RESULT_OK) {
                    // Result 0 retries the connect through handler message 3, which is still
                    // bounded by connectHms's limit of three attempts; 13, 8 and any other codes
                    // are only logged, as the log texts say.
                    int code = data.getIntExtra("huawei intent.extra.RESULT", -1);
                    if (code == 0) {
                        Logger.i(SplashActivityBase.class.getSimpleName(), "huawei Error resolved successfully!");
                        handler.sendEmptyMessage(3);
                    } else if (code == 13) {
                        Logger.i(SplashActivityBase.class.getSimpleName(), "huawei Resolve error process canceled by user!");
                    } else if (code == 8) {
                        Logger.i(SplashActivityBase.class.getSimpleName(), "huawei Internal error occurred, recommended retry.");
                    } else {
                        Logger.i(SplashActivityBase.class.getSimpleName(), "huawei Other error codes.");
                    }
                } else {
                    Logger.i(SplashActivityBase.class.getSimpleName(), "huawei An error occurred invoking the solution!");
                }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left entirely to the subclass's handleKeyDown.
        return handleKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both enterMain gates across recreation under these keys.
        outState.putBoolean("RUNNED_INSET", runned);
        outState.putBoolean("WARTING_RESULT", waitingResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app state is set before super.onCreate, and beforeCreate runs before app is
        // assigned, so a beforeCreate override cannot use the app field.
        AppState.getInstance().setState(2);
        super.onCreate(savedInstanceState);
        beforeCreate();
        app = (ZhiyueApplication) getApplication();
        ActivityStack.getInstance().add(this);
        // Adds this activity to ActivityStack, then resets the stack's state.
        ActivityStack.getInstance().reset();
        setContentView(R.layout.splash);

        loginButton = findViewById(R.id.btn_login);
        loadingView = findViewById(R.id.loading);
        // The splash data thread starts whether or not consent was given; the consent or
        // permission path below proceeds alongside it.
        startSplashTask();
        // Consent already given goes straight to permissions; otherwise the dialog's listeners
        // decide the next step.
        if (!ZhiyueApplication.getInstance().isPrivacyConsented()) {
            showPolicyDialog(this, new PolicyConsentListener(this), new PolicyDisagreeListener(this));
        } else {
            requestPermissions();
        }


    }


    /**
     * Order: LinkedME privacy status (only if the SDK instance exists), then the app's consent
     * hook, then an upload of the same policy text the dialog displays.
     */
    final void consentPrivacyPolicyUpload() {
        Logger.d(SplashActivityBase.class.getSimpleName(), "consentPrivacyPolicyUpload start");
        if (LinkedME.getInstance() != null) {
            Logger.d(SplashActivityBase.class.getSimpleName(), "LinkedME setPrivacyStatus(true)");
            LinkedME.getInstance().setPrivacyStatus(true);
        }

        ZhiyueApplication.getInstance().getCurrentApp().onPrivacyConsent();

        privacyPolicyUpload(getActivity().getString(R.string.tips_startup_permission));
    }


    /**
     * 显示政策弹窗
     *
     * @param context          上下文
     * @param consentListener  同意监听器
     * @param disagreeListener 不同意监听器
     */
    public void showPolicyDialog(final Context context, RewardToast.ConsentListener consentListener, RewardToast.DisagreeListener disagreeListener) {
        // Transparent background with a light 0.2 dim behind the dialog.
        permissionDialog = new Dialog(context, R.style.transparent_dialog);
        permissionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = permissionDialog.getWindow().getAttributes();
        attributes.dimAmount = 0.2f;
        permissionDialog.getWindow().setAttributes(attributes);


        View contentView = View.inflate(context, R.layout.dialog_cutt_permission_policy, null);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        ScrollView svContent = (ScrollView) contentView.findViewById(R.id.sv_content);
        View btnDisagree = contentView.findViewById(R.id.bt_disagree);
        View btnConsent = contentView.findViewById(R.id.bt_consent);

        btnConsent.setOnClickListener(new PolicyConsentClickListener(this, consentListener));

        btnDisagree.setOnClickListener(new PolicyDisagreeClickListener(this, disagreeListener));

        // Stretches the preview layout to at least the display size when an Activity is passed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            contentView.findViewById(R.id.lay_preview).setMinimumHeight(display.getHeight());
            contentView.findViewById(R.id.lay_preview).setMinimumWidth(display.getWidth());
        }


        tvTitle.setText("个人信息保护指引");
        // The spans use fixed character offsets into the string resource: 142–148, 149–155 and
        // 156–168 must match where the linked titles sit in that text, and setSpan throws if the
        // text is shorter than 168 characters.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(context.getString(R.string.tips_startup_permission));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#1283ff"));
        spannableString.setSpan(foregroundColorSpan, 142, 148, 33);
        spannableString.setSpan(new UserAgreementClickSpan(this, context), 142, 148, 33);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#1283ff"));
        spannableString.setSpan(foregroundColorSpan2, 149, 155, 33);
        spannableString.setSpan(new PrivacyPolicyClickSpan(this, context), 149, 155, 33);

        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#1283ff"));
        spannableString.setSpan(foregroundColorSpan3, 156, 168, 33);
        spannableString.setSpan(new PermissionListClickSpan(this, context), 156, 168, 33);

        tvContent.setText(spannableString);
        // LinkMovementMethod is required for the clickable spans to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        permissionDialog.setContentView(contentView);
        // The back key is blocked here. Outside touches are disabled as well, so they do not
        // dismiss the dialog; closing is left to the buttons and the key listener.
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        // The key listener still gets key events even though cancel is disabled.
        permissionDialog.setOnKeyListener(new PolicyDialogKeyListener(this));
        permissionDialog.show();
        // Sized after show() so the window exists; the height is the screen height minus the
        // status bar, and the cast requires context to be an Activity.
        permissionDialog.getWindow().setLayout(DisplayUtils.width, DisplayUtils.screenHeight - ImmersionBar.getStatusBarHeight((Activity) context));

    }


    /**
     * 上传隐私政策内容
     */
    private void privacyPolicyUpload(final String moduleText) {
        Logger.d(SplashActivityBase.class.getSimpleName(), "privacyPolicyUpload start");
        // Asynchronous upload whose result goes to PrivacyUploadCallback.
        new PrivacyUploadTask(this, moduleText).setCallback(new PrivacyUploadCallback(this)).execute();
    }


    public void requestPermissions() {
        try {
            // With a target below API 23, permissions are granted at install, so the flow
            // continues at once.
            if (getApplicationInfo().targetSdkVersion < 23) {
                onPermissionsDone();
                return;
            }

            AppSettings permissionModule = ZhiyueApplication.getInstance().getSettings();
            if (permissionModule != null) {
                // At most one prompt per day: if the last request time falls today the prompt is
                // skipped; otherwise the time is stored before asking, so a denial still counts as
                // today's prompt. With no settings object the prompt is shown every time.
                long time = permissionModule.getPermissionRequestTime();
                boolean isToday = DateUtils.isToday(time);
                Logger.d(SplashActivityBase.class.getSimpleName(), "SplashActivityBase  requestPermissions  nTime :" + time + "    isToday:" + isToday);
                if (isToday) {
                    onPermissionsDone();
                    return;
                }
                permissionModule.setPermissionRequestTime(System.currentTimeMillis());
            }

            // PermissionRequestCallback receives the grant and deny results.
            XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new PermissionRequestCallback(this));
        } catch (Exception e) {
            Logger.e(SplashActivityBase.class.getSimpleName(), "requestPermissions error ", e);
        }

    }

    /**
     * Increments the app's counter, then either waits for app init through SplashInitCallback
     * (when resetCounter is below 1) or starts the main flow immediately.
     */
    public void onPermissionsDone() {
        ZhiyueApplication.getInstance().counter.incrementAndGet();
        if (ZhiyueApplication.getInstance().resetCounter.get() < 1) {
            adListener = new SplashInitCallback(this);
            AppInitManager.getInstance().addCallback(adListener);
        } else {
            startMainFlow();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected abstract void loadSplashData();

    /**
     * Acts only when the intent has click_push true: it reports type, aid and service type with
     * the fixed value "2", and marks the push as current for statistics. A missing aid or type
     * defaults to 0.
     */
    public void uploadPushClick() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean isClick = intent.getBooleanExtra("click_push", false);
            Logger.d(SplashActivityBase.class.getSimpleName(), "upload notification isClick  " + isClick);
            if (isClick) {
                long aid = intent.getLongExtra("click_push_aid", 0);
                int type = intent.getIntExtra("click_push_type", 0);
                String serviceType = intent.getStringExtra("click_push_service_type");

                BusUtil.reportPushClick("" + type, "2", "" + aid, serviceType);

                DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                dataStatistic.setCurrentPush("push_", "" + aid);

                Logger.d(SplashActivityBase.class.getSimpleName(), "upload notification type " + serviceType);
            }
        }
    }

    /**
     * AD is 1 when called from startMainFlow, and only then are the ad timers (non-Toutiao) or the
     * delayed Toutiao runnable posted; the non-Toutiao path calls appBoot whatever AD is.
     */
    private void loadAd(final int AD) {
        Logger.d(SplashActivityBase.class.getSimpleName(), "getADMethod  from : " + AD);
        boolean isToutiao = SplashAdConfig.isToutiao();
        if (!isToutiao) {
            Logger.d(SplashActivityBase.class.getSimpleName(), "getADMethod  splash Ad is not Toutiao");
            if (AD == 1) {
                startTime = System.currentTimeMillis();
                adTimeoutTask = new AdTimeoutRunnable();
                adCheckTask = new AdCheckRunnable();
                // The timeout is posted at 4000 ms and the check at 2500 ms; see AdCheckRunnable
                // and AdTimeoutRunnable for what each sets.
                handler.postDelayed(adTimeoutTask, adTimeoutDelay);
                handler.postDelayed(adCheckTask, adCheckDelay);
            }
            ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
            if (model != null) {
                model.appBoot(SplashActivityBase.this, new AppBootCallback(this, AD));
            }
        } else {
            Logger.d(SplashActivityBase.class.getSimpleName(), "getADMethod  splash Ad is Toutiao");
            if (AD == 1) {
                // Toutiao ads skip the two timers and appBoot; ToutiaoAdRunnable runs after 1 s.
                handler.postDelayed(new ToutiaoAdRunnable(this), 1000);
            }
        }
    }

    final void startMainFlow() {
        if (ZhiyueApplication.getInstance().getModel() != null) {
            // Resets the splash count only when a model exists.
            splashInitDataManager = ZhiyueApplication.getInstance().getModel().getSplashInitDataManager();
            splashInitDataManager.setSplashCount(0);
        }
        // New baseline for logElapsed.
        time = SystemClock.uptimeMillis();
        PushVO pushVO = getPushVO();
        // Empty branch: with no draft and no push, control goes to the normal startup below; with
        // either, the fast path is tried.
        if (!StringUtils.isNotBlank(getDraft()) && pushVO == null) {

        } else {
            try {
                ZhiyueModel model = app.getModel();
                // The fast path needs a locally cached user with an id and app clips; if any is
                // missing or an exception occurs, control drops to the normal startup.
                model.queryUser(LoadPolicy.LOCAL, app.isCached(), app.isLocked());
                if (model.getUser() != null && model.getUserId() != null) {
                    if (model.getAppClips() == null) {
                        model.queryAppClips(LoadPolicy.LOCAL, app.isCached(), app.isLocked());
                    }

                    if (model.getAppClips() != null) {

                        //以下几种状态不清空推送
                        NotificationManager manager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
                        String serviceType = getServiceType();
                        int notificationId = getNotificationId();
                        // Service types 7, 8 or 9 with a nonzero notification id cancel only that
                        // notification; any other case cancels all and clears push history.
                        // Example: type "8" with id 0 takes the cancel-all branch.
                        if ((StringUtils.equals(serviceType, String.valueOf(7)) ||
                                StringUtils.equals(serviceType, String.valueOf(8)) ||
                                StringUtils.equals(serviceType, String.valueOf(9))) && notificationId != 0) {
                            manager.cancel(notificationId);
                        } else {
                            manager.cancelAll();
                            app.getPushDispatcher().clearHistory();
                        }

                        uploadPushClick();
                        onAfterInit();
                        DebugLog.print("4、splashBase ,type " + (pushVO == null ? null : pushVO.getType()) + " aid " + (pushVO == null ? null : pushVO.getAid()));
                        if (pushVO != null) {
                            String pushJson = JsonSerializer.toJson(pushVO);
                            new PushEventUploader(app).upload("noticeClick", pushJson, PushEventUploader.EventType.NOTIFICATION_CLICKED);
                        }
                        // Passing finishTarget sets every target bit and forceEnd skips the ad
                        // wait, so main is entered whenever enterMain's own gates allow; the
                        // return skips ads and the startup below.
                        checkFinish(finishTarget, true);
                        return;
                    } else {

                        DebugLog.print("5、splashBase ,type  appClips is null");
                    }
                }
            } catch (Exception e) {
            }

        }

        // Normal startup: analytics, pending tokens, startup services and tasks, anonymous-user
        // handling, then ads and the subclass hooks.
        initUmengAnalytics();

        commitPendingTokens();


        ZhiyueApplication.getInstance().initStartupServices();
        ZhiyueApplication.getInstance().initStartupTasks();
        if (((ZhiyueApplication) getApplication()).getModel() != null) {
            ZhiyueModel model = ((ZhiyueApplication) getApplication()).getModel();
            User user = model.getUser();
            // A null or anonymous user triggers the app's no-login handling.
            if (user == null || user.isAnonymous()) {
                ZhiyueApplication.getInstance().onNoLoginUser();
            }
        }


        // onAfterInit runs after loadAd and is followed by init; both are subclass hooks.
        loadAd(1);
        onAfterInit();
        init();
    }

    /**
     * 重试
     */
    private void commitPendingTokens() {
        // Each cached entry starts one CommitTokenTask and is removed through the iterator, which
        // avoids ConcurrentModificationException; afterwards the cache is set to null even if it
        // was already null. A null model throws, and the exception is logged.
        try {
            ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
            HashMap<String, String> commitTokenCache = model.getCommitTokenCache();
            if (commitTokenCache != null) {
                Iterator<Map.Entry<String, String>> iterator = commitTokenCache.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> commityToken = iterator.next();
                    Logger.d(SplashActivityBase.class.getSimpleName(), "commitTokenCache :Key: " + commityToken.getKey() + " Value: " + commityToken.getValue());
                    new CommitTokenTask(this, model, commityToken).execute();
                    iterator.remove();
                }
            }else {
                Logger.d(SplashActivityBase.class.getSimpleName(), "commitTokenCache is null");
            }
            model.setCommitTokenCache(null);
        } catch (Exception e) {
            Logger.e(SplashActivityBase.class.getSimpleName(), "commitTokenCache error ", e);
        }
    }

    private void initUmengAnalytics() {
        try {
            Logger.e(SplashActivityBase.class.getSimpleName(), "initUmengAnalytics start ");
            String channel = ChannelUtil.getChannel(this);

            /**
             * 设置组件化的Log开关
             * 参数: boolean 默认为false，如需查看LOG设置为true
             */
            if (AppFlags.DEBUG) {
                UMConfigure.setLogEnabled(true);
            } else {
                UMConfigure.setLogEnabled(false);
            }
            // Log output follows AppFlags.DEBUG; init receives the app key and channel from
            // ChannelUtil, the phone device type and the message secret resource.
            String app_key = ChannelUtil.getUmengAppKey(this);
            Logger.i(SplashActivityBase.class.getSimpleName(), "启动页获取到的渠道号为：" + channel);
            UMConfigure.init(getApplicationContext(), app_key, channel, UMConfigure.DEVICE_TYPE_PHONE, getResources().getString(R.string.umeng_message_secret));
        } catch (Exception e) {
            Logger.e(SplashActivityBase.class.getSimpleName(), "initUmengAnalytics error ", e);
        }
    }


    //--------------------华为推送 开始-------------
    protected void initHuaweiPush() {
        // Runs only on Huawei devices with a configured key; the connect itself happens on the
        // handler as message 3.
        if (DeviceUtils.isHuawei()) {

            String huaweiAppId = ZhiyueApplication.getInstance().getConfig().getHuaweiKey();
            Logger.i(SplashActivityBase.class.getSimpleName(), "init huawei push");
            if (StringUtils.isNotBlank(huaweiAppId)) {
                handler.sendEmptyMessage(3);
            } else {
                Logger.i(SplashActivityBase.class.getSimpleName(), "huawei push appid is null");
            }

        }

    }

    /**
     * 连接华为HMS，最多尝试3次
     */
    final void connectHms() {
        Logger.i(SplashActivityBase.class.getSimpleName(), "huawei hmsConnect");
        // Counting before the check caps attempts at three: the fourth call sees 4 and returns.
        hmsConnectCount++;
        if (hmsConnectCount > 3) {
            return;
        }
        // HmsConnectCallback receives the outcome of the connect.
        HMSAgent.connect(SplashActivityBase.this, new HmsConnectCallback(this));

    }

    //--------------------华为推送 结束-------------

    /**
     * 显示广告内容
     *
     * @param splash
     * @param isTimeout 是否是倒计时结束的显示内容
     */
    protected synchronized void showAd(String splash, boolean isTimeout) {
        // Ignored when the activity is finishing or destroyed, or when the URL is blank.
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        if (StringUtils.isNotBlank(splash)) {
            // adShowing is false past this guard, so the toggles below set it true and block a
            // second launch.
            if (adShowing) {
                return;
            }
            // A timeout call launches only after AdCheckRunnable has set adTimedOut, while a
            // normal call needs adReady or adShownFlag. Every launch uses request code 2, which
            // onActivityResult maps to enterMain.
            if (isTimeout) {
                if (!adTimedOut) {
                    return;
                }
                adShowing = !adShowing;
                SplashAdActivity.start(getActivity(), splash, getPushVO(), getNoticeTag(), getDraft(), 2, getIntent().getData());
            } else {
                if (adReady) {
                    adShowing = !adShowing;
                    SplashAdActivity.start(getActivity(), splash, getPushVO(), getNoticeTag(), getDraft(), 2, getIntent().getData());
                } else {
                    if (adShownFlag) {
                        adShowing = !adShowing;
                        SplashAdActivity.start(getActivity(), splash, getPushVO(), getNoticeTag(), getDraft(), 2, getIntent().getData());
                    }
                }
            }
        }
    }

    /**
     * Set true on the first ad launch and never cleared in this class.
     */
    boolean adShowing = false;

    protected String getNoticeTag() {
        return PushIntents.getNoticeTag(getIntent());
    }

    protected PushVO getPushVO() {
        return PushIntents.getPushVO(getIntent());
    }

    /**
     * Returns the notice tag, the same value as getNoticeTag; startMainFlow compares it against
     * service types.
     */
    protected String getServiceType() {
        return PushIntents.getNoticeTag(getIntent());
    }

    protected int getNotificationId() {
        return PushIntents.getNotificationId(getIntent());
    }

    protected String getDraft() {
        return PushIntents.getDraft(getIntent());
    }

    protected void checkVipSystem() {
        // Non-VIP systems, and VIP systems with a loaded user, go straight to proceedAfterLogin; a
        // VIP system with no user runs a network VipCheckTask whose callback decides.
        if (app.isVipSystem()) {
            Logger.d(SplashActivityBase.class.getSimpleName(), "vip system");

            if (app.getModel() != null && app.getModel().getUser() != null) { // it's logged in, so go on
                Logger.d(SplashActivityBase.class.getSimpleName(), "vip system is logged in");
                proceedAfterLogin();
                return;
            }

            // if not, check from network
            VipCheckTask vipTask = new VipCheckTask(this);
            vipTask.setCallback(new VipCheckCallback(this));
            vipTask.execute();
        } else {
            proceedAfterLogin();
            Logger.d(SplashActivityBase.class.getSimpleName(), "not a vip system");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the splash bitmap once; nulling the field prevents a second recycle.
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
            splashBitmap = null;
        }
        Logger.e("ZhiyueApplication1", " splash destory");
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Unregisters the init callback so AppInitManager does not call into a destroyed splash.
        AppInitManager.getInstance().removeCallback(adListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

    public void showWatermark() {
        // Watermark visibility follows the app's setting; GONE also frees its layout space.
        if (app.isWatermarkEnabled()) {
            findViewById(R.id.watermark).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.watermark).setVisibility(View.GONE);
        }
    }

    /** Hides the splash's login prompt. */
    protected void hideHintViews() {
        loginButton.setVisibility(View.GONE);
    }

    /** The start of a plain app: member check, then proceedAfterLogin. */
    protected void initDefaultFlow() {
        checkVipSystem();
    }

    /**
     * Initialize components.
     */
    protected void init() {
        // Override as needed.
    }

    /**
     * 登录完成后进行的操作，通常是跳转主页
     */
    protected abstract void proceedAfterLogin();

    /**
     * 执行onCreate中其它代码之前的处理
     */
    public void beforeCreate() {
    }

    /**
     * 初始化之后的处理
     */
    protected void onAfterInit() {
    }

    public abstract boolean handleKeyDown(int keyCode, KeyEvent event);

    /**
     * Hook run from enterMain when runned is false; enterMain ignores its return value.
     */
    protected boolean shouldInterceptEnter() {
        return false;
    }

    /**
     * Posted at 2500 ms by loadAd: it tries a non-timeout showAd, which launches only if adReady
     * or adShownFlag is already set, then marks adTimedOut even when the URL is blank.
     */
    private class AdCheckRunnable implements Runnable {

        @Override
        public void run() {
            try {
                String splah = ZhiyueApplication.getInstance().getSettings().getSplashUrl();
                if (StringUtils.isNotBlank(splah)) {
                    showAd(splah, false);
                }
                adTimedOut = true;
            } catch (Exception e) {
                Logger.e(SplashActivityBase.class.getSimpleName(), "ADHasRunnable run error", e);
            }

        }
    }

    /**
     * Posted at 4000 ms by loadAd; it sets adReady first so that both showAd and later non-forced
     * checkFinish calls can proceed.
     */
    private class AdTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            try {
                adReady = true;
                String splash = ZhiyueApplication.getInstance().getSettings().getSplashUrl();
                String appId = app.getSettings().getAppId();
                Logger.d(SplashActivityBase.class.getSimpleName(), "ADRunnable run  splash : " + splash + "   appId : " + appId + "   AppType : " + app.getAppType());
                // With a URL the ad is shown; without one, finishOut runs unless the appId is
                // blank and the app type is 5, a case that is only logged. Example: blank URL,
                // nonblank appId, type 5 leads to finishOut.
                if (StringUtils.isNotBlank(splash)) {
                    showAd(splash, false);
                } else if (!StringUtils.isBlank(appId) || app.getAppType() != 5) {


                    Logger.d(SplashActivityBase.class.getSimpleName(), "ADRunnable run finishOut");
                    finishOut();
                    return;
                } else {
                    Logger.d(SplashActivityBase.class.getSimpleName(), "ADRunnable run  blank ");
                }
            } catch (Exception e) {
                Logger.e(SplashActivityBase.class.getSimpleName(), "ADRunnable run error ", e);
                // On an error it still tries to leave through finishOut.
                finishOut();
            }
        }
    }
}
