/*
 * Records statistics when an article inside a feed card is opened: it sets a list-source tag in
 * the app-wide DataStatistic and queues a feed-article event through StatisticalUtil. Each
 * instance is bound to one card atom, a position and a type code given at construction. The
 * adapter's clipParam and currentPage are read when articleHandle runs, not when the handler is
 * built.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.main.ContentController;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionAdapter;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

class ArticleLinkHandler extends FeedItemActionAdapter {
    final SecondHandAdapter adapter;
    final CardMetaAtom atom;
    final int position;
    /**
     * Type code chosen by the caller; only 2 (tagged article_top) and 0 (tagged cl_list) change
     * what articleHandle records, and any other value skips the tag.
     */
    final int type;

    ArticleLinkHandler(SecondHandAdapter secondHandAdapter, CardMetaAtom cardMetaAtom, int type, int position) {
        this.adapter = secondHandAdapter;
        this.atom = cardMetaAtom;
        this.type = type;
        this.position = position;
    }

    @Override
    public void articleHandle(VoArticleDetail voArticleDetail, ClipMeta clipMeta, FeedInfoBvo feedInfoBvo) {
        String str;
        if (!(this.atom.getClip() == null || this.atom.getClip().getMeta() == null)) {
            if (this.type == 2) {
                DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                ZhiyueApplication.getInstance().getDataStatistic();
                dataStatistic.setCurrentCl("article_top", this.atom.getClip().getMeta().getItemId());
            } else if (this.type == 0) {
                DataStatistic dataStatistic = ZhiyueApplication.getInstance().getDataStatistic();
                ZhiyueApplication.getInstance().getDataStatistic();
                dataStatistic.setCurrentCl("cl_list", this.atom.getClip().getMeta().getItemId());
            }
        }
        if (!(this.atom.getMixFeedItemBvo() == null || this.atom.getMixFeedItemBvo().getArticle() == null)) {
            VoArticleDetail article = this.atom.getMixFeedItemBvo().getArticle();
            // A missing area description becomes an empty area id instead of a null passed into
            // the event.
            if (this.atom.getMixFeedItemBvo().getAreaDesc() == null) {
                str = "";
            } else {
                str = this.atom.getMixFeedItemBvo().getAreaDesc().getAreaId();
            }
            // Pinned means getPin() above zero, e.g. pin 1 gives true and pin 0 gives false; the
            // stored position is passed as is, while the controller's onItemClick adds one.
            StatisticalUtil.runListTask(ContentController.buildFeedArticleEvent(article.getId(), this.adapter.clipParam, article.getPin() > 0, this.adapter.currentPage, this.position, ArticleParams.sourceOf(article), str));
        }
    }
}
