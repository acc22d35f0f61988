/*
 * Handles taps on atoms of the home recommendation pager. An atom with a mixed-feed item is
 * tracked as a feed click, opened through the link handler, and reported either as a feed view or
 * as a list event. Any other atom is treated as an article: it is opened through the article
 * parser with flags read from it and reported as a list event.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;
import com.dormevio.zhiyue.android.view.widget.MentionViewPager;

/**
 * 首页推荐界面的item项的点击事件
 *
 */
class FeedItemClickListener2 implements MentionViewPager.AtomClickListener {

    final DistrictMenuWithFeedController controller;

    FeedItemClickListener2(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(CardMetaAtom atom, int pos) {

        //跟踪打点
        if (atom.getMixFeedItemBvo() != null) {
            // Tracking runs before navigation and only for mixed-feed items; article atoms get
            // only the statistics event further down.
            new ActionTracker().track(ActionTracker.ActionType.CLIP, ActionTracker.ResultType.CLICK,
                    ActionTracker.ResultType.FEED_ITEM, atom.getMixFeedItemBvo().getLinkType(), "", atom.getMixFeedItemBvo().getLinkId(), "");
        }

        //跳转
        if (atom.getMixFeedItemBvo() != null) {
            // 导航栏 入口
            LinkHandler.openLink(controller.activity, atom.getMixFeedItemBvo(), ActionTracker.ActionType.NAVIGATION, pos);

            // Feed info takes priority. The link id is used for a list event only when there is no
            // feed info, and with neither, nothing is reported.
            if (atom.getMixFeedItemBvo().getFeedInfo() != null) {
                StatisticalUtil.feedView(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(), atom.getMixFeedItemBvo().getFeedInfo().getPosition(),
                        atom.getMixFeedItemBvo().getType(),
                        atom.getMixFeedItemBvo().getLinkId(), "2");
            } else if (atom.getMixFeedItemBvo().getLink() != null) {
                // Positions are zero-based here but reported one-based, so pos 0 is sent as 1.
                StatisticalUtil.runListTask(ArticleParams.createEvent(ArticleParams.PageType.HOME_PAGE.getValue(), atom.getMixFeedItemBvo().getLink().getId(), pos + 1, ArticleParams.EventSource.UNKNOW));
            }
        } else {
            //具体的跳转逻辑封装在LinkParamParser里
            boolean paramLikeAble = atom.getArticle().getLikeAble() == 1 ? true : false;
            // Like the like-able flag just above, each int flag counts as true only when it equals
            // 1; 0, 2 or any other value gives false.
            boolean paramShare = atom.getArticle().getShare() == 1 ? true : false;
            int articleSource = atom.getArticle().getAction();
            String title = atom.getArticle().getTitle();
            boolean isLink = atom.getArticle().getHref() == 1 ? true : false;
            boolean cmtAble = atom.getArticle().getCmtAble() == 1 ? true : false;

            // The article's own clip id wins. The clip meta id is the fallback only when that id
            // is blank and both the clip and its meta exist, so clipId can still end up blank.
            String clipId = atom.getArticle().getClipId();
            if (StringUtils.isBlank(clipId) && (atom.getClip() != null) && (atom.getClip().getMeta() != null)) {
                clipId = atom.getClip().getMeta().getId();
            }

            LinkParamParser.openArticle(controller.getActivity(), controller.app.getModel(), atom, paramLikeAble, paramShare, isLink, cmtAble,
                    true, clipId, articleSource);

            //数据分析点击打点
            StatisticalUtil.runListTask(ArticleParams.createEvent(ArticleParams.PageType.HOME_PAGE.getValue(), atom.getArticle().getId(), pos + 1, ArticleParams.sourceOf(atom.getArticle())));
        }
    }

    @Override
    public void onIndexChanged(int start, int amount) {

    }

}
