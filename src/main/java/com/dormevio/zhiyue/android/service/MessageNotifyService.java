/*
 * Receives raw pushes from several push SDKs through PushSource, converts each one to a PushVO and
 * decides whether and how to notify the user. dispatchPush queues a PushMessageTask on a shared
 * executor; that task parses and filters the message and calls routeByType, which picks a handler
 * by the resolved type. Handlers show a status-bar notification through showNotificationFull, post
 * a Bundle to a Handler that opens a dialog over the current activity, or only report a status
 * through ArticleLinkHandler. pushHistory groups repeated notifications by category,
 * messageCounter numbers each message, and userSettings holds the per-user switches checked before
 * anything is shown. The constructor must run before any dispatch, because it sets the static
 * executor.
 */
package com.dormevio.zhiyue.android.service;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.AppConfig;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.PopMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DebugLog;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;
import com.dormevio.zhiyue.android.view.activity.vip.CouponDialog;
import com.dormevio.zhiyue.android.view.helper.PageHelper;
import com.dormevio.zhiyue.android.view.task.ArticleLinkHandler;
import com.dormevio.zhiyue.android.view.task.ArticleLoader;
import com.dormevio.zhiyue.android.view.task.CouponLoader;
import com.dormevio.zhiyue.android.view.task.ProfileLoadTask;
import com.dormevio.zhiyue.android.view.utils.notify.PushNotifier;
import com.dormevio.zhiyue.android.view.widget.PopupNotice;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vivo.push.PushClient;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 接收到推送，来自于多个不同的推送SDK，所以在接收到推送到来以后，先转成PushVO
 */
@NBSInstrumented
public class MessageNotifyService {

    /**
     * Adapter for one push SDK: prepare returns the raw JSON text, isFromRongyun exempts the
     * message from deduplication and lets types 1 and 12 be routed, and pushType is a label that
     * is logged and stored on the PushVO.
     */
    public static interface PushSource {
        public String prepare();

        public boolean isFromRongyun();

        public String pushType();
    }

    /**
     * Source with no message: prepare returns null, so PushMessageTask returns at once without any
     * report.
     */
    public static class EmptyPushSource implements PushSource {

        @Override
        public String prepare() {
            return null;
        }

        @Override
        public boolean isFromRongyun() {
            return false;
        }

        @Override
        public String pushType() {
            return "unknow";
        }
    }

    ZhiyueApplication application;
    final HomeActivityHolder activityHolder;
    /**
     * Records per pushed message, which replaceNotification uses to find the notification a new
     * one replaces and to get the grouped count and content to show.
     */
    PushHistory pushHistory;
    NotificationManager mNotificationManager;
    PushModel pushModel;
    AppSettings userSettings;
    /**
     * Static and reassigned by every constructor call, so all instances share whichever executor
     * was fetched last; it stays null until the first instance exists.
     */
    private static ExecutorService executorService;

    /**
     * Source of per-message ids: getAndIncrement hands out 0, 1, 2 and so on, and each value
     * becomes a notification id.
     */
    AtomicInteger messageCounter = new AtomicInteger();

    public MessageNotifyService(ZhiyueApplication application, AppSettings appSettings) {
        this.application = application;

        ZhiyueModel model = application.getModelDelegate();
        pushModel = new PushModel(model);

        mNotificationManager = application.getDraftStore().getNotificationManager();
        pushHistory = new PushHistory();

        activityHolder = HomeActivityHolder.getInstance();
        userSettings = appSettings;

        executorService = ExecutorHolder.getInstance().getExecutor();
    }

    /**
     * Forgets all grouped records, so the next message of a kind starts a new notification instead
     * of replacing an earlier one.
     */
    public void clearHistory() {
        pushHistory.clear();
    }

    /** 是否夜间时段（0~8点和22~24点） */
    private boolean isNightTime() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 7 and 22 to 23 count as night: 7:59 gives hour 7 and is night, 8:00 gives 8
        // and is not, 22:00 gives 22 and is night.
        return (hour >= 0 && hour < 8) || (hour >= 22);
    }

    public void dispatchPush(PushSource pushSource) {
        dispatchPushFromSource(pushSource, false);
    }

    /**
     * systemPush is copied onto the PushVO; it skips deduplication and, when a vendor channel is
     * configured, makes showNotificationFull start the target activity instead of posting a
     * notification.
     */
    public void dispatchPushFromSource(PushSource pushSource, boolean systemPush) {
        // Returns at once; parsing and routing run on the executor, and any exception there is
        // caught inside the task.
        executorService.execute(new PushMessageTask(this, pushSource, systemPush));
    }

    /**
     * Shows the push text in an AlertDialog over the current activity; notifyBanOk posts to it
     * from the executor thread.
     */
    public class LoginPromptHandler extends Handler {

        /**
         * Exposes the outer service to LoginDialogClickListener, which needs its activityHolder.
         */
        final MessageNotifyService service = MessageNotifyService.this;

        /** Handles its messages on the main thread, whichever thread sends them. */
        LoginPromptHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // With no foreground activity there is nothing to attach the dialog to, so the message
            // is dropped.
            if (activityHolder.getCurrentActivity() == null)
                return;
            String message = msg.getData().getString("MSG");
            PushVO pushVO;
            try {
                // The raw push is parsed again here; a parse failure or an error while building or
                // showing the dialog is swallowed and no dialog appears.
                pushVO = JsonUtils.fromJson(message, PushVO.class);
                AlertDialog dialog = new AlertDialog.Builder(activityHolder.getCurrentActivity()).setTitle(pushVO.getMsg())
                        .setPositiveButton(R.string.btn_close, new LoginDialogClickListener(this)).create();
                // Touches outside don't dismiss it, so the user has to press the button, which
                // also opens the VIP login screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the coupon dialog from a Bundle built by CouponFetchCallback, so the keys read here
     * must match the ones it writes. The no-argument Handler constructor binds to the looper of
     * the thread that creates the handler.
     */
    public class VipCouponHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Dropped silently when no activity is in front.
            if (activityHolder.getCurrentActivity() == null)
                return;
            Bundle data = msg.getData();
            String msgTitle = data.getString("title");
            String image = data.getString("image");
            String cuponName = data.getString("name");
            String from = data.getString("from");
            String to = data.getString("to");

            try {
                CouponDialog cDialog = new CouponDialog(activityHolder.getCurrentActivity(), application);
                cDialog.show(msgTitle, cuponName, image, from, to);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 路由到不同的push处理逻辑
     */
    void routeByType(Context context, int ct, String message, PushVO pushVO, AppService service,
                     int counter) {
        // Types come from MessageTypeResolver; 1 and 12 arrive here only for isFromRongyun
        // messages, and 16 never arrives because PushMessageTask stops it first.
        switch (ct) {
            // Example: type 0 with aid 42 goes to notifyWithArticleId and posts a notification
            // tagged with the category of type 0.
            case 0: {
                notifyWithArticleId(context, message, pushVO.getAid(), pushVO, service, counter);
                break;
            }
            // In-app message types; the outcome depends on isAuthorized and, for 12, on the task
            // checker.
            case 1:
            case 2:
            case 3:
            case 4:
            case 10:
            case 12: {
                handleInAppMessage(context, message, pushVO, service, ct, counter);
                break;
            }
            case 5: {
                notifyBanOk(context, message, pushVO);
                break;
            }
            case 6: {
                notifyCoupon(context, message, pushVO, service, counter);
                break;
            }
            case 7:
            case 8: {
                notifyWithArticleIdAndType(context, ct, message, pushVO.getAid(), pushVO, service, counter);
                break;
            }
            case 9: {
                notifyAndRecordArticle(context, ct, message, pushVO.getAid(), pushVO, service, counter);
                break;
            }
            case 11: {
                notifyArticle(context, message, pushVO, service, counter);
                break;
            }
            // 13, 14 and 15 all take one path: a grouped notification, and only while isAuthorized
            // is false.
            case 13:
            case 14: {
                notifyWhenBackground(context, message, pushVO, service, ct, counter);
                break;
            }
            case 15: {
                notifyWhenBackground(context, message, pushVO, service, ct, counter);
                break;
            }
            // Reported under getCt() followed by "_unknown".
            default:
                new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                        ArticleLinkHandler.Status.IGNORED_WRONG_TYPE);
                break;
        }
    }

    private void notifyWhenBackground(Context context, String message, PushVO pushVO, AppService service,
                                      int msgType, int counter) {
        // When isAuthorized is true nothing is shown and nothing is reported.
        if (!application.isAuthorized()) {
            Logger.i("MessageNotifyServiceImpl", "application.isAppInUse()");
            replaceNotification(context, message, msgType, pushVO, service, counter);
        }
    }

    private void notifyArticle(Context context, String message, PushVO pushVO, AppService service, int counter) {
        long uid = pushVO.getAid();
        // A zero or negative aid is rejected and reported under getCt() and the aid joined by an
        // underscore.
        if (uid > 0) {
            // The message type is fixed at 11 here rather than taken from the caller.
            int msgType = 11;
            showNotification(context, pushVO, message, msgType, String.valueOf(PushHistory.getCategory(msgType)), pushVO.getMsg(),
                    service, counter);
        } else {
            new ArticleLinkHandler(application).report(pushVO.getCt() + "_" + uid, message,
                    ArticleLinkHandler.Status.ARTICLE_WRONG_ID);
        }
    }

    private void notifyCoupon(Context context, String message, PushVO pushVO, AppService service, int counter) {
        // Without isAuthorized only a plain notification of type 6 is shown; otherwise the coupon
        // is loaded asynchronously and CouponFetchCallback shows it as a dialog and reports the
        // result.
        if (!application.isAuthorized()) {
            showNotification(context, pushVO, message, 6,
                    String.valueOf(PushHistory.getCategory(6)), pushVO.getMsg(), service, counter);
        } else {
            // qmid carries the coupon id on this path, passed as decimal text.
            String coupon = Long.toString(pushVO.getQmid());
            CouponLoader couoponFetcher = new CouponLoader(application.getModelDelegate());
            couoponFetcher.load(coupon, new CouponFetchCallback(this, pushVO, message));
        }
    }

    private void notifyBanOk(Context context, String message, PushVO pushVO) {
        Bundle bundle = new Bundle();
        bundle.putString("MSG", message);
        Message msg = new Message();
        msg.setData(bundle);
        // Sent from the executor thread; the dialog is shown on the main thread.
        new LoginPromptHandler().sendMessage(msg);

        // Reloads the user's profile; this runs independently of the dialog posted above.
        ProfileLoadTask profileLoadTask = new ProfileLoadTask(context);
        Void[] params = new Void[0];
        // AsyncTask instances are started through NBSAsyncTaskInstrumentation and anything else by
        // a plain execute; no parameters are passed.
        if (!(profileLoadTask instanceof AsyncTask)) {
            profileLoadTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) profileLoadTask, params);
        }

        // BAN_OK is reported once the dialog and the profile reload have been queued, not after
        // they finish.
        new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                ArticleLinkHandler.Status.BAN_OK);
    }

    private void handleInAppMessage(Context context, String message, PushVO pushVO, AppService service, int msgType,
                                    int counter) {
        // A qmid of 0 ends handling here, with no notification and no report.
        if (pushVO.getQmid() != 0) {
            if (msgType == 12) {
                String checkerId = "" + pushVO.getTaskid();
                // Both outcomes report under getCt() and the task id; only the status tells
                // whether views were reset or the cache was synced.
                if (application.isCheckerRunning(checkerId)) {
                    // 如果监测器在工作
                    application.resetViews(); // First, refresh all views
                    new ArticleLinkHandler(application).report(pushVO.getCt() + "_" + pushVO.getTaskid(),
                            message, ArticleLinkHandler.Status.PROCESSED_OK_ON_NEW_MESSAGE);
                } else { // Or, wake up checker
                    application.syncCache();
                    new ArticleLinkHandler(application)
                            .report(pushVO.getCt() + "_" + pushVO.getTaskid(), message,
                                    ArticleLinkHandler.Status.PROCESSED_OK_WAKE_CHECKER);
                }
            } else {
                if (msgType == 1) {
                    // Type 1 only ever gets a grouped notification; while isAuthorized is true it
                    // is reported as IGNORED_FOR_INUSE and nothing is shown.
                    if (!application.isAuthorized()) {
                        replaceNotification(context, message, msgType, pushVO, service, counter);
                    } else {
                        new ArticleLinkHandler(application).report(pushVO.getCt() + "_" + pushVO.getTaskid(), message,
                                ArticleLinkHandler.Status.IGNORED_FOR_INUSE);
                    }
                } else {
                    if (!application.isAuthorized()) {
                        Logger.i("MessageNotifyServiceImpl", "application.isAppInUse()");
                        replaceNotification(context, message, msgType, pushVO, service, counter);
                    } else {
                        long articleId = pushVO.getAid();
                        // Only type 3 with a non-zero aid pops the notice, built from the push
                        // text, aid and tiid with floor set to "1".
                        if (msgType == 3 && articleId != 0) {
                            PopMeta ews = new PopMeta();
                            ews.isFromRongyun = false;
                            ews.noticeType = 3;
                            ews.content = pushVO.getMsg();
                            ews.articleId = String.valueOf(articleId);
                            ews.tiid = pushVO.getTiid();
                            ews.floor = "1";
                            // 弹窗
                            PopupNotice.show(ews);
                        }
                        String userSettingName = userSettings.getUserId();
                        // isDuplicate is true here, so a type whose category is 1 is always
                        // reported as ignored; the night check passes false, so a night block is
                        // reported inside it.
                        if (isSwitchAllowed(pushVO, message, userSettingName, msgType, true)) {
                            if (!isNightBlocked(pushVO, message, userSettingName, false)) {
                                PushNotifier.showInApp(context, userSettings);
                                new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                                        ArticleLinkHandler.Status.NOTIFICATION_INAPP);
                            }
                        }
                    }

                    // Runs for every type except 1 and 12 once qmid is non-zero, whether or not
                    // anything was shown.
                    application.syncCache();
                }
            }
        }
    }

    private void notifyWithArticleId(Context context, String message, long articleId, PushVO pushVO,
                                     AppService service, int counter) {
        // A zero aid is reported as ARTICLE_WRONG_ID, but the notification below is still shown.
        if (articleId == 0) {
            new ArticleLinkHandler(application).report(pushVO.getCt() + "_" + articleId, message,
                    ArticleLinkHandler.Status.ARTICLE_WRONG_ID);
        }
        showNotification(context, pushVO, message, 0,
                String.valueOf(PushHistory.getCategory(0)), pushVO.getMsg(), service, counter);
    }

    private void notifyWithArticleIdAndType(Context context, int ct, String message, long articleId,
                                            PushVO pushVO, AppService service, int counter) {
        // Same zero-aid report as notifyWithArticleId; here the resolved type ct (7 or 8) is kept
        // as the message type and the cache is synced afterwards.
        if (articleId == 0) {
            new ArticleLinkHandler(application).report(pushVO.getCt() + "_" + articleId, message,
                    ArticleLinkHandler.Status.ARTICLE_WRONG_ID);
        }
        showNotification(context, pushVO, message, ct, String.valueOf(PushHistory.getCategory(ct)), pushVO.getMsg(),
                service, counter);
        application.syncCache();
    }

    private void notifyAndRecordArticle(Context context, int ct, String message, long articleId,
                                        PushVO pushVO, AppService service, int counter) {
        // A non-zero aid starts loading the article with no callback; the notification is shown
        // either way and does not wait for the load.
        if (articleId != 0) {
            ArticleLoader articleLinker = new ArticleLoader(application.getModelDelegate());
            articleLinker.load("" + articleId, null);
        } else {
            new ArticleLinkHandler(application).report(pushVO.getCt() + "_" + articleId, message,
                    ArticleLinkHandler.Status.ARTICLE_WRONG_ID);
        }
        showNotification(context, pushVO, message, ct, String.valueOf(PushHistory.getCategory(ct)), pushVO.getMsg(),
                service, counter);
        application.syncCache();
    }

    /**
     * NOTE: 第一次标记消息表现为弹出并记入StatusBar把消息标记成notification /
     * 查找是否存在相同的notification id, 如果存在，顶替旧的并除去系统级别的notification
     *
     * @param context   android context
     * @param message   原始消息
     * @param msgType   消息方式
     * @param pushVO    已解析的消息
     * @param service   提供应用名称的服务
     * @param messageId 本消息的 编号
     */
    private synchronized void replaceNotification(Context context, String message, int msgType,
                                                  PushVO pushVO, AppService service, int messageId) {
        // The category of the message type serves as the notification tag.
        int id = PushHistory.getCategory(msgType);

        // find and add run under the instance lock, so two concurrent calls cannot both pick up
        // the same previous record.
        PushRecord pushInventory = pushHistory.find(pushVO);
        int previousMessageId = -1;
        if (pushInventory != null) {
            previousMessageId = pushInventory.getMessageId();
        }
        PushRecord inventory = pushHistory.add(pushVO, messageId);
        // add is expected to return a record, because its content and count are used below.
        assert inventory != null;

        String tag = String.valueOf(id);
        // Example: if pushHistory held a record with message id 3 and the new id is 7,
        // notification (tag, 3) is cancelled and (tag, 7) is shown with the record's content and
        // count.
        if (previousMessageId != -1) {
            cancelNotification(context, previousMessageId, tag);
        }
        showNotificationFull(context, pushVO, message, msgType, tag, inventory.getContent(), service, messageId,
                inventory.getCount());
    }

    private void cancelNotification(Context context, int notificationId, String tag) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling needs both the tag and the id the notification was posted with.
        notificationManager.cancel(tag, notificationId);
    }

    /**
     * @param pushVO          解析后的消息结构
     * @param message         Raw message
     * @param userSettingName The id of the current user
     * @param toRecord        When true, the ignored state is not reported
     * @return Whether we should block the message
     */
    private boolean isNightBlocked(PushVO pushVO, String message, String userSettingName, boolean toRecord) {
        // Blocked only when the user's "night" setting is on (it defaults to off) and isNightTime
        // holds; for example, with the setting on at 23:00 this returns true.
        if (userSettings.getBoolean(userSettingName, "night", false)
                && isNightTime()) {
            // showNotificationFull passes true and reports its own night status later;
            // handleInAppMessage passes false and gets IGNORED_NOT_NEED_NOTIFY_NIGHT reported
            // here.
            if (!toRecord)
                new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                        ArticleLinkHandler.Status.IGNORED_NOT_NEED_NOTIFY_NIGHT);
            return true;
        }
        return false;
    }

    /**
     * @param pushVO          解析后的消息结构
     * @param message         Raw message
     * @param userSettingName The id of the current user
     * @param msgType         消息方式
     * @param isDuplicate     是否重复的推送消息
     * @return Whether we should bother dealing with the message
     */
    private boolean isSwitchAllowed(PushVO pushVO, String message, String userSettingName, int msgType,
                                    boolean isDuplicate) {
        // The global "switch" setting overrides everything; while it is off every message is
        // reported as IGNORED_NOT_NEED_NOTIFY.
        if (!userSettings.isEnabled(userSettingName, "switch")) {
            new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                    ArticleLinkHandler.Status.IGNORED_NOT_NEED_NOTIFY);
            return false;
        }
        // Categories 1, 2 and 3 each need their own setting ("msg", "reply", "sys"); any other
        // category passes.
        switch (PushHistory.getCategory(msgType)) {
            case 1:
                // Category 1 also needs isDuplicate to be false, so callers passing true always
                // get false for it.
                if (!isDuplicate && userSettings.isEnabled(userSettingName, "msg"))
                    return true;
                new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                        ArticleLinkHandler.Status.IGNORED_NOT_NEED_NOTIFY);
                return false;
            case 2:
                if (userSettings.isEnabled(userSettingName, "reply"))
                    return true;
                new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                        ArticleLinkHandler.Status.IGNORED_NOT_NEED_NOTIFY);
                return false;
            case 3:
                if (userSettings.isEnabled(userSettingName, "sys"))
                    return true;
                new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                        ArticleLinkHandler.Status.IGNORED_NOT_NEED_NOTIFY);
                return false;
            default:
                break;
        }
        return true;
    }

    private void showNotification(Context context, PushVO pushVO, String message, int msgType, String tag,
                                  String content, AppService service, int messageId) {
        // A single message is shown with a count of 1; replaceNotification passes the grouped
        // count instead.
        showNotificationFull(context, pushVO, message, msgType, tag, content, service, messageId, 1);
    }

    private void showNotificationFull(Context context, PushVO pushVO, String message, int ct, String tag,
                                      String text, AppService service, int messageId, int previousNotifications) {
        String userSettingName = userSettings.getUserId();

        // When the switch check fails nothing below runs; that check has already reported why.
        if (isSwitchAllowed(pushVO, message, userSettingName, ct, false)) {
            // True when night blocking applies; the notification is still built, the flag is
            // passed to PushNotifier, and it chooses the status reported at the end.
            boolean toNotify = isNightBlocked(pushVO, message, userSettingName, true); // 夜间禁止通知

            AppConfig zyCC = ZhiyueApplication.getInstance().getConfig();
            String xiaomiAppId = "";
            String xiaomiAppkey = "";
            String huaweiPushAppId = "";
            String oppoAppkey = null;
            String oppoAppSecret = null;
            String vivoAppId = null;
            String vivoAppKey = null;
            // Without a config the keys stay empty or null, so the vendor checks below are given
            // no credentials.
            if (zyCC != null) {
                xiaomiAppId = zyCC.getMiAppId();
                xiaomiAppkey = zyCC.getMiAppKey();
                huaweiPushAppId = zyCC.getHuaweiKey();
                oppoAppkey = zyCC.getOppoKey();
                oppoAppSecret = zyCC.getOppoSecret();
                vivoAppId = zyCC.getVivoAppId();
                vivoAppKey = zyCC.getVivoAppKey();
            }
            DebugLog.print("2、push type is huawei huaweiPushAppId " + huaweiPushAppId);
            // Checked in order and short-circuited; any one configured vendor channel is enough.
            if (isXiaomiSupported(xiaomiAppId, xiaomiAppkey)
                    || isHuaweiSupported(huaweiPushAppId)
                    || isOppoSupported(context, oppoAppkey, oppoAppSecret)
                    || isPushClientSupported(context, vivoAppId, vivoAppKey)) {
                // System pushes start the screen built by PushIntents directly and mark the intent
                // with the click_push extras; no notification is posted on this path, and nothing
                // happens if PushIntents returns null.
                if (pushVO.isSystemPush()) {
                    Logger.i("MessageNotifyServiceImpl", "push type is xiaomi or huawei or oppo or vivo");
                    DebugLog.print("3、mess impl 点击了通知,type " + pushVO.getType() + " aid " + pushVO.getAid());
                    Intent openIntent = PushIntents.create(context, pushVO, ct, messageId);
                    if (openIntent != null) {
                        openIntent.putExtra("click_push", true);
                        openIntent.putExtra("click_push_aid", pushVO.getAid());
                        openIntent.putExtra("click_push_type", pushVO.getType());
                        openIntent.putExtra("click_push_service_type", pushVO.getPushType());
                        // Needed to start an activity from a context that may not be an activity.
                        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(openIntent);
                    }
                } else { // 不用第三方SDK,使用本应用
                    // Otherwise the app posts its own notification only once the client id is
                    // committed or the message came through isFromRongyun; if neither holds
                    // nothing is shown, yet a status is still reported below.
                    if (application.isClientIdCommitted() || pushVO.isFromRongyun()) {
                        // Type 8 with qmid 0 or 3 uses showPushNotification, which takes no count;
                        // every other case uses showNotification with the grouped count.
                        if (ct == 8 && (pushVO.getQmid() == 0 || pushVO.getQmid() == 3)) {
                            PushNotifier.showPushNotification(context, userSettings, ct, messageId, tag, service.getAppName(), text, pushVO,
                                    toNotify);
                        } else
                            PushNotifier.showNotification(context, userSettings, ct, messageId, tag, service.getAppName(), text,
                                    toNotify, pushVO, previousNotifications);
                        //运营推送状态埋点
                        PageHelper.track(application, 0, 1, 33, true);
                    }
                }
            } else {

                // With no vendor channel configured, the app always posts its own notification.
                if (ct == 8 && (pushVO.getQmid() == 0 || pushVO.getQmid() == 3)) {
                    PushNotifier.showPushNotification(context, userSettings, ct, messageId, tag, service.getAppName(), text, pushVO,
                            toNotify);
                } else
                    PushNotifier.showNotification(context, userSettings, ct, messageId, tag, service.getAppName(), text, toNotify,
                            pushVO, previousNotifications);
                //运营推送状态埋点
                PageHelper.track(application, 0, 1, 33, true);
            }
            // Reached whenever the switch check passed, whichever path ran above.
            if (toNotify)
                new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                        ArticleLinkHandler.Status.NOTIFICATION_NIGHT);
            else
                new ArticleLinkHandler(application).report(pushVO.getCt() + "_unknown", message,
                        ArticleLinkHandler.Status.NOTIFICATION);
        }
    }

    /**
     * Each vendor check needs non-blank credentials whose key or id does not contain the text
     * "null"; this one also asks PushClient whether the device supports it.
     */
    private boolean isPushClientSupported(Context context, String vivoAppId, String vivoAppKey) {
        return StringUtils.isNotBlank(vivoAppKey) && StringUtils.isNotBlank(vivoAppId)
                && PushClient.getInstance(context).isSupport() && !vivoAppKey.contains("null");
    }

    private boolean isOppoSupported(Context context, String oppoAppkey, String oppoAppSecret) {
        // Key and secret must both be non-blank, and the key must not contain "null".
        return com.coloros.mcssdk.a_2.aB(context) && StringUtils.isNotBlank(oppoAppkey)
                && StringUtils.isNotBlank(oppoAppSecret) && !oppoAppkey.contains("null");
    }

    private boolean isHuaweiSupported(String huaweiPushAppId) {
        // The id must be non-blank and free of "null", on a device that DeviceUtils.isHuawei
        // accepts.
        return DeviceUtils.isHuawei() && StringUtils.isNotBlank(huaweiPushAppId)
                && !huaweiPushAppId.contains("null");
    }

    private boolean isXiaomiSupported(String xiaomiAppId, String xiaomiAppkey) {
        // Id and key must both be non-blank, but only the id is checked for the text "null".
        return DeviceUtils.isXiaomi() && StringUtils.isNotBlank(xiaomiAppId)
                && StringUtils.isNotBlank(xiaomiAppkey) && !xiaomiAppId.contains("null");
    }
}
