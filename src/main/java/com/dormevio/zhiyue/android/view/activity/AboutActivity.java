/*
 * Builds the About screen, which shows the title, an identifier line, version labels and a logo.
 * onCreate first decides community mode from the root config's app type, and that flag then picks
 * the model, controller, app name and version source used by the later steps. The flag and
 * imageLoader must both be set before showVersionInfo and loadShareLogo run. showVersionInfo fills
 * a short and a full version label and hides a tap gesture that reveals the full one.
 * loadShareLogo either shows a clickable logo or, when there is no share data, runs an
 * ActivityIntentHelper task and starts the intent it delivers.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.task.ActivityIntentHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AboutActivity extends FrameActivity {

    protected BitmapLoader imageLoader = null;
    CommunityController shareInfoCache;
    AppSettings userSettings;
    private boolean isCommunityMode = false;
    ImageView logoView;

    /**
     * Tap counter shared by both version-label listeners. Together with period (5000 ms) and
     * lastUpdateTime it forms the reveal gesture.
     */
    int count = 0;
    long period = 5000L;

    /**
     * Start of the current 5-second tap window. It is 0 at first, so the first tap always falls
     * outside the window and opens a new one.
     */
    long lastUpdateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        userSettings = application.getSettings();

        // App type 4 switches to community mode. That flag selects the delegate model and
        // controller everywhere below.
        if (application.getRootConfig().getAppType() == 4) { // 是否为社区版
            isCommunityMode = true;
        }
        shareInfoCache = isCommunityMode ? application.getCommunityControllerDelegate() : application.getCommunityController();

        super.initHeader(R.string.title_activity_about, R.drawable.ico_arrowleft);
        super.setHeaderTitle("关于" + (isCommunityMode ? application.getConfig().getAppName() : application.getRootConfig().getAppName()));

        // Community mode shows the user id. Otherwise the display form of the app id is shown.
        String appid = isCommunityMode ? application.getModelDelegate().getUserId() : application.getAppIdForDisplay();
        Logger.d("AboutActivity", appid);
        TextView appIdInfoTV = (TextView) findViewById(R.id.about_text);
        appIdInfoTV.setText(appid);
        super.initSlidingMenu();

        // Must be assigned before loadShareLogo below, which calls imageLoader.loadImage.
        imageLoader = application.getBitmapLoader();

        showVersionInfo();
        loadShareLogo();
    }

    private void showVersionInfo() {
        String version = "";
        String fullVersion = "";
        try {
            // If the package lookup throws, both strings stay empty and both labels show nothing.
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            // The result looks like "<package><appId in community mode>, 完整版本号：1.2.3(45)". The
            // code in brackets comes from getVersionCode in community mode and from
            // getVersionCodeDelegate otherwise.
            fullVersion =
                    getPackageName() + (isCommunityMode ? ((ZhiyueApplication) getApplication()).getAppId() : "") +
                            ", " + "完整版本号：" + version + "(" + (isCommunityMode ? ((ZhiyueApplication) getApplication()).getVersionCode() : ((ZhiyueApplication) getApplication()).getVersionCodeDelegate()) + ")";
            version = "v " + StringUtils.truncateVersion(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextView versionTV = (TextView) findViewById(R.id.version);
        versionTV.setText(version);
        TextView fullVersionTV = (TextView) findViewById(R.id.full_version);
        fullVersionTV.setText(fullVersion);

        versionTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trace: tap 1 sees a stale window, so it resets count to 0 and starts the window.
                // Taps 2 to 9 raise count from 1 to 8, and if they fall within 5000 ms the 9th tap
                // makes the full version visible. A tap after the window expires starts over.
                count++;

                long diff = System.currentTimeMillis() - lastUpdateTime;
                if (diff < period) {
                    if (count == 8) {
                        count = 0;
                        fullVersionTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    count = 0;
                    lastUpdateTime = System.currentTimeMillis();
                }
            }
        });

        fullVersionTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares count and lastUpdateTime with the version listener. A tap here outside
                // the window resets count but does not restart the window.
                count++;

                long diff = System.currentTimeMillis() - lastUpdateTime;
                if (diff < period) {

                } else {
                    count = 0;
                }
            }
        });
    }

    /**
     * 加载分享Logo并提供跳转
     */
    private void loadShareLogo() {
        ZhiyueApplication zhiyueApplication = (ZhiyueApplication) getApplication();
        SocialShare socialShare;

        if (isCommunityMode) {
            socialShare = zhiyueApplication.getModelDelegate().getShareApp();
        } else {
            socialShare = zhiyueApplication.getModel().getShareApp();
        }

        logoView = (ImageView) findViewById(R.id.logo);
        // A null share object takes the else branch, which runs the intent helper instead of
        // showing a logo.
        if (socialShare != null) {
            // The logo URL is read from the mode-selected controller's appInfo, not from
            // socialShare.
            String imageUrl = shareInfoCache.appInfo.logoUrl;
            imageLoader.loadImage(imageUrl,logoView);
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ZhiyueApplication zhiyueApplication = (ZhiyueApplication) getApplication();
                    // A click opens the share's open target through
                    // AndroidUtils.jumpOutWebActivity, always passing getModel() regardless of
                    // mode.
                    AndroidUtils.jumpOutWebActivity(AboutActivity.this, zhiyueApplication.getModel(), socialShare.getOpenTarget());
                }
            });
        } else {
            // success starts the intent the helper builds. fail returns false for every code.
            ActivityIntentHelper intentHelper = new ActivityIntentHelper(isCommunityMode ? zhiyueApplication.getModelDelegate() : zhiyueApplication.getModel()).
                    setCallback(new ActivityIntentHelper.IntentCallback() {
                        @Override
                        public void success(Intent intent) {
                            startActivity(intent);
                        }

                        @Override
                        public boolean fail(int code) {
                            return false;
                        }
                    });
            Void[] params = new Void[0];
            // If the helper is an AsyncTask, it runs through the instrumentation wrapper.
            // Otherwise execute is called directly, in both cases with an empty Void array.
            if (!(intentHelper instanceof AsyncTask)) {
                intentHelper.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) intentHelper, params);
            }
        }
    }

    @Override
    public void initStatusBar() {
        // Tints the status bar with the district color and applies it through ImmersionBar.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district)
                .init();
    }
}
