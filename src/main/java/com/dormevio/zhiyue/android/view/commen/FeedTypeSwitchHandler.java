/*
 * Receives one feed item's type callback and forwards it to the matching FeedItemActionHelper
 * binder, together with the row view, its ItemPosition, the item and the feed options captured at
 * construction. One instance serves one row bind, because all five fields are final and set once.
 * The article, ad, dynamic, tabloid, little-video, mutual-answer and ttAd callbacks pass their own
 * arguments on. The others ignore their arguments and pass the stored item. Types not overridden
 * keep FeedItemActionAdapter's empty bodies.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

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
 * Binds one feed row with the binder of the item's type.
 */
class FeedTypeSwitchHandler extends FeedItemActionAdapter {
    final FeedItemActionHelper helper;
    final FeedItemActionHelper.FeedOptions options;
    final View view;
    final GenericListController.ItemPosition itemPosition;
    final MixFeedItemBvo item;

    FeedTypeSwitchHandler(FeedItemActionHelper helper, FeedItemActionHelper.FeedOptions options, View view,
            GenericListController.ItemPosition itemPosition, MixFeedItemBvo item) {
        this.helper = helper;
        this.options = options;
        this.view = view;
        this.itemPosition = itemPosition;
        this.item = item;
    }

    /**
     * Falls back to 0 when no ItemPosition was given: null yields 0, and a position of 5 yields 5.
     * The null itemPosition itself still goes to the binders unchanged.
     */
    private int position() {
        return itemPosition == null ? 0 : itemPosition.getPosition();
    }

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo) {
        // Passes both the ItemPosition object and its resolved index, the fixed false flag, the
        // stored item and the options.
        helper.bindArticleDetailWithOptions(view, itemPosition, article, clipMeta, feedInfo, position(), false,
                item, options);
    }

    @Override
    public void articleNewHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo) {
        // Old and new article types bind the same way, so a change to articleHandle changes both.
        articleHandle(article, clipMeta, feedInfo);
    }

    @Override
    public void subjectHandle(TopicListBean subject, FeedInfoBvo feed) {
        // Subject and multi-subject rows receive the options. The subject-article row below does
        // not.
        helper.bindSubjectListItem(view, itemPosition, item, options);
    }

    @Override
    public void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feed) {
        helper.bindArticleItem(view, itemPosition, item);
    }

    @Override
    public void adHandle(FeedAdMeta ad, FeedInfoBvo feed) {
        helper.bindAdItem(view, itemPosition, ad, feed, item);
    }

    @Override
    public void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feed) {
        // Headline and any-type rows share the universal binder. Their show and link arguments are
        // not passed on.
        helper.bindUniversalItem(view, itemPosition, item);
    }

    @Override
    public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feed) {
        helper.bindUniversalItem(view, itemPosition, item);
    }

    @Override
    public void multiUserHandle(MultiUserBvo multi, FeedInfoBvo feed) {
        helper.bindUserItem(view, itemPosition, item);
    }

    @Override
    public void multiSubjectHandle(MultiSubjectBvo multi, FeedInfoBvo feed) {
        helper.bindSubjectItem(view, itemPosition, item, options);
    }

    @Override
    public void multiArticleHandle(MultiArticleBvo multi, FeedInfoBvo feed) {
        helper.bindMultiArticleItem(view, itemPosition, item, options);
    }

    @Override
    public void commentHandle(CommentBvo bvo, MixFeedItemBvo.RefArticle refArticle, ClipInfo clip, FeedInfoBvo feed) {
        // Comment, agree and agree-comment rows all bind through bindCommonItem with only the
        // stored item, so their unpacked arguments go unused here.
        helper.bindCommonItem(view, itemPosition, item);
    }

    @Override
    public void agreeHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, MixFeedItemBvo.RefArticle refArticle,
            FeedInfoBvo feed) {
        helper.bindCommonItem(view, itemPosition, item);
    }

    @Override
    public void agreeCommentHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, CommentBvo commentBvo,
            MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feed) {
        helper.bindCommonItem(view, itemPosition, item);
    }

    @Override
    public void userDynamic(UserDynamic userDynamic) {
        // Binds from the dynamic alone, without the stored item.
        helper.bindDynamicItem(view, itemPosition, userDynamic);
    }

    @Override
    public void tabloid(TabloidFeedBvo tabloid) {
        helper.bindTabloidItem(view, itemPosition, tabloid);
    }

    @Override
    public void littleVideo(List<MixFeedItemBvo> videoFeedItemBvos) {
        // No ItemPosition is passed. The row's view receives all the video items at once.
        helper.setListData(view, videoFeedItemBvos);
    }

    @Override
    public void mutualAnswer(MixFeedItemBvo mixFeedItemBvo) {
        // Uses the callback's item rather than the stored one, and passes no position.
        helper.bindMutualAnswer(view, mixFeedItemBvo);
    }

    @Override
    public void ttAd(MixFeedItemBvo mixFeedItemBvo) {
        // The flag is fixed at true for this type.
        helper.bindSubjectAd(view, itemPosition, mixFeedItemBvo, true);
    }
}
