/*
 * Reacts to actions on one card in the district feed by writing the article or card atom onto the
 * shared controller. For an article it builds a home-page click statistic and hands it to
 * StatisticalUtil.runListTask. That statistic counts positions separately for pinned and unpinned
 * items. For user-dynamic and area-news actions it runs the base handling first and then stores
 * the card atom. FeedCardHandler creates one instance each time it binds a row.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionAdapter;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

class FeedArticleCallback extends FeedItemActionAdapter {
    final FeedCardHandler parent;
    final MixFeedItemBvo feedItem;
    final GenericListController.ItemPosition position;
    final CardMetaAtom atom;

    FeedArticleCallback(FeedCardHandler parent, MixFeedItemBvo feedItem, GenericListController.ItemPosition position, CardMetaAtom atom) {
        this.parent = parent;
        this.feedItem = feedItem;
        this.position = position;
        this.atom = atom;
    }

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clip,
                              FeedInfoBvo feedInfoBvo) {
        DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
        dataStatistic.setCurrentArticle("article_link");

        // Stored before the statistic is built, so the controller holds the last article opened
        // from this list.
        parent.controller.articleDetail = article;
        ArticleParams.NoticeEvent click = null;
        // Items without an area description report an empty keyword id.
        String keyWordId = feedItem.getAreaDesc() == null ? ""
                : feedItem.getAreaDesc().getAreaId();
        // Pinned articles report their 1-based list position, while unpinned ones subtract the
        // controller's pinCount, so their numbering restarts after the pinned block. With pinCount
        // 2 and a card at 0-based position 4, a pinned article reports 5 and an unpinned one
        // reports 5 - 2 = 3.
        if (article.getPin() > 0) {
            click = ArticleParams.pinnedClick(
                    ArticleParams.PageType.HOME_PAGE.getValue(), article.getId(),
                    position.getPosition() + 1, ArticleParams.sourceOf(article),
                    keyWordId);
        } else {
            click = ArticleParams.listClick(ArticleParams.PageType.HOME_PAGE.getValue(),
                    article.getId(), position.getPosition() + 1
                            - parent.controller.pinCount, ArticleParams.sourceOf(article),
                    keyWordId);
        }
        StatisticalUtil.runListTask(click);
    }

    @Override
    public void userDynamic(UserDynamic userDynamic) {
        super.userDynamic(userDynamic);
        parent.controller.menuAtom = atom;
    }

    @Override
    public void tabloid(TabloidFeedBvo tRvo) {
        // Only delegates to the base handling; nothing is stored on the controller for tabloid
        // cards.
        super.tabloid(tRvo);
    }

    @Override
    public void areaNews(MixFeedItemBvo areaNewsBvo) {
        super.areaNews(areaNewsBvo);
        parent.controller.areaNewsAtom = atom;
    }
}
