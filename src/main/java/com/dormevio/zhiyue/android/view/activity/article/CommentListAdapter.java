/*
 * Wraps a CommentController over one article's comments and keeps its own list, which is passed to
 * the controller again after every change. The constructor starts the first reload, and each
 * reload result replaces the list. Posted comments are appended, and callers may reorder
 * getComments() and then call showComments. Scrolling past the first row asks the hide listener to
 * hide the input panel.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentController;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentEvents;
import com.dormevio.zhiyue.android.view.activity.article.input.InputPanelHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of one article in a list: loads them with the article, takes in posted ones and
 * hides the input panel when the list scrolls.
 */
public class CommentListAdapter {

    public interface LoadCallback {
        void onCommentsLoaded(List<ArticleComment> comments);
    }

    private final CommentController controller;
    /**
     * The single list given to the controller and to loadCallback. It is cleared and refilled in
     * place, so anyone holding it sees later changes.
     */
    private final List<ArticleComment> comments = new ArrayList<>();
    private final Activity activity;
    private final String articleId;
    private final LoadCallback loadCallback;

    public CommentListAdapter(Activity activity, LoadMoreListView listView, View header, String articleId,
                              final LoadCallback loadCallback, CommentEvents.ReplyCallback replyCallback,
                              CommentEvents.CommentCountCallback countCallback, final InputPanelHelper.OnHideListener hideListener) {
        // Fixed settings for the controller, including its texts for no comments and for no more
        // comments, passed as they stand.
        controller = new CommentController(activity, listView, header, articleId, null, replyCallback, countCallback, null,
                1, 1, "暂无评论", "没有更多评论了", null, true, true, null, true, null, null, null, false);
        controller.setListener(new CommentController.ScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on each scroll event while a row below the first is at the top and the
                // list has children, so the panel is hidden as soon as the user scrolls down.
                if (hideListener != null && view.getChildCount() > 0 && firstVisibleItem > 0) {
                    hideListener.hideInputPanel();
                }
            }
        });
        // Assigned before reload(), which reads activity and articleId; calling reload earlier
        // would pass nulls.
        this.activity = activity;
        this.articleId = articleId;
        this.loadCallback = loadCallback;
        reload();
    }

    /** Loads the article's comments again from the server and shows them. */
    public void reload() {
        // Loading is set before the request, and handle calls finishLoading whatever the outcome,
        // so an error does not leave the list in the loading state.
        controller.setLoading(true);
        new ArticleLinkOpener(activity).loadComments(articleId, true, 1, new AsyncQueryTask.AsyncQueryCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int taskId) {
                controller.finishLoading();
                // Only a success replaces the list; on error the old comments stay.
                if (e == null && result != null) {
                    comments.clear();
                    // An article with no comment list shows an empty list rather than keeping the
                    // old comments.
                    List<ArticleComment> loaded = ((Article) result).getCmts();
                    if (loaded != null) {
                        comments.addAll(loaded);
                    }
                    controller.setComments(comments);
                    if (loadCallback != null) {
                        loadCallback.onCommentsLoaded(comments);
                    }
                }
            }
        });
    }

    /** Shows a just-posted comment after the loaded ones. */
    public void addComment(ArticleComment comment) {
        // Appended at the end whatever the sort order, with no reload.
        comments.add(comment);
        controller.setComments(comments);
    }

    /** Shows the comments again in the order their list now has. */
    public void showComments() {
        controller.setComments(comments);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ArticleComment> getComments() {
        return comments;
    }

    /**
     * Called as the screen is hidden. The rows hold no bitmaps of their own (their images come
     * through the screen's ImageLoader, whose cache the screen flushes), so the rows stay for
     * when the screen shows again.
     */
    public void recycle() {
    }
}
