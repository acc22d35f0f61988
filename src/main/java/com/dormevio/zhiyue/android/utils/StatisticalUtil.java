/*
 * Static entry points that build underscore-separated statistics strings and pass them, or trace
 * and detail tasks, to background senders built on the application's model delegate. Each stat
 * method stamps the current millis, uses the logged-in user id or 0 when that id is missing, and
 * pairs the request with a callback that only logs. Goods-entrance and L2 reports are sent only
 * when isFlagEnabled finds the matching UserFlag bit in a numeric value read from the application.
 * The trace action manager re-stamps a trace action before a TraceTask runs, and AsyncTask
 * instances are started through the NBS instrumentation wrapper.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.trace.TraceAction;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.task.DetailTask;
import com.dormevio.zhiyue.android.view.task.StatisticsClient;
import com.dormevio.zhiyue.android.view.task.TraceTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 统计分析类
 */
@NBSInstrumented
public class StatisticalUtil {
    public static String defaultType = "square";

    /**
     * Sends nothing when the model delegate is null. The content has the form
     * PUSH_<atid>_<commentId>_<client user id, or 0 when empty>_1_<millis>; for example, atid a1,
     * commentId c2 and user 42 give PUSH_a1_c2_42_1_<millis>. userIds and userId are passed to
     * pushArticle alongside it.
     */
    public static void statPushArticle(String userIds, String atid, String commentId, String userId) {

        if (ZhiyueApplication.getInstance().getModelDelegate() != null) {
            Logger.i("StatisticalUtil", "pushArticle");
            String clientUserId = ZhiyueApplication.getInstance().getModelDelegate().getUserId();
            // onRollCall is fixed at true, so this segment of every content string built in this
            // class is always 1.
            boolean onRollCall = true;
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String cotent = "";
            if (TextUtils.isEmpty(clientUserId)) {
                cotent = "PUSH_" + atid + "_" + commentId + "_0_" + (onRollCall ? 1 : 0) + "_" + timeStamp;
            } else {
                cotent = "PUSH_" + atid + "_" + commentId + "_" + clientUserId + "_" + (onRollCall ? 1 : 0) + "_" + timeStamp;
            }
            new StatisticsClient(ZhiyueApplication.getInstance().getModelDelegate()).pushArticle(userIds, cotent, userId, new PushArticleCallback());
        }
    }

    /**
     * Unlike statPushArticle, this method has no null check, so the model delegate must already
     * exist. The content has the form ZFSB_<atid>_<commentId>_<userId>_<client user id or
     * 0>_1_<millis> and is sent through payLog with a PayLogCallback.
     */
    public static void statPayLog(String userIds, String atid, String commentId, String userId) {

        String clientUserId = ZhiyueApplication.getInstance().getModelDelegate().getUserId();
        boolean onRollCall = true;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String cotent = "";
        if (TextUtils.isEmpty(clientUserId)) {
            cotent = "ZFSB_" + atid + "_" + commentId + "_" + userId + "_0_" + (onRollCall ? 1 : 0) + "_" + timeStamp;
        } else {
            cotent = "ZFSB_" + atid + "_" + commentId + "_" + userId + "_" + clientUserId + "_" + (onRollCall ? 1 : 0) + "_" + timeStamp;
        }
        new StatisticsClient(ZhiyueApplication.getInstance().getModelDelegate()).payLog(userIds, cotent, new PayLogCallback());
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric and
     * out-of-int-range text, so all of these give false; "12" and "-3" give true.
     */
    public static boolean isInteger(String str) {

        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    public static void statGoods(String userIds, String atid, String commentId, String userId, String goodsId) {

        // Passes a null bill number, so statGoodsEntrance takes the client-user-id branch.
        statGoodsEntrance(userIds, atid, commentId, userId, goodsId, null);
    }

    /**
     * The value comes from the application's getAvatarUrl and must parse to a positive int; a flag
     * is on only when all of its bits are set. Example: "3" enables GOOD (1) and L2 (2), "2"
     * enables only L2, and "0", "-1" or "abc" enable nothing.
     */
    public static boolean isFlagEnabled(UserFlag userFlag) {
        boolean bl = false;
        String status = ZhiyueApplication.getInstance().getAvatarUrl();
        if (StringUtils.isNotBlank(status) && isInteger(status)) {
            // the status is a bit set of UserFlag values
            int statusNum = Integer.parseInt(status);
            if (statusNum > 0) {
                if ((statusNum & userFlag.getValue()) == userFlag.getValue()) {
                    bl = true;
                }
            }
        }
        return bl;
    }

    /**
     * Nothing is sent unless the GOOD flag is on. With a non-blank bill number the content has the
     * form SPRK_<atid>_<commentId>_<userId>_<goodsId>_<payBillnumber>_1_<millis>; otherwise the
     * bill number's slot holds the client user id, or 0 when that id is empty.
     */
    public static void statGoodsEntrance(String userIds, String atid, String commentId, String userId, String goodsId, String payBillnumber) {
        if (isFlagEnabled(UserFlag.GOOD)) {
            String cotent = "";
            String timeStamp = String.valueOf(System.currentTimeMillis());
            if (!StringUtils.isBlank(payBillnumber)) {
                cotent = "SPRK_" + atid + "_" + commentId + "_" + userId + "_" + goodsId + "_" + payBillnumber + "_" + (1) + "_" + timeStamp;
            } else {
                String clientUserId = ZhiyueApplication.getInstance().getModelDelegate().getUserId();
                boolean onRollCall = true;
                if (TextUtils.isEmpty(clientUserId)) {
                    cotent = "SPRK_" + atid + "_" + commentId + "_" + userId + "_" + goodsId + "_0_" + (onRollCall ? 1 : 0) + "_" + timeStamp;
                } else {
                    cotent = "SPRK_" + atid + "_" + commentId + "_" + userId + "_" + goodsId + "_" + clientUserId + "_" + (onRollCall ? 1 : 0) + "_" + timeStamp;
                }
            }
            new StatisticsClient(ZhiyueApplication.getInstance().getModelDelegate()).sendEvent(userIds, cotent, new GoodsEntranceCallback());
        }
    }

    /**
     * Sends only when the L2 flag is on, with the fixed "2" as the first sendEvent argument where
     * the other reports pass a user id list.
     */
    public static void traceOpL2(GrabAction grabAction, OrderStatusAction orderStatusAction) {
        if (isFlagEnabled(UserFlag.L2)) {
            String totalStr = buildL2Trace(grabAction, orderStatusAction);
            if (StringUtils.isNotBlank(totalStr)) {
                new StatisticsClient(ZhiyueApplication.getInstance().getModelDelegate()).sendEvent("2", totalStr, new TraceL2Callback());
            }
        }
    }

    /**
     * Blank ids, including whitespace-only ones, become "0". Example: GRAB, NEW and user 42 give
     * L2_grab_new_0_42_1_<millis>, and the fourth segment is always the literal 0. This method
     * reads the model delegate, so the delegate must be non-null.
     */
    public static String buildL2Trace(GrabAction grabAction, OrderStatusAction orderStatusAction) {
        String totalStr = "";
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String clientUserId = ZhiyueApplication.getInstance().getModelDelegate().getUserId();
        if (StringUtils.isBlank(clientUserId)) {
            clientUserId = "0";
        }
        boolean onRollCall = true;
        totalStr = "L2_" + grabAction.getValue() + "_" + orderStatusAction.getValue() + "_" + "0" + "_" + clientUserId + "_" + (onRollCall ? 1 : 0) + "_" + timeStamp;
        return totalStr;
    }

    /**
     * Builds a DetailTask from the notice event and starts it with no parameters; a null event
     * does nothing.
     */
    public static void runListTask(ArticleParams.NoticeEvent p) {
        if (p != null) {
            DetailTask task = new DetailTask(p, ZhiyueApplication.getInstance().getModelDelegate());
            Void[] params = new Void[0];
            // AsyncTask instances are started through NBSAsyncTaskInstrumentation.execute so that
            // the NBS agent records them; the plain execute branch covers any other type.
            if (!(task instanceof AsyncTask))
                task.execute(params);
            else
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**
     * 采集详情
     */
    public static void runDetailTask(ArticleParams p) {
        // Uses the same start-up path as runListTask, but builds the task from article parameters.
        if (p != null) {
            DetailTask task = new DetailTask(p, ZhiyueApplication.getInstance().getModelDelegate());
            Void[] params = new Void[0];
            if (!(task instanceof AsyncTask))
                task.execute(params);
            else
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**
     * 更新时间戳
     */
    public static TraceAction updateTraceStamp(TraceAction action) {
        // A null action gives null. Otherwise the method returns whatever the trace action manager
        // gives back, and runTraceTask builds its task from that returned object rather than from
        // the argument.
        if (action == null)
            return null;
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        return app.getModelDelegate().getTraceActionManager().upDataTraceActionStamp(action);
    }

    /**
     * 采集用户操作
     */
    public static void runTraceTask(TraceAction action) {
        if (action != null) {
            // Stamping happens before the task is built, so the task holds the manager's updated
            // action.
            action = updateTraceStamp(action);
            TraceTask task = new TraceTask(action, ZhiyueApplication.getInstance().getModelDelegate());
            Void[] params = new Void[0];
            if (!(task instanceof AsyncTask))
                task.execute(params);
            else
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    public static void feedView(final String extClientUserId, final String nonCarouselState, final String type, final String id, final String action) {
        // Fire-and-forget: no callback is attached and the result is never read.
        new FeedViewTask(extClientUserId, nonCarouselState, type, id, action).execute();
    }

    public static void openTalk(final String targetId, final String source) {
        // Delegates with a null action.
        openTalkWithAction(targetId, source, null);
    }

    public static void openTalkWithAction(final String targetId, final String source, final String action) {
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
        // When the model delegate is null the report is skipped. Otherwise the user id is read
        // now, on the calling thread, and fixed into the task.
        if (zhiyueModel != null) {
            final String userId = zhiyueModel.getUserId();
            new OpenTalkTask(userId, targetId, source, action).execute();
        }
    }

    /**
     * 抢单动作
     */
    public enum GrabAction {
        GRAB("grab");

        /**
         * Text written as the second segment of the L2 trace built by buildL2Trace.
         */
        private String value;

        GrabAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Bit flags tested by isFlagEnabled: GOOD is bit 0 (value 1) and gates goods-entrance reports,
     * and L2 is bit 1 (value 2) and gates L2 traces. Any new flag needs a distinct bit.
     */
    public enum UserFlag {
        GOOD(1 << 0),
        L2(1 << 1);

        private int value;

        UserFlag(int value) {
            this.value = value;
        }

        /**
         * @return the value
         */
        public int getValue() {
            return value;
        }

    }

    /**
     * 行为
     */
    public enum OrderStatusAction {
        /** 新订单 */
        NEW("new"),
        WITHDRAW("withdraw"),
        CONTACT("contact");
        /**
         * Text written as the third segment of the L2 trace.
         */
        private String value;

        private OrderStatusAction(String buttonStatus) {
            this.value = buttonStatus;
        }

        public String getValue() {
            return value;
        }
    }
}
