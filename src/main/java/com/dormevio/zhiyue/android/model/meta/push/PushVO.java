/*
 * Holds one push message's fields behind getters and, for all but tiid, setters, and offers static
 * helpers that open MsgListActivity from a FixNavActivity. Each helper passes the aid, turned into
 * a string, as the message id, and the two report-type helpers also pass a fixed report type
 * string. The class is Serializable, so an instance can be handed on whole wherever Java
 * serialization is used.
 */
package com.dormevio.zhiyue.android.model.meta.push;

import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import java.io.Serializable;

/**
 * A push message as received from any push channel.
 */
public class PushVO implements Serializable {
    private String msg;
    /**
     * A long id that the helpers below turn into its decimal string, so 12345 becomes "12345".
     */
    private long aid;
    private String ct;
    private long qmid;
    private String taskid;
    private String tiid;
    /**
     * systemPush and fromRongyun are independent flags; setting one does not change the other or
     * pushType.
     */
    private boolean systemPush;
    private int type;
    private String pushType;
    private boolean fromRongyun;
    private int pid;
    private String articleContent;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public long getQmid() {
        return qmid;
    }

    public void setQmid(long qmid) {
        this.qmid = qmid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTiid() {
        return tiid;
    }

    public boolean isSystemPush() {
        return systemPush;
    }

    public void setSystemPush(boolean systemPush) {
        this.systemPush = systemPush;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public boolean isFromRongyun() {
        return fromRongyun;
    }

    public void setFromRongyun(boolean fromRongyun) {
        this.fromRongyun = fromRongyun;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    /**
     * Opens the message list the push points at.
     */
    public static void toMsgLst(FixNavActivity activity, PushVO pushVO) {
        // String.valueOf on the long means an unset aid of 0 is still sent, as "0", rather than
        // skipped.
        MsgListActivity.startWithMsgId(activity, String.valueOf(pushVO.getAid()));
    }

    /**
     * Opens the message list for a dating like.
     */
    public static void toJiaoYouLike(FixNavActivity activity, PushVO pushVO) {
        // Same aid conversion as toMsgLst, but through startWithReportType with the fixed type
        // string shown.
        MsgListActivity.startWithReportType(activity, String.valueOf(pushVO.getAid()), "13");
    }

    /**
     * Opens the message list for a dating super like.
     */
    public static void toJiaoYouSuperLike(FixNavActivity activity, PushVO pushVO) {
        // Differs from toJiaoYouLike only in the report type string it passes.
        MsgListActivity.startWithReportType(activity, String.valueOf(pushVO.getAid()), "14");
    }
}
