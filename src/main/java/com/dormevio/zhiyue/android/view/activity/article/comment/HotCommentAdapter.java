/*
 * List adapter whose rows are plain TextViews built from the comments list it shares with
 * CommentController; that class rebuilds the list and calls notifyDataSetChanged. getView reuses a
 * recycled TextView when it gets one and sets its padding and its "name：text" line. It also binds
 * a click that, when canReply is set, first calls the input Callback and then
 * ReplyCallback.onReply with the comment id and the author's name.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;
import com.dormevio.zhiyue.android.view.activity.article.widget.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of article comments, "name: text"; a tap on a row starts a reply to it when replies are
 * allowed.
 */
public class HotCommentAdapter extends BaseAdapter implements CommentAdapter {

    /** The screen that hosts the comment input. */
    public interface Callback {
        void onCommentInputFocused();
    }

    private final Context context;
    private final Callback callback;
    private final CommentEvents.ReplyCallback replyCallback;
    private final boolean canReply;
    /**
     * Package-visible because CommentController clears and refills it directly; the list must stay
     * the same object for those changes to reach the rows.
     */
    final List<ArticleComment> comments;
    private CommentListener listener;

    /**
     * header, creator, imageCache, countCallback, creatorId and the flags other than canReply
     * are kept by the full list screens; rows here show text only.
     */
    public HotCommentAdapter(Context context, View header, Callback callback, UserInfo creator, DataCallback imageCache,
                             List<ArticleComment> comments, CommentEvents.ReplyCallback replyCallback,
                             CommentEvents.CommentCountCallback countCallback, boolean canReply, String creatorId, boolean showFloor) {
        this.context = context;
        this.callback = callback;
        this.replyCallback = replyCallback;
        this.canReply = canReply;
        // A null list is replaced, so getCount and getView never see null.
        this.comments = comments == null ? new ArrayList<ArticleComment>() : comments;
    }

    public void setOnClickCallback(CommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateComment(ArticleComment comment) {
        if (comment == null) {
            return;
        }
        // Replaces only the first entry with the same id, and this method does not call
        // notifyDataSetChanged.
        for (int i = 0; i < comments.size(); i++) {
            if (StringUtils.equals(comments.get(i).getId(), comment.getId())) {
                comments.set(i, comment);
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced by a new
        // one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12dp on the sides and half that on top and bottom; at density 3.0 that is 36 px and 18
        // px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        final ArticleComment comment = comments.get(position);
        // A comment without a user shows as "：text" with an empty name, and that empty name is
        // also passed to onReply.
        final String name = comment.getUser() != null ? comment.getUser().getName() : "";
        row.setText(name + "：" + comment.getText());
        // A new listener is set on every bind, so a recycled row always answers for the comment at
        // its current position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canReply) {
                    return;
                }
                if (callback != null) {
                    callback.onCommentInputFocused();
                }
                if (replyCallback != null) {
                    replyCallback.onReply(comment.getId(), name);
                }
            }
        });
        return row;
    }
}
