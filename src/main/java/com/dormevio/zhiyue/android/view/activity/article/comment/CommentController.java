/*
 * Owns the comment ListView: the article header and a status TextView footer are attached once in
 * the constructor, and a HotCommentAdapter shows the rows. allComments holds every loaded comment.
 * Each call that changes it then runs refreshList, which rebuilds the adapter's list from
 * allComments by applying the ownerId filter and the order; this class never edits the adapter's
 * list in any other way. updateStatus picks the footer text from the loading flag and whether any
 * row is shown. Scroll events go to an optional ScrollListener that is set later.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ArticleStatHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The comment list under an article: the article view is the list header, the comments follow,
 * filtered to one author and in either order, with a status row at the end.
 */
public class CommentController {

    public interface ScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /** The whole article with its comments should be loaded again. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ListView listView;
    private final TextView statusView;
    private final String emptyText;
    private final String noMoreText;
    private final OnRefreshListener refreshListener;
    private final List<ArticleComment> allComments = new ArrayList<>();
    private final HotCommentAdapter adapter;
    /**
     * Null until setListener is called, and the scroll callback checks it on every event.
     */
    private ScrollListener scrollListener;
    /** Author whose comments alone are shown, or null for all. */
    private String ownerId;
    /** 0 newest first, 1 oldest first. */
    private int order;
    private boolean loading;
    private long atCommentId;
    private String areaId = "0";
    private final View header;
    private ArticleStatHelper statHelper;

    public CommentController(Activity activity, LoadMoreListView list, View header, String articleId, UserInfo creator,
                             CommentEvents.ReplyCallback replyCallback, CommentEvents.CommentCountCallback countCallback,
                             DataCallback imageCache, int order, int page, String emptyText, String noMoreText,
                             List<ArticleComment> comments, boolean showFloor, boolean showLike, String creatorId,
                             boolean canReply, OnRefreshListener refreshListener, HotCommentAdapter.Callback inputCallback,
                             String floor, boolean showHeader) {
        this.listView = (ListView) list.getListView();
        this.order = order;
        this.emptyText = emptyText;
        this.noMoreText = noMoreText;
        this.refreshListener = refreshListener;
        this.header = header;
        // The adapter starts with its own empty list, and setComments at the end of the
        // constructor fills it; the caller's comments are copied into allComments and never handed
        // to the adapter.
        this.adapter = new HotCommentAdapter(activity, header, inputCallback, creator, imageCache, new ArrayList<ArticleComment>(),
                replyCallback, countCallback, canReply, creatorId, showFloor);
        statusView = new TextView(activity);
        // 16dp converted to pixels; at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        statusView.setPadding(padding, padding, padding, padding);
        // The header and footer are both added before setAdapter, which older Android releases
        // require.
        if (header != null) {
            listView.addHeaderView(header);
        }
        listView.addFooterView(statusView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        // Runs last, after the adapter and footer exist, because refreshList writes to both.
        setComments(comments);
    }

    public void setListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAtCommentId(long atCommentId) {
        this.atCommentId = atCommentId;
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void setComments(List<ArticleComment> comments) {
        allComments.clear();
        if (comments != null) {
            allComments.addAll(comments);
        }
        refreshList();
    }

    public boolean isCommentEmpty() {
        return allComments.isEmpty();
    }

    /**
     * Shows the comments of ownerId only (all when null) in the given order, then scrolls to
     * position when it is past the header.
     */
    public void loadCommentsPage(String ownerId, int order, int page, int position) {
        reloadCommentsPage(ownerId, order, page);
        if (position > 0) {
            listView.setSelection(position);
        }
    }

    /**
     * Saves the filter and the order, so later refreshList calls made from addComment or
     * setComments keep them.
     */
    public void reloadCommentsPage(String ownerId, int order, int page) {
        this.ownerId = ownerId;
        this.order = order;
        refreshList();
    }

    public void loadPage(int page) {
        // Applies the current filter and order again.
        reloadCommentsPage(ownerId, order, page);
    }

    /** Loads the article and its comments again. */
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void addComment(ArticleComment comment) {
        if (comment == null) {
            return;
        }
        // Appended to the end of allComments, so with order 0 the reversal in refreshList shows it
        // at the top, and with order 1 at the bottom.
        allComments.add(comment);
        refreshList();
    }

    /** Puts a just-sent comment first among the loaded ones. */
    public void insertComment(ArticleComment comment) {
        if (comment == null) {
            return;
        }
        // It goes to index 0 of allComments, so where it shows depends on the order: first with
        // order 1, and last with order 0 because refreshList reverses.
        allComments.add(0, comment);
        refreshList();
    }

    /** The article the list counts its statistics for. */
    public void setStatHelper(ArticleStatHelper statHelper) {
        this.statHelper = statHelper;
    }

    /** Shows or hides the article header with its author row above the comments. */
    public void setupUserInfo(boolean show, Activity activity) {
        if (header != null) {
            header.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void updateComment(ArticleComment comment) {
        if (comment == null) {
            return;
        }
        // Every entry with the same id is replaced, not just the first; an id that is not loaded
        // changes nothing, but the rows are still rebuilt.
        for (int i = 0; i < allComments.size(); i++) {
            if (StringUtils.equals(allComments.get(i).getId(), comment.getId())) {
                allComments.set(i, comment);
            }
        }
        refreshList();
    }

    public void setLoading(boolean loading) {
        // Changing loading only rewrites the footer text and does not rebuild the rows.
        this.loading = loading;
        updateStatus();
    }

    public void finishLoading() {
        setLoading(false);
    }

    /** Shows or hides the status row at the end of the list. */
    public void setBarVisibility(int visibility) {
        statusView.setVisibility(visibility);
    }

    /** Rebuilds the shown rows from the loaded comments. */
    public void refreshList() {
        // Cleared and refilled in place, because the adapter reads this same list object.
        adapter.comments.clear();
        for (ArticleComment comment : allComments) {
            // With a filter set, a comment that has no user is always left out.
            if (ownerId == null || (comment.getUser() != null && StringUtils.equals(ownerId, comment.getUser().getUserId()))) {
                adapter.comments.add(comment);
            }
        }
        // Order 0 reverses the filtered rows: loaded [A, B, C] shows as C, B, A, while order 1
        // keeps A, B, C.
        if (order == 0) {
            Collections.reverse(adapter.comments);
        }
        adapter.notifyDataSetChanged();
        updateStatus();
    }

    private void updateStatus() {
        if (loading) {
            statusView.setText("正在加载…");
        } else {
            // When nothing is shown after filtering, the empty text appears even if allComments
            // holds comments by other authors.
            statusView.setText(adapter.comments.isEmpty() ? emptyText : noMoreText);
        }
    }
}
