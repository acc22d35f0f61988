/*
 * Static converters from server records to model objects. make copies an ArticleBvo field by field
 * onto a new Article, adds zeroed stats when the record has none, seeds the user state from the
 * record's agreed flag and fills in a missing summary for detail records. The comment converters
 * map one CommentBvo, or a list of them, and take the user name from the embedded user.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's article and comment records into the model's Article and ArticleComment.
 */
public class ArticleBuilder {

    /**
     * An article from its server record (a feed item or a detail): its images and times reach the
     * cards. Without a summary, a detail's abstract is made from its content by the transform
     * (when one is given).
     */
    public static Article make(ArticleBvo bvo, ArticleAbstractTransform transform,
            HtmlParserImpl htmlParser, int maxWidthPixels) {
        Article article = new Article();
        article.setId(bvo.getId());
        article.setItemId(bvo.getItemId());
        article.setTitle(bvo.getTitle());
        article.setClipId(bvo.getClipId());
        article.setCreator(bvo.getCreator());
        article.setVideos(bvo.getVideos());
        article.setSubjectInfo(bvo.getSubjectInfo());
        article.setSocialShare(bvo.getSocialShare());
        article.setShareText(bvo.getShareText());
        article.setWeiboShareText(bvo.getWeiboShareText());
        article.setShareUrl(bvo.getCuttURL());
        article.setCat(bvo.getCat());
        article.setPin(bvo.getPin());
        article.setAgreed(bvo.isAgreed());
        // Readers take the stat as always there: a record without one counts zeros.
        ArticleStat stat = new ArticleStat();
        if (bvo.getStat() != null) {
            stat.setCommentCount(bvo.getStat().getComments());
            stat.setAgrees(bvo.getStat().getAgrees());
            stat.setShareCount(bvo.getStat().getShares());
        }
        article.setStat(stat);
        article.setUserStat(new UserStat(0, bvo.isAgreed(), false));
        String summary = bvo.getSummary();
        article.setContent(bvo.getContent());
        article.setImageIds(bvo.getImageIds());
        article.setImageId(bvo.getImageId());
        // The server gives seconds; the cards format milliseconds.
        article.setUpdateTime(bvo.getUpdateTime() * 1000L);
        if (bvo instanceof VoArticleDetail) {
            VoArticleDetail detail = (VoArticleDetail) bvo;
            article.setItemLink(detail.getItemLink());
            article.setAreaName(detail.getAreaName());
            // A blank summary counts as missing. The transform's result replaces it only for
            // detail records that have content, so plain feed items keep whatever summary they
            // came with.
            if (StringUtils.isBlank(summary) && transform != null && detail.getContent() != null) {
                summary = transform.transform(detail.getContent().getHtmlContent());
            }
        }
        article.setSummary(summary);
        return article;
    }

    public static ArticleComment transform(CommentBvo bvo) {
        ArticleComment comment = new ArticleComment();
        comment.setId(bvo.getId());
        comment.setUser(bvo.getUser());
        // A comment without a user gets a null user name instead of throwing.
        comment.setUserName(bvo.getUser() == null ? null : bvo.getUser().getName());
        comment.setText(bvo.getText());
        return comment;
    }

    public static List<ArticleComment> transform(List<CommentBvo> bvos) {
        // Null input gives an empty list, never null, and the input order is kept.
        List<ArticleComment> comments = new ArrayList<ArticleComment>();
        if (bvos != null) {
            for (CommentBvo bvo : bvos) {
                comments.add(transform(bvo));
            }
        }
        return comments;
    }
}
