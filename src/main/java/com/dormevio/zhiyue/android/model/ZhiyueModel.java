/*
 * Acts as the app's single model object. It wraps one ZhiyueApi, built in the constructor from the
 * app id, host, user agent, files directory, device id and settings. Calls either go straight to
 * that api or through managers that each getter builds on first use; getters build their own
 * dependencies, so one model shares a single AppClipManager, ArticleManager and HtmlParserImpl.
 * Startup, login, registration, phone-change and logout responses pass through
 * preProcessAppStartup, which spreads one AppStartup into the managers, the cached version, build
 * param, app resource, digest map and URLs. Two read/write locks guard the app resource and build
 * param on their load and get paths, and a few paging methods keep a cursor between calls.
 */
package com.dormevio.zhiyue.android.model;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.BuildParamHelper;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.RequestInterface;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchCompany;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.FormJobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.constant.ContribConstants.ContribType;
import com.dormevio.zhiyue.android.api.model.meta.ABTestMeta;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSetting;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketStatusMeta;
import com.dormevio.zhiyue.android.api.model.parser.DigestParser;
import com.dormevio.zhiyue.android.db.entity.RedPackage;
import com.dormevio.zhiyue.android.model.manager.MyMemberCardManager;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.validate.ImageLoader.ImageSize;
import com.dormevio.zhiyue.android.model.exception.GetAppClipsFailedException;
import com.dormevio.zhiyue.android.model.manager.AgreeUsersManager;
import com.dormevio.zhiyue.android.model.manager.AppClipManager;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.manager.AppResBuilder;
import com.dormevio.zhiyue.android.model.manager.ArticleManager;
import com.dormevio.zhiyue.android.model.manager.CardMetaBuilder;
import com.dormevio.zhiyue.android.model.manager.ChattingMessageUserManager;
import com.dormevio.zhiyue.android.model.manager.ClipManager;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.model.manager.CoverManager;
import com.dormevio.zhiyue.android.model.manager.CuttUserDataManager;
import com.dormevio.zhiyue.android.model.manager.DiscoverGroupManagers;
import com.dormevio.zhiyue.android.model.manager.DiscoverUserManagers;
import com.dormevio.zhiyue.android.model.manager.MessageManagers;
import com.dormevio.zhiyue.android.model.manager.MpMembersManager;
import com.dormevio.zhiyue.android.model.manager.MyArticleReverseManager;
import com.dormevio.zhiyue.android.model.manager.MyExtensionDataManager;
import com.dormevio.zhiyue.android.model.manager.MyGrabManager;
import com.dormevio.zhiyue.android.model.manager.MyLikedManager;
import com.dormevio.zhiyue.android.model.manager.MySecondHandManager;
import com.dormevio.zhiyue.android.model.manager.OrderManagers;
import com.dormevio.zhiyue.android.model.manager.OtherCenterCommentsManager;
import com.dormevio.zhiyue.android.model.manager.OtherCenterDongtaiManager;
import com.dormevio.zhiyue.android.model.manager.OtherCenterLikeManager;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.manager.ScoreRulesManager;
import com.dormevio.zhiyue.android.model.manager.ServiceAccountManager;
import com.dormevio.zhiyue.android.model.manager.ServiceProviderManager;
import com.dormevio.zhiyue.android.model.manager.SpManagers;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.manager.StreetMoreClipManager;
import com.dormevio.zhiyue.android.model.manager.TraceActionManager;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.model.manager.UserFeedManager;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.LocationDetector;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.SnackPopQueue;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.auth.ApiAuthHandler;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.net.download.ProgressCallback;
import com.dormevio.zhiyue.android.utils.im.IMUserInfo;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

import io.rong.imlib.RongIMClient;

/**
 * Construct it, then call initManager or any getter. The startup-processing methods build the
 * managers they need on demand, so they need no separate setup call first.
 */
public class ZhiyueModel {
    static final String TAG = "ZhiyueModel";
    /**
     * Manager references start as null and are assigned once by their lazily building getter. Code
     * here reaches them through those getters, because reading a field before its getter has run
     * yields null.
     */
    ArticleManager articleManager = null;
    ClipManager clipManager = null;
    CoverManager coverManager = null;
    UserFeedManager userFeedManager = null;
    MyLikedManager myLikedManager = null;
    LocationDetector locationDetector = null;
    AppClipManager appClipManager = null;
    /**
     * App resource last built from a server response. loadAppResource and getAppResource touch it
     * under rwAppResLocker, while preProcessAppStartup assigns it directly. A null response never
     * clears it.
     */
    AppResource appResource;
    /**
     * Build param for appId. It is replaced only by a non-null value: from startup responses, from
     * loadBuildParam(policy), or from the local store by fetchLocalBuildParam and
     * getLocalBuildParam while it is still null.
     */
    BuildParam buildParam;
    UserManager userManager = null;
    ContribManagers contribManagers = null;
    ChattingMessageUserManager chattingMessageManagers = null;
    PortalAppsManager portalAppsManager = null;
    AppCountsManager appCountsManager = null;
    CuttUserDataManager cuttUserDataManager = null;
    DiscoverUserManagers discoverUserManagers = null;
    AppResBuilder appResBuilder = null;
    MyArticleReverseManager myArticleReverseManager = null;
    DiscoverGroupManagers discoverGroupManagers = null;
    MpMembersManager mpMembersManager = null;
    MessageManagers messageManagers = null;
    OrderManagers orderManagers = null;
    SpManagers spManagers = null;
    PortalRegionListManager portalRegionListManager = null;
    MyExtensionDataManager myExtensionDataManager = null;
    QiniuUploadManager qiniuUploadManager = null;
    ScoreRulesManager scoreRulesManager = null;
    StreetMoreClipManager streetMoreClipManager = null;
    AppPortalItemsNewManager appPortalItemsNewManager = null;
    MyGrabManager myGrabManager = null;
    AgreeUsersManager agreeUsersManager = null;
    CardMetaBuilder cardMetaBuilder = null;
    ServiceProviderManager serviceProviderManager = null;
    ServiceAccountManager serviceAccountManager = null;
    ShareSNSManager shareSNSManager = null;
    TraceActionManager traceActionManager = null;
    OtherCenterDongtaiManager otherCenterDongtaiManager = null;
    UserActivitysManager userActivitysManager = null;
    OtherCenterCommentsManager otherCenterCommentsManager = null;
    OtherCenterLikeManager otherCenterLikeManager = null;
    MySecondHandManager mySecondHandManager = null;
    MyMemberCardManager myMemberCardManager = null;
    UserFollowManager userFollowManager = null;
    /**
     * Built lazily by getArticleAbstractTransform from the shared HtmlParserImpl. The same
     * instance is handed to AppResBuilder, ClipManager, UserFeedManager, OrderManagers and
     * CardMetaBuilder.
     */
    private ArticleAbstractTransform articleAbstractTransform;
    HtmlParserImpl htmlParserImpl = null;
    /**
     * Main area from the latest startup handled by the four-argument preProcessAppStartup. It is
     * written through the application's model delegate and read back by getMainArea.
     */
    private AppStartup.MainArea mainArea;
    /**
     * Set only in the constructor. It is handed unchanged to CuttUserDataManager, UserFeedManager,
     * MyLikedManager and MyGrabManager when those are first built.
     */
    private boolean needSummary;
    private DraftAreaManager draftAreaManager;//草稿箱
    /**
     * Created lazily by getSplashInitDataManager, which initManager calls last; no timing log is
     * written for it.
     */
    private SplashInitDataManager splashInitDataManager;

    /**
     * Two independent locks: the first guards appResource on its load and get paths, the second
     * guards buildParam. Where both are held, the build-param lock is outside and the app-resource
     * lock inside, as in getLocalBuildParam and loadBuildParam(policy, appId).
     */
    ReentrantReadWriteLock rwAppResLocker = new ReentrantReadWriteLock();
    ReentrantReadWriteLock rwBuildParamLocker = new ReentrantReadWriteLock();

    /**
     * Cached app version. It is null after construction, then set by any processed startup that
     * carries a version, or fetched once by appVerion while still null.
     */
    AppVersion appVersion;
    /**
     * Download URL from the latest processed startup. Each startup overwrites it, so one that
     * carries no URL leaves it null.
     */
    String downloadUrl;

    MixFeedItemBvo ad;

    // 是否有帮帮忙
    private int hasHelpClip;

    /**
     * The same AppSettings object goes to ZhiyueApi, AppCountsManager, UserManager, OrderManagers
     * and ScoreRulesManager. The four-argument preProcessAppStartup writes startup flags into it,
     * so every holder reads those written values.
     */
    private AppSettings userSettings;
    /**
     * Set only by setCity. Startup processing stores its city flag in userSettings, not here.
     */
    private boolean isCity;

    public boolean isCity() {
        return isCity;
    }

    public void setCity(boolean city) {
        isCity = city;
    }

    /**
     * Set only by setHomebanner. The startup home-banner flag goes to userSettings, not to this
     * field.
     */
    private boolean homebanner;

    public boolean isHomebanner() {
        return homebanner;
    }

    public void setHomebanner(boolean homebanner) {
        this.homebanner = homebanner;
    }

    /**
     * Plain flag set by setIsMainArea. It is separate from the mainArea object filled from startup
     * data.
     */
    private boolean isMainArea;

    public boolean isMainArea() {
        return isMainArea;
    }

    public void setIsMainArea(boolean mainArea) {
        isMainArea = mainArea;
    }

    /**
     * Copied from each startup by the four-argument preProcessAppStartup, through the
     * application's model delegate.
     */
    private int closePhoneList;

    /**
     * Creates the manager on the first call and returns the same instance afterwards. The log line
     * reports creation time in uptime milliseconds, measured from the shared startTime field. The
     * other timed manager getters below follow this same pattern and differ only in their
     * constructor arguments.
     */
    public ArticleManager getArticleManager() {
        if (articleManager == null) {
            startTime = SystemClock.uptimeMillis();
            articleManager = new ArticleManager();
            Logger.e(TAG1, "model  getArticleManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return articleManager;
    }

    /**
     * A/B test entries supplied from outside through setmABtest; null until then. helpUserCreate
     * scans them for one key to decide the value it puts into a successful result.
     */
    private List<ABTestMeta> mABtest;

    /**
     * Set true by startup processing when the incoming user has no region while the current user
     * has one. Nothing in this class sets it back to false.
     */
    public boolean mayRegionCovered;

    public List<ABTestMeta> getmABtest() {
        return mABtest;
    }

    public void setmABtest(List<ABTestMeta> mABtest) {
        this.mABtest = mABtest;
    }

    /**
     * Last AMapLocation handed in through setLocation. This class only stores it and returns it.
     */
    AMapLocation location;

    /**
     * Built from the platform location manager and context held by systemManagers. postContribute
     * and updateContribute read location info from it, and DiscoverUserManagers receives it at
     * construction.
     */
    public LocationDetector getLocationDetector() {
        if (locationDetector == null) {
            startTime = SystemClock.uptimeMillis();
            locationDetector = new LocationDetector(systemManagers.getLocationManager(), systemManagers.getContext());
            Logger.e(TAG1, "model  getLocationDetector " + (SystemClock.uptimeMillis() - startTime));
        }
        return locationDetector;
    }

    /**
     * Several managers take this instance in their constructors: UserManager, SpManagers,
     * ClipManager, UserFeedManager, AppPortalItemsNewManager and CardMetaBuilder. They therefore
     * share the clip lists that startup processing stores through it.
     */
    public AppClipManager getAppClipManager() {
        if (appClipManager == null) {
            startTime = SystemClock.uptimeMillis();
            appClipManager = new AppClipManager(zhiyueApi);
            Logger.e(TAG1, "model  getAppClipManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return appClipManager;
    }

    /**
     * Receives the raw screen width in pixels. ClipManager and CardMetaBuilder instead get the
     * narrower density-based width from getMaxArticleImageWidth. The transform and parser getters
     * run first if they have not run yet.
     */
    public AppResBuilder getAppResBuilder() {
        if (appResBuilder == null) {
            startTime = SystemClock.uptimeMillis();
            appResBuilder = new AppResBuilder(getArticleAbstractTransform(), getHtmlParserImpl(),
                    getMaxWidthPixels());
            Logger.e(TAG1, "model  getAppResBuilder " + (SystemClock.uptimeMillis() - startTime));
        }
        return appResBuilder;
    }

    /**
     * Holds the select and group "more" clip lists that the four clip-list methods further down
     * read and write.
     */
    public StreetMoreClipManager getStreetMoreClipManager() {
        if (streetMoreClipManager == null) {
            startTime = SystemClock.uptimeMillis();
            streetMoreClipManager = new StreetMoreClipManager();
            Logger.e(TAG1, "model  getStreetMoreClipManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return streetMoreClipManager;
    }

    /**
     * Returns only the cached version and never makes a request; appVerion fetches one when
     * nothing is cached.
     */
    public AppVersion getAppVersion() {
        return appVersion;
    }

    /**
     * Calls the api directly, with no caching. IOException and ApiRequestException are printed and
     * turned into a null result, so callers see null on either failure as well as whenever the api
     * itself returns null.
     */
    public MixFeedItemBvo getSquareAD() {
        try {
            return zhiyueApi.getSquareAD();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ApiRequestException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lazily created like the other managers, but without a timing log.
     */
    public SplashInitDataManager getSplashInitDataManager() {
        if (splashInitDataManager == null) {
            splashInitDataManager = new SplashInitDataManager();
        }
        return splashInitDataManager;
    }

    /**
     * Created on demand by getSnackPop and reused afterwards.
     */
    private SnackPopQueue snackPop;

    /**
     * Needs the parser twice, once for its size and once as the parser itself. Both calls return
     * the same lazily built HtmlParserImpl.
     */
    private ArticleAbstractTransform getArticleAbstractTransform() {
        if (articleAbstractTransform == null) {
            articleAbstractTransform = new ArticleAbstractTransform(
                    getHtmlParserImpl().getSize(), getHtmlParserImpl());
        }
        return articleAbstractTransform;
    }


    /**
     * Created once with a fixed argument of 320; that parser's getSize() later sizes
     * ArticleAbstractTransform. Timing here uses wall-clock time in a local variable, so it leaves
     * the shared startTime untouched when reached from inside another getter.
     */
    public HtmlParserImpl getHtmlParserImpl() {
        if (htmlParserImpl == null) {
            final long start = System.currentTimeMillis();
            htmlParserImpl = new HtmlParserImpl(320);
            final long passed = System.currentTimeMillis() - start;
            Logger.e("ZhiyueApplication1", "getHtmlParserImpl time is " + passed);
        }
        return htmlParserImpl;
    }

    /**
     * The single api client, created in the constructor. Nearly every public method forwards to
     * it, and most managers are built around it.
     */
    ZhiyueApi zhiyueApi;

    /**
     * Reports the flag set by startup processing when a user without a region replaces one that
     * had a region.
     */
    public boolean isMayRegionCovered() {
        return mayRegionCovered;
    }

    /**
     * Exposes the internal lock objects themselves. A caller holding either lock blocks the
     * loaders and getters here that take the same lock.
     */
    public ReentrantReadWriteLock getRwAppResLocker() {
        return rwAppResLocker;
    }

    public ReentrantReadWriteLock getRwBuildParamLocker() {
        return rwBuildParamLocker;
    }

    /**
     * Fixed at construction. The build-param methods without an appId argument load for this id,
     * and only those store their result in buildParam.
     */
    final String appId;

    /**
     * Supplies display metrics, version name, location manager, context, chat directories, and the
     * AppSettings whose DM URL startup processing updates.
     */
    BuildInfo systemManagers;

    /**
     * Shared timing mark rewritten by each timed getter. When one getter builds others, for
     * example getClipManager building ArticleManager, each inner getter resets it. The outer log
     * line then counts only from the last inner reset.
     */
    long startTime = SystemClock.uptimeMillis();
    String TAG1 = "ZhiyueApplication1";

    /**
     * Never returns null: when the api has no digest map, an empty TreeMap is returned instead.
     * updateAppDigest reads and writes entries through this method.
     */
    public Map<String, String> getAppDigest() {
        Map<String, String> map = zhiyueApi.getAppDigest();
        if (map == null) {
            map = new TreeMap<String, String>();
        }
        return map;
    }

    public ApiAuthHandler getAuthHandler() {
        return zhiyueApi.getAuthHandler();
    }


    /**
     * Changes only the api token. The login and registration methods below also call
     * UserManager.handleTokenChanged after doing this.
     */
    public void setNewToken(String token) {
        zhiyueApi.setNewToken(token);
    }


    /**
     * Used by uploadImage and handed to ChattingMessageUserManager, so image uploads and chat
     * uploads share one upload manager.
     */
    public QiniuUploadManager getQiniuUploadManager() {
        if (qiniuUploadManager == null) {
            startTime = SystemClock.uptimeMillis();
            qiniuUploadManager = new QiniuUploadManager(zhiyueApi);
            Logger.e(TAG1, "model  getQiniuUploadManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return qiniuUploadManager;
    }

    /**
     * Builds AppClipManager first if needed, so this manager and the startup clip lists work on
     * the same AppClipManager.
     */
    public SpManagers getSpManagers() {
        if (spManagers == null) {
            startTime = SystemClock.uptimeMillis();
            spManagers = new SpManagers(getAppClipManager(), zhiyueApi);
            Logger.e(TAG1, "model  getSpManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return spManagers;
    }

    /**
     * Also triggers UserManager creation, which in turn needs AppClipManager and userSettings.
     */
    public PortalRegionListManager getPortalRegionListManager() {
        if (portalRegionListManager == null) {
            startTime = SystemClock.uptimeMillis();
            portalRegionListManager = new PortalRegionListManager(getUserManager(), zhiyueApi);
            Logger.e(TAG1, "model  getPortalRegionListManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return portalRegionListManager;
    }

    public BuildInfo getSystemManagers() {
        return systemManagers;
    }

    /**
     * Created lazily without a timing log.
     */
    public UserFollowManager getUserFollowManager() {
        if (userFollowManager == null) {
            userFollowManager = new UserFollowManager(zhiyueApi);
        }
        return userFollowManager;
    }

    /**
     * Fills ex and then pa with empty strings through the next two overloads, ending in
     * zhiyueApi's six-argument commitUserClick.
     */
    public ActionMessage commitUserClick(String event, String pushId, String action,
                                         String note)
            throws HttpException, ApiRequestException {
        return commitUserClick(event, pushId, action, note, "");
    }

    public ActionMessage commitUserClick(String event, String pushId, String action, String note,
                                         String ex)
            throws HttpException, ApiRequestException {
        return commitUserClick(event, pushId, action, note, ex, "");
    }

    public ActionMessage commitUserClick(String event, String pushId, String action, String note,
                                         String ex, String pa)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commitUserClick(event, pushId, action, note, ex, pa);
    }

    /**
     * A separate three-argument api call, not part of the six-argument chain above.
     */
    public ActionMessage commitUserClick(String event, String message, String content)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commitUserClick(event, message, content);
    }

    /**
     * This overload reaches zhiyueApi.commitUserClick with four arguments. Only the five-argument
     * form below calls zhiyueApi.commitUserClick1.
     */
    public ActionMessage commitUserClick1(String sid, String params, String t,
                                          String c)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commitUserClick(sid, params, t, c);
    }

    public ActionMessage commitUserClick1(String sid, String params, String t,
                                          String c, String note)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commitUserClick1(sid, params, t, c, note);
    }

    public ActionMessage commitUserClick2(String url, String ua, String ref, String note)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commitUserClick2(url, ua, ref, note);
    }


    /**
     * Sends caller-built name/value pairs to the api unchanged.
     */
    public ActionMessage userClickCommit(List<NameValuePair> paramList)
            throws HttpException, ApiRequestException {
        return zhiyueApi.userClickCommit(paramList);
    }


    public ActionMessage traceSMS(String adId, String ad, String zhiyueUserId,
                                  String zhiyueUserIp)
            throws HttpException, ApiRequestException {
        return zhiyueApi.traceSMS(adId, ad, zhiyueUserId, zhiyueUserIp);
    }

    /**
     * Passes the DM URL together with the settings JSON; the caller builds that JSON.
     */
    public ActionMessage commitSetting(String dmURL, String settingJson)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commitSetting(dmURL, settingJson);
    }

    /**
     * Needs CardMetaBuilder, which pulls in ArticleManager, AppClipManager, ClipManager, the
     * transform and the parser. The first call may therefore build that whole chain.
     */
    public CuttUserDataManager getCuttUserDataManager() {
        if (cuttUserDataManager == null) {
            startTime = SystemClock.uptimeMillis();
            cuttUserDataManager = new CuttUserDataManager(getCardMetaBuilder(), needSummary, zhiyueApi);
            Logger.e(TAG1, "model  getCuttUserDataManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return cuttUserDataManager;
    }

    /**
     * Startup processing calls resetNewAppCounts on this manager, and clearOnUserChanged calls
     * reset; both are keyed by user id.
     */
    public AppCountsManager getAppCountsManager() {
        if (appCountsManager == null) {
            startTime = SystemClock.uptimeMillis();
            appCountsManager = new AppCountsManager(userSettings, zhiyueApi);
            Logger.e(TAG1, "model  getAppCountsManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return appCountsManager;
    }


    public MyExtensionDataManager getMyExtensionDataManager() {
        if (myExtensionDataManager == null) {
            startTime = SystemClock.uptimeMillis();
            myExtensionDataManager = new MyExtensionDataManager(zhiyueApi);
            Logger.e(TAG1, "model  getMyExtensionDataManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return myExtensionDataManager;
    }

    /**
     * Share info cached by getShareShareApp. It stays null until a fetch returns a non-null value.
     */
    SocialShare shareApp;

    /**
     * True only when the startup value is exactly 1; for example, 2 and 0 both give false.
     */
    public boolean hasHelpClip() {
        return hasHelpClip == 1;
    }

    /**
     * Synchronized, so concurrent callers fetch one at a time. Once a non-null value is cached,
     * later calls return it without a request and ignore policy. A null result leaves the cache
     * empty, so the next call asks again, and exceptions propagate without touching the cache.
     */
    public synchronized SocialShare getShareShareApp(LoadPolicy policy)
            throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        if (shareApp != null)
            return shareApp;
        SocialShare app = zhiyueApi.getShareShareApp(policy);
        if (app != null)
            shareApp = app;
        return shareApp;
    }

    /**
     * Reads the cache only and never makes a request. Returns null before the first successful
     * getShareShareApp.
     */
    public SocialShare getShareApp() {
        return shareApp;
    }

    /**
     * Changes only the api's user agent; the constructor argument is not kept in this class.
     */
    public void resetUserAgent(String ua) {
        zhiyueApi.resetUserAgent(ua);
    }

    public PortalAppsManager getPortalAppsManager() {
        if (portalAppsManager == null) {
            startTime = SystemClock.uptimeMillis();
            portalAppsManager = new PortalAppsManager(zhiyueApi);
            Logger.e(TAG1, "model  getPortalAppsManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return portalAppsManager;
    }

    /**
     * Passes the absolute paths of the chat file directory and the chat temp directory from
     * systemManagers, together with the shared upload manager.
     */
    public ChattingMessageUserManager getChattingMessageManagers() {
        if (chattingMessageManagers == null) {
            startTime = SystemClock.uptimeMillis();
            chattingMessageManagers = new ChattingMessageUserManager(getQiniuUploadManager(),
                    systemManagers.getChatFileDir().getAbsolutePath(), systemManagers.getChatTempDir().getAbsolutePath(),
                    zhiyueApi);
            Logger.e(TAG1, "model  getChattingMessageManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return chattingMessageManagers;
    }

    /**
     * Width in density-independent pixels minus 40, truncated by the int cast. Example:
     * widthPixels 1080 at density 3.0 gives 360, so 320 is returned; 720 at 2.0 gives the same.
     * ClipManager, UserFeedManager, ContribManagers, CardMetaBuilder and the startup contrib list
     * use this width.
     */
    public int getMaxArticleImageWidth() {
        DisplayMetrics dm = systemManagers.getDisplayMetrics();
        int dw = (int) (dm.widthPixels / dm.density);
        return dw - 40;
    }

    /**
     * Raw physical width. AppResBuilder, OrderManagers and MyGrabManager use this instead of the
     * narrower article width.
     */
    public int getMaxWidthPixels() {
        return systemManagers.getDisplayMetrics().widthPixels;
    }

    /**
     * Only updates the api client. The vip flag in userSettings that was read at construction is
     * not changed here.
     */
    public void setIsVip(boolean vip) {
        zhiyueApi.setIsVip(vip);
    }

    public boolean isVipBaned() {
        return zhiyueApi.isVipBaned();
    }

    /**
     * Stores the settings and flags, then builds the one ZhiyueApi with the version name and both
     * vip flags read from userSettings. No managers are created here; they appear on a getter's
     * first call or through initManager. The interleaved log lines time the construction steps
     * against startTime.
     */
    public ZhiyueModel(String appId, String host, String userAgent, String filesDir,
                       String deviceId, BuildInfo systemManagers, AppSettings userSettings,
                       boolean needSummary) {
        startTime = SystemClock.uptimeMillis();
        Logger.e(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
        startTime = SystemClock.uptimeMillis();
        this.appId = appId;
        this.userSettings = userSettings;
        this.systemManagers = systemManagers;
        this.needSummary = needSummary;
        String version = systemManagers.getVersionName();
        boolean vipBaned = userSettings.isVipBaned();
        zhiyueApi = new ZhiyueApi(appId, filesDir, version, host, userAgent,
                userSettings.isVip(), vipBaned, systemManagers, userSettings, deviceId);
        appVersion = null;
        Logger.e(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
        startTime = SystemClock.uptimeMillis();
        Logger.e(TAG1, "model   " + (SystemClock.uptimeMillis() - startTime));
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Builds the listed managers eagerly, along with everything they depend on. Since each getter
     * builds its own dependencies, the order only decides which managers are created, and logged,
     * first.
     */
    public void initManager() {
        getAppCountsManager();
        getUserManager();
        getAppResBuilder();
        getArticleManager();
        getClipManager();
        getCardMetaBuilder();
        getAppPortalItemsNewManager();
        getUserFeedManager();
        getOrderManagers();
        getStreetMoreClipManager();
        getScoreRulesManager();
        getSplashInitDataManager();
    }

    /**
     * Processes the startup before installing the new token, so the user, clips and counts are
     * replaced first and handleTokenChanged then runs with the new user in place. A blank or
     * missing token leaves the previous token unchanged.
     */
    public AppStartup login(String credType, String credValue, String password,
                            boolean isShowItems, boolean isAllClips)
            throws HttpException, ApiRequestException {
        AppStartup appStartup = zhiyueApi.login(credType, credValue, password);
        preProcessAppStartup(appStartup, false, isShowItems, isAllClips);

        if (appStartup != null && StringUtils.isNotBlank(appStartup.getToken())) {
            zhiyueApi.setNewToken(appStartup.getToken());
            getUserManager().handleTokenChanged();
        }
        return appStartup;
    }

    public Message2MeListBvo getMessage2Me(LoadPolicy policy, String userId, int count, String cacheKey)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        return zhiyueApi.getMessage2Me(policy, userId, count, cacheKey);
    }

    public CommentMessageListBvo getComment2Me(LoadPolicy policy, String userId, int count, String cacheKey)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        return zhiyueApi.getComment2Me(policy, userId, count, cacheKey);
    }

    public List<MyCommentBvo> getUserComments(String open_id, String cacheKey, String start, String end)
            throws HttpException, ApiRequestException {
        return zhiyueApi.getUserComments(open_id, cacheKey, start, end);
    }

    /**
     * Processes the returned startup, then blanks the token, session key and session secret. The
     * credentials are cleared even when the response is null, because only preProcessAppStartup
     * checks for null.
     */
    public AppStartup logout(String userId, boolean isShowItems, boolean isAllClips)
            throws HttpException, ApiRequestException {
        AppStartup appStartup = zhiyueApi.logout(userId);
        preProcessAppStartup(appStartup, false, isShowItems, isAllClips);
        zhiyueApi.setNewToken("");
        zhiyueApi.setSessionKey("");
        zhiyueApi.setSessionSecret("");
        return appStartup;
    }

    /**
     * Variant used only by the six-argument appStartup. Unlike the four-argument form, it writes
     * no flags into userSettings and does not touch main area or closePhoneList. isSkipItems can
     * also keep portal items out of the portal manager.
     */
    private void preProcessAppStartup(AppStartup appStartup, boolean applyBuildParam,
                                      boolean isShowItems, boolean isAllClips, boolean isSkipItems) {
        if (appStartup != null) {
            // With applyBuildParam set, flags carried in the response's own build param override
            // the caller's isShowItems and isAllClips for the clip lists built below.
            if (applyBuildParam && appStartup.getBuildParam() != null) {
                isShowItems = BuildParamHelper.getShowFlag(appStartup.getBuildParam());
                isAllClips = BuildParamHelper.getGroupFlag(appStartup.getBuildParam());
            }
            // A missing version keeps the previous one instead of clearing it.
            AppVersion version = appStartup.getVersion();
            if (version != null) {
                appVersion = version;
            }

            //设置帮帮忙数字
            hasHelpClip = appStartup.getHasHelpClip();

            // Startup columns become the startup clip list, built with the same show and all-clips
            // flags as the navigation list below.
            List<ClipMeta> startupClipMetaList = appStartup.getColumns();
            if (startupClipMetaList != null) {
                ClipMetaList clipMetaList = new ClipMetaList(startupClipMetaList, isShowItems, isAllClips);
                getAppClipManager().setStartupAppClips(clipMetaList);
                Logger.d(TAG, "setStartupAppClips size = " + clipMetaList.size());
            }
            VoUserMe voUserMe = appStartup.getUser();
            if (voUserMe != null) {
                // This runs before setUser, so getUser() here is still the previous user. Example:
                // the previous user has a region and the incoming one has none, so
                // mayRegionCovered becomes true.
                if (voUserMe.getRegion() == null && getUser() != null && getUser().getRegion() != null)
                    mayRegionCovered = true;
                // From here on, getUser() and getUserId() return the new user; the counts reset
                // further down relies on this.
                getUserManager().setUser(new User(voUserMe));
                if (voUserMe.getNavi() != null) {
                    getAppClipManager().setAppClips(
                            new ClipMetaList(voUserMe.getNavi(), isShowItems, isAllClips));
                }
                // Connects the IM client through RongCloudWrapper with the user's token. All three
                // callback methods are empty, so connection results are not acted on here.
                if (StringUtils.isNotBlank(getUser().getImToken())) {
                    RongCloudWrapper.connect(getUser().getImToken(), getUser(),
                            new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                }

                                @Override
                                public void onSuccess(String userId) {
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                }
                // Turns the user id into a string by concatenation before registering it with its
                // IM profile.
                String uid = voUserMe.getUserId() + "";
                RongCloudEvent.getInstance().addUser(uid, new IMUserInfo(voUserMe));
            }
            // Only a feed with at least one item is offered to the feed manager; an empty list
            // leaves the current feed alone.
            VoUserFeeds startupFeed = appStartup.getFeed();
            if (startupFeed != null && startupFeed.getItems() != null
                    && startupFeed.getItems().size() > 0) {
                getUserFeedManager().ifNullThenSetUserFeed(startupFeed);
            }
            // Wrapped in a ContribList built with the shared parser and the article image width,
            // and offered under ContribType.ALL.
            ContribWithUserBvo startupDialyContrib = appStartup.getContrib();
            if (startupDialyContrib != null) {
                Logger.d(TAG, "get contrib in appStartup");
                getContribManagers().ifNullThenSet(ContribType.ALL,
                        new ContribList(startupDialyContrib, getHtmlParserImpl(),
                                getMaxArticleImageWidth()));
            }
            BuildParam bp = appStartup.getBuildParam();
            if (bp != null) {
                buildParam = bp;
            }
            // The built resource replaces appResource directly, without taking rwAppResLocker.
            AppResourceBvo appResourceBvo = appStartup.getResources();
            if (appResourceBvo != null) {
                AppResource res = getAppResBuilder().build(appResourceBvo);
                {
                    appResource = res;
                }
            }
            // getUserId() here already returns the id of the user set above, if the response
            // carried one.
            AppCounts appCounts = appStartup.getCounts();
            if (appCounts != null)
                getAppCountsManager().resetNewAppCounts(getUserId(), appCounts);

            // The remote DM URL is trimmed and written to systemManagers' settings only when it
            // differs from the local one; a null local value counts as different. Blank remote
            // values are ignored.
            VoSetting userSetting = appStartup.getSetting();
            if (userSetting != null && StringUtils.isNotBlank(userSetting.getDmURL())) {
                AppSettings settings = systemManagers.getSettings();
                String localDmURL = settings.getDmUrl();
                String remoteDmURL = userSetting.getDmURL().trim();
                if (!remoteDmURL.equals(localDmURL))
                    settings.setDmUrl(remoteDmURL);
            }
            // An empty rules list is ignored, so the previous rules stay.
            List<ScoreRuleItem> scoreRuleItems = appStartup.getScoreRules();
            if (scoreRuleItems != null && scoreRuleItems.size() > 0)
                getScoreRulesManager().setScoreRules(new ScoreRules(scoreRuleItems));
            // Items go to the portal manager only when they are present and not skipped. Otherwise
            // the items object, possibly null, is stored on the startup itself through
            // setLocationBvo, and the portal manager is left unchanged.
            MixFeedBvo appPortalItems = appStartup.getItems();
            if (appPortalItems != null && !isSkipItems) {
                getAppPortalItemsNewManager().setAppPortalItems(appPortalItems);
            } else {
                appStartup.setLocationBvo(appPortalItems);
            }
            // The digest is merged into the stored map, then talentRuleUrl and downloadUrl are
            // overwritten unconditionally, null included.
            updateAppDigest(appStartup.getDigest());
            talentRuleUrl = appStartup.getTalentRuleUrl();
            downloadUrl = appStartup.getDownloadUrl();
        }
    }

    /**
     * Used by login, logout, registration, phone change and the four- and five-argument
     * appStartup. It repeats the steps of the variant above, but always passes present items on.
     * It also copies startup flags into userSettings, and main area and closePhoneList into the
     * application's model.
     */
    private void preProcessAppStartup(AppStartup appStartup, boolean applyBuildParam,
                                      boolean isShowItems, boolean isAllClips) {
        if (appStartup != null) {
            if (applyBuildParam && appStartup.getBuildParam() != null) {
                isShowItems = BuildParamHelper.getShowFlag(appStartup.getBuildParam());
                isAllClips = BuildParamHelper.getGroupFlag(appStartup.getBuildParam());
            }
            AppVersion version = appStartup.getVersion();
            if (version != null) {
                appVersion = version;
            }

            //设置帮帮忙数字
            hasHelpClip = appStartup.getHasHelpClip();

            // These five settings are written on every processed startup, replacing earlier values
            // with whatever the response holds.
            userSettings.setIsCity(appStartup.getIsCity());
            userSettings.setOneCity(appStartup.getOneCity());
            userSettings.setHomeBanner(appStartup.getHomeBanner());
            userSettings.setFeedAbtest(appStartup.getFeedAbtest());
            userSettings.setSearchTip(appStartup.getSearchTip());
            List<ClipMeta> startupClipMetaList = appStartup.getColumns();
            if (startupClipMetaList != null) {
                ClipMetaList clipMetaList = new ClipMetaList(startupClipMetaList, isShowItems, isAllClips);
                getAppClipManager().setStartupAppClips(clipMetaList);
                Logger.d(TAG, "setStartupAppClips size = " + clipMetaList.size());
            }
            VoUserMe voUserMe = appStartup.getUser();
            if (voUserMe != null) {
                if (voUserMe.getRegion() == null && getUser() != null && getUser().getRegion() != null)
                    mayRegionCovered = true;
                getUserManager().setUser(new User(voUserMe));
                if (voUserMe.getNavi() != null) {
                    getAppClipManager().setAppClips(
                            new ClipMetaList(voUserMe.getNavi(), isShowItems, isAllClips));
                }
                if (StringUtils.isNotBlank(getUser().getImToken())) {
                    RongCloudWrapper.connect(getUser().getImToken(), getUser(),
                            new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                }

                                @Override
                                public void onSuccess(String userId) {
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                }
                String uid = voUserMe.getUserId() + "";
                RongCloudEvent.getInstance().addUser(uid, new IMUserInfo(voUserMe));
            }
            VoUserFeeds startupFeed = appStartup.getFeed();
            if (startupFeed != null && startupFeed.getItems() != null
                    && startupFeed.getItems().size() > 0) {
                getUserFeedManager().ifNullThenSetUserFeed(startupFeed);
            }
            ContribWithUserBvo startupDialyContrib = appStartup.getContrib();
            if (startupDialyContrib != null) {
                Logger.d(TAG, "get contrib in appStartup");
                getContribManagers().ifNullThenSet(ContribType.ALL,
                        new ContribList(startupDialyContrib, getHtmlParserImpl(),
                                getMaxArticleImageWidth()));
            }
            BuildParam bp = appStartup.getBuildParam();
            if (bp != null) {
                buildParam = bp;
            }
            AppResourceBvo appResourceBvo = appStartup.getResources();
            if (appResourceBvo != null) {
                AppResource res = getAppResBuilder().build(appResourceBvo);
                {
                    appResource = res;
                }
            }
            AppCounts appCounts = appStartup.getCounts();
            if (appCounts != null)
                getAppCountsManager().resetNewAppCounts(getUserId(), appCounts);

            VoSetting userSetting = appStartup.getSetting();
            if (userSetting != null && StringUtils.isNotBlank(userSetting.getDmURL())) {
                AppSettings settings = systemManagers.getSettings();
                String localDmURL = settings.getDmUrl();
                String remoteDmURL = userSetting.getDmURL().trim();
                if (!remoteDmURL.equals(localDmURL))
                    settings.setDmUrl(remoteDmURL);
            }
            List<ScoreRuleItem> scoreRuleItems = appStartup.getScoreRules();
            if (scoreRuleItems != null && scoreRuleItems.size() > 0)
                getScoreRulesManager().setScoreRules(new ScoreRules(scoreRuleItems));
            // Present items always go to the portal manager here; this variant has no skip option.
            MixFeedBvo appPortalItems = appStartup.getItems();
            if (appPortalItems != null) {
                getAppPortalItemsNewManager().setAppPortalItems(appPortalItems);
            }
            updateAppDigest(appStartup.getDigest());
            talentRuleUrl = appStartup.getTalentRuleUrl();
            downloadUrl = appStartup.getDownloadUrl();

            AppStartup.MainArea area = appStartup.getMainArea();

            // Main area and closePhoneList go to the model returned by the application's
            // getModelDelegate, which need not be this instance. The private setMainArea is
            // callable because that object is also a ZhiyueModel.
            ZhiyueModel model = ZhiyueApplication.getInstance().getModelDelegate();
            model.setMainArea(area);
            model.setClosePhoneList(appStartup.getClosePhoneList());
        }
    }

    /**
     * Null until a startup has been processed by the four-argument preProcessAppStartup on the
     * delegate model.
     */
    public AppStartup.MainArea getMainArea() {
        return mainArea;
    }

    private void setMainArea(AppStartup.MainArea mainArea) {
        this.mainArea = mainArea;
    }


    /**
     * Merges a server digest JSON into the stored digest map and saves the map only when an entry
     * changed. Example: stored {a:1} with incoming {a:1, b:2, c:""} puts only b, because a is
     * equal and c is blank, and then saves. Blank input, parse errors and save errors end quietly,
     * with no exception thrown.
     */
    private void updateAppDigest(String digestJsonStr) {
        boolean hasChanged = false;
        if (StringUtils.isNotBlank(digestJsonStr)) {

            Map<String, String> parsedDigest = null;
            try {
                // Any parse failure leaves parsedDigest null and skips the merge.
                parsedDigest = new DigestParser(new JsonUtils()).parseMap(digestJsonStr);
            } catch (Exception e) {
            }
            if (parsedDigest != null) {
                for (Map.Entry<String, String> entry : parsedDigest.entrySet()) {
                    // Blank values never overwrite a stored entry, and equal values are skipped,
                    // so an unchanged digest causes no save.
                    if (StringUtils.isNotBlank(entry.getValue())
                            && !StringUtils.equals(entry.getValue(),
                            getAppDigest().get(entry.getKey()))) {
                        getAppDigest().put(entry.getKey(), entry.getValue());
                        hasChanged = true;
                    }
                }
            }
        }
        // The whole map is serialized and saved in one step; a serialization or save failure is
        // swallowed, and the in-memory map keeps the merged entries.
        if (hasChanged) {
            try {
                String digestStr = JsonSerializer.toJson(getAppDigest());
                zhiyueApi.saveAppDigest(digestStr);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Fetches score rules only when none are loaded yet. Any failure is ignored, leaving the rules
     * null for a later attempt.
     */
    public void initAppStartupFetchLocal() {
        if (getScoreRulesManager().getScoreRules() == null) {
            try {
                getScoreRulesManager().fetchScoreRules();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fetches and builds outside the lock, so the network call does not block readers, then swaps
     * the result in under the write lock. A null response returns the previous resource. Api
     * exceptions propagate before the lock is taken.
     */
    public AppResource loadAppResource(LoadPolicy policy, String appId) throws ApiNetworkException,
            IOException, HttpException, ApiRequestException {
        AppResourceBvo appResourceBvo = zhiyueApi.loadAppResource(policy, appId);
        AppResource res = null;
        if (appResourceBvo != null) {
            res = getAppResBuilder().build(appResourceBvo);
        }
        try {
            rwAppResLocker.writeLock().lock();
            // Only a newly built resource replaces the current one.
            if (res != null) {
                appResource = res;
                return appResource;
            } else
                return appResource;
        } finally {
            rwAppResLocker.writeLock().unlock();
        }
    }

    /**
     * The read lock lets many readers in at once, while loadAppResource's swap waits for them to
     * finish.
     */
    public AppResource getAppResource() {
        try {
            rwAppResLocker.readLock().lock();
            return appResource;
        } finally {
            rwAppResLocker.readLock().unlock();
        }
    }

    /**
     * Refreshes the app resource first, ignoring its failures, then takes the build-param write
     * lock for the fetch. The fetched value is stored only when non-null and the stored value is
     * returned either way, so a null fetch returns the previous build param.
     */
    public BuildParam loadBuildParam(LoadPolicy policy) throws ApiNetworkException, IOException,
            HttpException, ApiRequestException {
        try {
            try {
                loadAppResource(policy, appId);
            } catch (Exception e) {
            }
            // The lock is taken only after the resource refresh, so that refresh runs outside the
            // build-param lock here, unlike in loadBuildParam(policy, appId).
            rwBuildParamLocker.writeLock().lock();
            BuildParam bp = zhiyueApi.loadBuildParam(policy, appId);
            if (bp != null) {
                buildParam = bp;
            }
            return buildParam;
        } finally {
            rwBuildParamLocker.writeLock().unlock();
        }
    }

    /**
     * For an arbitrary app id. Holds the build-param write lock while it refreshes that app's
     * resource (failures ignored) and fetches. The fetched build param is returned without being
     * stored and may be null, but the resource load does store its result into appResource.
     */
    public BuildParam loadBuildParam(LoadPolicy policy, String appId) throws ApiNetworkException,
            IOException, HttpException, ApiRequestException {
        try {
            rwBuildParamLocker.writeLock().lock();
            try {
                loadAppResource(policy, appId);
            } catch (Exception e) {
            }
            BuildParam bp = zhiyueApi.loadBuildParam(policy, appId);
            return bp;
        } finally {
            rwBuildParamLocker.writeLock().unlock();
        }
    }

    /**
     * Takes the write lock because it may assign. Loads from the local store only while nothing is
     * cached; once buildParam is set, it is returned with no load.
     */
    public BuildParam fetchLocalBuildParam() throws ApiRequestException, ApiNetworkException,
            IOException, HttpException {
        try {
            rwBuildParamLocker.writeLock().lock();
            if (buildParam == null) {
                buildParam = zhiyueApi.loadBuildParam(LoadPolicy.LOCAL, appId);
            }
            return buildParam;
        } finally {
            rwBuildParamLocker.writeLock().unlock();
        }
    }

    /**
     * Like fetchLocalBuildParam, but it also loads the app resource from the local store when none
     * is held. Unlike in loadBuildParam, errors from that resource load propagate to the caller.
     */
    public BuildParam getLocalBuildParam() throws ApiRequestException, ApiNetworkException,
            IOException, HttpException {
        try {
            rwBuildParamLocker.writeLock().lock();
            if (buildParam == null) {
                buildParam = zhiyueApi.loadBuildParam(LoadPolicy.LOCAL, appId);
            }
            // getAppResource takes the app-resource read lock while the build-param write lock is
            // held. A missing resource is then loaded under the app-resource write lock.
            if (getAppResource() == null)
                loadAppResource(LoadPolicy.LOCAL, appId);
            return buildParam;
        } finally {
            rwBuildParamLocker.writeLock().unlock();
        }
    }

    /**
     * Returns the cached value only, read under the read lock. It may be null before any load or
     * startup.
     */
    public BuildParam getBuildParam() {
        try {
            rwBuildParamLocker.readLock().lock();
            return buildParam;
        } finally {
            rwBuildParamLocker.readLock().unlock();
        }
    }

    /**
     * Sends the current digest map as JSON; if serialization fails, the digest argument stays an
     * empty string. The response then goes through the four-argument preProcessAppStartup.
     */
    public AppStartup appStartup(String appId, boolean applyBuildParam, boolean isShowItems,
                                 boolean isAllClips, String idfa)
            throws HttpException, ApiRequestException {
        String digestStr = "";
        try {
            digestStr = JsonSerializer.toJson(getAppDigest());
        } catch (Exception e) {
        }
        AppStartup appStartup = zhiyueApi.appStartup(appId, digestStr, idfa);
        preProcessAppStartup(appStartup, applyBuildParam, isShowItems, isAllClips);

        return appStartup;
    }


    /**
     * Same request as the method above, but processed by the five-argument variant. userSettings,
     * main area and closePhoneList are therefore not updated, and isSkipItems can keep portal
     * items out of the portal manager.
     */
    public AppStartup appStartup(String appId, boolean applyBuildParam, boolean isShowItems,
                                 boolean isAllClips, String idfa, boolean isSkipItems)
            throws HttpException, ApiRequestException {
        String digestStr = "";
        try {
            digestStr = JsonSerializer.toJson(getAppDigest());
        } catch (Exception e) {
        }
        AppStartup appStartup = zhiyueApi.appStartup(appId, digestStr, idfa);
        preProcessAppStartup(appStartup, applyBuildParam, isShowItems,
                isAllClips, isSkipItems);

        return appStartup;
    }

    /**
     * Passes an empty idfa to the five-argument form.
     */
    public AppStartup appStartup(String appId, boolean applyBuildParam, boolean isShowItems,
                                 boolean isAllClips) throws HttpException, ApiRequestException {
        return appStartup(appId, applyBuildParam, isShowItems, isAllClips, "");
    }

    /**
     * Fetches only when nothing is cached, including a version already set by startup processing.
     * Once a version is set, this method never refreshes it.
     */
    public AppVersion appVerion() throws ApiNetworkException, IOException, HttpException,
            ApiRequestException {
        if (appVersion == null) {
            appVersion = zhiyueApi.appVerion();
        }
        return appVersion;
    }

    public boolean getStream(String url, OutputStream outputStream,
                             ProgressCallback progressCallback) throws HttpException {
        return zhiyueApi.getStream(url, outputStream, progressCallback);
    }

    public File getAudio(String key) throws HttpException {
        return zhiyueApi.getAudio(key);
    }

    /**
     * Forwards fileKey then tempKey in the fifth and sixth api positions, with an empty nickname.
     * The eight-argument form also forwards its fifth and sixth parameters in place, where they
     * are named tempKey then fileKey.
     */
    public ArticleComment uploadAudio(String itemid, String cid, String uid, String fileName,
                                      String fileKey, String tempKey, String text) throws HttpException, ApiRequestException {
        return zhiyueApi.uploadAudio(itemid, cid, uid, fileName, fileKey, tempKey, text, "");
    }

    public ArticleComment uploadAudio(String itemid, String cid, String uid, String fileName,
                                      String tempKey, String fileKey, String text, String nickname) throws HttpException, ApiRequestException {
        return zhiyueApi.uploadAudio(itemid, cid, uid, fileName, tempKey, fileKey, text, nickname);
    }

    /**
     * Uploads through the shared QiniuUploadManager, not through zhiyueApi directly; quality is
     * passed on unchanged.
     */
    public ActionMessage uploadImage(String path, int quality) throws HttpException,
            ApiRequestException {
        ActionMessage uploaded = getQiniuUploadManager().upload(path, quality);
        return uploaded;
    }

    /**
     * Adds the detector's current location info, queried with false, to the request;
     * updateContribute below does the same.
     */
    public ActionMessage postContribute(String uid, String itemIds, String pushId)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postContribute(uid, itemIds, getLocationDetector().getLocationInfo(false),
                pushId);
    }

    public ActionMessage updateContribute(String id, String itemId, String uid, String pushId)
            throws HttpException, ApiRequestException {
        return zhiyueApi
                .updateContribute(id, itemId, uid, getLocationDetector().getLocationInfo(false), pushId);
    }

    public boolean feedback(String contactInfo) throws HttpException, ApiRequestException {
        return zhiyueApi.feedback(contactInfo);
    }

    /**
     * Defaults format to "0" and reorders the arguments: shareFrom moves before format and uid
     * goes last.
     */
    public ActionMessage shareArticle(String visibility, String shareType, String UsernameOrPhone,
                                      String commentInfo, String articleId, String uid, int shareFrom)
            throws HttpException, ApiRequestException {
        return shareArticle(visibility, shareType, UsernameOrPhone, commentInfo, articleId,
                shareFrom, "0", uid);
    }

    /**
     * Wraps the api result in a new ActionMessage, as the other share methods here do.
     */
    public ActionMessage shareArticle(String visibility, String shareType, String UsernameOrPhone,
                                      String commentInfo, String articleId, int shareFrom, String format,
                                      String uid)
            throws HttpException, ApiRequestException {

        return new ActionMessage(zhiyueApi.shareArticle(visibility, shareType, UsernameOrPhone,
                commentInfo, articleId, shareFrom, format, uid));

    }

    /**
     * Has no format argument and uses the api's seven-argument shareArticle.
     */
    public ActionMessage shareArticle(String visibility, String shareType, String UsernameOrPhone,
                                      String commentInfo, String articleId, int shareFrom, String uid)
            throws HttpException, ApiRequestException {

        return new ActionMessage(zhiyueApi.shareArticle(visibility, shareType, UsernameOrPhone,
                commentInfo, articleId, shareFrom, uid));

    }

    /**
     * Puts the URL in the username-or-phone slot, leaves every other text field empty, and fixes
     * shareFrom at 12.
     */
    public ActionMessage shareArticle(String URL) throws HttpException, ApiRequestException {
        return new ActionMessage(zhiyueApi.shareArticle("", "", URL, "", "", 12, ""));
    }

    public ActionMessage shareCoupon(String phone, String code, String desc, String encrypt_price, int sharefrom)
            throws HttpException, ApiRequestException {
        return new ActionMessage(zhiyueApi.shareCoupon(phone, code, desc, encrypt_price, sharefrom));
    }

    public ActionMessage shareUser(String visibility, String shareType, String UsernameOrPhone,
                                   String groups)
            throws HttpException, ApiRequestException {
        return new ActionMessage(zhiyueApi.shareUser(visibility, shareType, UsernameOrPhone,
                groups));
    }

    /**
     * Not related to the shareApp field or the getShareApp cache; it sends a share request and
     * returns the wrapped result.
     */
    public ActionMessage shareApp(String visibility, String phone)
            throws HttpException, ApiRequestException {
        return new ActionMessage(zhiyueApi.shareApp(visibility, phone));
    }


    /**
     * Returns the unbind result even when the optional user reload runs. That reload goes to the
     * server, and its exceptions propagate.
     */
    public boolean unbind(String uid, boolean reloadLocalUser, boolean isShowItems,
                          boolean isAllClips) throws ApiRequestException, HttpException,
            ApiNetworkException, IOException {
        boolean end = zhiyueApi.unbind(uid);
        if (reloadLocalUser) {
            getUserManager().queryUser(LoadPolicy.REMOTE, isShowItems, isAllClips);
        }
        return end;
    }

    public Vendors getVendors() {
        return getUserManager().getVendors();
    }


    public User getUser() {
        return getUserManager().getUser();
    }

    /**
     * Having no user at all counts as anonymous.
     */
    public boolean isUserAnonymous() {
        User user = getUser();
        return (user == null || user.isAnonymous());
    }

    /**
     * Loads the current user through UserManager with the given policy and list flags.
     */
    public User queryUser(LoadPolicy policy, boolean isShowItems, boolean isAllClips)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        return getUserManager().queryUser(policy, isShowItems, isAllClips);
    }

    /**
     * Looks up another user by id through UserManager.getUser(uid, policy).
     */
    public User queryUser(String uid, LoadPolicy policy) throws ApiNetworkException, IOException,
            HttpException, ApiRequestException {
        return getUserManager().getUser(uid, policy);
    }

    /**
     * Calls the api overload that takes an article id, message number and file key, separate from
     * the id/itemId overloads below.
     */
    public ActionMessage commentArticle(String articleId, String uid, String messageNum,
                                        String fileKey,
                                        boolean anonymous,
                                        String content, String pushId, String nickname)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commentArticle(articleId, uid, messageNum, fileKey, anonymous, content,
                pushId, nickname);
    }


    /**
     * Defaults content to empty and nickname to "0" through the nine-argument form, which then
     * adds empty imgUrls.
     */
    public ActionMessage commentArticle(String id, String itemId, String uid, String messageNum,
                                        boolean anonymous, String fullPath, String pushId)
            throws HttpException, ApiRequestException {
        return commentArticle(id, itemId, uid, messageNum, anonymous, "", fullPath,
                pushId, "0");
    }

    public ActionMessage commentArticle(String id, String itemId, String uid, String messageNum,
                                        boolean anonymous, String content, String fullPath, String pushId,
                                        String nickname)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commentArticle(id, itemId, uid, messageNum, anonymous, content, fullPath,
                pushId, nickname, "");

    }

    public ActionMessage commentArticle(String id, String itemId, String uid, String messageNum,
                                        boolean anonymous, String content, String fullPath, String pushId,
                                        String nickname,
                                        String imgUrls)
            throws HttpException, ApiRequestException {
        return zhiyueApi.commentArticle(id, itemId, uid, messageNum, anonymous, content, fullPath,
                pushId, nickname, imgUrls);
    }

    public ActionMessage commentGrab(String itemId) throws HttpException, ApiRequestException {
        return zhiyueApi.commentGrab(itemId);
    }


    /**
     * Null when no user is loaded.
     */
    public String getUserId() {
        User user = getUser();
        return user != null ? user.getId() : null;
    }

    public boolean isMe(String uid) {
        return StringUtils.equals(uid, getUserId());
    }

    public String getUserAvatar() {
        User user = getUser();
        return user != null ? user.getAvatar() : null;
    }

    /**
     * Sends agree as "1" or "0". Only a result code of 0 updates the local article through
     * ArticleManager.setUserAgree; any other code returns the result with the article untouched.
     */
    public LikeResult agreeArticle(Article article, boolean agree, String pushId)
            throws HttpException, ApiRequestException {
        LikeResult result = zhiyueApi.agreeArticle(article.getId(), article.getItemId(), agree ? "1" : "0", pushId);
        if (result.getCode() == 0)
            ArticleManager.setUserAgree(article, agree, getUser());
        return result;
    }

    /**
     * On code 0, marks the star locally and then, when the article has both content and an item
     * id, records it in MyLikedManager. Network or IO failures in that second step are only
     * logged, and the server result is still returned.
     */
    public LikeResult starArtcle(Article article, boolean star, boolean isNotice)
            throws HttpException, ApiRequestException {
        LikeResult result = zhiyueApi.starArticle(article.getId(), star ? "1" : "0", isNotice);
        if (result.getCode() == 0) {
            ArticleManager.setUserStar(article, star);
            if (article.getContent() != null && article.getItemId() != null) {
                try {
                    getMyLikedManager().likeArticle(article);
                } catch (ApiNetworkException e) {
                    Logger.d("ZhiyueModle", "NetworkUnusableException - " + e.getMessage());
                } catch (IOException e) {
                    Logger.d("ZhiyueModle", "IOException - " + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * getRedPackages returns this live map, so callers share and change this instance;
     * setRedPackages swaps the whole map.
     */
    private HashMap<String, RedPackage> redPackages = new HashMap<>();

    /**
     * On code 0, marks the article with liked state 1; dislikeArticle uses -1 and resetArticle 0.
     * Other codes leave the article unchanged and are returned to the caller.
     */
    public int likeArticle(Article article, boolean noticeWriter) throws ApiRequestException, HttpException {
        LikeResult result = zhiyueApi.likeArticle(article.getId(), noticeWriter);
        int code = result.getCode();
        if (code == 0) {
            ArticleManager.setUserLikedOnly(article, 1);
            if (article.getContent() != null && article.getItemId() != null) {
                try {
                    getMyLikedManager().likeArticle(article);
                } catch (ApiNetworkException e) {
                    Logger.d("ZhiyueModle", "NetworkUnusableException - " + e.getMessage());
                } catch (IOException e) {
                    Logger.d("ZhiyueModle", "IOException - " + e.getMessage());
                }
            }
        }
        return code;
    }

    /**
     * On code 0, sets liked state -1 and removes the item from MyLikedManager by item id, without
     * the content check that likeArticle makes.
     */
    public int dislikeArticle(Article article) throws HttpException, ApiRequestException {
        LikeResult result = zhiyueApi.dislikeArticle(article.getId());
        int code = result.getCode();
        if (code == 0) {
            ArticleManager.setUserLikedOnly(article, -1);
            getMyLikedManager().cancelLikeArticle(article.getItemId());
        }
        return code;
    }

    /**
     * Same as dislikeArticle, but with liked state 0.
     */
    public int resetArticle(Article article) throws ApiRequestException, HttpException {
        LikeResult result = zhiyueApi.resetArticle(article.getId());
        int code = result.getCode();
        if (code == 0) {
            ArticleManager.setUserLikedOnly(article, 0);
            getMyLikedManager().cancelLikeArticle(article.getItemId());
        }
        return code;
    }

    //获取热点消息
    public TopicListMainBean getHotArticles(String startFrom, int count)
            throws HttpException, ApiRequestException {
        // Paged by startFrom and count, with no caching here.
        return zhiyueApi.getHotArticles(startFrom, count);
    }


    /**
     * Sends the article's item id, not its id, just as tradeArticleItemId below does.
     */
    public ArticleBvo tradeArticle(Article article, boolean offShelf) throws ApiRequestException, HttpException {
        return zhiyueApi.tradeArticle(article.getItemId(), offShelf);
    }

    public ArticleBvo tradeArticleItemId(String itemId, boolean offShelf)
            throws ApiRequestException, HttpException {
        return zhiyueApi.tradeArticle(itemId, offShelf);
    }

    public VoActionResult secondHandReExposed(String id) throws ApiRequestException, HttpException {
        return zhiyueApi.secondHandReExposed(id);
    }

    /**
     * Built from ArticleManager, UserManager, AppCountsManager, AppClipManager, the transform, the
     * parser and the article image width. The first call builds any of these that are still
     * missing.
     */
    public ClipManager getClipManager() {
        if (clipManager == null) {
            startTime = SystemClock.uptimeMillis();
            clipManager = new ClipManager(getArticleManager(), getUserManager(),
                    getAppCountsManager(), getAppClipManager(), getArticleAbstractTransform(),
                    getHtmlParserImpl(), getMaxArticleImageWidth(), zhiyueApi);
            Logger.e(TAG1, "model  getClipManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return clipManager;
    }

    public CoverManager getCoverManager() {
        if (coverManager == null) {
            startTime = SystemClock.uptimeMillis();
            coverManager = new CoverManager(zhiyueApi);
            Logger.e(TAG1, "model  getCoverManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return coverManager;
    }

    /**
     * Shares the ClipManager and ArticleManager instances used by CardMetaBuilder, and uses the
     * article image width.
     */
    public UserFeedManager getUserFeedManager() {
        if (userFeedManager == null) {
            startTime = SystemClock.uptimeMillis();
            userFeedManager = new UserFeedManager(getAppClipManager(), getClipManager(),
                    getArticleManager(), getArticleAbstractTransform(), getHtmlParserImpl(),
                    getMaxArticleImageWidth(), needSummary, zhiyueApi);
            Logger.e(TAG1, "model  getUserFeedManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return userFeedManager;
    }

    /**
     * starArtcle, likeArticle, dislikeArticle and resetArticle call its likeArticle and
     * cancelLikeArticle; clearOnUserChanged clears it.
     */
    public MyLikedManager getMyLikedManager() {
        if (myLikedManager == null) {
            startTime = SystemClock.uptimeMillis();
            myLikedManager = new MyLikedManager(getUserManager(), getArticleManager(),
                    getCardMetaBuilder(), needSummary, zhiyueApi);
            Logger.e(TAG1, "model  getMyLikedManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return myLikedManager;
    }

    /**
     * Cleared on a user change by clearOnUserChanged.
     */
    public MyArticleReverseManager getMyArticleReverseManager() {
        if (myArticleReverseManager == null) {
            startTime = SystemClock.uptimeMillis();
            myArticleReverseManager = new MyArticleReverseManager(getUserManager(), zhiyueApi);
            Logger.e(TAG1, "model  getMyArticleReverseManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return myArticleReverseManager;
    }

    /**
     * Startup processing seeds it through ifNullThenSet under ContribType.ALL.
     */
    public ContribManagers getContribManagers() {
        if (contribManagers == null) {
            startTime = SystemClock.uptimeMillis();
            contribManagers = new ContribManagers(getHtmlParserImpl(), getMaxArticleImageWidth(), zhiyueApi);
            Logger.e(TAG1, "model  getContribManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return contribManagers;
    }

    public VoCss getCss() throws HttpException, ApiRequestException {
        return zhiyueApi.getCss();
    }


    public String getCssFileName() {
        return zhiyueApi.getCssFileName();
    }

    public File getCssFile() throws HttpException, IOException {
        return zhiyueApi.getCssFile();
    }

    public void genLocalCssFile() throws IOException {
        zhiyueApi.genLocalCssFile();
    }


    /**
     * Goes through AppClipManager, unlike getAppClips(policy, ...) below, which calls the api
     * directly.
     */
    public ClipMetaList queryAppClips(LoadPolicy policy, boolean isShowItems, boolean isAllClips)
            throws GetAppClipsFailedException, HttpException, ApiRequestException,
            ApiNetworkException, IOException {
        return getAppClipManager().queryAppClips(policy, isShowItems, isAllClips);
    }

    public ClipMetaList getAppClips(LoadPolicy policy, boolean isShowItems, boolean isAllClips)
            throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        return zhiyueApi.getAppClips(policy, isShowItems, isAllClips);
    }


    public boolean setComplierAppClips(ClipMetaList clipMetaList) {
        return getAppClipManager().setComplierAppClips(clipMetaList);
    }


    public ClipMetaList getAppClips() {
        return getAppClipManager().getAppClips();
    }

    /**
     * Returns an empty string for an empty id or for an id not found in the current clip list.
     */
    public String getClipPlugin(String clipId) {
        String plugin = "";
        if (!TextUtils.isEmpty(clipId)) {
            ClipMetaList clip = getAppClips();
            ClipMeta clipMeta = clip.getClip(clipId);
            if (clipMeta != null) {
                plugin = clipMeta.getPlugin();
            }
        }
        return plugin;
    }

    public ClipMetaList getGroupAppClips() {
        return getAppClipManager().getGroupAppClips();
    }


    public void setGroupAppClips(ClipMetaList clipMetaList) {
        getAppClipManager().setGroupAppClips(clipMetaList);
    }


    /**
     * Returns AppClipManager's answer for the given show and all-clips flags.
     */
    public boolean checkAndUpdateAppClips(boolean isShowItems, boolean isAllClips) {
        return getAppClipManager().checkAndUpdateAppClips(isShowItems, isAllClips);
    }

    public List<PushVO> getPush() throws HttpException, ApiRequestException {
        return zhiyueApi.getPush();
    }


    /**
     * Returns raw JSON and leaves parsing to the caller; useSummary and loadComments go to the api
     * unchanged.
     */
    public String getArticleDetailJSONFromId(String id, boolean useSummary, int loadComments)
            throws HttpException, ApiRequestException {
        return zhiyueApi.getArticleDetailJSONFromId(id, useSummary, loadComments);
    }

    public String getArticleDetailJSONFromItemId(String itemId, boolean useSummary, int loadComments)
            throws HttpException, ApiRequestException {
        return zhiyueApi.getArticleDetailJSONFromItemId(itemId, useSummary, loadComments);
    }

    public String getArticleGrabJSONFromId(String id)
            throws HttpException, ApiRequestException {
        return zhiyueApi.getArticleGrabJSONFromId(id);
    }

    /**
     * Reports a comment with a reason; informReasons below lists the reasons from the server.
     */
    public ActionMessage infoComment(String sid, int cid, String reason) throws HttpException,
            ApiRequestException {
        return zhiyueApi.infoComment(sid, cid, reason);
    }


    public List<String> informReasons() throws HttpException, ApiRequestException {
        return zhiyueApi.informReasons();
    }

    public boolean viewArticle(String id, String itemId, String feedId, String uid, int startIdx,
                               int viewCount, int viewDuration, String type, String subType) throws HttpException,
            ApiRequestException {
        return zhiyueApi.viewArticle(id, itemId, feedId, uid, startIdx, viewCount, viewDuration,
                type, subType);
    }

    public boolean viewClip(String clip, int materialUpdateDate, int mid, int filter,
                            int viewCount, String uid, String clazz) throws HttpException, ApiRequestException {
        return zhiyueApi.viewClip(clip, materialUpdateDate, mid, filter, viewCount, uid, clazz);
    }

    public boolean viewProduct(String productId, String uid, String type, String subType) throws HttpException,
            ApiRequestException {
        return zhiyueApi.viewProduct(productId, uid, type, subType);
    }

    public VoSearchResult searchMoreArticles(String keyword, String type, String cursor)
            throws HttpException, ApiRequestException {
        return zhiyueApi.searchMoreArticles(keyword, type, cursor);
    }

    /**
     * Never returns null: an IOException yields an empty list, so an empty result can also mean a
     * read failure.
     */
    public List<Draft> getDraftHistory(DraftType type) {
        List<Draft> drafts;
        try {
            drafts = zhiyueApi.getDraftHistory(type);
        } catch (IOException e) {
            drafts = new ArrayList<Draft>();
        }
        return drafts;
    }

    /**
     * IO failures are swallowed; the caller gets no sign that the drafts were not stored.
     */
    public void storeDraft(List<Draft> draftList, DraftType draftType) {
        try {
            zhiyueApi.storeDraft(draftList, draftType);
        } catch (IOException e) {
        }
    }

    public ActionMessage confirmContrib(String id, String uid, String cid, String did, String vid,
                                        String linkId) throws HttpException, ApiRequestException {
        return zhiyueApi.confirmContrib(id, uid, cid, did, vid, linkId);
    }

    public ActionMessage destoryContrib(String contribid) throws HttpException, ApiRequestException {
        return zhiyueApi.destoryContrib(contribid);
    }

    /**
     * Delegates with an empty title and an empty trailing string to the twelve-argument overload
     * below, which continues down the chain.
     */
    public ActionMessage postArticle(String pushId, String cId, String dId, String vId, String img,
                                     String content, String buildInfo, int anonymous, String images, String videos)
            throws HttpException, ApiRequestException {
        return postArticle(pushId, cId, dId, vId, img, content, buildInfo, "", anonymous, images,
                videos, "");
    }

    /**
     * Goes straight to the api's eighteen-argument postArticle: empty title, images and videos as
     * given, an empty string in the slot before ordinary_price, then city id and zip code.
     */
    public ActionMessage postArticle(String pushId, String cId, String dId, String vId, String img,
                                     String content, String buildInfo, int anonymous, String images,
                                     String videos, String a_category, String a_stype, String a_type, int ordinary_price,
                                     String a_city_id, String a_zipcode)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postArticle(pushId, cId, dId, vId, img, content,
                buildInfo, "", anonymous, images, videos, a_category, a_stype, a_type,
                "", ordinary_price, a_city_id, a_zipcode);
    }

    /**
     * Calls the api's fifteen-argument postArticle with an empty last argument.
     */
    public ActionMessage postArticle(String pushId, String cId, String dId, String vId, String img,
                                     String content, String buildInfo, String title, int anonymous, String images,
                                     String videos, String a_category, String a_stype, String a_type)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postArticle(pushId, cId, dId, vId, img, content,
                buildInfo, title, anonymous, images, videos, a_category, a_stype, a_type,
                "");
    }

    /**
     * Passes null as a_type to the fourteen-argument overload above.
     */
    public ActionMessage postArticle(String pushId, String cId, String dId, String vId, String img,
                                     String content, String buildInfo, String title, int anonymous, String images,
                                     String videos, String a_category, String a_stype)
            throws HttpException, ApiRequestException {
        return postArticle(pushId, cId, dId, vId, img, content,
                buildInfo, title, anonymous, images, videos, a_category, a_stype,
                null);
    }

    /**
     * Chains to the thirteen-argument overload, whose a_category slot receives source and whose
     * a_stype slot receives an empty string; one step further, a_type becomes null.
     */
    public ActionMessage postArticle(String pushId, String cId, String dId, String vId, String img,
                                     String content, String buildInfo, String title, int anonymous, String images,
                                     String videos, String source)
            throws HttpException, ApiRequestException {
        return postArticle(pushId, cId, dId, vId, img, content, buildInfo, title, anonymous, images, videos, source, "");
    }

    /**
     * Reorders the arguments into the api's order, with a_stype before a_type and an empty string
     * after them, then linkPosition and linkContent, and an empty atUsers.
     */
    public ActionMessage postArticleWithLink(String pushId, String cId, String dId, String vId, String img,
                                             String content, String buildInfo, String title, int anonymous, String images,
                                             String videos, String a_category, String a_type, int linkPosition,
                                             String a_stype, String linkContent)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postArticle(pushId, cId, dId, vId, img, content,
                buildInfo, title, anonymous, images, videos, a_category, a_stype, a_type, "", linkPosition, linkContent, "");
    }

    /**
     * Same as postArticleWithLink, but with atUsers in the last slot.
     */
    public ActionMessage postArticleWithAtUsers(String pushId, String cId, String dId, String vId, String img,
                                                String content, String buildInfo, String title, int anonymous, String images,
                                                String videos, String a_category, String a_type, int linkPosition,
                                                String a_stype, String linkContent, String atUsers)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postArticle(pushId, cId, dId, vId, img, content,
                buildInfo, title, anonymous, images, videos, a_category, a_stype, a_type, "", linkPosition, linkContent, atUsers);
    }

    /**
     * Sends empty title, images, a_category and a_type. source goes in the slot after a_type, and
     * topic_id in the slot where the link methods put linkContent, with an empty last argument.
     */
    public ActionMessage postArticle(String pushId, String cId, String dId, String vId, String img,
                                     String content, String buildInfo, int anonymous, String source,
                                     String videos, String a_stype, int linkPosition, String topic_id)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postArticle(pushId, cId, dId, vId, img, content,
                buildInfo, "", anonymous, "", videos, "", a_stype, "", source, linkPosition, topic_id, "");
    }

    /**
     * Same as the method above, but with keyId in the last slot instead of an empty string.
     */
    public ActionMessage postArticle(String pushId, String cId, String dId, String vId, String img,
                                     String content, String buildInfo, int anonymous, String source,
                                     String videos, String a_stype, int linkPosition, String topic_id, String keyId)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postArticle(pushId, cId, dId, vId, img, content,
                buildInfo, "", anonymous, "", videos, "", a_stype, "", source, linkPosition, topic_id, keyId);
    }

    public SecondHandPostActionMessage postSecondHand(String article_category, String a_stype, String title,
                                                      String price, String content, String buildInfo, String stock, int anonymous, String city_name, String city_code,
                                                      String local, String street,
                                                      String lat, String lng, String images, String videos, int deliver_type, String phone, String level, String innerLij)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postSecondHand(article_category, a_stype, title, price,
                content, buildInfo, stock, anonymous, city_name, city_code,
                local, street, lat, lng, images, videos, deliver_type, phone, level, innerLij);
    }

    /**
     * Fills the four trailing api arguments: deliver_type -1, phone null, and empty level and
     * innerLij.
     */
    public SecondHandPostActionMessage postSecondHand(String article_category, String a_stype, String title,
                                                      String price, String content, String buildInfo, String stock, int anonymous, String city_name, String city_code,
                                                      String local, String street,
                                                      String lat, String lng, String images, String videos)
            throws HttpException, ApiRequestException {
        return zhiyueApi.postSecondHand(article_category, a_stype, title, price,
                content, buildInfo, stock, anonymous, city_name, city_code,
                local, street, lat, lng, images, videos, -1, null, "", "");
    }

    /**
     * Adds an empty vId; the next overload then adds tradeAction -1 and an empty price.
     */
    public ActionMessage updateArticle(String pushId, String cId, String dId, String img,
                                       String content, String buildInfo, String title) throws HttpException,
            ApiRequestException {
        return updateArticle(pushId, cId, dId, "", img, content, buildInfo, title);
    }

    public ActionMessage updateArticle(String pushId, String cId, String dId, String vId,
                                       String img, String content, String buildInfo, String title) throws HttpException,
            ApiRequestException {
        return updateArticle(pushId, cId, dId, vId, img, content, buildInfo, -1, "");
    }

    public ActionMessage updateArticle(String pushId, String cId, String dId, String vId,
                                       String img, String content, String buildInfo, int tradeAction,
                                       String price) throws HttpException, ApiRequestException {
        return zhiyueApi.updateArticle(pushId, cId, dId, vId, img,
                content, buildInfo, tradeAction, price);
    }

    public ArticleEditText getEditTextArticle(String pushId) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getEditTextArticle(pushId);
    }

    /**
     * Updates only the nickname, through the four-argument userUpdate. On result 0 it also resets
     * the local nick status to 0.
     */
    public ResultMessage updateUserName(String nickname) throws HttpException, ApiRequestException,
            ApiNetworkException, IOException, ApiException {
        UpdateUserResult resultMessage = userUpdate(nickname, null, null, null);
        if (resultMessage != null && resultMessage.getResult() == 0)
            getUser().setNickStatus(0);
        return resultMessage;
    }

    /**
     * Updates only the birth date; the local user update and the IM cache refresh happen inside
     * the four-argument userUpdate.
     */
    public ResultMessage updateUserBirth(String birth) throws HttpException, IOException,
            ApiRequestException, ApiException, ApiNetworkException {
        UpdateUserResult resultMessage = userUpdate(null, null, null, birth);
        return resultMessage;

    }

    public ResultMessage updateUserGender(String gender) throws HttpException, IOException,
            ApiRequestException, ApiException, ApiNetworkException {
        UpdateUserResult resultMessage = userUpdate(null, null, gender, null);
        return resultMessage;

    }

    /**
     * A separate api call; the local address changes only on result 0.
     */
    public ResultMessage updateUserAddr(String addr) throws HttpException, ApiRequestException,
            ApiNetworkException, IOException, ApiException {
        ResultMessage resultMessage = zhiyueApi.updateUserAddr(addr);
        if (resultMessage != null && resultMessage.getResult() == 0) {
            getUser().setAddr(addr);
        }
        return resultMessage;

    }


    public ResultMessage updateUserAvatar(String avatar) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException, ApiException {
        UpdateUserResult resultMessage = userUpdate(null, avatar, null, null);
        return resultMessage;
    }

    /**
     * Passes tempkey in the avatar slot and null for date and for the fifth argument. It uses the
     * five-argument userUpdate, which applies a returned region but does not refresh the IM cache.
     */
    public ResultMessage updateUserAvatar(String tempkey, String nickName, String gender)
            throws HttpException,
            ApiRequestException, ApiNetworkException, IOException, ApiException {
        UpdateUserResult resultMessage = userUpdate(nickName, tempkey, gender, null, null);
        return resultMessage;
    }

    /**
     * On result 0, copies only non-blank fields into the local user; blank or null inputs keep the
     * old values.
     */
    public ResultMessage userUpdate(String userName, String avatarFileKey) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException, ApiException {
        ResultMessage resultMessage = zhiyueApi.userUpdate(userName, avatarFileKey);
        if (resultMessage != null && resultMessage.getResult() == 0) {
            if (StringUtils.isNotBlank(userName)) {
                getUser().setName(userName);
            }
            if (StringUtils.isNotBlank(avatarFileKey)) {
                getUser().setAvatar(avatarFileKey);
            }
        }
        return resultMessage;
    }

    /**
     * On result 0, copies each non-blank field into the local user, then refreshes the IM user
     * cache with the current name and an avatar image URL at avatar size.
     */
    public UpdateUserResult userUpdate(String userName, String avatarFilekey, String gender,
                                       String date) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException, ApiException {
        UpdateUserResult resultMessage = zhiyueApi.userUpdate(userName, avatarFilekey, gender, date);
        if (resultMessage != null && resultMessage.getResult() == 0) {
            if (StringUtils.isNotBlank(userName)) {
                getUser().setName(userName);
            }
            if (StringUtils.isNotBlank(avatarFilekey)) {
                getUser().setAvatar(avatarFilekey);
            }
            if (StringUtils.isNotBlank(gender)) {
                getUser().setGender(gender);
            }
            if (StringUtils.isNotBlank(date)) {
                getUser().setBirth(date);
            }
            // Runs after the local updates, so the cache receives the new name and avatar.
            RongCloudWrapper.refreshUserInfoCache(getUser().getId(),
                    getUser().getName(),
                    Uri.parse(ApiConfig.getImageUrl(getUser().getAvatar(),
                            ImageSize.avatarWidth, ImageSize.avatarHeight)));
        }
        return resultMessage;
    }

    /**
     * Same field copying as the four-argument form, but without the IM cache refresh.
     */
    public UpdateUserResult userUpdate(String userName, String avatarFilekey, String gender,
                                       String date, String avater) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException, ApiException {
        UpdateUserResult resultMessage = zhiyueApi.userUpdate(userName, avatarFilekey, gender, date, avater);
        if (resultMessage != null && resultMessage.getResult() == 0) {
            if (StringUtils.isNotBlank(userName)) {
                getUser().setName(userName);
            }
            if (StringUtils.isNotBlank(avatarFilekey)) {
                getUser().setAvatar(avatarFilekey);
            }
            if (StringUtils.isNotBlank(gender)) {
                getUser().setGender(gender);
            }
            if (StringUtils.isNotBlank(date)) {
                getUser().setBirth(date);
            }
            // Applies the returned region only when it is non-null and has a non-blank app id;
            // otherwise the current region stays.
            PortalRegion region = resultMessage.getRegion();
            if (region != null && StringUtils.isNotBlank(region.getAppId()) && getUser() != null) {
                getUser().setRegion(region);
            }
        }
        return resultMessage;
    }

    /**
     * Checks getCode rather than getResult; the local description changes only on code 0.
     */
    public ActionMessage updateUserDesc(String desc) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException, ApiException {
        ActionMessage resultMessage = zhiyueApi.updateUserDesc(desc);
        if (resultMessage != null && resultMessage.getCode() == 0) {
            getUser().setDesc(desc);
        }
        return resultMessage;
    }

    /**
     * On result 0 with a non-blank message, stores the message as the new IM token and opens the
     * IM connection with it, again with empty callbacks.
     */
    public VoActionResult updateUserImToken() throws HttpException,
            ApiRequestException, ApiNetworkException, IOException, ApiException {
        VoActionResult resultMessage = zhiyueApi.updateUserImToken();
        if (resultMessage != null && resultMessage.getResult() == 0 && StringUtils.isNotBlank(resultMessage.getMessage())) {
            getUser().setImToken(resultMessage.getMessage());
            if (StringUtils.isNotBlank(getUser().getImToken())) {
                RongCloudWrapper.connect(getUser().getImToken(), getUser(),
                        new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                            }

                            @Override
                            public void onSuccess(String userId) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
            }
        }
        return resultMessage;
    }

    /**
     * On code 0, stores the renewed token from data but, unlike updateUserImToken, does not
     * reconnect.
     */
    public DataMessage reNewUserImToken() throws HttpException,
            ApiRequestException, ApiNetworkException, IOException, ApiException {
        DataMessage resultMessage = zhiyueApi.renewUserImToken();
        if (resultMessage != null && resultMessage.getCode() == 0 && StringUtils.isNotBlank(resultMessage.getData())) {
            getUser().setImToken(resultMessage.getData());
        }
        return resultMessage;
    }

    public ActionMessage commitToken(String type, String token) throws HttpException, ApiRequestException {
        return zhiyueApi.commitToken(type, token);
    }

    public ActionMessage commitTokenData(String tokenData) throws HttpException, ApiRequestException {
        return zhiyueApi.commitTokenData(tokenData);
    }

    public DiscoverGroupManagers getDiscoverGroupManagers() {
        if (discoverGroupManagers == null) {
            startTime = SystemClock.uptimeMillis();
            discoverGroupManagers = new DiscoverGroupManagers(zhiyueApi);
            Logger.e(TAG1,
                    "model  getDiscoverGroupManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return discoverGroupManagers;
    }

    /**
     * Takes the shared LocationDetector, building it first if needed.
     */
    public DiscoverUserManagers getDiscoverUserManagers() {
        if (discoverUserManagers == null) {
            startTime = SystemClock.uptimeMillis();
            discoverUserManagers = new DiscoverUserManagers(getLocationDetector(), zhiyueApi);
            Logger.e(TAG1,
                    "model  getDiscoverUserManagers "
                            + (SystemClock.uptimeMillis() - startTime));
        }
        return discoverUserManagers;
    }

    public BindUser userBind(String scope, String tname, String open_id, String open_token,
                             String open_token_secret) throws HttpException,
            ApiRequestException {
        BindUser bu = getUserManager().userBind(scope, tname, open_id, open_token,
                open_token_secret);
        return bu;
    }

    public ActionMessage commitUserShow(String filename, String cp) throws HttpException,
            ApiRequestException {
        return zhiyueApi.commitUserShow(filename, cp);
    }

    public VoSendSmsResult memberSendSms(int Type, String Phone, String Pwd, String Device)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.memberSendSms(Type, Phone, Pwd, Device);
    }

    /**
     * Processes only a response with result 0; it then blanks the session credentials as logout
     * does, leaving the api without a token.
     */
    public AppStartup memberChangePhone(String oldPhone, String newPhone, boolean showItems,
                                        boolean isAllClips) throws HttpException,
            ApiRequestException {
        AppStartup app = zhiyueApi.memberChangePhone(oldPhone, newPhone);
        if (app != null && app.getResult() == 0) {
            preProcessAppStartup(app, false, showItems, isAllClips);
            zhiyueApi.setNewToken("");
            zhiyueApi.setSessionKey("");
            zhiyueApi.setSessionSecret("");
        }
        return app;
    }


    /**
     * Same pattern as login: process the startup first, then install a non-blank token and notify
     * UserManager.
     */
    public AppStartup memberCodeLogin(String authCode, String verifyCode, boolean showItems,
                                      boolean isAllClips) throws HttpException,
            ApiRequestException {
        AppStartup startUp = zhiyueApi.memberCodeLogin(authCode, verifyCode);
        preProcessAppStartup(startUp, false, showItems, isAllClips);

        if (startUp != null && StringUtils.isNotBlank(startUp.getToken())) {
            zhiyueApi.setNewToken(startUp.getToken());
            getUserManager().handleTokenChanged();
        }
        return startUp;
    }


    public MemberVerifyMeta memberVerify(String authCode, String timeStamp)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.memberVerify(authCode, timeStamp);
    }

    public MemberVerifyMeta memberVerify(String authCode, String timeStamp, String encryptKey)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.memberVerify(authCode, timeStamp, encryptKey);
    }

    public ActionMessage memberSetPwd(String phone, String password, String token)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.memberSetPwd(phone, password, token);

    }

    public ActionMessage memberChgPwd(String oldPassword, String newPassword)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.memberChgPwd(oldPassword, newPassword);
    }

    /**
     * Registration follows the login pattern: process the startup, then install a non-blank token
     * and notify UserManager.
     */
    public AppStartup memberCreate(String scope, String phone, String password, String from,
                                   String referContent, boolean isShowItems, boolean isAllClips)
            throws ApiRequestException,
            HttpException {
        AppStartup startUp = zhiyueApi.memberCreate(scope, phone, password, from, referContent);
        preProcessAppStartup(startUp, false, isShowItems, isAllClips);

        if (startUp != null && StringUtils.isNotBlank(startUp.getToken())) {
            zhiyueApi.setNewToken(startUp.getToken());
            getUserManager().handleTokenChanged();
        }
        return startUp;
    }

    /**
     * Installs the returned token only when the code is 0 and the token is non-blank; no startup
     * is processed here.
     */
    public ActionMessageWithToken memberBind(String openId, String oauth_verifier,
                                             String columnId, String userName, String tname,
                                             boolean isShowItems,
                                             boolean isAllClips) throws ApiRequestException,
            HttpException {
        ActionMessageWithToken actionMessage = zhiyueApi.memberBind(openId, oauth_verifier, columnId,
                userName, tname);

        if (actionMessage != null && actionMessage.getCode() == 0
                && StringUtils.isNotBlank(actionMessage.getToken())) {
            String newToken = actionMessage.getToken();
            zhiyueApi.setNewToken(newToken);
            getUserManager().handleTokenChanged();
        }
        return actionMessage;
    }

    /**
     * Same pattern as login, applied to the confirm step.
     */
    public AppStartup memberConfirm(String oauth_token, String oauth_verifier, String phone,
                                    String verifyCode, boolean isShowItems,
                                    boolean isAllClips) throws ApiRequestException,
            HttpException {
        AppStartup appStartup = zhiyueApi.memberConfirm(oauth_token, oauth_verifier, phone,
                verifyCode);
        preProcessAppStartup(appStartup, false, isShowItems, isAllClips);

        if (appStartup != null && StringUtils.isNotBlank(appStartup.getToken())) {
            zhiyueApi.setNewToken(appStartup.getToken());
            getUserManager().handleTokenChanged();
        }
        return appStartup;
    }


    public ActionMessage memberCheck(String phone) throws ApiRequestException, HttpException {
        return zhiyueApi.memberCheck(phone);
    }

    public ActionMessage memberCheckPhone(String phone) throws HttpException, ApiRequestException {
        return zhiyueApi.memberCheckPhone(phone);
    }

    public ActionMessage memberInfo() throws ApiRequestException, HttpException {
        return zhiyueApi.memberInfo();
    }

    public ActionMessage userAdDel() throws HttpException, ApiRequestException {
        return zhiyueApi.userAdDel();
    }


    public ActionMessage userAdSave(String phone, String wxnumber, String address, String idCard,
                                    int support,
                                    String agent) throws HttpException, ApiRequestException {
        return zhiyueApi.userAdSave(phone, wxnumber, address, idCard, support, agent);
    }


    public ActionMessage userAgree(String uid, int enable) throws HttpException,
            ApiRequestException {
        return zhiyueApi.userAgree(uid, enable);
    }

    public UserFollowMetaList userAgreeusers(String cutt_id, String itemId, String cursor, int count) throws HttpException,
            ApiRequestException {
        return zhiyueApi.userAgreeusers(cutt_id, itemId, cursor, count);
    }

    public HostQueryResult getHost() throws ApiRequestException, HttpException {
        return zhiyueApi.getHost();
    }

    public String getHostVerify(String host) throws ApiRequestException, HttpException {
        return zhiyueApi.getHostVerify(host);
    }


    public ActionMessage mpClear(String cid) throws HttpException, ApiRequestException {
        return zhiyueApi.mpClear(cid);
    }

    public ActionMessage mpRemove(String cid) throws HttpException, ApiRequestException {
        return zhiyueApi.mpRemove(cid);
    }

    public ActionMessage mpDelete(String cid, String uid) throws HttpException, ApiRequestException {
        return zhiyueApi.mpDelete(cid, uid);
    }

    public ActionMessage mpApply(String cid) throws HttpException, ApiRequestException {
        return zhiyueApi.mpApply(cid);
    }


    public GroupMeta mpGroup(String cid) throws HttpException, ApiRequestException {
        return zhiyueApi.mpGroup(cid);
    }

    public MpMembersManager getMpMembersManager() {
        if (mpMembersManager == null) {
            startTime = SystemClock.uptimeMillis();
            mpMembersManager = new MpMembersManager(zhiyueApi);
            Logger.e(TAG1, "model  getMpMembersManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return mpMembersManager;
    }

    public ActionMessage mpSetPushUrl(String pushToken, String deviceType)
            throws HttpException, ApiRequestException {
        return zhiyueApi.mpSetPushUrl(pushToken, deviceType);
    }

    public ActionMessage userRemoveComment(String cid) throws HttpException,
            ApiRequestException {
        return zhiyueApi.userRemoveComment(cid);
    }

    public ActionMessage userRemoveItem(String itemId) throws HttpException,
            ApiRequestException {
        return zhiyueApi.userRemoveItem(itemId);
    }

    public MessageManagers getMessageManagers() {
        if (messageManagers == null) {
            startTime = SystemClock.uptimeMillis();
            messageManagers = new MessageManagers(zhiyueApi);
            Logger.e(TAG1, "model  getMessageManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return messageManagers;
    }

    /**
     * Built with userSettings and the raw pixel width; clearOnUserChanged clears it.
     */
    public OrderManagers getOrderManagers() {
        if (orderManagers == null) {
            startTime = SystemClock.uptimeMillis();
            orderManagers = new OrderManagers(getUserManager(), userSettings,
                    getArticleAbstractTransform(), getHtmlParserImpl(),
                    getMaxWidthPixels(), zhiyueApi);
            Logger.e(TAG1, "model  getOrderManagers " + (SystemClock.uptimeMillis() - startTime));
        }
        return orderManagers;
    }

    /**
     * Uses the raw pixel width and CardMetaBuilder; cleared on a user change.
     */
    public MyGrabManager getMyGrabManager() {
        if (myGrabManager == null) {
            startTime = SystemClock.uptimeMillis();
            myGrabManager = new MyGrabManager(getHtmlParserImpl(), getMaxWidthPixels(),
                    getCardMetaBuilder(), needSummary, zhiyueApi);
            Logger.e(TAG1, "model  getMyGrabManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return myGrabManager;
    }

    public MySecondHandManager getMySecondHandManager() {
        if (mySecondHandManager == null) {
            startTime = SystemClock.uptimeMillis();
            mySecondHandManager = new MySecondHandManager(zhiyueApi);
            Logger.e(TAG1, "model  getMySecondHandManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return mySecondHandManager;
    }

    /**
     * Created lazily without a timing log.
     */
    public MyMemberCardManager getMyMemberCardManager() {
        if (myMemberCardManager == null) {
            myMemberCardManager = new MyMemberCardManager(zhiyueApi);
        }
        return myMemberCardManager;
    }

    public AgreeUsersManager getAgreeUsersManager() {
        if (agreeUsersManager == null) {
            startTime = SystemClock.uptimeMillis();
            agreeUsersManager = new AgreeUsersManager(zhiyueApi);
            Logger.e(TAG1, "model  getAgreeUsersManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return agreeUsersManager;
    }

    public ServiceProviderManager getServiceProviderManager() {
        if (serviceProviderManager == null) {
            startTime = SystemClock.uptimeMillis();
            serviceProviderManager = new ServiceProviderManager(zhiyueApi);
            Logger.e(TAG1, "model  getServiceProviderManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return serviceProviderManager;
    }

    public ServiceAccountManager getServiceAccountManager() {
        if (serviceAccountManager == null) {
            startTime = SystemClock.uptimeMillis();
            serviceAccountManager = new ServiceAccountManager(zhiyueApi);
            Logger.e(TAG1, "model  getServiceAccountManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return serviceAccountManager;
    }

    public OrderItemMeta getOrderItem(String oid) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getOrderItem(oid);
    }

    public OrderOrderMeta getOrderOrder(String oid) throws HttpException, ApiRequestException {
        return zhiyueApi.getOrderOrder(oid);
    }

    public OrderMemberMetas orderMembers(String oid, String join) throws HttpException,
            ApiRequestException {
        return zhiyueApi.orderMembers(oid, join);
    }

    public VoSendSmsResult smsCheck(String code) throws HttpException,
            ApiRequestException {
        return zhiyueApi.smsCheck(code);
    }

    public ActionMessage memberGroupNotice(String group, String content) throws HttpException,
            ApiRequestException {
        return zhiyueApi.memberGroupNotice(group, content);
    }

    public CouponItemMetas getCouponUsers(String uid, String lowerBound, String upperBound)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.getCouponUsers(uid, lowerBound, upperBound);
    }

    public CouponItemMeta previewCoupon(String couponId) throws HttpException,
            ApiRequestException {
        return zhiyueApi.previewCoupon(couponId);
    }

    public CouponItemMeta verifyCoupon(String code) throws HttpException, ApiRequestException {
        return zhiyueApi.verifyCoupon(code);
    }

    public CouponItemMeta getCouponInfo(String code) throws HttpException, ApiRequestException {
        return zhiyueApi.getCouponInfo(code);
    }

    public CouponItemMeta updateCouponParam(String code, String redeemerPhone, String redeemerId)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.updateCouponParam(code, redeemerPhone, redeemerId);
    }

    /**
     * Calls getCoupons with null as the first argument and a fixed -2 as the second.
     */
    public CouponItemMetas getAllCouponExcludeDeleted() throws HttpException, ApiRequestException {
        return zhiyueApi.getCoupons(null, -2);
    }


    /**
     * Its constructor needs AppClipManager and userSettings. The user-related methods here reach
     * the current user through this manager.
     */
    public UserManager getUserManager() {
        if (userManager == null) {
            startTime = SystemClock.uptimeMillis();
            userManager = new UserManager(userSettings, getAppClipManager(), zhiyueApi);
            Logger.e(TAG1, "model  getUserManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return userManager;
    }

    /**
     * Resets per-user state for newUserId: ClipManager.invalidData runs for "1010", then the
     * order, like, SpManagers, reverse-article, grab and second-hand managers are cleared and the
     * counts are reset. Each getter builds its manager if missing, so the first call may create
     * managers only to clear them.
     */
    public void clearOnUserChanged(String newUserId) {
        getClipManager().invalidData("1010", null, null, null);
        getOrderManagers().clear();
        getAppCountsManager().reset(newUserId);
        getMyLikedManager().clear();
        getSpManagers().clear();
        getMyArticleReverseManager().clear();
        getMyGrabManager().clear();
        getMySecondHandManager().clear();
    }

    /**
     * Startup processing replaces its rules when the list is non-empty; initAppStartupFetchLocal
     * fills them while absent.
     */
    public ScoreRulesManager getScoreRulesManager() {
        if (scoreRulesManager == null) {
            startTime = SystemClock.uptimeMillis();
            scoreRulesManager = new ScoreRulesManager(userSettings, zhiyueApi);
            Logger.e(TAG1, "model  getScoreRulesManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return scoreRulesManager;
    }

    public AdItemMetas getAd() throws HttpException, ApiRequestException {
        return zhiyueApi.getAd();
    }


    public ArticleIssue getIssue(String itemId) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getIssue(itemId);
    }

    /**
     * Takes a load policy; the pay calls below take none.
     */
    public List<AppPayItem> getAppPay(LoadPolicy policy) throws ApiRequestException, HttpException,
            ApiNetworkException, IOException {
        return zhiyueApi.getAppPay(policy);
    }

    public OrderPayParams getPayParams(String order, String payway, String params)
            throws HttpException, ApiRequestException {
        return zhiyueApi.getPayParams(order, payway, params);
    }

    public ActionMessage orderPayResult(String orderid, String uid, String status)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.orderPayResult(orderid, uid, status);
    }

    public OrderPayParams getGrabPayParams(String order, String payway) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getGrabPayParams(order, payway);
    }

    public GrabActionMessage grabPayResult(String orderid, String uid) throws HttpException,
            ApiRequestException {
        return zhiyueApi.grabPayResult(orderid, uid);
    }

    public GrabWinDetailMeta grabWinDetail(String grabItemId, String winnerId)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.grabWinDetail(grabItemId, winnerId);
    }

    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String pageId) throws HttpException, ApiRequestException {
        return zhiyueApi.getGrabWinnerFloorMetaList(pageId);
    }

    public ActionMessage doLikeToGrabWinner(String userId, String commmentUserId, String action, String commentId) throws HttpException,
            ApiRequestException {
        return zhiyueApi.doLikeToGrabWinner(userId, commmentUserId, action, commentId);
    }

    public GrabWinBoardMeta loadMoreGrabResultListData(String pageId, String columnId, String cursorId, String page) throws HttpException,
            ApiRequestException {
        return zhiyueApi.loadMoreGrabResultListData(pageId, columnId, cursorId, page);
    }

    public TopicListBeans loadTopicListData(String pageId, String cursor) throws HttpException,
            ApiRequestException {
        return zhiyueApi.loadTopicListData(pageId, cursor);
    }

    public TopicListBeans searchSubjectData(String text, String f, String cursor) throws HttpException,
            ApiRequestException {
        return zhiyueApi.searchSubjectData(text, f, cursor);
    }

    public ProductRecommendMeta commitProductRecommend(String pageId, String orderId) throws HttpException,
            ApiRequestException {
        return zhiyueApi.commitProductRecommend(pageId, orderId);
    }


    public LikeCommentMeta likeComment(String uid, int clid, String action)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.likeComment(uid, clid, action);
    }


    public OrderDeliveryMeta getOrderDelivery(String uid) throws HttpException, ApiRequestException {
        return zhiyueApi.getOrderDelivery(uid);
    }

    /**
     * Overload with a load policy; the one above has none.
     */
    public OrderDeliveryMeta getOrderDelivery(LoadPolicy policy, String uid) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        return zhiyueApi.getOrderDelivery(policy, uid);
    }


    public ActionMessage setOrderDelivery(String uid, OrderDeliveryMeta orderDeliveryMeta)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.setOrderDelivery(uid, orderDeliveryMeta);
    }

    public DiscountMeta orderGetDiscount(String oid, String productId, int pay) throws HttpException, ApiRequestException {
        return zhiyueApi.orderGetDiscount(oid, productId, pay);
    }

    public ShareStatMeta orderGetShareStat(String productId)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.orderGetShareStat(productId);
    }

    /**
     * Returns nothing and declares no checked exceptions, unlike the other order-delivery calls.
     */
    public void updateOrderDelivery(OrderDeliveryMeta orderDeliveryMeta, String jsonStr) {
        zhiyueApi.updateOrderDelivery(orderDeliveryMeta, jsonStr);
    }


    public ProductReferMeta getProductRefer(String productId, String productOrderId)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.getProductRefer(productId, productOrderId);
    }


    public AccountHistory getAccountHistory(String uid, String cursor)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.getAccountHistory(uid, cursor);
    }

    /**
     * The void reporters here discard any result; only exceptions reach the caller.
     */
    public void collectPushLog(String uid, String itemId, String feedId)
            throws HttpException,
            ApiRequestException {
        zhiyueApi.collectPushLog(uid, itemId, feedId);
    }


    public void traceOp(String action, String value) throws HttpException, ApiRequestException {
        zhiyueApi.traceOp(action, value);
    }

    public void collectPayLog(String uid, String presetMoney) throws HttpException, ApiRequestException {
        zhiyueApi.collectPayLog(uid, presetMoney);
    }

    public void traceAction(String action) throws HttpException, ApiRequestException {
        zhiyueApi.traceAction(action);
    }

    public void traceLbs(String lat, int cityId, int fireTime, String exStr) throws HttpException, ApiRequestException {
        zhiyueApi.traceLbs(lat, cityId, fireTime, exStr);
    }

    /**
     * Reads and writes through StreetMoreClipManager; nothing is fetched.
     */
    public ArrayList<ClipMeta> getSelectMoreClips() {
        return getStreetMoreClipManager().getSelectMoreClips();
    }

    public ArrayList<ClipMeta> getGroupMoreClips() {
        return getStreetMoreClipManager().getGroupMoreClips();
    }

    public void setSelectMoreClips(ArrayList<ClipMeta> selectMoreClipMetas) {
        getStreetMoreClipManager().setSelectMoreClips(selectMoreClipMetas);
    }

    public void setGroupMoreClips(ArrayList<ClipMeta> groupMoreClipMetas) {
        getStreetMoreClipManager().setGroupMoreClips(groupMoreClipMetas);
    }

    /**
     * Startup processing hands portal items to it; it shares AppClipManager and CardMetaBuilder.
     */
    public AppPortalItemsNewManager getAppPortalItemsNewManager() {
        if (appPortalItemsNewManager == null) {
            startTime = SystemClock.uptimeMillis();
            appPortalItemsNewManager = new AppPortalItemsNewManager(getAppClipManager(),
                    getCardMetaBuilder(), zhiyueApi);
            Logger.e(TAG1, "model  getAppPortalItemsNewManager"
                    + (SystemClock.uptimeMillis() - startTime));
        }
        return appPortalItemsNewManager;
    }


    public GrabSettingsMeta getGrabSettingsMeta() throws HttpException, ApiRequestException {
        return zhiyueApi.getGrabSettingsMeta();
    }

    /**
     * Passes all thirteen grab application fields to the api in the same order.
     */
    public GrabApplyResultMeta applyGrab(String title, String desc, String imgs,
                                         String region, String cate, String price, String youpin,
                                         String rate, String mTags, String agreement, String anonymous,
                                         int ad, int filter) throws HttpException, ApiRequestException {
        return zhiyueApi.applyGrab(title, desc, imgs, region, cate, price, youpin,
                rate, mTags, agreement, anonymous, ad, filter);
    }


    public GrabActionMessage grabCancel(String uid) throws HttpException,
            ApiRequestException {
        return zhiyueApi.grabCancel(uid);
    }

    public ScoreMallRecommend getScoreMallRecommend(String uid, int num, String channel)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.getScoreMallRecommend(uid, num, channel);
    }

    /**
     * Its dependencies include ClipManager, so the first call may build ClipManager and everything
     * it needs.
     */
    public CardMetaBuilder getCardMetaBuilder() {
        if (cardMetaBuilder == null) {
            startTime = SystemClock.uptimeMillis();
            cardMetaBuilder = new CardMetaBuilder(getArticleManager(), getAppClipManager(),
                    getClipManager(), getArticleAbstractTransform(), getHtmlParserImpl(),
                    getMaxArticleImageWidth());
            Logger.e(TAG1, "model  getCardMetaBuilder " + (SystemClock.uptimeMillis() - startTime));
        }
        return cardMetaBuilder;
    }

    public List<String> getHotKeywords(String uid, String message)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.getHotKeywords(uid, message);
    }

    /**
     * Passes imps and clks through as given and returns the api's string reply.
     */
    public String adView(String imps, String clks) throws HttpException, ApiRequestException {
        return zhiyueApi.adView(imps, clks);
    }

    public String feedView(String index, String cnt, String type, String item_ids, String id)
            throws HttpException, ApiRequestException {
        return zhiyueApi.feedView(index, cnt, type, item_ids, id);
    }


    public AppDistrict appAppDistrictInfo() throws HttpException, ApiRequestException {
        return zhiyueApi.appAppDistrictInfo();
    }

    public PayInfoMeta payPayInfo(String uid, String cid) throws HttpException,
            ApiRequestException {
        return zhiyueApi.payPayInfo(uid, cid);
    }

    public OrderPayParams payPay(String uid, String productId, String payway, float price, float discount) throws HttpException,
            ApiRequestException {
        return zhiyueApi.payPay(uid, productId, payway, price, discount);
    }

    public PayReportRespMeta payReportPayResult(String uid, String orderId, String payway, String resultCode)
            throws HttpException,
            ApiRequestException {
        return zhiyueApi.payReportPayResult(uid, orderId, payway, resultCode);
    }


    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public ShareSNSManager getShareSNSManager() {
        if (shareSNSManager == null) {
            startTime = SystemClock.uptimeMillis();
            shareSNSManager = new ShareSNSManager();
            Logger.e(TAG1, "model  getShareSNSManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return shareSNSManager;
    }

    /**
     * All eleven filters pass through unchanged. searchSecondHands below adds keyword, cursor and
     * cnt, and moves puid to the end.
     */
    public SecondHandsListItems getSecondHands(String city, String exterfield, String extergets, int topic_id,
                                               String sort_type, int dis, int pagesize, int puid, int uid, int is_weixin, int is_score_mall) throws HttpException, ApiRequestException {
        return zhiyueApi.getSecondHands(city, exterfield, extergets, topic_id, sort_type, dis, pagesize, puid, uid, is_weixin, is_score_mall);
    }

    public SecondHandsListItems searchSecondHands(String city, String exterfield, String extergets, String keyword, int topic_id, String cursor, int cnt,
                                                  int dis, int uid, int is_weixin, int is_score_mall, int puid) throws HttpException, ApiRequestException {
        return zhiyueApi.searchSecondHands(city, exterfield, extergets, keyword, topic_id, cursor, cnt, dis, uid, is_weixin, is_score_mall, puid);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String city) throws HttpException, ApiRequestException {
        return zhiyueApi.getAllSecondHandTypes(city);
    }

    public SecondHandPortalData getSecondHandPortal(String city) throws HttpException, ApiRequestException {
        return zhiyueApi.getSecondHandPortal(city);
    }


    public TraceActionManager getTraceActionManager() {
        if (traceActionManager == null) {
            startTime = SystemClock.uptimeMillis();
            traceActionManager = new TraceActionManager();
            Logger.e(TAG1, "model  getTraceActionManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return traceActionManager;
    }

    public SpCallHomeHeader getCallHomeHeader(String appId) throws HttpException, ApiRequestException {
        return zhiyueApi.getCallHomeHeader(appId);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String appId) throws HttpException, ApiRequestException {
        return zhiyueApi.getCallHomeSpecial(appId);
    }

    public SpCallHomeTopic getCallHomeTopic(String appId, int page, int pageSize) throws HttpException, ApiRequestException {
        return zhiyueApi.getCallHomeTopic(appId, page, pageSize);
    }

    public OtherCenterDongtaiManager getOtherCenterDontaiManager() {
        if (otherCenterDongtaiManager == null) {
            startTime = SystemClock.uptimeMillis();
            otherCenterDongtaiManager = new OtherCenterDongtaiManager(zhiyueApi);
            Logger.e(TAG1, "model  getOtherCenterDontaiManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return otherCenterDongtaiManager;
    }

    public UserActivitysManager getUserActivitysManager() {
        if (userActivitysManager == null) {
            startTime = SystemClock.uptimeMillis();
            userActivitysManager = new UserActivitysManager(zhiyueApi);
            Logger.e(TAG1, "model getUserActivitysManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return userActivitysManager;
    }

    public OtherCenterCommentsManager getOtherCenterCommentsManager() {
        if (otherCenterCommentsManager == null) {
            startTime = SystemClock.uptimeMillis();
            otherCenterCommentsManager = new OtherCenterCommentsManager(zhiyueApi);
            Logger.e(TAG1, "model  getOtherCenterCommentsManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return otherCenterCommentsManager;
    }

    public OtherCenterLikeManager getOtherCenterLikeManager() {
        if (otherCenterLikeManager == null) {
            startTime = SystemClock.uptimeMillis();
            otherCenterLikeManager = new OtherCenterLikeManager(zhiyueApi);
            Logger.e(TAG1, "model  getOtherCenterLikeManager " + (SystemClock.uptimeMillis() - startTime));
        }
        return otherCenterLikeManager;
    }


    public TalkPostData getTalkPostData(String tag, String cursor) throws HttpException, ApiRequestException {
        return zhiyueApi.getTalkPostData(tag, cursor);
    }

    public void addTalkPost(String feedId, String content, String addr, String tag) throws HttpException, ApiRequestException {
        zhiyueApi.addTalkPost(feedId, content, addr, tag);
    }

    public DiscoverDiscover getDiscoverDiscover(String type) throws HttpException, ApiRequestException {
        return zhiyueApi.getDiscoverDiscover(type);

    }

    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiRequestException {
        return zhiyueApi.getDiscoverMyGroups();
    }

    public ActionMessage mpChatAdmin(String gid) throws HttpException, ApiRequestException {
        return zhiyueApi.mpChatAdmin(gid);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiRequestException {
        return zhiyueApi.recommendArticle();
    }

    public TopicTopBean subjectIndex(String subjectId) throws HttpException, ApiRequestException {
        return zhiyueApi.subjectIndex(subjectId);
    }

    public TopicListMainBean subjectItems(String sid, String cursor, String streamId,
                                          int count, String order_by, String feedId, String uid)
            throws HttpException, ApiRequestException {
        return zhiyueApi.subjectItems(sid, cursor, streamId, count, order_by, feedId, uid);
    }

    public TopicAttentionMain subjectFollows(String uid_target, int offset, int count)
            throws HttpException, ApiRequestException {
        return zhiyueApi.subjectFollows(uid_target, offset, count);
    }

    public TopicAttentionMain subjectList(String cursor, int offset, int count, String uid)
            throws HttpException, ApiRequestException {
        return zhiyueApi.subjectList(cursor, offset, count, uid);
    }

    public TopicListHeadMainBean subjectDetail(String subjectId, String cursor, int count)
            throws HttpException, ApiRequestException {
        return zhiyueApi.subjectDetail(subjectId, cursor, count);
    }

    public VoActionResult subjectFollow(String subjectId) throws HttpException, ApiRequestException {
        return zhiyueApi.subjectFollow(subjectId);
    }

    public VoActionResult subjectUnFollow(String subjectId) throws HttpException,
            ApiRequestException {
        return zhiyueApi.subjectUnFollow(subjectId);
    }

    public MixFeedBvo friendNewPosts(String cursor, String startId, String st, String direction)
            throws HttpException, ApiRequestException {
        return zhiyueApi.friendNewPosts(cursor, startId, st, direction);
    }

    /**
     * Calls the api's getWhoViewMe with "1" plus the cursor and count; getWhoViewMeInfo below uses
     * "0", an empty cursor and a count of 0.
     */
    public WhoViewMeMeta getWhoViewMeList(String cursor, int count) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getWhoViewMe("1", cursor, count);
    }

    public WhoViewMeMeta getWhoViewMeInfo() throws HttpException, ApiRequestException {
        return zhiyueApi.getWhoViewMe("0", "", 0);
    }

    public UserBasicMeta getUserBasic(String uid) throws HttpException, ApiRequestException {
        return zhiyueApi.getUserBasic(uid);
    }

    public List<ClipTagFilterMeta> getClipTags(String mid) throws HttpException, ApiRequestException {
        return zhiyueApi.getClipTags(mid);
    }

    public void appAppStatusChange(String s) throws HttpException, ApiRequestException {
        zhiyueApi.appAppStatusChange(s);
    }

    /**
     * Passes tag, id and callback through to the api unchanged, as the tag-and-callback methods
     * below also do.
     */
    public void demo(Object tag, String id, com.okhttplib.a.e<TopicTopBean> callback) {
        zhiyueApi.demo(tag, id, callback);
    }

    public void getNewFriends(Object tag, com.okhttplib.a.e<NewFriendsResultMeta> callback) {
        zhiyueApi.getNewFriends(tag, callback);
    }


    public void getPhoneFriends(Object tag, LocalContactMeta content, int cursor,
                                com.okhttplib.a.e<NewFriendsMeta> bvo) {
        zhiyueApi.getPhoneFriends(tag, content, cursor, bvo);
    }


    public void removeNewFriend(Object tag, String phone, com.okhttplib.a.e<ActionMessage> callback) {
        zhiyueApi.removeNewFriend(tag, phone, callback);
    }

    public void resolveUrl(Object tag, String url, com.okhttplib.a.e<ItemLink> callback) {
        zhiyueApi.resolveUrl(tag, url, callback);
    }


    public void getDefaultSubject(Object tag, String city_id,
                                  com.okhttplib.a.e<SubjectArticleInfo> callback) {
        zhiyueApi.getDefaultSubject(tag, city_id, callback);
    }


    public void talentHomePage(Object tag, String key,
                               com.okhttplib.a.e<MasterHomeResult> callback) {
        zhiyueApi.talentHomePage(tag, key, callback);
    }


    public void talentAgree(Object tag, String page_key, String item_id, String action,
                            com.okhttplib.a.e<String> callback) {
        zhiyueApi.talentAgree(tag, page_key, item_id, action, callback);
    }


    public void talentRank(Object tag, String account, String page_key, String count,
                           String page_size, String level, com.okhttplib.a.e<MasterRankResult> meta) {
        zhiyueApi.talentRank(tag, account, page_key, count, page_size, level, meta);
    }


    /**
     * Runs the request on AsyncQueryTask (TabloidDetailTask). The arguments are copied into fields of the
     * task. Results and errors reach the caller only through the callback.
     */
    public void getTabloidDetail(final String key,
                                 AsyncQueryTask.AsyncQueryCallback<TabloidBean> callback) {
        new TabloidDetailTask(this, key).setCallback(callback).execute();
    }


    /**
     * Starts a TabloidVoteTask bound to this model for the given cid; the outcome reaches the
     * caller only through the callback.
     */
    public void toTabloidArticleVote(final String cid,
                                     AsyncQueryTask.AsyncQueryCallback<ActionMessage> callback) {
        new TabloidVoteTask(this, cid).setCallback(callback).execute();
    }


    public String getTabloidArticleDetail(String url)
            throws ApiRequestException, HttpException {
        return zhiyueApi.getTabloidArticleDetail(url);
    }


    /**
     * Starts a TabloidHistoryTask bound to this model for status, with the caller's callback;
     * nothing is returned directly.
     */
    public void getTabloidHistoryList(final String status,
                                      AsyncQueryTask.AsyncQueryCallback<TabloidHistoryBvo> callback) {
        new TabloidHistoryTask(this, status).setCallback(callback).execute();
    }


    /**
     * Starts a TabloidCommentsTask with itemId, cursor and cateId; the caller gets the comments
     * only through the callback.
     */
    public void getTabloidArticleComments(final String itemId, final String cursor,
                                          final String cateId,
                                          AsyncQueryTask.AsyncQueryCallback<ArticleComments> callback) {
        new TabloidCommentsTask(this, itemId, cursor, cateId).setCallback(callback).execute();
    }


    /**
     * Starts a TabloidCommentRepliesTask for one comment and cursor, with the caller's callback.
     */
    public void getTabloidArticleCommentList(final String commentId, final String cursor,
                                             AsyncQueryTask.AsyncQueryCallback<ArticleComments> callback) {
        new TabloidCommentRepliesTask(this, commentId, cursor).setCallback(callback).execute();
    }

    /**
     * Null until a processed startup provides one; each startup overwrites it.
     */
    public String getTalentRuleUrl() {
        return talentRuleUrl;
    }

    String talentRuleUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }


    /**
     * Converts ding_type to "1" or "0" for the api.
     */
    public void bizTryDing(Object tag, String key, String item_id, boolean ding_type,
                           com.okhttplib.a.e<VoDingActionResult> callback) {
        zhiyueApi.bizTryDing(tag, key, item_id, ding_type ? "1" : "0", callback);
    }

    /**
     * Converts both booleans to "1" or "0" strings.
     */
    public void bizDing(Object tag, String key, String item_id, boolean ding_type, boolean force, com.okhttplib.a.e<VoDingActionResult> callback) {
        zhiyueApi.bizDing(tag, key, item_id, ding_type ? "1" : "0", force ? "1" : "0", callback);
    }

    public void userkillNewFeed(Object tag, String itemid,
                                com.okhttplib.a.e<VoActionResult> callback) {
        zhiyueApi.userkillNewFeed(tag, itemid, callback);
    }

    public void redPacketList(Object tag, int offset, int limit, String type,
                              com.okhttplib.a.e<VoRedPackage> callback) {
        zhiyueApi.redPacketList(tag, offset, limit, type, callback);
    }

    public void redPacketAdd(Object tag, int type, int method, int totalScore, int totalcount,
                             String category, String tag_cats, com.okhttplib.a.e<VoRedPackageAddResult> callback) {
        zhiyueApi.redPacketAdd(tag, type, method, totalScore, totalcount, category, tag_cats, callback);
    }

    public void isHaveRedPacket(Object tag, int type, String item_id,
                                com.okhttplib.a.e<RedPacketActionMessage> callback) {
        zhiyueApi.isHaveRedPacket(tag, type, item_id, callback);
    }

    public void toGetRedPacket(Object tag, long timestamp,
                               com.okhttplib.a.e<RedPacketGetMessage> callback) {
        zhiyueApi.toGetRedPacket(tag, timestamp, callback);
    }

    public void getMPRedPacket(Object tag, String uid,
                               com.okhttplib.a.e<RedPacketStatusMeta> redPacketStatusCallback) {
        zhiyueApi.getMPRedPacket(tag, uid, redPacketStatusCallback);
    }

    public void toCheckRedPacketReceive(Object tag, long from, long to,
                                        com.okhttplib.a.e<RedPacketReceiveMeta> callback) {
        zhiyueApi.toCheckRedPacketReceive(tag, from, to, callback);
    }


    public void topUpAdd(Object tag, long total_fee, com.okhttplib.a.e<PayInfoResult> callback) {
        zhiyueApi.topUpAdd(tag, total_fee, callback);
    }


    public void toCheckRedPacketMine(Object tag, com.okhttplib.a.e<MyRedPacketMeta> callback) {
        zhiyueApi.toCheckRedPacketMine(tag, callback);
    }


    public void myAdvert(Object tag, com.okhttplib.a.e<MyRedPacketMeta> callback) {
        zhiyueApi.myAdvert(tag, callback);
    }


    public void withdrawQuota(Object tag, com.okhttplib.a.e<AccountWithdrawQuotaMeta> callback) {
        zhiyueApi.withdrawQuota(tag, callback);
    }


    public void appSelectApp(Object tag, String city_id, String page_key, int limit,
                             com.okhttplib.a.e<SelectAppMeta> callback) {
        zhiyueApi.appSelectApp(tag, city_id, page_key, limit, callback);
    }


    public void portalSetApp(Object tag, String city_id, com.okhttplib.a.e<VoActionResult> callback) {
        zhiyueApi.portalSetApp(tag, city_id, callback);
    }

    public ContentFetcher getContentFetcher() {
        return zhiyueApi.getContentFetcher();
    }


    public void searchTipsKey(Object tag, String fix, String env, com.okhttplib.a.e<String> callback) {
        zhiyueApi.searchTipsKey(tag, fix, env, callback);
    }

    //广告入口监控
    public void advertEntry(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.advertEntry(tag, callback);
    }

    //日报表
    public void reportDays(Object tag, String date, String step, com.okhttplib.a.e<BalanceDailyMeta> callback) {
        zhiyueApi.reportDays(tag, date, step, callback);
    }

    //交易明细
    public void tradeDetail(Object tag, String timestamp, String status, String limit, com.okhttplib.a.e<DealDetailMeta> callback) {
        zhiyueApi.tradeDetail(tag, timestamp, status, limit, callback);
    }

    /**
     * 红包记录
     *
     * @param tag
     * @param from
     * @param to
     * @param type
     * @param callback
     */
    public void redPacketDetail(Object tag, String from, String to, String type, com.okhttplib.a.e<RedPacketsMeta> callback) {
        zhiyueApi.redPacketDetail(tag, from, to, type, callback);
    }

    /**
     * 帮帮忙 我帮过的人
     *
     * @param tag
     * @param jid
     * @param uid
     * @param sid
     * @param cursor
     * @param callback
     */
    public void helpUsers(Object tag, String jid, String uid, String sid, String cursor, com.okhttplib.a.e callback) {
        zhiyueApi.helpUsers(tag, jid, uid, sid, cursor, callback);
    }

    /**
     * 回答排行
     *
     * @param tag
     * @param jid
     * @param uid
     * @param sid
     * @param cursor
     * @param callback
     */
    public void helpUserRank(Object tag, String jid, String uid, String sid, String cursor, com.okhttplib.a.e callback) {
        zhiyueApi.helpUserRank(tag, jid, uid, sid, cursor, callback);
    }

    public void openTalk(String jid, String uid, String sid, String status) {
        zhiyueApi.openTalk(jid, uid, sid, status);
    }

    /**
     * 帮帮忙接单入口数字统计
     *
     * @param tag
     * @param callback
     */
    public void newAccept(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.newAccept(tag, callback);
    }

    /**
     * 我的接单记录
     *
     * @param tag
     * @param type
     * @param sid
     * @param callback
     */
    public void acceptedRecord(Object tag, String type, int sid, com.okhttplib.a.e callback) {
        zhiyueApi.acceptedRecord(tag, type, sid, callback);
    }

    /**
     * 获取第一级区域
     *
     * @param tag
     * @param callback
     */
    public void getFirstLevelArea(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.getFirstLevelArea(tag, callback);
    }

    /**
     * 任务中心
     *
     * @param tag
     * @param callback
     */
    public void userTask(Object tag, String open_id, com.okhttplib.a.e callback) {
        zhiyueApi.userTask(tag, open_id, callback);
    }


    /**
     * 绑定地理位置
     *
     * @param tag
     * @param city_id
     * @param core_lat
     * @param callback
     */
    public void bindArea(Object tag, String city_id, String core_lat, com.okhttplib.a.e callback) {
        zhiyueApi.bindArea(tag, city_id, core_lat, callback);
    }


    /**
     * 修改地理位置
     *
     * @param tag
     * @param city_id
     * @param core_lat
     * @param callback
     */
    public void updateArea(Object tag, String city_id, String core_lat, com.okhttplib.a.e callback) {
        zhiyueApi.updateArea(tag, city_id, core_lat, callback);
    }


    /**
     * 获取天气
     *
     * @param tag
     * @param city_id
     * @param callback
     */
    public void weather(Object tag, String city_id, com.okhttplib.a.e callback) {
        zhiyueApi.weather(tag, city_id, callback);
    }

    /**
     * 获取所有任务列表
     *
     * @param tag
     * @param callback
     */
    public void taskList(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.taskList(tag, callback);
    }

    /**
     * 获取大城市列表
     *
     * @param tag
     * @param province_id
     * @param city_id
     * @param callback
     */
    public void getBigcityArea(Object tag, String province_id, String city_id, com.okhttplib.a.e callback) {
        zhiyueApi.getBigcityArea(tag, province_id, city_id, callback);
    }

    /**
     * 接单人关注\忽略
     *
     * @param tag
     * @param cursor
     * @param action
     * @param callback
     */
    public void helpUserFollow(Object tag, String cursor, int action, com.okhttplib.a.e callback) {
        zhiyueApi.helpUserFollow(tag, cursor, action, callback);
    }

    /**
     * 获取帮帮忙说明详情
     *
     * @param tag
     * @param callback
     */
    public void getHelpInfo(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.getHelpInfo(tag, callback);
    }


    /**
     * 新手任务
     *
     * @param tag
     * @param provide
     * @param callback
     */

    public void newTask(Object tag, String provide, com.okhttplib.a.e callback) {
        zhiyueApi.newTask(tag, provide, callback);
    }

    /**
     * 事件完成
     *
     * @param tag
     * @param task_id
     * @param callback
     */
    public void eventFinish(Object tag, String task_id, com.okhttplib.a.e callback) {
        zhiyueApi.eventFinish(tag, task_id, callback);
    }

    /**
     * 外呼电话功能
     *
     * @param tag
     * @param type
     * @param id
     * @param callback
     */
    public void dialPhone(Object tag, String type, String id, com.okhttplib.a.e callback) {
        zhiyueApi.dialPhone(tag, type, id, callback);
    }

    /**
     * 打电话点击量统计
     *
     * @param tag
     * @param appid
     * @param sid
     * @param callback
     */
    public void cpcUserShow(Object tag, String appid, String sid, com.okhttplib.a.e callback) {
        zhiyueApi.cpcUserShow(tag, appid, sid, callback);
    }

    /**
     * 帮帮忙创建订单
     */
    public void helpUserCreate(Object tag, String src, String appid, String sid, final String bid, final com.okhttplib.a.e<VoActionResult> callback, String sig) {
        // Wraps the caller's callback: on success the result is adjusted before being passed on,
        // while failures are forwarded unchanged.
        zhiyueApi.helpUserCreate(tag, src, appid, sid, new com.okhttplib.a.e<VoActionResult>() {

            @Override
            public void onSuccess(VoActionResult t) {
                // With A/B entries present, each entry keyed coupon_for_answer_noob sets the
                // result value: "1" gives sid, "10" gives "10", "25" gives "25", and anything else
                // leaves it. If several entries match, the last one wins. Example: one entry with
                // value "10" yields value "10" and message bid.
                if (mABtest != null) {
                    for (int position = 0; position < mABtest.size(); position++) {
                        if ("coupon_for_answer_noob".equals(mABtest.get(position).getKey())) {
                            if ("1".equals(mABtest.get(position).getValue())) {
                                t.setValue(sid);
                            } else if ("10".equals(mABtest.get(position).getValue())) {
                                t.setValue(String.valueOf(10));
                            } else if ("25".equals(mABtest.get(position).getValue())) {
                                t.setValue(String.valueOf(25));
                            }
                        }
                    }
                    // Both branches set the message to bid, so the caller receives bid in the
                    // message either way.
                    t.setMessage(bid);
                } else {
                    t.setMessage(bid);
                }
                callback.onSuccess(t);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // Failures pass straight to the caller's callback without touching the A/B data.
                callback.onFailure(e, msg);
            }
        }, sig);
    }

    /**
     * 帮帮忙更新订单
     */
    public void helpUserUpdate(Object tag, String appid, String cursor, String money, final String bid, final com.okhttplib.a.e<VoActionResult> callback, String src) {
        zhiyueApi.helpUserUpdate(tag, appid, cursor, money, new com.okhttplib.a.e<VoActionResult>() {

            @Override
            public void onSuccess(VoActionResult t) {
                // Sets the message to bid before forwarding, with no A/B handling.
                t.setMessage(bid);
                callback.onSuccess(t);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                callback.onFailure(e, msg);
            }
        }, src);
    }

    /**
     * 帮帮忙评论是否采纳
     */
    public void helpUserAcceptComment(Object tag, String aid, String sig, String ts, boolean accepted, com.okhttplib.a.e<ActionCommentAccept> callback) {
        zhiyueApi.helpUserAcceptComment(tag, aid, sig, ts, accepted, callback);
    }

    /**
     * 获取帮帮忙标签列表
     */
    public void helpUserTags(Object tag, com.okhttplib.a.e<ClipTagFilterMeta> callback) {
        zhiyueApi.helpUserTags(tag, callback);
    }

    /**
     * 等我回复的提问
     */
    public void helpUserWaitMeReply(Object tag, String tid, int limit, com.okhttplib.a.e<WaitMeReplyBvo> callback) {
        zhiyueApi.helpUserWaitMeReply(tag, tid, limit, callback);
    }

    /**
     * 我的回答
     */
    public void helpUserMyReply(Object tag, String tid, int limit, com.okhttplib.a.e<WaitMeReplyBvo> callback) {
        zhiyueApi.helpUserMyReply(tag, tid, limit, callback);
    }

    /**
     * 获取某个提问所有回答评论
     */
    public void helpUserReplyComments(Object tag, String itemId, boolean default_order, String time, com.okhttplib.a.e<CommentBvo> callback) {
        zhiyueApi.helpUserReplyComments(tag, itemId, default_order, time, callback);
    }


    public void articleSharedUsers(Object tag, String uid, String shareType, int limit, com.okhttplib.a.e<AgreeUsersMeta> callback) {
        zhiyueApi.articleSharedUsers(tag, uid, shareType, limit, callback);
    }

    public void gotoNext(Object tag, String tid, String orderId, com.okhttplib.a.e callback) {
        zhiyueApi.gotoNext(tag, tid, orderId, callback);
    }

    /**
     * 发布动态
     */
    public void datingPost(Object tag, String gender, String height, String idcard, String phone, String oxp, String tid, String start_at, String content, com.okhttplib.a.e callback) {
        zhiyueApi.datingPost(tag, gender, height, idcard, phone, oxp, tid, start_at, content, callback);
    }

    /**
     * 获取我的标签
     */
    public void datingListTag(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.datingListTag(tag, callback);
    }

    /**
     * 获取动态列表
     */
    public void datingFeed(Object tag, String cursor, com.okhttplib.a.e callback) {
        zhiyueApi.datingFeed(tag, cursor, callback);
    }

    public void datingMe(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.datingMe(tag, callback);
    }


    /**
     * 获取通知配置
     */
    public void getNoticeConfig(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.getNoticeConfig(tag, callback);
    }

    /**
     * 更新通知配置
     */
    public void updateNoticeConfig(Object tag, String silence_start, String silence_end, String letter, String words, com.okhttplib.a.e callback) {
        zhiyueApi.updateNoticeConfig(tag, silence_start, silence_end, letter, words, callback);
    }


    /**
     * 获取点赞列表
     */
    public void likeList(Object tag, String cursor, String limit, String app_id, com.okhttplib.a.e callback) {
        zhiyueApi.likeList(tag, cursor, limit, app_id, callback);
    }

    /**
     * 点赞操作
     */
    public void setIsLike(Object tag, String liked_id, String app_id, com.okhttplib.a.e callback) {
        zhiyueApi.setIsLike(tag, liked_id, app_id, callback);
    }


    /**
     * 撤回信息
     */
    public void revoke(Object tag, String cursor, com.okhttplib.a.e callback) {
        zhiyueApi.revoke(tag, cursor, callback);
    }

    /**
     * 约会新手教程
     */
    public void guide(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.guide(tag, callback);
    }

    /**
     * 获取某个人的动态
     */
    public void datingUser(Object tag, String uid, com.okhttplib.a.e callback) {
        zhiyueApi.datingUser(tag, uid, callback);
    }

    /**
     * 点赞数
     */
    public void likeCounts(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.likeCounts(tag, callback);
    }

    /**
     * 删除我的约会
     */
    public void datingClose(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.datingClose(tag, callback);
    }

    public void datingAboutUser(Object tag, String uid, com.okhttplib.a.e callback) {
        zhiyueApi.datingAboutUser(tag, uid, callback);
    }

    public void active(Object tag, String blocked, com.okhttplib.a.e callback) {
        zhiyueApi.active(tag, blocked, callback);
    }

    public void articleClip(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.articleClip(tag, callback);
    }

    public void skillDesc(Object tag, String type, com.okhttplib.a.e callback) {
        zhiyueApi.skillDesc(tag, type, callback);
    }

    public void userClickAction(Object tag, String info, com.okhttplib.a.e callback) {
        zhiyueApi.userClickAction(tag, info, callback);
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, RedPackage> getRedPackages() {
        return redPackages;
    }

    public void setRedPackages(HashMap<String, RedPackage> redPackages) {
        this.redPackages = redPackages;
    }

    /**
     * Passes lat through to the api; this method does not write the answer into isMainArea or
     * mainArea.
     */
    public void isInMainArea(Object tag, String lat, com.okhttplib.a.e callback) {
        zhiyueApi.isInMainArea(tag, lat, callback);
    }

    public void deleteFiles(Object tag, String file_key, com.okhttplib.a.e callback) {
        zhiyueApi.deleteFiles(tag, file_key, callback);
    }

    public void availableName(Object tag, String name, com.okhttplib.a.e callback) {
        zhiyueApi.availableName(tag, name, callback);
    }

    public void jobResume(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.jobResume(tag, callback);
    }

    public void jobCategory(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.jobCategory(tag, callback);
    }

    public void recommendCategory(Object tag, String city_id, com.okhttplib.a.e callback) {
        zhiyueApi.recommendCategory(tag, city_id, callback);
    }

    public void saveResume(Object tag, String onetype, String secondtype, String exp, String phone, String remark, com.okhttplib.a.e callback) {
        zhiyueApi.saveResume(tag, onetype, secondtype, exp, phone, remark, callback);
    }

    public void jobItemCategory(Object tag, String item_id, String exterfied, String category_page_key, com.okhttplib.a.e callback) {
        zhiyueApi.jobItemCategory(tag, item_id, exterfied, category_page_key, callback);
    }

    public void categoryItems(Object tag, String cat_id, String city_id, String cursor, String keyword, String pageSize, String is_vip, com.okhttplib.a.e callback) {
        zhiyueApi.categoryItems(tag, cat_id, city_id, cursor, keyword, pageSize, is_vip, callback);
    }

    public void follow(Object tag, String userkey, int action, String page_key, com.okhttplib.a.e callback) {
        zhiyueApi.follow(tag, userkey, action, page_key, callback);
    }

    public void followingTag(Object tag, String userkey, String page_key, com.okhttplib.a.e callback) {
        zhiyueApi.followingTag(tag, userkey, page_key, callback);
    }

    public void appBoot(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.appBoot(tag, callback);
    }


    public void groupMsg(Object tag, String ip, com.okhttplib.a.e callback) {
        zhiyueApi.groupMsg(tag, ip, callback);
    }

    public void keywordTag(Object tag, String keyword, int keyType, com.okhttplib.a.e callback) {
        zhiyueApi.keywordTag(tag, keyword, keyType, callback);
    }

    public void areaArticles(Object tag, String city_id, String limit, com.okhttplib.a.e callback) {
        zhiyueApi.areaArticles(tag, city_id, limit, callback);
    }


    public void atUsers(Object tag, com.okhttplib.a.e callback) {
        zhiyueApi.atUsers(tag, callback);
    }

    public void searchAtUsers(Object tag, String key, String limit, com.okhttplib.a.e callback) {
        zhiyueApi.searchAtUsers(tag, key, limit, callback);
    }

    public void experts(Object tag, long offset, String count, com.okhttplib.a.e callback) {
        zhiyueApi.experts(tag, offset, count, callback);
    }

    public void expertLike(Object tag,  String like, com.okhttplib.a.e callback) {
        zhiyueApi.expertLike(tag, like, callback);
    }

    public void recommendKey(Object tag,  com.okhttplib.a.e callback) {
        zhiyueApi.recommendKey(tag, callback);
    }

    public void searchExpert(Object tag,  String page_key,String size,String keyword, com.okhttplib.a.e callback) {
        zhiyueApi.searchExpert(tag, page_key,size,keyword, callback);
    }
    public void jobRecommendItem(Object tag,  String app_id, com.okhttplib.a.e callback) {
        zhiyueApi.jobRecommendItem(tag, app_id, callback);
    }
    public void pcInfo(Object tag,com.okhttplib.a.e callback) {
        zhiyueApi.pcInfo(tag, callback);
    }
    public void pcSaveInfo(Object tag,String city_id, String province, int age,String nickName,String nickStatus,String fileKey,String address,String org_sn,com.okhttplib.a.e callback) {
        zhiyueApi.pcSaveInfo(tag,city_id,province,age,nickName,nickStatus,fileKey,address,org_sn, callback);
    }

    public void pcRecommendItem(Object tag,com.okhttplib.a.e callback) {
        zhiyueApi.pcRecommendItem(tag, callback);
    }

    public void tokenEnable(Object tag,com.okhttplib.a.e callback) {
        zhiyueApi.tokenEnable(tag, callback);
    }

    public void tokenDisable(Object tag,com.okhttplib.a.e callback) {
        zhiyueApi.tokenDisable(tag, callback);
    }
    public void canContrib(Object tag,String uid,com.okhttplib.a.e callback) {
        zhiyueApi.canContrib(tag,uid, callback);
    }

    public void subjectDetail(Object tag,String subjectId,com.okhttplib.a.e callback) {
        zhiyueApi.subjectDetail(tag,subjectId, callback);
    }

    /**
     * Null until setDraftAreaManager is called; this class never creates one.
     */
    public DraftAreaManager getDraftAreaManager() {
        return draftAreaManager;
    }

    public void setDraftAreaManager(DraftAreaManager draftAreaManager) {
        this.draftAreaManager = draftAreaManager;
    }
    /**
     * Starts as an empty string rather than null.
     */
    private String geoAreaId = "";

    public String getGeoAreaId() {
        return geoAreaId;
    }

    public void setGeoAreaId(String geoAreaId) {
        this.geoAreaId = geoAreaId;
    }

    /**
     * Holds at most one entry, because setArtKey clears the map before each put.
     */
    private Map<String, KeyTypeObj> artKeyM = new HashMap<>();

    /**
     * A blank key returns null without a lookup.
     */
    public KeyTypeObj getArtKey(String t) {
        if (StringUtils.isBlank(t)) {
            return null;
        }
        return artKeyM.get(t);
    }

    /**
     * Ignores a blank key or a null value, keeping the previous entry; otherwise replaces whatever
     * was stored with this single pair.
     */
    public void setArtKey(String key, KeyTypeObj keyTypeObj) {
        if (StringUtils.isNotBlank(key) && keyTypeObj != null) {
            artKeyM.clear();
            artKeyM.put(key, keyTypeObj);
        }
    }
    private List<ScoreTaskMete> scoreTaskList;

    public List<ScoreTaskMete> getScoreTaskList() {
        return scoreTaskList;
    }

    public void setScoreTaskList(List<ScoreTaskMete> scoreTaskList) {
        this.scoreTaskList = scoreTaskList;
    }

    public int getClosePhoneList() {
        return closePhoneList;
    }

    public void setClosePhoneList(int closePhoneList) {
        this.closePhoneList = closePhoneList;
    }

    /**
     * Creates the queue on the first call and reuses it afterwards.
     */
    public SnackPopQueue getSnackPop(){
        if (snackPop==null){
            snackPop =  new SnackPopQueue();
        }
        return snackPop;
    }
    /** Push tokens (token to channel code) waiting to be committed at the next start. */
    private HashMap<String, String> commitTokenCache;

    /**
     * Null until setCommitTokenCache is called; this class never creates the map.
     */
    public HashMap<String, String> getCommitTokenCache() {
        return commitTokenCache;
    }

    public void setCommitTokenCache(HashMap<String, String> commitTokenCache) {
        this.commitTokenCache = commitTokenCache;
    }

    /**
     * Cursor for the next page of getMySecondHands, held in one field for all trade types.
     */
    private String mySecondHandsNext;

    /**
     * A page of the user's second-hand posts of a trade type: the first one (the kept copy unless
     * force) or, with more, the one after the page loaded last.
     */
    public List<ArticleBvo> getMySecondHands(String tradeType, boolean more, boolean force)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Chooses the policy and cursor: more uses REMOTE_ONLY with the saved cursor; otherwise
        // force picks REMOTE and a plain first-page request LOCAL_FIRST, both with a null cursor.
        ClipItemPage page = zhiyueApi.getMySecondHands(more ? LoadPolicy.REMOTE_ONLY
                : force ? LoadPolicy.REMOTE : LoadPolicy.LOCAL_FIRST, tradeType, more ? mySecondHandsNext : null);
        // A null page leaves the saved cursor as it was.
        if (page == null) {
            return null;
        }
        // Stored in the one field for the next call with more; a later call for another trade type
        // reads the same field.
        mySecondHandsNext = page.getNext();
        return page.getArticles();
    }

    public AppListAndRegionMeta getAppListAndRegion(String appId, String lbs) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getAppListAndRegion(appId, lbs);
    }

    public VoTicket getTicket(long ticketId) throws HttpException, ApiRequestException {
        return zhiyueApi.getTicket(ticketId);
    }

    public TicketReport getTicketReport(long ticketId, int status, long offset) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getTicketReport(ticketId, status, offset);
    }

    public List<ClerkBean> getTicketClerks() throws HttpException, ApiRequestException {
        return zhiyueApi.getTicketClerks();
    }

    public ActionMessage addTicketClerk(String phone) throws HttpException, ApiRequestException {
        return zhiyueApi.addTicketClerk(phone);
    }

    public ActionMessage deleteTicketClerk(long clerkId) throws HttpException, ApiRequestException {
        return zhiyueApi.deleteTicketClerk(clerkId);
    }

    public ActionMessage updateTicketStatus(long ticketId, int status) throws HttpException, ApiRequestException {
        return zhiyueApi.updateTicketStatus(ticketId, status);
    }

    public ActionMessage refundTicket(String sellId) throws HttpException, ApiRequestException {
        return zhiyueApi.refundTicket(sellId);
    }

    public ActionMessage postTicket(PostTicket ticket) throws HttpException, ApiRequestException {
        return zhiyueApi.postTicket(ticket);
    }

    public VoTicket queryTicketSell(String sellId) throws HttpException, ApiRequestException {
        return zhiyueApi.queryTicketSell(sellId);
    }

    public ActionMessage confirmTicket(String sellId) throws HttpException, ApiRequestException {
        return zhiyueApi.confirmTicket(sellId);
    }

    public ActionMessage submitCorporateAuth(String name, String phone) throws HttpException, ApiRequestException {
        return zhiyueApi.submitCorporateAuth(name, phone);
    }

    public VoCorporate getCorporate(String userId, String lbs) throws HttpException, ApiRequestException {
        return zhiyueApi.getCorporate(userId, lbs);
    }

    public MixFeedBvo getCorporateJobs(String userId, String next) throws HttpException, ApiRequestException {
        return zhiyueApi.getCorporateJobs(userId, next);
    }

    public ActionMessage saveCorporate(String id, String shopName, String shortName, String logo, String desc,
                                       String address, String lbs, String telephone, String companyId)
            throws HttpException, ApiRequestException {
        return zhiyueApi.saveCorporate(id, shopName, shortName, logo, desc, address, lbs, telephone, companyId);
    }

    public ActionMessage upgradeCorporate() throws HttpException, ApiRequestException {
        return zhiyueApi.upgradeCorporate();
    }

    /**
     * Takes an Activity and a listener, passes both to the api, and returns nothing.
     */
    public void searchCompany(Activity activity, String keywords,
                              RequestInterface.RequestListener<List<VoSearchCompany>> listener) {
        zhiyueApi.searchCompany(activity, keywords, listener);
    }

    public MixFeedBvo getHotJobs(String cateId, String next) throws HttpException, ApiRequestException {
        return zhiyueApi.getHotJobs(cateId, next);
    }

    public HomeBvo getZhipinHome(String clipId) throws HttpException, ApiRequestException {
        return zhiyueApi.getZhipinHome(clipId);
    }

    public MixFeedBvo getZhipinFeed(String clipId, int occupation, String sort, int type, String lbs, String next)
            throws HttpException, ApiRequestException {
        return zhiyueApi.getZhipinFeed(clipId, occupation, sort, type, lbs, next);
    }

    public List<JobBvo> getMyJobs() throws HttpException, ApiRequestException {
        return zhiyueApi.getMyJobs();
    }

    public MixFeedBvo getSendedResumeList(int pageType, int type, long categoryId, long jobId, String cursor)
            throws HttpException, ApiRequestException {
        return zhiyueApi.getSendedResumeList(pageType, type, categoryId, jobId, cursor);
    }

    public List<CategorieBvo> getSendedResumeCategories() throws HttpException, ApiRequestException {
        return zhiyueApi.getSendedResumeCategories();
    }

    public List<String> getZhipinMpGroups(String userIds, String tagKey, String tagValue) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getZhipinMpGroups(userIds, tagKey, tagValue);
    }

    public List<String> getZhipinMpList() throws HttpException, ApiRequestException {
        return zhiyueApi.getZhipinMpList();
    }

    public ActionMessage setJobOccupation(int status) throws HttpException, ApiRequestException {
        return zhiyueApi.setJobOccupation(status);
    }

    public ActionMessage updateResumeCategories(String categoryIds) throws HttpException, ApiRequestException {
        return zhiyueApi.updateResumeCategories(categoryIds);
    }

    public void zhipinResumeSave(Activity activity, ResumeBvo resume,
                                 RequestInterface.RequestListener<String> listener) {
        zhiyueApi.zhipinResumeSave(activity, resume, listener);
    }

    public void resumeSetFlag(Activity activity, int flag,
                              RequestInterface.RequestListener<Map<String, String>> listener) {
        zhiyueApi.resumeSetFlag(activity, flag, listener);
    }

    public FormJobBvo getJobForm() throws HttpException, ApiRequestException {
        return zhiyueApi.getJobForm();
    }

    public ActionMessage postJob(JobBvo job) throws HttpException, ApiRequestException {
        return zhiyueApi.postJob(job);
    }

    public List<VoTicket> getTickets(String clipId, int type, boolean mine) throws HttpException,
            ApiRequestException {
        return zhiyueApi.getTickets(clipId, type, mine);
    }

    /** The address of the ticket guide page. */
    public String getTicketGuide() {
        return ApiConfig.getWebUrl() + "ticket/guide";
    }

    public OrderRemoveMeta orderItemRemove(String itemId, String type) throws HttpException, ApiRequestException {
        return zhiyueApi.orderItemRemove(itemId, type);
    }

    /**
     * Cursor for getGrabArticles, held in one value for all clips and types.
     */
    private String grabArticlesNext;

    /** A page of the clip's grab articles of a type: the first when refresh, else the next one. */
    public GrabArticleMetas getGrabArticles(String clipId, String type, boolean refresh) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // refresh requests REMOTE with no cursor; otherwise REMOTE_ONLY with the saved cursor. A
        // null page keeps the saved cursor.
        GrabArticleMetas page = zhiyueApi.getGrabArticles(refresh ? LoadPolicy.REMOTE : LoadPolicy.REMOTE_ONLY,
                clipId, type, refresh ? null : grabArticlesNext);
        if (page != null) {
            grabArticlesNext = page.getNext();
        }
        return page;
    }

    public ActionMessage subscribeGrab(String articleId) throws HttpException, ApiRequestException {
        return zhiyueApi.subscribeGrab(articleId);
    }
}
