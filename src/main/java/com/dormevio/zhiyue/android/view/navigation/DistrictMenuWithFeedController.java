/*
 * Drives a district home screen made of a header pager (headline banner, optional district header,
 * score-task panel, navigation grid) above a paged feed list. The constructor reads city settings,
 * registers on EventBus and loads the user and clip list if they are missing. initialize then
 * builds the header, the feed adapter and the listeners, so it must run before refresh or
 * loadStartup, which use newMsgView and feedAdapter. A refresh runs one reused StartupRunnable on
 * a thread pool. That runnable posts a what=1 or what=2 Message to StartupHandler, which rebuilds
 * the header on reload and hands the portal items to the feed adapter. navPagerView, feedAdapter,
 * homeBanner and areaId are shared by these steps.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ad.AdHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants;
import com.dormevio.zhiyue.android.api.model.meta.ABTestMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.event.StartupLoadedEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Priority;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.base.BaseController;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatController;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.dormevio.zhiyue.android.view.activity.launcher.ScoreMallOpener;
import com.dormevio.zhiyue.android.view.activity.main.FeedInfo;
import com.dormevio.zhiyue.android.view.activity.main.FeedLoader;
import com.dormevio.zhiyue.android.view.activity.main.MainView;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.cue.CueDisplay;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.menu.NavGridHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.task.AppResourceTask;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.task.AppClipsLoadTask;
import com.dormevio.zhiyue.android.view.task.UserLoadTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.dormevio.zhiyue.android.view.widget.DistrictHeadView;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;
import com.dormevio.zhiyue.android.view.widget.MentionViewPager;
import com.dormevio.zhiyue.android.view.widget.ResumableView;
import com.dormevio.zhiyue.android.view.widget.SignTaskPanel;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Controller for the district home page. It is both the MainView and the feed click and action
 * callback passed to FeedLoader, the feed adapter and the keyword lookup.
 */
@NBSInstrumented
@Priority(1)
public class DistrictMenuWithFeedController extends BaseController implements ArticleActivityFrame.AtomCallback, MainView, FeedItemActionHelper.FeedClickListener, FeedItemActionHelper.FeedItemActionCallback, NavigationCallback {
    /**
     * Pin count copied from the portal items each time StartupHandler applies a non-empty item
     * list.
     */
    int pinCount;
    FeedItemActionHelper.FeedOptions feedCallback;
    /**
     * Area sent with the startup request; loadStartup sets it to the chosen area or, when that is
     * blank, to the user's big-city area.
     */
    String areaId;
    float density;
    boolean autoRefresh;
    protected boolean loaded;
    /**
     * City level read from settings at construction; onFeedAction reads the level from settings
     * again rather than this copy.
     */
    private int cityLevel;
    String userId;
    /**
     * Cleared when a result for request code 10 arrives.
     */
    boolean pending;
    long lastLoadTime;
    private FeedInfo jumpInfo;
    protected ChatController chatHelper;
    /**
     * Adapter over the main list; created in initialize and fed by setFeedItems, so nothing that
     * touches it may run earlier.
     */
    LoadMoreController feedAdapter;
    final ZhiyueModel zhiyueModel;
    protected ZhiyueApplication app;
    ResumableView resumableView;
    VoArticleDetail articleDetail;
    /**
     * Menu card that removeMenuAtom takes out of both the portal item list and the adapter data;
     * nothing happens while it is null.
     */
    CardMetaAtom menuAtom;
    /**
     * Local-news card removed by removeAreaNews, which sets it back to null afterwards.
     */
    CardMetaAtom areaNewsAtom;
    protected ClipNavigator navManager;
    /**
     * Created lazily by updateFixFloat and reused afterwards, so the view is attached to root only
     * once.
     */
    private FloatFixView floatFixView;
    /**
     * Score-task panel, rebuilt by each showScoreTasks call and also given activity results.
     */
    private SignTaskPanel taskView;
    /**
     * District header, created once by showScoreTasks when the screen is a city or the home banner
     * is on.
     */
    DistrictHeadView homeBannerHeader;
    /** The header's location tip, hidden once a located region is taken. */
    View locationTip;
    boolean locationTipShown;
    /** Scroll listener that ListScrollListener forwards the list's scroll events to. */
    AbsListView.OnScrollListener feedScrollListener;

    /**
     * 1 means city mode. -1 from settings means unset, and the constructor then falls back to a
     * string resource.
     */
    int isCity;
    AppSettings userSettings;

    /**
     * New-message bar; clicking it refreshes, and loadStartup hides it at the start of every load.
     */
    View newMsgView;

    MenuBroadReceiver menuReceiver;

    /**
     * Single runnable reused for every startup load; its reload flag is overwritten before each
     * execute.
     */
    private StartupRunnable startupTask;

    /**
     * Created in the constructor, so it handles messages on the constructing thread's looper. That
     * is where header and adapter updates must run.
     */
    private StartupHandler startupHandler;
    /**
     * Cached pool that runs StartupRunnable off the UI thread.
     */
    private ExecutorService executor;
    /**
     * Set by MenuBroadReceiver on a menu broadcast and reset by each loadStartup.
     */
    boolean menuReceived;
    /**
     * Lazily inflated header shared by the headline, task panel and nav grid. StartupHandler nulls
     * it on a successful reload so the next access inflates a fresh one.
     */
    View navPagerView;
    NavGridHelper navGridHelper;
    MentionViewPager headlineBanner;
    /**
     * True when settings or the latest startup response give a home-banner value of 1; it selects
     * the district header in showScoreTasks.
     */
    boolean homeBanner;
    protected BitmapLoader imageLoader;

    /**
     * Prepares state only. Views and the adapter are built later by initialize.
     */
    public DistrictMenuWithFeedController(Activity activity, View rootView) {
        super(activity, rootView);
        loaded = false;
        pending = false;
        autoRefresh = true;
        menuReceived = false;
        lastLoadTime = 0L;
        // The handler must be created before any load can post to it.
        startupHandler = new StartupHandler();
        executor = Executors.newCachedThreadPool();
        app = (ZhiyueApplication) activity.getApplication();
        zhiyueModel = app.getModelDelegate();
        imageLoader = app.getBitmapLoader();
        density = activity.getResources().getDisplayMetrics().density;

        userSettings = app.getSettings();
        isCity = userSettings.getIsCity();
        cityLevel = userSettings.getCityLevel();
        // An unset setting (-1) is filled from the isCity resource and saved back. An empty
        // resource leaves isCity at -1, which counts as not a city.
        if (isCity == -1) {
            String value = activity.getResources().getString(R.string.isCity);
            if (!TextUtils.isEmpty(value)) {
                isCity = Integer.parseInt(value);
                userSettings.setIsCity(isCity);
            }
        }
        // The model only sees city mode when the value is exactly 1.
        zhiyueModel.setCity((isCity == 1));
        homeBanner = (userSettings.getHomeBanner() == 1);

        // 配置导航管理器
        navManager = new ClipNavigator(activity, new NavigationContext(activity), 1, 4, 3, 5,
                6, 7, 9, 11);

        // Registered so onEventMainThread can react to StartupLoadedEvent. That method unregisters
        // after the first such event.
        EventBus.getDefault().register(this);

        // Starts the user and clip loads only when the model lacks them.
        loadData();
    }


    /**
     * 刷新
     *
     * @param force 是否强制刷新
     */
    public void refresh(boolean force) {
        // An empty areaId makes loadStartup fall back to the user's big-city area.
        loadStartup(force, "");
    }


    /**
     * 加载启动接口
     * @param force 是否强制刷新
     * @param areaId 用户选择的区域ID
     */
    public void loadStartup(boolean force, String areaId) {
        // Needs newMsgView from registerMenuReceiver, so this may only be called after initialize.
        newMsgView.setVisibility(View.GONE);
        menuReceived = false;
        // 用户手动选择的areaId
        this.areaId = areaId;
        User user = zhiyueModel.getUser();
        // A blank choice (null, empty or whitespace) falls back to the user's big-city area, which
        // requires a non-null user. For example, "" with a user in area "A7" requests area "A7".
        this.areaId = StringUtils.isBlank(this.areaId)?user.getBigcityAreaId():this.areaId;
        // One runnable is reused, so a reload flag set here also applies to a run that is still
        // queued.
        if(startupTask == null) startupTask = new StartupRunnable();
        startupTask.setReload(force);
        executor.execute(startupTask);
    }

    /** Reloads the startup data and the feed. */
    public void reload() {
        refresh(true);
    }

    /** A pull to refresh asks for loading; the startup data is then reloaded. */
    public void setCanLoading(boolean canLoading) {
        if (canLoading) {
            refresh(true);
        }
    }

    /**
     * Runs a StartupLoader whose LocationCallback gets the chosen area id and name. Any exception
     * thrown while starting it is only printed.
     */
    public void requestFeed(String areaId, String areaName) {
        try {
            new StartupLoader(this).setCallback(new LocationCallback(this, areaName, areaId)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置feed信息
    public void setFeedItems(List<CardMetaAtom> entries) {
        // Tags each mixed feed item so clicks and shares are tracked as clip-feed entries and the
        // feed keyword is shown. Null atoms and atoms without an item are skipped.
        if (entries != null && entries.size() > 0) {
            for (CardMetaAtom entry : entries) {
                if (entry != null) {
                    MixFeedItemBvo feedItemBvo = entry.getMixFeedItemBvo();
                    if (feedItemBvo != null) {
                        feedItemBvo.entry = ActionTracker.ActionType.CLIP;
                        feedItemBvo.shareEntry = ActionTracker.ActionType.CLIP;
                        feedItemBvo.entryId = ActionTracker.EntryId.CLIP_FEED;
                        feedItemBvo.showFeedKeyWord = true;
                    }
                }
            }
        }
        // Ads are processed on the same list after tagging and before the adapter receives it.
        AdHelper.processAds(entries);
        // Replaces the adapter contents with this list; it does not append.
        feedAdapter.setData(entries);


    }

    /**
     * 更新浮动广告图片
     */
    public void updateFixFloat() {
        // Reads the floating image and link from the portal item manager. Nothing is drawn when
        // the link is null, even if an image URL exists.
        AppPortalItemsNewManager appPortalItemsNewManager = app.getModelDelegate().getAppPortalItemsNewManager();
        String imgUrl = appPortalItemsNewManager.getFixImage();
        FixLink fixLink = appPortalItemsNewManager.getFixLink();
        if (fixLink != null) {
            // Null link ids and types become empty strings before binding.
            String linkId = fixLink.getId() != null ? fixLink.getId() : "";
            String linkType = fixLink.getType() != null ? fixLink.getType() : "";

            // The first call creates and attaches the floating view; later calls only rebind the
            // image and link.
            if (floatFixView == null) {
                floatFixView = new FloatFixView(activity);
                floatFixView.setClipId("103");
                floatFixView.attachTo(root);
                floatFixView.bindImage(imgUrl, linkType, linkId);
            } else {
                floatFixView.bindImage(imgUrl, linkType, linkId);
            }
        }
    }

    /**
     * Chooses the dialog from the ad contents. Only ads of type "any" with show data are shown. No
     * image gives a text dialog; an image with a title or description gives an ok/cancel dialog
     * with the image; an image alone gives an image-only dialog.
     */
    private void showSquareAdDialog(MixFeedItemBvo squareAd) {
        if (squareAd == null) {
            return;
        }
        if (!squareAd.isType("any")) {
            return;
        }

        // 数据为空 return
        if (squareAd.getShow() == null) return;

        // 没有图片时显示文字对话框
        if (StringUtils.isBlank(squareAd.getShow().getImageId())) {
            LinkBvo link = squareAd.getLink();
            // For a skillDesc link, reports "skilldesc" with value "1" when the text dialog is
            // shown. handleLink reports "2" for the same link type when it is opened.
            if (link != null && StringUtils.equals("skillDesc", link.getLinkType())) {
                ArticleLinkHandler linkHandler = new ArticleLinkHandler(ZhiyueApplication.getInstance());
                linkHandler.report("skilldesc", "1", "", "", (AsyncQueryTask.AsyncQueryCallback) null);
            }
            // The ok action goes through FeedLinkClickListener with the ad, and cancel uses the
            // btn_cancel label.
            CuttDialogs.showTwoButtonDialogWithOk(getActivity(), squareAd.getShow().getTitle(),
                    squareAd.getShow().getDesc(), getString(R.string.btn_cancel),
                    new FeedLinkClickListener(this, squareAd), null);
            return;
        }

        if (StringUtils.isNotBlank(squareAd.getShow().getTitle())
                || StringUtils.isNotBlank(squareAd.getShow().getDesc())) {
            CuttDialogs.showOkCancelDialog(getActivity(), squareAd.getShow().getTitle(),
                    squareAd.getShow().getDesc(), squareAd.getShow().getImageId(),
                    getString(R.string.btn_cancel), new FeedLinkTapListener(this, squareAd), null);
        } else {
            // 显示图片广告
            CuttDialogs.showImageOnlyDialog(getActivity(), squareAd.getShow().getImageId(), new FeedLinkOpenListener(this, squareAd));
        }

    }


    /**
     * Handles only two link types. An article link with a non-blank id starts the home-page detail
     * task; a skillDesc link reports "skilldesc" with value "2". Any other type, or a blank type,
     * does nothing.
     */
    public void handleLink(LinkBvo link) {
        if (link != null && link != null && StringUtils.isNotBlank(link.getLinkType())) {

            String linkType = link.getLinkType();
            if (StringUtils.equals("article", linkType)) {
                String id = link.getLinkId();
                if (StringUtils.isNotBlank(id)) {
                    // Parameters carry the home-page type and an unknown event source, so the
                    // detail is counted as opened from the home page.
                    ArticleParams params = ArticleParams.create(ArticleParams.PageType.HOME_PAGE.getValue(),
                            id, ArticleParams.EventSource.UNKNOW);

                    StatisticalUtil.runDetailTask(params);
                }
            } else if (StringUtils.equals("skillDesc", linkType)) {
                ArticleLinkHandler linkHandler = new ArticleLinkHandler(ZhiyueApplication.getInstance());
                linkHandler.report("skilldesc", "2", "", "", (AsyncQueryTask.AsyncQueryCallback) null);
            }
        }
    }

    /**
     * Queries the portal items through the shared manager; AppPortalItemsLoadCallback gets the
     * same manager to apply the result.
     */
    final void loadPortalItems() {
        AppPortalItemsNewManager appPortalItemsNewManager = app.getModelDelegate().getAppPortalItemsNewManager();
        new AppPortalItemsQueryTask(this, appPortalItemsNewManager).setCallback(
                new AppPortalItemsLoadCallback(this, appPortalItemsNewManager)).execute();
    }


    private void loadData() {
        // 加载用户信息
        if (app.getModelDelegate().getUser() == null) {
            UserLoadTask userLoadTask = new UserLoadTask(getActivity());
            userLoadTask.setCallback(new NoOpSuccessCallback(this));
            userLoadTask.execute();
        }

        // 加载频道
        if (app.getModelDelegate().getAppClips() == null) {
            // Clips load local-first with the app's cache and lock flags; errors go to
            // ClipListErrorHandler.
            new AppClipsLoadTask(app.getModelDelegate(), ApiConstants.LoadPolicy.LOCAL_FIRST, app.isCached(), app.isLocked(), false)
                    .setListener(new ClipListErrorHandler(this)).execute();
        }

    }


    // 打开导航
    @Override
    public void openNavigation(int navigationId, String clipId, MainView.FeedType feedType, String navHrf,
                               String clipName, String clipCity, int clipPosition, boolean isSpecialPlate, boolean changedByNavigation,
                               boolean isUrlFormat, List<ClipMeta.Tag> clipTags, boolean maiDianExtraLabel, Map<String, String> otherParams) {

        // Each call creates a new NavigationContext and passes all arguments through unchanged.
        new NavigationContext(activity).openNavigation(navigationId, clipId, feedType, navHrf, clipName, clipCity, clipPosition, isSpecialPlate,
                changedByNavigation, isUrlFormat, clipTags, maiDianExtraLabel, otherParams);

    }

    @Override
    public boolean isContentReady() {
        // Becomes true only at the end of initialize.
        return loaded;
    }

    /**
     * Builds the screen in order: receiver and new-message bar, task and header views, nav pager,
     * feed adapter, listeners. The header must exist before the adapter, which gets
     * getNavPagerView.
     */
    @Override
    public boolean initialize(Bundle savedInstanceState, Object data) {
        super.initialize(savedInstanceState, data);
        userId = zhiyueModel.getUserId();
        registerMenuReceiver();

        // 显示任务栏
        showScoreTasks(zhiyueModel.getScoreTaskList());
        //显示导航栏
        initNavPager();
        // 初始化其他东东
        initExtra();
        // 获取listview
        LoadMoreListView lv = (LoadMoreListView) findViewById(R.id.main_list);

        // 屏蔽回调
        FeedDislikeCallback fc = new FeedDislikeCallback(this);

        feedAdapter = new FeedListAdapter(this, getActivity(), lv, getNavPagerView(),
                new FeedCardHandler(this, fc), new DistrictListCallback(this));
        // 初始化时赋值
        feedAdapter.setFeedAbtest(userSettings.getFeedAbtest());
        //设置分页加载为false
        feedAdapter.setLoadMoreEnabled(false);
        bindListeners(lv);

        // Resources are fetched when missing, or again when the app reports unread counts not yet
        // shown.
        if (app.getModelDelegate().getAppResource() == null || !app.isUnreadShown()) {
            loadAppResource();
        }

        // 显示广告
        MixFeedItemBvo squareAd = zhiyueModel.getSquareAD();
        // The ad needs show data with a non-blank item id. It is shown only when its md5 differs
        // from the saved one, and that md5 is then saved, so the same ad shows once.
        if (squareAd != null && squareAd.getShow() != null && StringUtils.isNotBlank(squareAd.getShow().getItemId())) {

            AppSettings appSetting = zhiyueModel.getSystemManagers().getSettings();
            String md5NewVision = squareAd.getShow().getMd5();
            if (!StringUtils.equals(appSetting.getSquareAdMd5(), md5NewVision)) {
                showSquareAdDialog(squareAd);
                appSetting.setSquareAdMd5(md5NewVision);
            }
        }

        // 判断通知是否需要跳转。
        if(data != null && data instanceof FeedInfo){
            jumpInfo = (FeedInfo) data;
            // 记录需要跳转的ClipId
            getNavManager().setJumpClipId(jumpInfo.getClipId());
            // 启动feed流跳转。
            DebugLog.print("10、tryJumpToNotice  进入首页fixNav   pushV0 " + (jumpInfo.getPushVo() == null ? "is null" : jumpInfo.getPushVo().getAid()));
            // The chat helper is created only on this path, so onActivityResult for code 2 relies
            // on a notification launch having happened first.
            chatHelper = new ChatController(getActivity(), 2, 5, 8);
            FeedLoader feedLoader = new FeedLoader(((FeedInfo) data), getActivity(), this, this, chatHelper);
            feedLoader.start();
            Logger.d("DistrictMenuWithFeedController",  "THREAD ID = " + Thread.currentThread().getId());
        }

        // Marks content ready after all views and loaders are set up.
        loaded = true;
        return true;
    }


    /**
     * 显示投稿icon
     */
    private void showPublishButton(List<ABTestMeta> abTestMetas) {
        // Uses the first ABTestMeta of type homePageButton for the button's text, icon and click
        // target.
        TextView tvPublish = (TextView) findViewById(R.id.tv_dml_publish);
        ImageView ivPublish = (ImageView) findViewById(R.id.iv_dml_publish);
        RelativeLayout llPublish = (RelativeLayout) findViewById(R.id.rl_dml_publish);

        // Layouts without the publish views skip the whole step.
        if (llPublish == null || tvPublish == null || ivPublish == null) {
            return;
        }

        if (abTestMetas != null && abTestMetas.size() > 0) {
            Logger.d("PIC", "abTestMetas > 0");
            int size = abTestMetas.size();
            for (int i = 0; i < size; i++) {
                ABTestMeta abTestMeta = abTestMetas.get(i);
                if (abTestMeta != null && "homePageButton".equals(abTestMeta.getType())) {
                    tvPublish.setText(abTestMeta.getName());
                    Logger.d("PIC", "abTestMetas real do");
                    ImageLoader.getInstance().displayImage(abTestMeta.getImageId(), ivPublish);
                    llPublish.setVisibility(View.VISIBLE);
                    String showStyle = abTestMeta.getShowStyle();
                    String toUrl = abTestMeta.getToUrl();
                    //点击跳转
                    llPublish.setOnClickListener(new PublishOrLinkClickListener(this, toUrl, showStyle));
                    // Only the first matching meta is used.
                    break;
                }
            }
        } else {
            // A null or empty list hides the button. A non-empty list with no match leaves its
            // visibility unchanged.
            Logger.d("PIC", "abTestMetas < 0");
            if (llPublish != null) {
                llPublish.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 注册菜单改变后，收到新消息提醒
     */
    private void  registerMenuReceiver() {
        // The bar is bound here, so loadStartup can only hide it after initialize.
        this.newMsgView = findViewById(R.id.ll_dml_new_msg);
        this.newMsgView.setOnClickListener(new RefreshClickListener(this));
        this.menuReceiver = new MenuBroadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_zhiyue_menu");
        // Registered against the activity with a filter for action_zhiyue_menu; onDestroy
        // unregisters it.
        this.activity.registerReceiver(this.menuReceiver, intentFilter);
    }

    private void bindListeners(LoadMoreListView lv) {

        // The search hint falls back to "搜索" when settings give a blank tip.
        findViewById(R.id.tv_dml_search_in).setOnClickListener(new SearchClickListener(this));
        ((TextView)findViewById(R.id.tv_dml_search_in)).setText(StringUtils.isNotBlank(userSettings.getSearchTip())? userSettings.getSearchTip():"搜索");
        findViewById(R.id.ll_dml_search).setOnClickListener(new SearchEntryClickListener(this));
        findViewById(R.id.ll_dml_msg).setOnClickListener(new ReloadClickListener(this));
        // Binds the cue count to the cue_number button; a click on it goes to
        // ReloadButtonClickListener.
        CueDisplay.bind(getActivity(), (Button) findViewById(R.id.cue_number), 0);
        findViewById(R.id.cue_number).setOnClickListener(new ReloadButtonClickListener(this));

        // Wraps the root view; onUserChanged resumes it.
        resumableView = new ResumableView(activity, (ViewGroup) root);

        // ListScrollListener forwards list scroll events to feedScrollListener.
        lv.setOnScrollListener(new ListScrollListener(this));
        lv.setOnTouchEventListener(new ListTouchListener(this));


    }


    /**
     * 打开消息中心
     */
    final void openMessageCenter() {
        // Opens the message center with FixNavActivity's login request code.
        VipMessageCenterActivity.start(getActivity(), FixNavActivity.REQUEST_LOGIN);
    }


    /**
     * Rebuilds the navigator lazily with this controller as context if the field was cleared. The
     * constructor's instance uses a NavigationContext instead.
     */
    public ClipNavigator getNavManager() {
        if (navManager == null) {
            navManager = new ClipNavigator(getActivity(), this, 1, 4, 3, 5,
                    6, 7, 9, 11);
        }
        return navManager;
    }


    /**
     * 接收到通知要跳转的文章，和需要跳转的频道信息
     */
    public void setJumpInfo(FeedInfo jumpInfo) {
        this.jumpInfo = jumpInfo;
    }

    public FeedInfo getJumpInfo() {
        return jumpInfo;
    }

    @Override
    public void onAtomLoaded(CardMetaAtom atom) {
        // Flags come from integer fields of the article. Read, comment and like are allowed only
        // at exactly 1, the menu at any non-zero share value; e.g. share 2 still allows the menu.
        boolean allowRead = atom.getArticle().getHref() == 1;
        boolean allowMenu = atom.getArticle().getShare() != 0;
        boolean allowCmt = atom.getArticle().getCmtAble() == 1;
        boolean allowZan = atom.getArticle().getLikeAble() == 1;
        int sourceType = atom.getArticle().getAction();
        String clipId = atom.getArticle().getClipId();

        // A blank clip id on the article falls back to the id in the card's clip meta when that
        // exists.
        if(StringUtils.isBlank(clipId)){
            // ClipId为空时，使用CardMeta里clip的ID
            if(atom.getClip() != null && atom.getClip().getMeta() != null){
                clipId = atom.getClip().getMeta().getId();
            }
        }
        DebugLog.print("14、gotoArticle");
        // A toast is shown when the article cannot be opened.
        if ( !(LinkParamParser.openArticle(getActivity(), app.getModelDelegate(), atom,
                allowZan, allowMenu, allowRead, allowCmt, true, clipId, sourceType)) ) {
            ToastUtils.show(getActivity(), R.string.error_article_data);
        }
    }


    /**
     * Header and task panel get every result first. Then the request code picks one action, and
     * some codes also need a given result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (homeBannerHeader != null) {
            homeBannerHeader.handleLoginResult(requestCode, resultCode, data);
        }
        if (taskView != null) {
            taskView.onActivityResult(requestCode, resultCode, data);
        }
        // Code 2 with result 1 opens a chat; chatHelper is only set on the notification path in
        // initialize.
        if (requestCode == 2 && resultCode == 1) {
            //进入私信群聊
            chatHelper.openChat(null);
        } else if (requestCode == 10) {

            // Any result for code 10 clears pending. The reload also needs RESULT_OK and data that
            // the app reports as ready, and it turns the app cache off.
            this.pending = false;

            if (resultCode == Activity.RESULT_OK && app.isDataReady()) {
                refresh(true);
                app.setCacheEnabled(false);
            }
        } else if (requestCode == 4) {
            // Code 4 passes its result code on to TougaoActivity whatever that code is.
            TougaoActivity.start(getActivity(), resultCode, getNavManager());
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // After code 200 succeeds, a user without a phone is sent to phone binding with
            // request 201; otherwise the score mall opens. A successful 201 result then opens the
            // mall.
            User user = app.getModelDelegate().getUser();
            if (user != null) {
                if (TextUtils.isEmpty(user.getPhone())) {
                    VipBindPhoneActivity.start(activity, 201, "", "bind");
                } else {
                    ScoreMallOpener.open(activity, "", navManager.getMallParam());
                }
            }
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            ScoreMallOpener.open(activity, "", navManager.getMallParam());
        } else if (requestCode == 12 && resultCode == 1) {
            //进入消息中心
            openMessageCenter();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // 删除菜单卡片
            removeMenuAtom();
        } else {

            // Any other code is handled only for request 0 with data. The like state and count
            // returned by the article page are copied into articleDetail when it is set.
            if (requestCode == 0 && data != null) {
                boolean isAgree = data.getBooleanExtra("ARTICLE_IS_AGREE", false);
                int agreedCount = data.getIntExtra("ARTICLE_AGREED_COUNT", 0);
                if (articleDetail != null) {
                    articleDetail.setAgreed(isAgree);
                    articleDetail.getStat().setAgrees(agreedCount);
                }
            }
        }
    }

    /**
     * Takes the menu card out of both the portal manager's list and the adapter so a later reload
     * does not bring it back.
     */
    private void removeMenuAtom() {
        if (menuAtom != null) {
            AppPortalItemsNewManager appPortalItemsNewManager = app.getModelDelegate()
                    .getAppPortalItemsNewManager();
            if (appPortalItemsNewManager != null && appPortalItemsNewManager.getAppPortalItemsNew() != null
                    && appPortalItemsNewManager.getAppPortalItemsNew().getAppPortalItems() != null) {
                appPortalItemsNewManager.getAppPortalItemsNew().getAppPortalItems().remove(menuAtom);
            }
            feedAdapter.getData().remove(menuAtom);
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resumes the banner and ResumableView. When the app reports ready data it reloads with cache
     * off; otherwise it reloads only if the user id differs from the last stored one, after
     * dropping the menu card.
     */
    @Override
    public void onUserChanged(Object o, boolean isAnonymous) {

        if (headlineBanner != null) {
            headlineBanner.onResume();
        }

        if (!pending) {
        }
        if (app.isDataReady()) {
            refresh(true);
            app.setCacheEnabled(false);
        } else {
            // userId is updated after each startup result, so this compares against the user of
            // the last successful load.
            if (!StringUtils.equals(userId, zhiyueModel.getUserId())) {
                removeMenuAtom();
                refresh(true);
            }
        }

        if (resumableView != null) {
            resumableView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (headlineBanner != null) {
            headlineBanner.onPause();
        }
    }

    @Override
    public void finish() {

    }

    /**
     * Undoes the broadcast receiver and EventBus registrations and releases the header's bus
     * subscription.
     */
    @Override
    public void onDestroy() {
        if (activity != null) {
            activity.unregisterReceiver(menuReceiver);
        }

        if (homeBannerHeader != null) {
            homeBannerHeader.releaseEventBus();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Inflates the header once and caches it; StartupHandler clears the cache on a successful
     * reload to force a new header.
     */
    private View getNavPagerView() {
        if (navPagerView != null) {
            return navPagerView;
        }

        navPagerView = View.inflate(getActivity(), R.layout.nav_district_menu_pager_with_headline, null);

        // NavPagerLayoutListener is told of each global layout pass of the header.
        navPagerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new NavPagerLayoutListener(this));

        return navPagerView;
    }

    protected void initExtra() {

    }

    /**
     * The pager gets the main list's inner list view as its event view. NavGridHelper then builds
     * the grid over the pager and its footer with the navigator.
     */
    protected void initNavPager() {
        UninterceptableViewPager pager = (UninterceptableViewPager) getNavPagerView().findViewById(R.id.nav_grid_pager);
        LinearLayout navFooter = (LinearLayout) getNavPagerView().findViewById(R.id.nav_footer);
        pager.setRequestEventView((ViewGroup) ((LoadMoreListView) findViewById(R.id.main_list)).getListView());
        navGridHelper = new NavGridHelper(activity, pager, navFooter, navManager);
    }

    protected void showScoreTasks(List<ScoreTaskMete> scoreTasks) {

        ViewGroup headlineRoot = (ViewGroup) getNavPagerView().findViewById(R.id.headline_root);

        // City mode or the home banner switches to the district header. It is created once, added
        // to headlineRoot on each call, and takes over the search entry from the top bar.
        if (isCity == 1 || homeBanner) {
            getNavPagerView().findViewById(R.id.view).setVisibility(View.GONE);
            if (homeBannerHeader == null) {
                homeBannerHeader = new DistrictHeadView(this, activity, homeBanner, isCity, (LoadMoreListView) findViewById(R.id.main_list), findViewById(R.id.rl_dml_location_info));
                locationTip = homeBannerHeader.getRootView().findViewById(R.id.ll_ldh_location);
            }
            homeBannerHeader.setHomebanner(homeBanner);
            headlineRoot.addView(homeBannerHeader.getRootView());
            //允许headline更新
            homeBannerHeader.update();
            //将搜索按钮设置为隐藏
            findViewById(R.id.ll_dml_search).setVisibility(View.GONE);
            //将headerview中的搜索按钮设置为显示
            homeBannerHeader.getRootView().findViewById(R.id.ll_ldh_search).setVisibility(View.VISIBLE);
            //更新搜索框提示
            ((TextView)homeBannerHeader.getRootView().findViewById(R.id.tv_ldh_search_in)).setText(StringUtils.isNotBlank(userSettings.getSearchTip())? userSettings.getSearchTip():"搜索");
            homeBannerHeader.getRootView().findViewById(R.id.ll_ldh_search).setOnClickListener(new SearchEntryClickListener(this));
        } else {
            // Otherwise the top search entry is shown, and the header's own search is hidden if
            // the header exists.
            findViewById(R.id.ll_dml_search).setVisibility(View.VISIBLE);
            //将headerview中的搜索隐藏
            if (homeBannerHeader != null) {
                homeBannerHeader.getRootView().findViewById(R.id.ll_ldh_search).setVisibility(View.GONE);
            }
        }

        //更新搜索框提示
        ((TextView) findViewById(R.id.tv_dml_search_in)).setText(StringUtils.isNotBlank(userSettings.getSearchTip()) ? userSettings
                .getSearchTip() : "搜索");

        // 获取Headline
        setupHeadline(headlineRoot);

        // 设置签到控件
        taskView = new SignTaskPanel(activity,
                (ViewGroup) getNavPagerView().findViewById(R.id.ll_ndmpwh_task));
        taskView.setTasks(scoreTasks);
        // Assumes a non-null user. The task panel scrolls only for non-anonymous users.
        if(zhiyueModel.getUser().isAnonymous()) {
            taskView.setScrollable(false);
        } else {
            taskView.setScrollable(true);
        }
        View ll_ndmpwh_task = getNavPagerView().findViewById(R.id.ll_ndmpwh_task);
        // The task area is shown only when there is at least one task.
        if (scoreTasks != null && scoreTasks.size() > 0) {
            if (ll_ndmpwh_task != null) {
                ll_ndmpwh_task.setVisibility(View.VISIBLE);
            }
        } else {
            if (ll_ndmpwh_task != null) {
                ll_ndmpwh_task.setVisibility(View.GONE);
            }
        }
    }

    private void setupHeadline(ViewGroup headlineRoot) {
        // The banner keeps a 156:500 ratio over the screen width minus 12dp on each side. With
        // 1080px width and a padding of 36px, width is 1008 and height is (int)(0.312*1008)=314.
        int padding = DisplayUtils.dp2px(headlineRoot.getContext(), 12.0f);
        int MENTION_BANNER_HEIGHT_RATIO = 156;
        int MENTION_BANNER_WIDTH_RATIO = 500;

        int width = app.getDisplayMetrics().widthPixels - padding * 2;
        int height = (int) (((float) MENTION_BANNER_HEIGHT_RATIO
                / MENTION_BANNER_WIDTH_RATIO) * width);

        // The banner is built once with a 4000 interval and reused; later calls only re-add its
        // view to the new header.
        if (headlineBanner == null) {
            headlineBanner = new MentionViewPager(getActivity(), width,
                    ((float) MENTION_BANNER_HEIGHT_RATIO / MENTION_BANNER_WIDTH_RATIO),
                    4000, new HeadlineClickListener(this), true);
        }

        headlineBanner.getPager().setRequestEventView((ViewGroup) ((LoadMoreListView) findViewById(R.id.main_list)).getListView());
        headlineBanner.setPagerHeight(height);
        headlineRoot.addView(headlineBanner.getBannerView());
        headlineRoot.findViewById(R.id.headline).setBackgroundResource(R.color.iOS7_l__district);
        // Applies the resource already cached in the model, which may be null until
        // AppResourceTask returns.
        applyResource(app.getModelDelegate().getAppResource());
    }

    /**
     * Shows the empty placeholder in the header when true and hides it otherwise.
     */
    final void setPortalEmpty(boolean isEmpty) {
        if (isEmpty) {
            getNavPagerView().findViewById(R.id.lay_portal_item_none).setVisibility(View.VISIBLE);
        } else {
            getNavPagerView().findViewById(R.id.lay_portal_item_none).setVisibility(View.GONE);
        }
    }

    /**
     * Headlines win: a non-empty list fills the banner and hides the background image. Otherwise
     * the banner is hidden and the background shows, with headlineRoot made visible only when a
     * nav title image URL is present.
     */
    void applyResource(AppResource appResource) {
        getNavPagerView().findViewById(R.id.view).setVisibility(View.VISIBLE);
        ImageView bgImg = (ImageView) getNavPagerView().findViewById(R.id.nav_grid_bg);
        ViewGroup headlineRoot = (ViewGroup) getNavPagerView().findViewById(R.id.headline_root);
        if (appResource != null) {
            List<HeadLine> headLines = appResource.getHeadLines();
            if (headLines != null && headLines.size() > 0) {
                headlineBanner.setData(headLines);
                bgImg.setVisibility(View.GONE);
                headlineBanner.getBannerView().setVisibility(View.VISIBLE);
                headlineRoot.setVisibility(View.VISIBLE);
                return;
            }
        }

        headlineBanner.getBannerView().setVisibility(View.GONE);
        bgImg.setVisibility(View.VISIBLE);
        if (appResource != null && StringUtils.isNotBlank(appResource.getNaviTitleImg())) {
            imageLoader.loadImage(appResource.getNaviTitleImg(), bgImg);
            headlineRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * AppResourceCallback gets the loaded resource.
     */
    private void loadAppResource() {
        new AppResourceTask(app).setCallback(new AppResourceCallback(this)).execute();
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        // Starts a refresh only when the adapter is neither loading nor refreshing, so returning
        // to the screen does not overlap a running load.
        if (!feedAdapter.isLoading() && !feedAdapter.isRefreshing()) {
            feedAdapter.setRefreshing();
        }
    }

    /**
     * Empty handler for posting-thread events.
     */
    public void onEvent(Object o) {

    }

    /**
     * Reacts only to StartupLoadedEvent, matched by exact class. It refreshes the publish button
     * and search hint, then starts an adapter refresh.
     */
    public void onEventMainThread(Object o) {
        if (o != null && o.getClass() == StartupLoadedEvent.class) {
            // 显示投稿icon
            showPublishButton(zhiyueModel.getmABtest());
            // Unregistering here means only the first StartupLoadedEvent is handled.
            EventBus.getDefault().unregister(this);
            if(userSettings == null){
                userSettings = ZhiyueApplication.getInstance().getSettings();
            }
            String searchTip = userSettings.getSearchTip();
            if (StringUtils.isNotBlank(searchTip)) {
                TextView tvDmlSearchIn = (TextView) findViewById(R.id.tv_dml_search_in);
                if (tvDmlSearchIn != null) {
                    tvDmlSearchIn.setText(searchTip);
                }
            }
            feedAdapter.setRefreshing();
        }
    }

    public void onEventBackgroundThread(Object o) {

    }

    public void onEventAsync(Object o) {

    }

    /**
     * Feed clicks are not handled here.
     */
    @Override
    public void onFeedClick(MixFeedItemBvo article, int indexId, View view, MixFeedClickMeta clickMeta) {

    }

    /**
     * feed item 点击回调
     */
    @Override
    public void onFeedAction(MixFeedItemBvo article) {
        // An area-news item is removed and nothing more is done; other items with an article ask
        // for keyword tags.
        if (article == null) {
            return;
        }

        if (removeAreaNews(article)) {
            return;
        }

        VoArticleDetail item = article.getArticle();
        if (item != null) {
            String articleAreaId = item.getAreaId();

            // Style 2 is used only when settings give city level 1 and the article's area matches
            // the user's area. The big-city area is used when the user has a big-city name, else
            // the model's geo area. Example: level 1, article "A7", user big-city "A7" gives 2;
            // any mismatch gives 0.
            int keywordShowStyle = 0;
            if (StringUtils.isNotBlank(articleAreaId)) {
                User user = zhiyueModel.getUser();
                boolean isGeoArea;
                if (user != null && StringUtils.isNotBlank(user.getBigcityAreaName())) {
                    isGeoArea = articleAreaId.equals(user.getBigcityAreaId());
                } else {
                    isGeoArea = articleAreaId.equals(zhiyueModel.getGeoAreaId());
                }

               keywordShowStyle = (app.getSettings().getCityLevel()
                        == 1) && isGeoArea ? 2 : 0;
            }

            // 获取关键字
            zhiyueModel.keywordTag(this, item.getItemId(), keywordShowStyle, new KeyWordTagResponseHandler(this, keywordShowStyle, item));

        }



    }


    /**
     * 删除当地新闻
     */
    private boolean removeAreaNews(MixFeedItemBvo article) {
        // Returns true whenever the item carries area news, even if areaNewsAtom was already null.
        boolean ret = false;
        if (article.getAreaNews() != null) {
            AppPortalItemsNewManager appPortalItemsNewManager = app.getModelDelegate()
                    .getAppPortalItemsNewManager();
            if (appPortalItemsNewManager != null && appPortalItemsNewManager.getAppPortalItemsNew() != null
                    && appPortalItemsNewManager.getAppPortalItemsNew().getAppPortalItems() != null) {
                // Removed from both the manager's list and the adapter, as removeMenuAtom does for
                // the menu card.
                appPortalItemsNewManager.getAppPortalItemsNew().getAppPortalItems().remove(areaNewsAtom);
            }
            feedAdapter.getData().remove(areaNewsAtom);
            areaNewsAtom = null;
            feedAdapter.notifyDataSetChanged();
            ret = true;
        }
        return ret;
    }

    // 接受消息广播
    public class MenuBroadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only action_zhiyue_menu sets the flag, and loadStartup clears it again.
            if(intent != null){
                if ("action_zhiyue_menu".equals(intent.getAction())) {
                    menuReceived = true;
                    Logger.e("DistrictMenuWithFeedController",  "ON RECEIVER");
                }
            }
        }
    }

    /**
     * Runs on the executor; its result reaches the UI only through StartupHandler messages.
     */
    class StartupRunnable implements Runnable {
        final DistrictMenuWithFeedController controller = DistrictMenuWithFeedController.this;
        private boolean reload;

        private StartupRunnable() {
        }

        public void setReload(boolean reload) {
            this.reload = reload;
        }

        @Override
        public void run() {
            try {
                AppStartup startup = null;
                // The startup call is made only on reload and passes the current areaId. A
                // non-reload run sends a null result.
                if (reload) {
                    startup = app.getModelDelegate().appStartup("build;version;user;navi;counts;itemsnew;resnew;task", false, app.isCached(), app.isLocked(), areaId);
                }

                // 加载用户频道数据
                app.getModelDelegate().getAppPortalItemsNewManager().getNew(false, false);
                // what=1 is success: arg1 carries the reload flag and obj the startup result or
                // null.
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = reload ? 1 : 0;
                message.obj = startup;
                startupHandler.sendMessage(message);
            } catch (Exception ex) {
                // what=2 makes the handler stop the refresh; the error toast has to run on the UI
                // thread.
                Message message = Message.obtain();
                message.what = 2;
                startupHandler.sendMessage(message);
                if (ex != null) {
                    activity.runOnUiThread(new ExceptionToastRunnable(this, ex));
                    Logger.d("DistrictMenuWithFeedController",  ex.getMessage() + "--" + ex.getStackTrace());
                } else {
                    // 数据异常
                    activity.runOnUiThread(new DataErrorToastRunnable(this));
                }
            }
        }

    }


    /**
     * Runs on the looper of the thread that built the controller, where the views can be changed.
     */
    private class StartupHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            if (msg != null && msg.what == 1) {

                feedAdapter.stopRefresh();
                AppStartup startupResult;
                Object startupObject = msg.obj;
                // A missing or non-AppStartup object counts as no result.
                if (startupObject != null && startupObject instanceof AppStartup) {
                    startupResult = (AppStartup) msg.obj;
                } else {
                    startupResult = null;
                }

                boolean reload = msg.arg1 == 1 ? true : false;

                // Stores the current user id for onUserChanged's comparison.
                userId = zhiyueModel.getUserId();
                // 清理VIP页面数据
                if (app.getVipPage() != null) {
                    app.getVipPage().clearData();
                }

                // 清除头条view缓存
                if (reload) {
                    // A successful reload clears the old headline views and drops the cached
                    // header, so showScoreTasks and initNavPager below inflate a new one.
                    if (startupResult != null) {
                        if (navPagerView != null) {
                            ViewGroup vg = (ViewGroup) ((ViewGroup) navPagerView).findViewById(R.id.headline_root);
                            vg.removeAllViews();
                            navPagerView = null;
                        }
                        // 获取全局headstart变量的status
                        homeBanner = (startupResult.getHomeBanner() == 1 ? true : false);
                        // 设置headstart变量值。
                        zhiyueModel.setHomebanner(homeBanner);
                        showPublishButton(startupResult.getAbTest());
                        List<ABTestMeta> abTestMetas = startupResult.getAbTest();
                        // Reports the publish button once when any homePageButton meta is present.
                        for (int i = 0; abTestMetas != null && i < abTestMetas.size(); i++) {
                            ABTestMeta abTestMeta = abTestMetas.get(i);
                            if (abTestMeta != null && "homePageButton".equals(abTestMeta.getType())) {
                                ArticleLinkHandler linkHandler = new ArticleLinkHandler(ZhiyueApplication.getInstance());
                                linkHandler.report("postbt", "0", "20004", "", (AsyncQueryTask.AsyncQueryCallback) null);
                                break;
                            }
                        }
                    }

                    if (startupResult != null) {
                        showScoreTasks(startupResult.getScoreTaskList());
                    }

                    // 显示导航区域（一级分类）
                    initNavPager();

                } else {
                    // 非重新加载时，刷新投稿按钮。
                    showPublishButton(zhiyueModel.getmABtest());
                }


                // 设置或下拉刷新数据。
                feedAdapter.setHeaderView(navPagerView);

                // 获取用户获取的频道资源集合。
                AppPortalItems appPortalItems = app.getModelDelegate().getAppPortalItemsNewManager().getAppPortalItemsNew();
                // Feed data is replaced only when the manager has a non-empty list; otherwise the
                // old items stay.
                if (appPortalItems != null && appPortalItems.getAppPortalItems() != null && appPortalItems
                        .getAppPortalItems()
                        .size() > 0) {
                    if (reload) {
                        feedAdapter.setFeedAbtest(userSettings.getFeedAbtest());
                    }
                    setFeedItems(appPortalItems.getAppPortalItems());
                    pinCount = appPortalItems.getPinCount();

                    // -1表示已经无更多数据
                    if (!StringUtils.equals(appPortalItems.getNext(), "-1")) {
                        feedAdapter.setLoadMoreEnabled(true);
                    } else {
                        feedAdapter.setLoadMoreEnabled(false);
                    }
                }
                // The empty placeholder follows the adapter's item count after the update.
                setPortalEmpty(feedAdapter.getDataCount() > 0 ? false : true);
                updateFixFloat();
            } else {
                // A what=2 or any other message only stops the refresh indicator.
                feedAdapter.stopRefresh();
            }
        }


    }
}
