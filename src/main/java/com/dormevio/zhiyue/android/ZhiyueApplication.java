/*
 * Acts as the process-wide Application. In the main process it builds a map of per-app AppContext
 * objects keyed by app id, keeps one of them as currentApp, and forwards nearly every getter and
 * action to it. Some getters read the parent context of currentApp instead, so a child app opened
 * under another shares the parent's model, settings, config and push identity. onCreate only
 * stores the default context and configures the downloader, UMConfigure and a few library calls.
 * Push channels and the other SDKs start later through initStartupServices, which picks one vendor
 * push client by device or falls back to a general set. Helper processes whose names mark them as
 * push or channel processes skip all of this, leaving instance, appMap and currentApp unset there.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.Session;
import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.amap.api.location.AMapLocation;
import com.brarolia.library.EdenApi;
import com.c.a.f;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.GetuiPushInitService;
import com.dormevio.zhiyue.android.service.GetuiPushMessageService;
import com.dormevio.zhiyue.android.service.AppService;
import com.dormevio.zhiyue.android.service.MessageNotifyService;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.AppFlags;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.ChannelUtil;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapCache;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityController;
import com.dormevio.zhiyue.android.view.activity.main.state.MainState;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipPage;
import com.dormevio.zhiyue.android.view.activity.vip.VipFragment;
import com.dormevio.zhiyue.android.view.control.AdapterController;
import com.dormevio.zhiyue.android.view.cache.ViewController;
import com.dormevio.zhiyue.android.view.controller.ControllerDelegate;
import com.dormevio.zhiyue.android.view.controller.ControllerLauncher;
import com.huawei.android.hms.agent.HMSAgent;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.okhttplib.a.e;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.push.RongPushClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ZhiyueApplication extends Application {
    /**
     * Set only in the main-process branch of onCreate, so getInstance, initSdks and getEdenApi see
     * null in push and channel processes.
     */
    static ZhiyueApplication instance;
    private DataStatistic dataStatistic;

    /**
     * Holds every AppContext opened in this run, keyed by app id. switchApp fills it and
     * resetToDefaultApp removes only a non-default current entry, so the default app's entry stays
     * for the life of the process; isSquareType and getSquareActivityClass rely on that.
     */
    Map<String, AppContext> appMap;
    /**
     * The context most methods forward to. It is non-null in the main process once
     * resetToDefaultApp has run in onCreate; a forwarding getter called before that, or in another
     * process, throws NullPointerException.
     */
    AppContext currentApp;

    /**
     * True in helper processes and false in the main one. setSplashMode(true) clears it, and
     * setPushProcess can set it either way.
     */
    boolean pushProcess;
    String defaultAppId;

    private f imageLoader;
    boolean clientIdCommitted = false;

    /**
     * This class only reads it, and volatile makes a value written on another thread visible at
     * the next read. initSwitchToRegionApp acts on 3 and 5, and isSquareApp tests 4.
     */
    public volatile int appState;

    /**
     * Static and not tied to any AppContext, so switching apps keeps the last stored location.
     */
    public static AMapLocation lastLocation;

    /**
     * Filled by initPushChannels only on Xiaomi devices and passed to
     * RongCloudWrapper.registerThirdPush in initSdks. initPushChannels must therefore run first
     * for these to be non-null; on other devices they stay null.
     */
    String miPushAppId;
    String miPushAppKey;
    private String channel;

    /**
     * Built in onCreate on the main thread. Its no-argument Handler constructor binds it to that
     * thread's looper, so handleMessage runs on the main thread.
     */
    MiPushHandler miPushHandler;
    // 每次新建子应用上下文时清零
    public AtomicInteger resetCounter = new AtomicInteger(0);

    public AtomicInteger counter = new AtomicInteger(0);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded by everything the application touches afterwards.
        MultiDex.install(this);
    }

    /**
     * Android creates the Application once per process, so this runs in the main process and again
     * in each push or channel process. The process name decides whether the full setup runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //只有主进程才做完整的初始化
        String pkgName = getResources().getString(R.string.pkgName);
        String processName = getCurProcessName(this);
        // The substring tests come before the equality test, so any process whose name contains
        // one of these markers is treated as a helper process. For example, a name of pkgName plus
        // ":pushservice" sets pushProcess and returns without building any app context.
        if (processName != null && (processName.contains(":pushservice") || processName.contains(":bdservice"))) {
            Logger.d("ZhiyueApplication", processName);
            this.pushProcess = true;
        } else if (processName != null && processName.contains("io.rong.push")) {//融云推送进程
            Logger.d("ZhiyueApplication", processName);
            this.pushProcess = true;
        } else if (processName != null && processName.contains("channel")) {
            Logger.d("ZhiyueApplication", processName);
            this.pushProcess = true;
        } else if (processName == null || processName.equals(pkgName)) {
            CameraTracker.track(this, "onAppCreate");
            instance = this;
            HomeActivityHolder.getInstance().register(this);
            dataStatistic = new DataStatistic();
            this.pushProcess = false;
            appMap = new HashMap<>(0);
            defaultAppId = getString(R.string.app);
            if (miPushHandler == null) {
                miPushHandler = new MiPushHandler(getApplicationContext());
                Logger.i("ZhiyueApplication", "MIPushHandler is init");
            }
            // initDownloader reads defaultAppId for its save path, so defaultAppId must be
            // assigned above first.
            initDownloader();

            // Creates and stores the default AppContext through switchApp. From here on,
            // currentApp is usable for every forwarding method.
            resetToDefaultApp();
            channel = ChannelUtil.getChannel(this);

            if (AppFlags.DEBUG) {
                UMConfigure.setLogEnabled(true);
            } else {
                UMConfigure.setLogEnabled(false);
            }
            String umengAppKey = ChannelUtil.getUmengAppKey(this);
            Logger.i("ZhiyueApplication", "启动页获取到的渠道号为：" + channel);
            /**
             * 初始化common库
             * 参数1:上下文
             * 参数2:友盟的appkey
             * 参数3:渠道号
             * 参数4:设备类型
             * 参数5:Push推送业务的secret
             */
            UMConfigure.init(this, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, getResources().getString(R.string.umeng_message_secret));

            com.microquation.linkedme.android.a_2.co(this);
            if (AppFlags.DEBUG) {
                com.microquation.linkedme.android.a_2.auz().auB();
            }
            com.microquation.linkedme.android.a_2.auz().du(false);
            com.microquation.linkedme.android.a_2.auz().pY("com.dormevio.zhiyue.android.view.activity.LinkedMEMiddleActivity");
        }
    }

    /**
     * Runs the SDK setup that onCreate defers. The first step may switch currentApp to a region
     * app, and every later step reads the resulting currentApp, so that step must stay first.
     * getInstance() here means this works only in the main process.
     */
    public void initSdks() {
        CameraTracker.track(this, "onSdkInit");
        initSwitchToRegionApp();
        initFMAgent();

        try {
            RongPushClient.checkManifest(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //交由底层注册推送
        RongCloudWrapper.registerThirdPush(this, miPushAppId, miPushAppKey, true);
        // Third-party push registration above gets the Xiaomi id and key that initPushChannels
        // stored, before the wrapper is initialised.
        RongCloudWrapper.init(this, false);
        //初始化听云sdk
        String tingyunAndroid = getCurrentApp().getTingyunAndroid();
        if (StringUtils.isNotBlank(tingyunAndroid)) {
            NBSAppAgent.setLicenseKey(tingyunAndroid).withLocationServiceEnabled(true).startInApplication(getApplicationContext());
        }
        // getModelDelegate returns currentApp's own model, not its parent's. A null model skips
        // the activation call.
        ZhiyueModel model = getInstance().getModelDelegate();
        if (model != null)
            model.active(null, channel, new e<>());
    }

    public void registerLifecycle() {
        registerActivityCallbacks();
    }

    /**
     * Configures the download client once. The save directory is the external storage root plus
     * the default app id; for example, a root of /storage/emulated/0 and app id abc give
     * /storage/emulated/0/abc/download/.
     */
    private void initDownloader() {
        String saveFileBasePath = Environment.getExternalStorageDirectory().getPath()
                + "/" + defaultAppId + "/download/";
        com.okhttplib.b_2.b(this)
                .iw(30)//下载连接超时的时长。单位：秒
                .iy(30)//下载读取的时长。单位：秒
                .ix(30)//下载写入的时长。单位：秒
                .iv(10 * 1024 * 1024)//下载缓存的大小。单位：字节(10M=10*1024*1024字节)
                .iB(1)//下载最大并发数
                .iA(1)//下载每1个错误，允许重试次数
                .dH(true)//如果文件已经下载过，是否重新下载
                .dI(false)//是否每次都提示下载错误
                .dG(false)//下载进度通知
                .qC(saveFileBasePath)//下载存储路径
                .a(com.okhttplib.e.b_2.dAf)
                .a(com.okhttplib.e.b_2.dAg)
                .a(new com.okhttplib.b.b_2(new com.okhttplib.b.a.c_2(), new com.okhttplib.b.b.c_2(this)))//数据转换器
                .awA();
    }

    public static ZhiyueApplication getInstance() {
        return instance;
    }

    public DataStatistic getDataStatistic() {
        return dataStatistic;
    }

    /**
     * Only appState 3 and 5 switch apps. State 3 parses the stored portal region JSON for an app
     * id, and state 5 reads a stored region app id directly. In both cases the region app opens
     * with the default app as parent, so parent-aware getters keep the default app's model and
     * settings. A blank value, or JSON that fails to parse or has no app id, leaves currentApp
     * unchanged because the exception is caught.
     */
    private void initSwitchToRegionApp() {
        if (appState == 3) {
            String regionJson = currentApp.getSettings().getPortalRegionJson();
            if (StringUtils.isNotBlank(regionJson)) {
                try {
                    PortalRegion portalRegionResult = JsonUtils.fromJson(regionJson, PortalRegion.class);
                    if (StringUtils.isNotBlank(portalRegionResult.getAppId())) {
                        CameraTracker.track(this, "onRegionSwitch");
                        switchApp(portalRegionResult.getAppId(), this.defaultAppId);
                    }
                } catch (Exception e) {
                }
            }
        } else if (appState == 5) {
            String regionAppId = currentApp.getSettings().getRegionAppId();
            if (StringUtils.isNotBlank(regionAppId)) {
                CameraTracker.track(this, "onRegionSwitch");
                switchApp(regionAppId, this.defaultAppId);
            }
        }
    }

    public String getDefaultAppId() {
        return defaultAppId;
    }

    /**
     * Compares ignoring case, so an id that differs from defaultAppId only in letter case counts
     * as the default app. With no current app it returns false.
     */
    public boolean isNonDefaultApp() {
        return currentApp != null
                && !currentApp.getAppId().equalsIgnoreCase(defaultAppId);
    }

    /**
     * True only when appState is 4 and a non-default app is current. isSquareAppAlt computes the
     * same value.
     */
    public boolean isSquareApp() {
        return appState == 4
                && isNonDefaultApp();
    }

    public boolean isSquareAppAlt() {
        return appState == 4
                && isNonDefaultApp();
    }

    /**
     * Terminates and forgets the current context only when it is not the default app, so reopening
     * that app later builds a fresh AppContext. The default context stays in appMap and is reused
     * by the switchApp call below. On the first call from onCreate, currentApp is null and this
     * goes straight to switchApp.
     */
    public void resetToDefaultApp() {
        if (currentApp != null) {
            Logger.e("ZhiyueApplication", "reset2DefaultAppId  11");
            if (!currentApp.getAppId().equals(defaultAppId)) {
                //当切换不是同一个appId的时候remove掉
                appMap.remove(currentApp.getAppId());
                currentApp.onTerminate();
                currentApp = null;
            }
        }
        switchApp(defaultAppId, null);
    }

    /**
     * Reached only after PushClient.checkManifest succeeded in initPushChannels. VivoPushCallback
     * receives the result of turning push on.
     */
    private void initVivoPush() {
        PushClient.getInstance(this).initialize();
        PushClient.getInstance(this).turnOnPush(new VivoPushCallback(this));
    }

    /**
     * This and the plain getters that follow read currentApp directly. After a switch they answer
     * for the region or child app, not for its parent.
     */
    public ViewController getViewController() {
        return currentApp.getViewController();
    }

    public AppService getServiceManager() {
        return currentApp.getServiceManager();
    }

    /** Named so as not to override Context.getDeviceId(), which returns the virtual device id. */
    public String getDeviceIdentifier() {
        return currentApp.getDeviceId();
    }

    public String getAppId() {
        return currentApp.getAppId();
    }

    public String getAddrTitle() {
        return currentApp.getConfig().getAddrTitle();
    }

    public String getVoiceCodeFlag() {
        return currentApp.getConfig().getVoiceCodeFlag();
    }

    public String getSmsPhoneNotice() {
        return currentApp.getConfig().getSmsPhoneNotice();
    }

    public String getAvatarUrl() {
        return currentApp.getConfig().getAvatarUrl();
    }

    /** The app contexts opened in this run (the app square lists them). */
    public java.util.Collection<AppContext> getAppContexts() {
        // HashMap.values is a live view, so the returned collection reflects contexts added or
        // removed by later switches.
        return appMap.values();
    }

    /**
     * 切换子应用上下文
     */
    public void switchApp(String appId, String parentId) {
        // The parent is looked up before the child is created. A parentId not yet in appMap gives
        // a null parent, and so does a blank parentId.
        AppContext parentApp = StringUtils.isBlank(parentId) ? null : appMap
                .get(parentId);
        currentApp = appMap.get(appId);
        // An app id already in appMap reuses its context as is and ignores the given parentId.
        // Only a new context resets resetCounter, runs onCreate and is stored. For example,
        // switchApp("b", "a") twice creates b once with a's context as parent; the second call
        // just makes b current again.
        if (currentApp == null) {
            CameraTracker.track(this, "onAppContextCreate");
            getInstance().resetCounter.set(0);
            currentApp = new AppContext(this, appId, parentId, parentApp);
            currentApp.onCreate();
            appMap.put(appId, currentApp);
        }
    }

    public AppContext getCurrentApp() {
        return currentApp;
    }

    public AppSettings getSettings() {
        return currentApp.getSettings();
    }

    public AppConfig getConfig() {
        return currentApp.getConfig();
    }

    public int getAppStateCode() {
        return currentApp.getAppStateCode();
    }

    public boolean isPushActive() {
        return currentApp.isPushActive();
    }

    public void initData() {
        currentApp.initData();
    }

    public void reloadContent() {
        currentApp.reloadContent();
    }

    public boolean isDataReady() {
        return currentApp.isDataReady();
    }

    public void setCacheEnabled(boolean enabled) {
        currentApp.setCacheEnabled(enabled);
    }

    public CommunityController getCommunityController() {
        return currentApp.getCommunityController();
    }

    public String getCityName() {
        return currentApp.getCityName();
    }

    public MainState getMainState() {
        return currentApp.getMainState();
    }

    public void setRefreshing(boolean refreshing) {
        currentApp.setRefreshing(refreshing);
    }

    public boolean isReady() {
        return currentApp.isReady();
    }

    /**
     * A child app reports its parent's region mode rather than its own.
     */
    public boolean isRegionMode() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().isRegionMode();
        return currentApp.isRegionMode();
    }

    public String getDisplayAppId() {
        return currentApp.getDisplayAppId();
    }

    public String getAppName() {
        return currentApp.getAppName();
    }

    public String getAppVersionName() {
        return currentApp.getAppVersionName();
    }

    public boolean isFirstTime() {
        return currentApp.isFirstTime();
    }

    public void clearFirstTime() {
        currentApp.clearFirstTime();
    }

    public boolean isGuideShown() {
        return currentApp.isGuideShown();
    }

    public boolean isUpdateChecked() {
        return currentApp.isUpdateChecked();
    }

    /**
     * 区分是站点1，站点三，还是是广场站点
     */
    public boolean isMainApp() {
        // Tests the root config, so a child app counts as main when its parent's site type is 4.
        // isShareEnabled, getThemeId, isDelegateFlag, getRawAppName and getVipFragment change
        // their result on this.
        return getRootConfig().getSiteType() == 4;
    }

    public int getAppType() {
        return currentApp.getAppType();
    }

    public String getApiHost() {
        return currentApp.getApiHost();
    }

    public LastUpdateTime getLastUpdateTime(String name) {
        return currentApp.getLastUpdateTime(name);
    }

    public void setLastUpdateTime(LastUpdateTime lastUpdateTime) {
        currentApp.setLastUpdateTime(lastUpdateTime);
    }

    /**
     * Uses the parent's value only when there is a parent and the root site type is not 4. For
     * example, a child under a type-4 parent reports its own share flag. getThemeId and
     * isDelegateFlag below follow the same rule.
     */
    public boolean isShareEnabled() {
        if (currentApp.getParentApp() != null && !isMainApp())
            return currentApp.getParentApp().isShareEnabled();
        return currentApp.isShareEnabled();
    }

    public int getThemeId() {
        if (currentApp.getParentApp() != null && !isMainApp())
            return currentApp.getParentApp().getThemeId();
        return currentApp.getThemeId();
    }

    public String getAppKey() {
        return currentApp.getAppKey();
    }

    public String getAppTitle() {
        return currentApp.getAppTitle();
    }

    public String getIconUrl() {
        return currentApp.getIconUrl();
    }

    public String getShareUrl() {
        return currentApp.getShareUrl();
    }

    public boolean isAdEnabled() {
        return currentApp.isAdEnabled();
    }

    public boolean isDelegateFlag() {
        if (currentApp.getParentApp() != null && !isMainApp())
            return currentApp.getParentApp().isDelegateFlag();
        return currentApp.isDelegateFlag();
    }

    public boolean isNightMode() {
        return currentApp.isNightMode();
    }

    public DisplayMetrics getDisplayMetrics() {
        return currentApp.getDisplayMetrics();
    }

    public boolean isWifiOnly() {
        return currentApp.isWifiOnly();
    }

    @Override
    public void onTerminate() {
        // Per-app contexts are terminated here only when AppFlags.DEBUG is set; otherwise they are
        // left as they are.
        super.onTerminate();

        if (AppFlags.DEBUG) {
            for (Map.Entry<String, AppContext> entry : appMap.entrySet())
                entry.getValue().onTerminate();
        }
    }

    public BitmapCache getBitmapCache() {
        return currentApp.getBitmapCache();
    }

    public Class<?> getMainActivityClass() {
        return currentApp.getMainActivityClass();
    }

    public ArticleContentTransform getContentTransform() {
        return currentApp.getContentTransform();
    }

    public HtmlParserImpl getHtmlParserImpl() {
        return currentApp.getHtmlParserImpl();
    }

    public BitmapLoader getBitmapLoader() {
        return currentApp.getBitmapLoader();
    }

    public WebSettings.TextSize getTextSize() {
        return currentApp.getTextSize();
    }

    /**
     * Returns the current app's own model, while getModel below prefers the parent's. initSdks and
     * getHomeFeedInfo use this one.
     */
    public ZhiyueModel getModelDelegate() {
        return currentApp.getModel();
    }

    public ZhiyueModel getModel() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getModel();
        else
            return currentApp.getModel();
    }

    public String getAppIdForDisplay() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getDisplayAppId();
        else
            return currentApp.getDisplayAppId();
    }

    public CommunityController getCommunityControllerDelegate() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getCommunityController();
        else
            return currentApp.getCommunityController();
    }

    /**
     * Root means the parent's config when the current app has one, otherwise its own. Site type,
     * push keys and the ids used by getWxAppId and getEdenApi come from here, so a child app uses
     * the same identifiers as its parent.
     */
    public AppConfig getRootConfig() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getConfig();
        else
            return currentApp.getConfig();
    }

    public int getVersionCodeDelegate() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getVersionCode();
        else
            return currentApp.getVersionCode();
    }

    public AppSettings getUserSettings() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getSettings();
        else
            return currentApp.getSettings();
    }

    public String getPushAppName() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getPushAppName();
        else
            return currentApp.getPushAppName();
    }

    private VipFragment getVipController() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getVipFragment();
        else
            return currentApp.getVipFragment();
    }

    /**
     * Each call constructs and executes a fresh StartupTask.
     */
    public static void runStartupTask() {
        new StartupTask().execute();
    }

    public String getCurrentChannel() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getChannelName();
        else
            return currentApp.getChannelName();
    }

    public int getAppTypeDelegate() {
        if (currentApp.getParentApp() != null)
            return currentApp.getParentApp().getAppType();
        else
            return currentApp.getAppType();
    }

    public BuildInfo getDraftStore() {
        return currentApp.getDraftStore();
    }

    public DraftManager getDraftService() {
        return currentApp.getDraftService();
    }

    public int getUnreadCount() {
        return currentApp.getUnreadCount();
    }

    public boolean isUnreadShown() {
        return currentApp.isUnreadShown();
    }

    public void setNotifyEnabled(boolean enabled) {
        currentApp.setNotifyEnabled(enabled);
    }

    public boolean isPending() {
        return currentApp.isPending();
    }

    public String getChannelName() {
        return currentApp.getChannelName();
    }

    public int getPageCount() {
        return currentApp.getPageCount();
    }

    public boolean isCached() {
        return currentApp.isCached();
    }

    public boolean isLocked() {
        return currentApp.isLocked();
    }

    public int getRetryCount() {
        return currentApp.getRetryCount();
    }

    public int getSortMode() {
        return currentApp.getSortMode();
    }

    public boolean isReadMode() {
        return currentApp.isReadMode();
    }

    public boolean isSyncing() {
        return currentApp.isSyncing();
    }

    /**
     * A main app uses the current app's own push name. Otherwise getPushAppName is used, which
     * prefers the parent's.
     */
    public String getRawAppName() {
        return isMainApp() ? currentApp.getPushAppName() : getPushAppName();
    }

    public String getRawToken() {
        return currentApp.getRawToken();
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called on a thread that
     * has one. The ActivityRunnable then runs about 100 ms later on that thread.
     */
    public synchronized void postDelayedActivity(final Activity activity) {
        new Handler().postDelayed(new ActivityRunnable(this, activity), 100);
    }

    public void exitApp(Context context) {
        currentApp.onTerminate();//终止App
        currentApp.finish();

        // Session is told about the kill only when the root config holds a non-blank push key. The
        // current context has already been terminated and finished above.
        if (StringUtils.isNotBlank(getPushKey())) {
            Session.onKillProcess();
        }

        CameraTracker.track(context, "onKillProcess");

        // Ends the process with status 0, after the tracking event above has been recorded.
        System.exit(0);

        if (isNonDefaultApp()) {
            Intent intent = new Intent(context, AppSquareActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Exits the activity stack first, then clears the collected statistics.
     */
    public void exitAndClear() {
        com.dormevio.zhiyue.android.view.ActivityStack.getInstance().exit();
        dataStatistic.clear();
    }

    /**
     * Always false when the root site type is 4. Otherwise it compares the given id with the
     * current app id.
     */
    public boolean isAppIdMatch(String appId) {
        if (getRootConfig().getSiteType() == 4) {
            return false;
        }
        return StringUtils.equals(appId, getAppId());
    }

    public void resetState() {
        currentApp.resetState();
    }

    public void syncCache() {
        currentApp.syncCache();
    }

    public void flushCache() {
        currentApp.flushCache();
    }

    public void setOfflineMode(boolean offlineMode) {
        currentApp.setOfflineMode(offlineMode);
    }

    /**
     * Scans the running processes for this pid and returns that entry's name, or null when no
     * entry matches.
     */
    public String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Reports the pushProcess flag exactly as onCreate, setPushProcess or setSplashMode last left
     * it.
     */
    public boolean isPushEnabledFlag() {

        return this.pushProcess;
    }

    public void setPushProcess(boolean pushProcess) {

        this.pushProcess = pushProcess;
    }

    /**
     * Turning splash mode on also clears pushProcess; turning it off leaves the flag alone.
     */
    public void setSplashMode(boolean splashMode) {
        currentApp.setSplashMode(splashMode);

        if (splashMode)
            this.pushProcess = false;
    }

    public boolean isAuthorized() {
        return currentApp.isAuthorized();
    }

    public boolean isSessionValid(String sessionId) {
        return currentApp.isSessionValid(sessionId);
    }

    public void resetViews() {
        currentApp.resetViews();
    }

    public void releaseViews() {
        currentApp.releaseViews();
    }

    public VipPage getVipPage() {
        return currentApp.getVipPage();
    }

    public int getVersionCode() {
        return currentApp.getVersionCode();
    }

    public List<ClipMeta> getClipMetas() {
        return currentApp.getClipMetas();
    }

    public int getClipCount() {
        return currentApp.getClipCount();
    }

    public void openController(ControllerDelegate delegate,
                               ControllerLauncher.ControllerCallback callback) {
        openControllerWithId(delegate, callback, "-1");
    }

    public void openControllerWithId(ControllerDelegate delegate,
                                     ControllerLauncher.ControllerCallback callback, String controllerId) {
        currentApp.openControllerWithId(delegate, callback, controllerId);
    }

    public AdapterController getAdapterController() {
        return currentApp.getAdapterController();
    }

    /**
     * 此方法返回默认app是不是广场
     */
    public boolean isSquareType() {
        // Looks up the default context rather than currentApp, so the answer does not change while
        // a region or child app is current. The default entry exists from onCreate onward.
        switch (appMap.get(defaultAppId).getAppType()) {
            case 4:
                return true;
        }

        return false;
    }

    /**
     * Returns AppSquareActivity only when a non-default app is current and the default app's type
     * is 4. Every other case returns null, so callers must handle null.
     */
    public Class getSquareActivityClass() {
        if (isNonDefaultApp()) {
            switch (appMap.get(defaultAppId).getAppType()) {
                case 4:
                    return AppSquareActivity.class;
                default:
                    break;
            }
        }

        return null;
    }

    public MessageNotifyService getPushDispatcher() {
        return currentApp.getPushDispatcher();
    }

    public VipFragment getVipFragment() {
        // A main app uses its own VIP fragment. Otherwise getVipController is used, which prefers
        // the parent's.
        return isMainApp() ? currentApp.getVipFragment() : getVipController();
    }

    public HashMap<String, String> getExtraParams() {
        return currentApp.getExtraParams();
    }

    //初始化各个厂商的推送渠道
    public void initPushChannels() {
        // Takes exactly one path. A getui-only config registers only PushManager. Otherwise the
        // first matching device check wins, in this order: Xiaomi, Huawei, the ColorOS check,
        // PushClient.isSupport, then the general set in initNormalPush. A vendor path with a blank
        // key, or a key containing "null", also falls back to initNormalPush.
        if (currentApp.getConfig().isGetuiPushOnly()) {
            initGetuiPush();
        } else {
            if (DeviceUtils.isXiaomi()) {
                //优先小米厂商推送
                miPushAppId = currentApp.getConfig().getMiAppId();
                miPushAppKey = currentApp.getConfig().getMiAppKey();
                Logger.e("ZhiyueApplication", "miPushAppId: " + miPushAppId + " miPushAppKey: " + miPushAppKey);
                // isPushProcessRunning is true only in the main process, so outside it, or with a
                // missing id or key, the general set runs instead of MiPushClient. The id and key
                // stay stored either way, and initSdks still passes them to RongCloudWrapper.
                if (!isPushProcessRunning() || StringUtils.isBlank(miPushAppId) || StringUtils.isBlank(miPushAppKey) || miPushAppId.contains("null")) {
                    initNormalPush();
                } else {
                    initXiaomiPush(miPushAppId, miPushAppKey);
                }
            } else if (DeviceUtils.isHuawei()) {

                Logger.d("ZhiyueApplication", "init huawei sdk");
                String huaweiAppId = currentApp.getConfig().getHuaweiKey();
                // Only the presence of the key is checked; HMSAgent.init does not receive it.
                if (StringUtils.isBlank(huaweiAppId) || huaweiAppId.contains("null"))
                    initNormalPush();
                else
                    initHuaweiPush();
            } else if (com.coloros.mcssdk.a_2.aB(this)) {

                Logger.d("ZhiyueApplication", "init oppo sdk");
                String oppoAPPKey = currentApp.getConfig().getOppoKey();
                String oppoAPPSecret = currentApp.getConfig().getOppoSecret();
                // Both key and secret must be non-blank, and a key containing "null" also falls
                // back. Otherwise the registration result arrives in ColorOsPushCallback.
                if (StringUtils.isBlank(oppoAPPKey) || StringUtils.isBlank(oppoAPPSecret) || oppoAPPKey.contains("null")) {
                    Logger.d("ZhiyueApplication", "oppo  but init initNormalPush sdk");
                    initNormalPush();
                } else
                    com.coloros.mcssdk.a_2.qE().a(this, oppoAPPKey, oppoAPPSecret, new ColorOsPushCallback());
            } else if (PushClient.getInstance(this).isSupport()) {

                Logger.d("ZhiyueApplication", "init vivo sdk");
                // A VivoPushException from the manifest check skips initVivoPush and falls back to
                // the general set.
                try {
                    PushClient.getInstance(this).checkManifest();
                    initVivoPush();
                } catch (VivoPushException ve) {
                    Logger.d("ZhiyueApplication", "init vivo sdk VivoPushException");
                    ve.printStackTrace();
                    initNormalPush();
                }
            } else {
                Logger.d("ZhiyueApplication", "init initNormalPush sdk");
                initNormalPush();
            }
        }

    }

    /**
     * Writes one debug line of the form action---result for the ColorOS callbacks.
     */
    private void logPushResult(String action, String resultInfo) {

        Logger.d("ZhiyueApplication", action + "---" + resultInfo);
    }

    /**
     * An inner, non-static class, so it can call logPushResult and update the outer
     * pushRetryCount.
     */
    class ColorOsPushCallback extends com.coloros.mcssdk.d.b_2 {

        @Override
        public void e(int i, String s) {
            // Code 0 carries the token in s and starts OppoTokenCommitTask. Any other code counts
            // as a failure.
            if (i == 0) {
                //成功
                new OppoTokenCommitTask(this, s).execute();
                logPushResult("注册成功", "registerId:" + s);

            } else {
                //失败
                if (pushRetryCount < 3) {
                    // pushRetryCount is checked before it is incremented, so failures one to three
                    // each ask again and later failures only log. For example, after three
                    // failures the count is 3, and a fourth failure raises it to 4 without
                    // retrying. Nothing here resets the count.
                    com.coloros.mcssdk.a_2.qE().qH();
                }
                pushRetryCount++;
                logPushResult("注册失败", "code=" + i + ",msg=" + s + " tryCount = " + pushRetryCount);
            }

        }


        /**
         * This and the remaining callbacks only log. Code 0 is treated as success, and the list
         * variants print the returned entries.
         */
        @Override
        public void db(int code) {
            if (code == 0) {
                logPushResult("注销成功", "code=" + code);
            } else {
                logPushResult("注销失败", "code=" + code);
            }
        }

        @Override
        public void d(int code, List<com.coloros.mcssdk.e.e> list) {
            if (code == 0) {
                logPushResult("获取别名成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                logPushResult("获取别名失败", "code=" + code);
            }
        }

        @Override
        public void e(int code, List<com.coloros.mcssdk.e.e> list) {
            if (code == 0) {
                logPushResult("设置别名成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                logPushResult("设置别名失败", "code=" + code);
            }
        }

        @Override
        public void f(int code, List<com.coloros.mcssdk.e.e> list) {
            if (code == 0) {
                logPushResult("取消别名成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                logPushResult("取消别名失败", "code=" + code);
            }
        }


        @Override
        public void j(int code, List<com.coloros.mcssdk.e.e> list) {
            if (code == 0) {
                logPushResult("设置标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                logPushResult("设置标签失败", "code=" + code);
            }
        }

        @Override
        public void k(int code, List<com.coloros.mcssdk.e.e> list) {
            if (code == 0) {
                logPushResult("取消标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                logPushResult("取消标签失败", "code=" + code);
            }
        }

        @Override
        public void l(int code, List<com.coloros.mcssdk.e.e> list) {
            if (code == 0) {
                logPushResult("获取标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
            } else {
                logPushResult("获取标签失败", "code=" + code);
            }
        }

        /**
         * Both values must be 0 to log the normal state; any non-zero value logs an error. aG
         * below follows the same rule.
         */
        @Override
        public void aF(int code, int status) {
            if (code == 0 && status == 0) {
                logPushResult("Push状态正常", "code=" + code + ",status=" + status);
            } else {
                logPushResult("Push状态错误", "code=" + code + ",status=" + status);
            }
        }

        @Override
        public void aG(int i, int i1) {
            if (i == 0 && i1 == 0) {
                logPushResult("通知状态正常", "code=" + i + ",status=" + i1);
            } else {
                logPushResult("通知状态错误", "code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void f(int i, String s) {
            logPushResult("SetPushTime", "code=" + i + ",result:" + s);
        }
    }

    /**
     * Used only when a Huawei key is configured; HMSAgent.init takes just the application.
     */
    private void initHuaweiPush() {
        //华为推送
        Logger.i("ZhiyueApplication", "application init huawei push");
        HMSAgent.init(this);
    }

    /**
     * Registers five general push services in this order. Umeng, PushManager and the Baidu client
     * start unconditionally; JPush and XGPush start only when the root config holds their keys.
     */
    public void initNormalPush() {
        initUmengPush();
        initGetuiPush();
        // The Baidu key comes from the current app's config, while the JPush and XG keys come from
        // the root config.
        initBaiduPush(currentApp.getConfig().getBaiduApiKey());
        initJPush();
        initXGPush();
    }

    private void initXiaomiPush(String xmAppId, String xmAppKey) {
        Logger.i("ZhiyueApplication", "init xiaomi push");
        MiPushClient.registerPush(this, xmAppId, xmAppKey);
    }

    /**
     * Both the getui-only path and initNormalPush call this. Messages are routed to
     * GetuiPushMessageService.
     */
    private void initGetuiPush() {
        PushManager.getInstance().initialize(this, GetuiPushInitService.class);
        PushManager.getInstance().registerPushIntentService(this, GetuiPushMessageService.class);
    }

    private void initBaiduPush(String baiduKey) {

        Logger.d("xxx", "initBaiduPush is called,apikey = " + baiduKey);
        com.baidu.android.pushservice.PushManager.startWork(this, 0, baiduKey);
        // Push: 开启基于地理位置的推送
        com.baidu.android.pushservice.PushManager.enableLbs(this.getApplicationContext());
    }

    /**
     * Runs for every app. AppFlags.DEBUG selects the sandbox environment instead of production,
     * and an FMException is printed and ignored so startup continues.
     */
    public void initFMAgent() {
        //所有app都进行初始化同盾
        String environment;
        if (!AppFlags.DEBUG) {
            environment = FMAgent.ENV_PRODUCTION;
        } else {
            environment = FMAgent.ENV_SANDBOX;
        }
        try {
            FMAgent.init(this, environment);
        } catch (FMException e) {
            e.printStackTrace();
        }
    }

    public static AMapLocation getLastLocation() {
        return lastLocation;
    }

    public static void setLastLocation(AMapLocation lastLocation) {
        ZhiyueApplication.lastLocation = lastLocation;
    }

    /**
     * Read from the root config, so a child app reports its parent's key. exitApp uses a non-blank
     * value to decide whether to notify Session.
     */
    public String getPushKey() {
        return getRootConfig().getPushKey();
    }

    /**
     * Returns true only when this process's own entry has the package name as its process name,
     * which means the code is running in the main process.
     */
    private boolean isPushProcessRunning() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        String mainProcess = getPackageName();
        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
            if (info.pid == myPid && mainProcess.equals(info.processName))
                return true;
        }

        return false;
    }

    public MiPushHandler getMiPushHandler() {
        return miPushHandler;
    }

    /**
     * Static, so it holds no implicit reference to the application. It keeps the context passed
     * in, which onCreate supplies as the application context.
     */
    public static class MiPushHandler extends Handler {

        private Context context;

        MiPushHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a String or null, since it is cast without a check. A null or empty
            // string skips dispatch, but the switch on what below still runs.
            final String data = (String) msg.obj;
            if (!TextUtils.isEmpty(data)) {
                Logger.i("ZhiyueApplication", "MIPushHandler Is Received The Message" + data);
                final MessageNotifyService service = getServiceFromContext(context);
                // The MessageNotifyService is looked up on every message, so dispatch follows
                // whichever app is current at that moment.
                service.dispatchPushFromSource(new MiPushTokenProvider(this, data), true);
            }

            // A what of 1 also sends a receipt through VivoTokenCommitTask; other values only
            // dispatch.
            switch (msg.what) {
                case 1:
                    sendPushReceipt();
                    break;
            }
        }

        /**
         * 给vivo推送发送回执
         */
        private void sendPushReceipt() {
            new VivoTokenCommitTask(this).execute();
        }
    }

    /**
     * Works only when the application context is a ZhiyueApplication with a non-null current app.
     */
    static MessageNotifyService getServiceFromContext(Context context) {
        return ((ZhiyueApplication) context.getApplicationContext())
                .getPushDispatcher();
    }

    /**
     * Debug mode is off in every build. Registration results go to UmengRegisterCallback and
     * messages go to UmengPushMessageHandler.
     */
    private void initUmengPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);

        Logger.d("ZhiyueApplication", "initUmengPush");
        mPushAgent.register(new UmengRegisterCallback(ZhiyueApplication.this));

        mPushAgent.setPushCheck(true);
        mPushAgent.setMessageHandler(new UmengPushMessageHandler(ZhiyueApplication.this));
    }

    /**
     * Each call starts a separate thread to commit the client id, so repeated calls can run at the
     * same time.
     */
    final void commitClientId(ZhiyueModel model, String clientId) {
        new UmengTokenCommitThread(this, model, clientId).start();
    }

    public void setClientIdCommitted(boolean committed) {
        clientIdCommitted = committed;
    }

    public boolean isClientIdCommitted() {
        return clientIdCommitted;
    }

    /**
     * Each call adds another AppLifecycleCallbacks, so it is meant to run once; initStartupTasks
     * reaches it through registerLifecycle.
     */
    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    private void initJPush() {
        Logger.d("ZhiyueApplication", "initJPush");
        // The key only gates the init and is logged; JPushInterface.init is not passed it.
        if (StringUtils.isNotBlank(getRootConfig().getJPushAppKey())) {
            Logger.d("ZhiyueApplication", "JGAppKey" + getRootConfig().getJPushAppKey());
            JPushInterface.init(this);
        }
    }

    private void initXGPush() {

        Logger.d("ZhiyueApplication", "initXGPush");

        // Both the access id and key must be non-blank. They are only logged, and registerPush
        // gets just the context.
        if (StringUtils.isNotBlank(getRootConfig().getXgAccessId()) && StringUtils.isNotBlank(getRootConfig().getXgAccessKey())) {
            Logger.d("ZhiyueApplication", "XGAccessId" + getRootConfig().getXgAccessId());
            Logger.d("ZhiyueApplication", "XGAccessKey" + getRootConfig().getXgAccessKey());
            XGPushManager.registerPush(this);
        }
    }

    /**
     * The cast requires the application context to be a ZhiyueApplication. The first call builds
     * the imageLoader field through createImageLoader, and later calls return that same object.
     */
    public static f getImageLoader(Context context) {
        ZhiyueApplication application = (ZhiyueApplication) context.getApplicationContext();
        return application.imageLoader == null ? (application.imageLoader = application.createImageLoader()) : application.imageLoader;
    }

    private f createImageLoader() {
        f imageLoader = new f.a_2(this)
                .at(512L * 1024 * 1024)
                .hh(10)
                .apB();
        return imageLoader;
    }

    boolean inForeground;

    /**
     * Only stored; nothing in this class reads inForeground.
     */
    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    /**
     * The splash asks for consent to the privacy policy until it is given once; the answer is kept
     * in the default app's settings.
     */
    public boolean isPrivacyConsented() {
        // getUserSettings prefers the parent's settings, so a child app shares its parent's
        // answer.
        return getUserSettings().isPrivacyConsented();
    }

    /** Push channels and SDKs start only after privacy consent and permissions. */
    public void initStartupServices() {
        // Push channels go first because they store the Xiaomi id and key that initSdks passes on.
        // initSdks may also switch currentApp to a region app, so the channel choice reads the
        // config of the app that was current before that switch.
        initPushChannels();
        initSdks();
    }

    public void initStartupTasks() {
        // Only registers activity lifecycle callbacks, so calling it twice registers them twice.
        registerLifecycle();
    }

    /** Without a signed-in user the push client id is committed again once one signs in. */
    public void onNoLoginUser() {
        setClientIdCommitted(false);
    }

    /** A member app requires sign-in before its main screen. */
    public boolean isVipSystem() {
        // Reads the root settings, so a child app follows its parent's flag.
        return getUserSettings().isVip();
    }

    /**
     * The watermark is on exactly when AppFlags.DEBUG is set.
     */
    public boolean isWatermarkEnabled() {
        return AppFlags.DEBUG;
    }

    public String getWxAppId() {
        return getRootConfig().getWxAppId();
    }

    /** The door-lock SDK, or null when the app has no lock key configured. */
    public static EdenApi getEdenApi() {
        // Reads the static instance, so this works only in the main process after onCreate. A
        // blank lock key returns null without touching EdenApi.
        String key = instance.getRootConfig().getLockAppKey();
        return StringUtils.isBlank(key) ? null : EdenApi.getInstance(instance, key, AppFlags.DEBUG);
    }

    /** No message checker runs in this app, so a new message always goes through syncCache. */
    public boolean isCheckerRunning(String checkerId) {
        return false;
    }

    /**
     * Nothing in this class sets it to true; clearUserChanged only resets it.
     */
    boolean userChanged;

    /** Set when the signed-in user changed, so feeds and menus refresh once. */
    public boolean isUserChanged() {
        return userChanged;
    }

    public void clearUserChanged() {
        userChanged = false;
    }

    /** The main feed: the first fixed column of the app. */
    public FeedInfo getHomeFeedInfo() {
        // Uses the current app's own clips. A null list gives fromClipMeta a null clip, and a null
        // result is replaced by an empty FeedInfo, so the caller always gets an object marked as
        // main.
        ClipMetaList clips = getModelDelegate().getAppClips();
        FeedInfo info = MainActivityController.fromClipMeta(clips == null ? null : clips.getFirstFixClip());
        if (info == null)
            info = new FeedInfo();
        info.setMain(true);
        return info;
    }

    /**
     * Belongs to the application, not to one callback, so failures from every ColorOsPushCallback
     * instance add to the same count. Java lets the inner class use it although it is declared
     * after that class.
     */
    private int pushRetryCount = 0;
}
