/*
 * Per-app state holder: each instance is keyed by an app id, may point at a parent context, and
 * owns the settings, config, model and a set of lazily created services, controllers and caches.
 * onCreate must run first, because nearly every getter reads settings, config, model or
 * systemManagers, which stay null until then. The startup task later calls initData to mark the
 * data ready. reloadContent, resetViews and releaseViews drop cached state in widening steps, and
 * onTerminate makes isReady false for good. Many flags are plain fields that callers set and read
 * back through accessors.
 */
package com.dormevio.zhiyue.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.AppService;
import com.dormevio.zhiyue.android.service.MessageNotifyService;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.ChannelUtil;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapCache;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.state.MainState;
import com.dormevio.zhiyue.android.view.activity.vip.VipFragment;
import com.dormevio.zhiyue.android.view.activity.vip.VipPage;
import com.dormevio.zhiyue.android.view.cache.ViewController;
import com.dormevio.zhiyue.android.view.control.AdapterController;
import com.dormevio.zhiyue.android.view.controller.ControllerDelegate;
import com.dormevio.zhiyue.android.view.controller.ControllerLauncher;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Context of one app (the default app, or a region/sub app switched to): its settings, config and
 * model, and the controllers and caches built on them. Created by ZhiyueApplication.switchApp.
 */
public class AppContext {
    final ZhiyueApplication app;
    final String appId;
    final String parentId;
    /**
     * Context of the parent app, or null for a top-level app; null also means isDelegateFlag is
     * false and privacy consent is stored in this context's own settings.
     */
    final AppContext parentApp;

    AppSettings settings;
    AppConfig config;
    BuildInfo systemManagers;
    ZhiyueModel model;
    String deviceId;

    AppService serviceManager;
    MessageNotifyService pushDispatcher;
    ViewController viewController;
    ImageSaver imageSaver;
    AdapterController adapterController;
    CommunityController communityController;
    MainState mainState;
    VipPage vipPage;
    VipFragment vipFragment;
    DraftManager draftService;
    BitmapCache bitmapCache;
    BitmapLoader bitmapLoader;
    ArticleContentTransform contentTransform;
    HtmlParserImpl htmlParserImpl;
    /**
     * Last update times keyed by their name; setLastUpdateTime replaces an entry with the same
     * name, and both flushCache and reloadContent empty the map.
     */
    final HashMap<String, LastUpdateTime> lastUpdateTimes = new HashMap<>();
    final HashMap<String, String> extraParams = new HashMap<>();

    /**
     * Set by initData and cleared by reloadContent, so callers see the data as not ready again
     * after a reload.
     */
    boolean dataReady;
    boolean refreshing;
    boolean cacheEnabled = true;
    boolean splashMode;
    boolean offlineMode;
    boolean notifyEnabled = true;
    /**
     * Starts true; clearFirstTime and resetState set it to false, and isGuideShown and
     * isUpdateChecked are simply its negation.
     */
    boolean firstTime = true;
    /**
     * Set by onTerminate and never cleared, so isReady stays false from then on.
     */
    boolean terminated;

    /**
     * Only stores the identity; the context cannot be used until onCreate has built the settings,
     * config and model.
     */
    public AppContext(ZhiyueApplication app, String appId, String parentId, AppContext parentApp) {
        this.app = app;
        this.appId = appId;
        this.parentId = parentId;
        this.parentApp = parentApp;
    }

    /**
     * Builds settings, config and the model against the API host setting, then starts the startup
     * task, which loads the local data and counts this context as initialized.
     */
    public void onCreate() {
        // Settings are built first because the model constructor below takes them.
        settings = new AppSettings(app, appId);
        config = new AppConfig(app);
        systemManagers = new BuildInfo(app);
        // The device id is the system ANDROID_ID read from secure settings; it is passed to the
        // model and returned by getDeviceId.
        deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The user agent falls back to an empty string when the http.agent system property is
        // absent, and the files directory is passed as an absolute path.
        model = new ZhiyueModel(appId, getApiHost(), System.getProperty("http.agent", ""),
                app.getFilesDir().getAbsolutePath(), deviceId, systemManagers, settings, false);
        // Started last, so the task's call to initData finds a constructed model.
        ZhiyueApplication.runStartupTask();
    }

    public void onTerminate() {
        // The flag is set before the views are released, so isReady already reports false while
        // they are being dropped.
        terminated = true;
        releaseViews();
    }

    public void finish() {
        appMapRemove();
    }

    private void appMapRemove() {
        // The entry is removed only while it still maps to this instance, so a newer context
        // already registered under the same app id stays in place; a null map is skipped.
        if (app.appMap != null && app.appMap.get(appId) == this)
            app.appMap.remove(appId);
    }

    public Context getContext() {
        return app;
    }

    public String getAppId() {
        return appId;
    }

    public AppContext getParentApp() {
        return parentApp;
    }

    public AppSettings getSettings() {
        return settings;
    }

    public AppConfig getConfig() {
        return config;
    }

    public ZhiyueModel getModel() {
        return model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The api_host string resource, unless a run points the app elsewhere with -Dapi_host=... */
    public String getApiHost() {
        // A set api_host system property takes priority over the resource; with no property, the
        // resource value is used.
        return System.getProperty("api_host", app.getString(R.string.api_host));
    }

    public String getTingyunAndroid() {
        return config.getTingyunAndroid();
    }

    /** Creates the model's managers; run by the startup task. */
    public void initData() {
        model.initManager();
        // Set only after initManager returns; if that call throws, the flag stays false.
        dataReady = true;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public boolean isReady() {
        return dataReady && !terminated;
    }

    /** Drops what was loaded so the next screen queries it again. */
    public void reloadContent() {
        dataReady = false;
        // Clearing the update times together with dataReady makes every list reload from scratch
        // instead of relying on stored times.
        lastUpdateTimes.clear();
        resetViews();
    }

    public void resetState() {
        firstTime = false;
        refreshing = false;
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /** The build param's show-items flag, passed to the loaders as isShowItems. */
    public boolean isCached() {
        BuildParam bp = model.getBuildParam();
        // False while the model has no build param yet, so callers that run before it loads see
        // both flags off.
        return bp != null && BuildParamHelper.getShowFlag(bp);
    }

    /** The build param's group flag, passed to the loaders as isAllClips. */
    public boolean isLocked() {
        BuildParam bp = model.getBuildParam();
        // Uses the same null handling as isCached.
        return bp != null && BuildParamHelper.getGroupFlag(bp);
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void syncCache() {
        // The view controller is created lazily, so there is nothing to clear before the first
        // getViewController call.
        if (viewController != null)
            viewController.clear();
    }

    public void flushCache() {
        // Unlike syncCache, this also forgets the stored update times.
        syncCache();
        lastUpdateTimes.clear();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isSyncing() {
        return refreshing;
    }

    public void setSplashMode(boolean splashMode) {
        this.splashMode = splashMode;
    }

    public boolean isPending() {
        return splashMode;
    }

    public void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    public boolean isPushActive() {
        return notifyEnabled;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void clearFirstTime() {
        firstTime = false;
    }

    public boolean isGuideShown() {
        return !firstTime;
    }

    public boolean isUpdateChecked() {
        return !firstTime;
    }

    /** A signed-in (not anonymous) user is present. */
    /** Consent is recorded once, in the settings of the app without a parent. */
    public void onPrivacyConsent() {
        (parentApp != null ? parentApp : this).settings.setPrivacyConsented(true);
    }

    public boolean isAuthorized() {
        // Requires both a user and a non-anonymous one; with no model or no user the result is
        // false.
        return model != null && model.getUser() != null && !model.getUser().isAnonymous();
    }

    public boolean isSessionValid(String sessionId) {
        // A null session id is never valid; otherwise it must equal the model's user id while a
        // user is signed in.
        return isAuthorized() && sessionId != null && sessionId.equals(model.getUserId());
    }

    public boolean hasVipPrivilege() {
        return isAuthorized();
    }

    public String getCityName() {
        return config.getDefaultAreaName();
    }

    public boolean isRegionMode() {
        return config.isRegionEnabled();
    }

    public String getDisplayAppId() {
        return appId;
    }

    public String getAppName() {
        return config.getAppName();
    }

    public String getAppTitle() {
        return config.getAppName();
    }

    public String getPushAppName() {
        return config.getAppName();
    }

    public String getAppKey() {
        return config.getAppKey();
    }

    public String getIconUrl() {
        return config.getIconUrl();
    }

    public String getShareUrl() {
        return config.getShareUrl();
    }

    public String getAppVersionName() {
        return systemManagers.getVersionName();
    }

    public int getVersionCode() {
        return systemManagers.getVersionCode();
    }

    public String getChannelName() {
        return ChannelUtil.getChannel(app);
    }

    public String getRawToken() {
        return settings.getClientId();
    }

    public int getAppType() {
        return config.getAppType();
    }

    public int getPageCount() {
        return config.getPageCount();
    }

    /** Style of the fixed navigation bar: 2 selects the second column layout. */
    public int getRetryCount() {
        return config.getNavStyle();
    }

    public int getSortMode() {
        return config.getMode();
    }

    public boolean isShareEnabled() {
        return config.isShareEnabled();
    }

    public boolean isAdEnabled() {
        return config.isAdEnabled();
    }

    public boolean isDelegateFlag() {
        // True exactly when this context was created with a parent context.
        return parentApp != null;
    }

    public int getThemeId() {
        return R.style.cuttThemeStyle_Blue;
    }

    /** The theme style id, compared against the cuttThemeStyle styles by its callers. */
    public int getAppStateCode() {
        return getThemeId();
    }

    public boolean isNightMode() {
        return false;
    }

    public boolean isReadMode() {
        return false;
    }

    /**
     * True while the device is connected through Wi-Fi: only then are an article's page images
     * fetched and opened in the viewer.
     */
    public boolean isWifiOnly() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the absence of an active network both count as not on
        // Wi-Fi.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected network of type TYPE_WIFI qualifies; mobile data and every other type
        // return false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public WebSettings.TextSize getTextSize() {
        return WebSettings.TextSize.NORMAL;
    }

    public DisplayMetrics getDisplayMetrics() {
        return app.getResources().getDisplayMetrics();
    }

    public int getUnreadCount() {
        return 0;
    }

    public boolean isUnreadShown() {
        return getUnreadCount() > 0;
    }

    public LastUpdateTime getLastUpdateTime(String name) {
        return lastUpdateTimes.get(name);
    }

    public void setLastUpdateTime(LastUpdateTime lastUpdateTime) {
        // Keyed by the object's own name, so a later time with the same name replaces the earlier
        // one.
        lastUpdateTimes.put(lastUpdateTime.getName(), lastUpdateTime);
    }

    public List<ClipMeta> getClipMetas() {
        ClipMetaList clips = model.getAppClips();
        // With no clip list loaded yet an empty list is returned, so getClipCount gives 0 instead
        // of failing.
        return clips == null ? Collections.<ClipMeta>emptyList() : clips.getFixClip();
    }

    public int getClipCount() {
        return getClipMetas().size();
    }

    public Class<?> getMainActivityClass() {
        return FixNavActivity.class;
    }

    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public BuildInfo getDraftStore() {
        return systemManagers;
    }

    public DraftManager getDraftService() {
        // Each lazy getter from here on builds its object on the first call and returns that same
        // instance until something sets the field back to null.
        if (draftService == null)
            draftService = new DraftManager(model);
        return draftService;
    }

    public AppService getServiceManager() {
        if (serviceManager == null)
            serviceManager = new AppService(app);
        return serviceManager;
    }

    public MessageNotifyService getPushDispatcher() {
        if (pushDispatcher == null)
            pushDispatcher = new MessageNotifyService(app, settings);
        return pushDispatcher;
    }

    public ImageSaver getImageSaver() {
        if (imageSaver == null)
            imageSaver = new ImageSaver();
        return imageSaver;
    }

    public ViewController getViewController() {
        if (viewController == null)
            viewController = new ViewController();
        return viewController;
    }

    public AdapterController getAdapterController() {
        if (adapterController == null)
            adapterController = new AdapterController();
        return adapterController;
    }

    public CommunityController getCommunityController() {
        if (communityController == null)
            communityController = new CommunityController(model);
        return communityController;
    }

    public MainState getMainState() {
        if (mainState == null)
            mainState = new MainState();
        return mainState;
    }

    public VipPage getVipPage() {
        // This field is never assigned within this class, so the getter returns whatever other
        // code in the package has stored, or null.
        return vipPage;
    }

    public VipFragment getVipFragment() {
        return vipFragment;
    }

    public BitmapCache getBitmapCache() {
        if (bitmapCache == null)
            bitmapCache = new BitmapCache();
        return bitmapCache;
    }

    public BitmapLoader getBitmapLoader() {
        if (bitmapLoader == null)
            bitmapLoader = new BitmapLoader(app);
        return bitmapLoader;
    }

    public ArticleContentTransform getContentTransform() {
        if (contentTransform == null)
            contentTransform = new ArticleContentTransform(getDisplayMetrics().widthPixels);
        return contentTransform;
    }

    public HtmlParserImpl getHtmlParserImpl() {
        if (htmlParserImpl == null)
            htmlParserImpl = new HtmlParserImpl(320);
        return htmlParserImpl;
    }

    public void resetViews() {
        // Dropping mainState makes the next getMainState call build a fresh one; the VIP page
        // keeps its object but has its data cleared.
        mainState = null;
        if (vipPage != null)
            vipPage.clearData();
    }

    public void releaseViews() {
        // Goes further than resetViews: the view controller and the VIP fragment are dropped, so
        // they can be rebuilt or collected.
        resetViews();
        viewController = null;
        vipFragment = null;
    }

    public void openControllerWithId(ControllerDelegate delegate, ControllerLauncher.ControllerCallback callback,
                                     String controllerId) {
        // No lookup is done here: the callback is invoked at once with the delegate and the id.
        callback.onOpen(delegate, controllerId);
    }
}
