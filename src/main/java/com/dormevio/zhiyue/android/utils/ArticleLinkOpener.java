/*
 * Opens an article's detail screen after loading it in the background. Every openArticle variant
 * ends in the private open, which fetches the article JSON through the application's model
 * delegate and parses it into an Article. The callback then either shows a toast or wraps the
 * article in a CardMetaAtom stored in ZhiyueBundle and starts ArticleForumActivity. The
 * constructors only decide which of linkParam, finishListener and fromLink are set on the
 * instance. Those fields are read when the load finishes, not when it starts.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Opens an article's detail screen: the article is loaded by id in the background, then
 * ArticleForumActivity starts with it and with where the user came from.
 */
public class ArticleLinkOpener {

    /** Told once the article screen has been started, or the load failed. */
    public interface OpenFinishListener {
        void onFinished();
    }

    /**
     * Serves as the toast context on failure and as the context the intent is built and started
     * from.
     */
    final Activity activity;
    /**
     * Null unless a constructor or setLinkParam sets it; whatever value it holds when the load
     * completes is attached to the atom.
     */
    CardMetaAtom.LinkParam linkParam;
    OpenFinishListener finishListener;
    /**
     * False unless the two-argument boolean constructor is used; it is sent as the "fromLink"
     * extra.
     */
    boolean fromLink;

    public ArticleLinkOpener(Activity activity) {
        this.activity = activity;
    }

    /** fromLink marks an article opened from a link rather than a list. */
    public ArticleLinkOpener(Activity activity, boolean fromLink) {
        this(activity);
        this.fromLink = fromLink;
    }

    public ArticleLinkOpener(Activity activity, CardMetaAtom.LinkParam linkParam) {
        this(activity);
        this.linkParam = linkParam;
    }

    public ArticleLinkOpener(Activity activity, OpenFinishListener finishListener) {
        this(activity);
        this.finishListener = finishListener;
    }

    /** The feed item's entry, sub entry and entry id go along as the link parameters. */
    public ArticleLinkOpener(Activity activity, MixFeedItemBvo feedItem) {
        this(activity);
        // A fresh LinkParam is built, and only entry, subEntry and entryId are copied from the
        // feed item.
        linkParam = new CardMetaAtom.LinkParam();
        linkParam.entry = feedItem.entry;
        linkParam.subEntry = feedItem.subEntry;
        linkParam.entryId = feedItem.entryId;
    }

    public ArticleLinkOpener(Activity activity, MixFeedItemBvo feedItem, FeedItemActionHelper.FeedOptions options) {
        this(activity, feedItem);
    }

    public void setLinkParam(CardMetaAtom.LinkParam linkParam) {
        this.linkParam = linkParam;
    }

    public void openArticle(String articleId) {
        // Defaults are no scroll to comments, source 0, article type 0, not from a notification
        // and no comment id.
        openArticle(articleId, false, 0, 0, false);
    }

    public void openArticle(String articleId, boolean toComment, int source) {
        openArticle(articleId, toComment, source, 0, false);
    }

    public void openArticle(String articleId, boolean toComment, int source, int articleType) {
        openArticle(articleId, toComment, source, articleType, false);
    }

    /** fromNotification marks an article opened from a push message. */
    public void openArticle(String articleId, boolean toComment, int source, int articleType,
                            boolean fromNotification) {
        open(articleId, toComment, source, articleType, fromNotification, null);
    }

    public void openArticle(VoArticleDetail article) {
        openArticle(article.getId());
    }

    public void openArticle(VoArticleDetail article, int position) {
        // The list position is passed on as the source value.
        openArticle(article.getId(), false, position);
    }

    /** Opens the article scrolled to the comment commentId. */
    public void openArticleAtComment(String articleId, boolean toComment, int source, String commentId) {
        // commentId reaches the screen as the "floor" extra, with the comments flag turned on.
        open(articleId, true, source, 0, false, commentId);
    }

    /** Opens an article of a tabloid (news digest); without an article id the tabloid item itself. */
    public void openTabloidArticle(String tabloidItemId, String articleId) {
        // With no usable article id, the tabloid item id is looked up by item id instead of by
        // article id.
        if (StringUtils.isBlank(articleId)) {
            open(tabloidItemId, false, 0, 0, false, null, true);
        } else {
            openArticle(articleId);
        }
    }

    /**
     * Reloads an article by item id with its comments (loadComments 1) or without them; the
     * callback gets the Article.
     */
    public void loadComments(final String itemId, final boolean useSummary, final int loadComments,
                             AsyncQueryTask.AsyncQueryCallback callback) {
        // Only fetches and parses; the caller's callback gets the Article or the exception, and no
        // toast or screen start happens here.
        new AsyncQueryTask<Article>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                String json = ZhiyueApplication.getInstance().getModelDelegate()
                        .getArticleDetailJSONFromItemId(itemId, useSummary, loadComments);
                result.result = JsonUtils.fromJson(json, Article.class);
            }
        }.setCallback(callback).execute();
    }

    void open(final String articleId, final boolean toComment, final int source, final int articleType,
              final boolean fromNotification, final String commentId) {
        // Lookup by article id; only openTabloidArticle takes the item-id path.
        open(articleId, toComment, source, articleType, fromNotification, commentId, false);
    }

    private void open(final String articleId, final boolean toComment, final int source, final int articleType,
              final boolean fromNotification, final String commentId, final boolean byItemId) {
        new AsyncQueryTask<Article>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // byItemId picks which delegate lookup runs; both ask without summary and with
                // loadComments 1.
                String json = byItemId
                        ? ZhiyueApplication.getInstance().getModelDelegate()
                                .getArticleDetailJSONFromItemId(articleId, false, 1)
                        : ZhiyueApplication.getInstance().getModelDelegate()
                                .getArticleDetailJSONFromId(articleId, false, 1);
                result.result = JsonUtils.fromJson(json, Article.class);
            }
        }.setCallback(new AsyncQueryTask.AsyncQueryCallback<Article>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Article article, int count) {
                // A thrown exception and a null parse both count as failure; the toast shows the
                // exception message, or null when the parse gave nothing.
                if (e != null || article == null) {
                    ToastUtils.show(activity, e != null ? e.getMessage() : null);
                } else {
                    // A link trampoline has finished by now and still opens the article.
                    CardMetaAtom<Article> atom = new CardMetaAtom<Article>(articleId, article, null, articleType);
                    atom.linkParam = linkParam;
                    Intent intent = new Intent(activity, ArticleForumActivity.class);
                    // The atom is stored in ZhiyueBundle and the value put returns goes into the
                    // "atom" extra, so the receiving screen must read it back from the bundle.
                    intent.putExtra("atom", ZhiyueBundle.getInstance().put(atom));
                    intent.putExtra("fromLink", fromLink);
                    intent.putExtra("fromNotification", fromNotification);
                    intent.putExtra("toComment", toComment);
                    // commentId is null on every path except openArticleAtComment.
                    intent.putExtra("floor", commentId);
                    intent.putExtra("source", source);
                    activity.startActivity(intent);
                }
                // Runs after both success and failure, so a listener can always clear its waiting
                // state.
                if (finishListener != null) {
                    finishListener.onFinished();
                }
            }
        }).execute();
    }
}
