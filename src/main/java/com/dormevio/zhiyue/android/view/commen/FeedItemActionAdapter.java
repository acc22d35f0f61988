/*
 * Gives every callback of MixFeedItemBvo.ITypeSwitchHandle an empty body, so a subclass overrides
 * only the item types it handles and any other callback does nothing. FeedTypeSwitchHandler is one
 * such subclass: it forwards each callback it overrides to a FeedItemActionHelper binder. Because
 * the bodies here are empty, a callback that a subclass leaves alone binds nothing and does not
 * fail.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

/**
 * Feed item type handler that ignores every type; a subclass handles only the types it needs.
 */
public abstract class FeedItemActionAdapter implements MixFeedItemBvo.ITypeSwitchHandle {

    /**
     * Empty. FeedTypeSwitchHandler overrides it and also sends articleNewHandle here, so both
     * article kinds share one binder.
     */
    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo) {
    }

    @Override
    public void subjectHandle(TopicListBean subject, FeedInfoBvo feed) {
    }

    @Override
    public void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feed) {
    }

    @Override
    public void adHandle(FeedAdMeta ad, FeedInfoBvo feed) {
    }

    @Override
    public void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feed) {
    }

    @Override
    public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feed) {
    }

    @Override
    public void multiUserHandle(MultiUserBvo multi, FeedInfoBvo feed) {
    }

    @Override
    public void multiSubjectHandle(MultiSubjectBvo multi, FeedInfoBvo feed) {
    }

    @Override
    public void multiArticleHandle(MultiArticleBvo multi, FeedInfoBvo feed) {
    }

    /**
     * Unlike most callbacks it receives no item data. FeedTypeSwitchHandler leaves it,
     * newFeedSubject, invalidTypeHandle and areaNews with these empty bodies.
     */
    @Override
    public void multiPostsHandle() {
    }

    @Override
    public void commentHandle(CommentBvo bvo, MixFeedItemBvo.RefArticle refArticle, ClipInfo clip, FeedInfoBvo feed) {
    }

    @Override
    public void agreeHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feed) {
    }

    @Override
    public void agreeCommentHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, CommentBvo commentBvo, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feed) {
    }

    @Override
    public void userDynamic(UserDynamic userDynamicBvo) {
    }

    @Override
    public void tabloid(TabloidFeedBvo tabloidBvo) {
    }

    @Override
    public void newFeedSubject() {
    }

    /**
     * Receives a list of feed items rather than one. FeedTypeSwitchHandler hands the whole list to
     * the helper's setListData.
     */
    @Override
    public void littleVideo(List<MixFeedItemBvo> videoFeedItemBvos) {
    }

    @Override
    public void invalidTypeHandle() {
    }

    @Override
    public void mutualAnswer(MixFeedItemBvo mixFeedItemBvo) {
    }

    @Override
    public void areaNews(MixFeedItemBvo mixFeedItemBvo) {
    }

    /**
     * Has the same parameters as articleHandle, so one override can delegate to the other without
     * changing any argument.
     */
    @Override
    public void articleNewHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo) {
    }

    @Override
    public void ttAd(MixFeedItemBvo mixFeedItemBvo) {
    }
}
