/*
 * Turns article data from the API into Article objects and puts each article on its own card. The
 * first buildCardMetaList copies the id, item id and title from each feed item's article, and the
 * summary only when asked. It stamps every article with the given clip id and hands the list to
 * the second overload, which makes one card per article in input order. buildClipAndArticles
 * instead builds full articles through ArticleBuilder and returns them in a Result with the page's
 * headlines. All fields are final and set once by the constructor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleWithNoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the cards of a feed: one single-article card (type 1, atom type 2) per article.
 */
public class CardMetaBuilder {
    final ArticleManager articleManager;
    final AppClipManager appClipManager;
    final ClipManager clipManager;
    /**
     * Handed to ArticleBuilder by buildClipAndArticles only when a summary is needed; otherwise
     * ArticleBuilder gets null in its place.
     */
    final ArticleAbstractTransform transform;
    final HtmlParserImpl htmlParser;
    final int maxWidthPixels;

    public CardMetaBuilder(ArticleManager articleManager, AppClipManager appClipManager,
            ClipManager clipManager, ArticleAbstractTransform transform, HtmlParserImpl htmlParser,
            int maxWidthPixels) {
        this.articleManager = articleManager;
        this.appClipManager = appClipManager;
        this.clipManager = clipManager;
        this.transform = transform;
        this.htmlParser = htmlParser;
        this.maxWidthPixels = maxWidthPixels;
    }

    /**
     * The articles of a clip's page and the page's headlines.
     */
    public static class Result {
        /**
         * Holds the list it was built with, in page order, and does not copy it.
         */
        final ArrayList<Article> articles;
        final List<HeadLine> headLines;

        Result(ArrayList<Article> articles, List<HeadLine> headLines) {
            this.articles = articles;
            this.headLines = headLines;
        }

        public ArrayList<Article> getArticles() {
            return articles;
        }

        public List<HeadLine> getHeadLines() {
            return headLines;
        }
    }

    /**
     * Cards for the feed items that carry an article, in order, placed in clipId when one is
     * given. Without needSummary the articles get no abstract.
     */
    public ArrayList<CardMeta> buildCardMetaList(List<FeedItemBvo> items, List<ClipMeta> columns,
            boolean needSummary, String clipId) {
        ArrayList<Article> articles = new ArrayList<Article>();
        // A null item list gives an empty card list rather than an error.
        if (items != null) {
            for (FeedItemBvo item : items) {
                ArticleWithNoteBvo bvo = item.getArticle();
                // Feed items without an article are skipped, so there can be fewer cards than
                // items: three items where the middle one has no article give two cards.
                if (bvo != null) {
                    Article article = new Article();
                    article.setId(bvo.getId());
                    article.setItemId(bvo.getItemId());
                    article.setTitle(bvo.getTitle());
                    // Every article gets the caller's clipId, even when clipId is null.
                    article.setClipId(clipId);
                    // Without needSummary the summary stays null.
                    if (needSummary) {
                        article.setSummary(bvo.getSummary());
                    }
                    articles.add(article);
                }
            }
        }
        return buildCardMetaList(clipId, articles);
    }

    public ArrayList<CardMeta> buildCardMetaList(String clipId, ArrayList<Article> articles) {
        ArrayList<CardMeta> cards = new ArrayList<CardMeta>();
        for (Article article : articles) {
            CardMeta card = new CardMeta(1);
            // Each atom is keyed by the article's item id, not its id, and carries null as its
            // third argument.
            card.add(new CardMetaAtom(article.getItemId(), article, null, 2));
            cards.add(card);
        }
        return cards;
    }

    /**
     * The page's articles (with clipId as their clip) and headlines.
     */
    public Result buildClipAndArticles(ClipItemPage page, String clipId, boolean needSummary, String tag) {
        ArrayList<Article> articles = new ArrayList<Article>();
        // A page with no article list gives an empty list, but the page itself must not be null.
        if (page.getArticles() != null) {
            for (ArticleBvo bvo : page.getArticles()) {
                // ArticleBuilder gets the transform only when needSummary is set, so without it no
                // abstract is built.
                Article article = ArticleBuilder.make(bvo, needSummary ? transform : null, htmlParser,
                        maxWidthPixels);
                // A clip id that the built article already has is kept; clipId only fills a
                // missing one.
                if (article.getClipId() == null) {
                    article.setClipId(clipId);
                }
                articles.add(article);
            }
        }
        // The headlines are passed on as the page returned them and may be null.
        return new Result(articles, page.getHeadLines());
    }
}
