/*
 * Holds every reference a message may carry: a user, a coupon or order id, a red packet, a
 * subject, a contribution or article, a comment id and a friend's article update. It also holds
 * the link type, message id, report type and text. Nothing here fills, checks or relates these
 * fields, so callers must find out for themselves which ones a given message has.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.MsgLstArticle;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

public class Message {
    private String itemId;
    private String tabloidItemId;
    private UserInfo user;
    private IdRef coupon;
    private RedPacketData redPacket;
    private SubjectArticleInfo subjectInfo;
    private MsgLstArticle contrib;
    private MsgLstArticle article;
    private IdRef order;
    private String cmtId;
    private FriendArticleUpdate friendArticleUpdate;
    private String linkType;
    private String msgId;
    private String reportType;
    private String text;

    public String getItemId() {
        return itemId;
    }

    public String getTabloidItemId() {
        return tabloidItemId;
    }

    public UserInfo getUser() {
        return user;
    }

    public IdRef getCoupon() {
        return coupon;
    }

    public RedPacketData getRedPacket() {
        return redPacket;
    }

    public SubjectArticleInfo getSubjectInfo() {
        return subjectInfo;
    }

    public MsgLstArticle getContrib() {
        return contrib;
    }

    public MsgLstArticle getArticle() {
        return article;
    }

    public IdRef getOrder() {
        return order;
    }

    public String getCmtId() {
        return cmtId;
    }

    public FriendArticleUpdate getFriendArticleUpdate() {
        return friendArticleUpdate;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getReportType() {
        return reportType;
    }

    public String getText() {
        return text;
    }

    /**
     * Holder for the update date, kept as the string received.
     */
    public static class FriendArticleUpdate {
        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }
    }

    /**
     * A reference holding only an id; both the coupon and the order fields use it.
     */
    public static class IdRef {
        private String id;

        public String getId() {
            return id;
        }
    }
}
