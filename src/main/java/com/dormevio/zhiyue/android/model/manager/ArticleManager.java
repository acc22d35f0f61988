/*
 * Static helpers that change an article's UserStat and adjust the matching count in its
 * ArticleStat, never letting a count drop below zero. userStat creates the user state on first
 * use, so every setter can rely on it being there.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * Keeps an article's local state (the user's like, agree and star, and the counts shown with it)
 * in step with what the server accepted.
 */
public class ArticleManager {

    static UserStat userStat(Article article) {
        if (article.getUserStat() == null) {
            article.setUserStat(new UserStat());
        }
        return article.getUserStat();
    }

    /**
     * Marks the article agreed (or not) by the user; the agree count follows.
     */
    public static void setUserAgree(Article article, boolean agree, User user) {
        UserStat stat = userStat(article);
        // A repeated agree or unagree is ignored, so the count moves once per real change.
        if (stat.isAgreed() == agree) {
            return;
        }
        stat.setAgreed(agree);
        ArticleStat counts = article.getStat();
        if (counts != null) {
            counts.setAgrees(Math.max(0, counts.getAgrees() + (agree ? 1 : -1)));
        }
    }

    public static void setUserStar(Article article, boolean star) {
        userStat(article).setStarred(star);
    }

    /**
     * liked: 1 liked, -1 disliked, 0 neither. The like count follows a change to or from liked.
     */
    public static void setUserLikedOnly(Article article, int liked) {
        UserStat stat = userStat(article);
        int before = stat.getLiked();
        stat.setLiked(liked);
        ArticleStat counts = article.getStat();
        // The count moves only when liked goes into or out of 1: 0 to 1 adds one, 1 to -1 takes
        // one away, 0 to -1 leaves it unchanged.
        if (counts != null && before != liked && (before == 1 || liked == 1)) {
            counts.setLikeCount(Math.max(0, counts.getLikeCount() + (liked == 1 ? 1 : -1)));
        }
    }
}
