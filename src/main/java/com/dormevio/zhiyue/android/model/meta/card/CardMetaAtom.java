/*
 * Wraps either an article reached by id, with its clip and an articleType, or a MixFeedItemBvo;
 * the constructor used decides which, and the other side stays null. CardLink matches atoms by
 * articleId, so an atom built from a MixFeedItemBvo has a null id and is never found by id.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.io.Serializable;

/**
 * One article or mixed feed item shown in a card, with how it was reached.
 */
public class CardMetaAtom<T extends Article> implements Serializable {
    private String articleId;
    private Article article;
    private Clip clip;
    /** 0 a grabbed article, 1 a headline, 2 a liked article. */
    private int articleType;
    private MixFeedItemBvo mixFeedItemBvo;
    /**
     * Has no setter, so it reads false unless something fills it by reflection.
     */
    private boolean pin;
    /**
     * Public and never assigned by this class, so it stays null until a caller sets one.
     */
    public LinkParam linkParam;

    public CardMetaAtom() {
    }

    /**
     * The article is stored as a plain Article, so T only constrains this constructor's argument.
     */
    public CardMetaAtom(String articleId, T article, Clip clip, int articleType) {
        this.articleId = articleId;
        this.article = article;
        this.clip = clip;
        this.articleType = articleType;
    }

    public CardMetaAtom(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public String getArticleId() {
        return articleId;
    }

    public Article getArticle() {
        return article;
    }

    public String getArticleTitle() {
        // Gives null instead of failing when the atom has no article, as with a mixed feed item.
        return article == null ? null : article.getTitle();
    }

    public Clip getClip() {
        return clip;
    }

    public int getArticleType() {
        return articleType;
    }

    public MixFeedItemBvo getMixFeedItemBvo() {
        return mixFeedItemBvo;
    }

    public boolean isPin() {
        return pin;
    }

    public static class LinkParam implements Serializable {
        public String commentEntry;
        public String shareEntry;
        public String entry;
        public boolean isLinkMoChuang;
        public String subEntry;
        public String entryId;
        public long atCommentId;
        public boolean toComment;
    }
}
