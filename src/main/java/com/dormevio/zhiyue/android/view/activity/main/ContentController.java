/*
 * Base of the per-column-kind content shown on a feed screen. The screen calls show when a
 * controller becomes current and release when another replaces it. The refresh and reload entry
 * points all end in loadFeed, so a subclass that overrides loadFeed gets all of them. Tapped and
 * pushed articles both go through onAtomClick, which opens them with the flags the article itself
 * carries.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.dormevio.zhiyue.android.view.task.ArticleParams;

/**
 * The content of a feed screen for one kind of column (list, columns, grid, shop ...). The feed
 * screen shows one at a time: show() when it becomes current, release() when another replaces
 * it.
 */
public abstract class ContentController implements ArticleActivityFrame.AtomCallback {
    public final ControllerContext host;
    public final FeedInfo clipInfo;

    protected ContentController(ControllerContext host, FeedInfo clipInfo) {
        this.host = host;
        this.clipInfo = clipInfo;
    }

    /** @param sameShowType the same controller showed the previous column, so its views stay */
    public abstract void show(boolean sameShowType, boolean headerRight);

    public abstract void release(boolean sameShowType);

    /** Loads the column's first page; showLoading shows the loading state first. */
    public void loadFeed(boolean showLoading) {
    }

    public void loadMore() {
    }

    public void refresh(boolean force) {
        // force is ignored here, and a refresh never shows the loading state.
        loadFeed(false);
    }

    public void reload(boolean showLoading) {
        loadFeed(showLoading);
    }

    public void reload() {
        // Shows the loading state, going through reload(true) to loadFeed(true).
        reload(true);
    }

    public void resume() {
    }

    public void pause() {
    }

    /** Opens the article of a tapped feed item, with what the article allows. */
    public void onAtomClick(CardMetaAtom atom) {
        Article article = atom.getArticle();
        // A feed item without an article does nothing.
        if (article == null)
            return;
        // An article with a blank clip id is credited to this feed's column.
        String clipId = StringUtils.isBlank(article.getClipId()) ? clipInfo.getClipId() : article.getClipId();
        // Each int flag is compared to a fixed value. Like, href and comment count as on only at
        // 1; share counts as on at any non-zero value, so share 2 still allows sharing.
        if (!LinkParamParser.openArticle(host.getContext(), host.getModel(), atom, article.getLikeAble() == 1,
                article.getShare() != 0, article.getHref() == 1, article.getCmtAble() == 1, true, clipId,
                article.getAction())) {
            // When openArticle reports false, a data error toast is shown.
            ToastUtils.show(host.getContext(), R.string.error_article_data);
        }
    }

    /** An article loaded for this feed (a pushed one) opens like a tapped item. */
    @Override
    public void onAtomLoaded(CardMetaAtom atom) {
        onAtomClick(atom);
    }

    /** The statistics event of a tapped list article. */
    public static ArticleParams.NoticeEvent buildArticleEvent(String articleId, FeedInfo clipParam, boolean pin,
                                                               int page, int position,
                                                               ArticleParams.EventSource source) {
        // clipParam must not be null, since its clip id becomes the event's column.
        ArticleParams.NoticeEvent event = ArticleParams.createEvent(clipParam.getClipId(), articleId, position, source);
        event.pin = pin;
        event.page = page;
        return event;
    }

    /** As buildArticleEvent, for an article of the mixed feed in an area. */
    public static ArticleParams.NoticeEvent buildFeedArticleEvent(String articleId, FeedInfo clipParam, boolean pin,
                                                                   int page, int position,
                                                                   ArticleParams.EventSource source, String areaId) {
        ArticleParams.NoticeEvent event = buildArticleEvent(articleId, clipParam, pin, page, position, source);
        event.areaId = areaId;
        return event;
    }
}
