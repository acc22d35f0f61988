/*
 * Opens the comment input from the comment popup. Replying to a comment resets the input, stores
 * the comment id as reply target in commentHelper and the activity, and shows a hint with the
 * author's name; replying to the author uses a fixed hint and id "0". Both paths show
 * commentEntryView and footerView.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInput;

class VideoPopupCommentCallback implements VideoPopupView.CommentCallback {
    final VideoActionCallbackRegistryImpl registry;

    VideoPopupCommentCallback(VideoActionCallbackRegistryImpl registry) {
        this.registry = registry;
    }

    @Override
    public void onReplyComment(ArticleComment comment) {
        String commentId = comment.getId();
        String name = comment.getUser().getName();
        // Names longer than 10 chars are cut to 10 plus "..", so a 12-char name keeps its first
        // 10; length counts UTF-16 units.
        if (name.length() > 10) {
            name = name.substring(0, 10) + "..";
        }

        String hint = "回复 " + name + "：";
        registry.activity.commentInput.reset();
        registry.activity.commentHelper.setReplyId(commentId);
        registry.activity.replyCommentId = commentId;
        CommentInput.ReplyTarget target = new CommentInput.ReplyTarget(hint, registry.activity.articleBvo.getId(), commentId, registry.activity.articleBvo.getItemId());
        registry.activity.commentInput.setReplyTarget(target);
        registry.activity.commentInput.showReplyInput(target);
        registry.activity.commentEntryView.setVisibility(View.VISIBLE);
        registry.activity.footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReplyAuthor() {
        // Unlike onReplyComment, this path neither resets the input nor sets commentHelper's reply
        // id or replyCommentId.
        CommentInput.ReplyTarget target = new CommentInput.ReplyTarget("回复楼主", registry.activity.articleBvo.getId(), "0", registry.activity.articleBvo.getItemId());
        registry.activity.commentInput.showReplyInput(target);
        registry.activity.commentEntryView.setVisibility(View.VISIBLE);
        registry.activity.footerView.setVisibility(View.VISIBLE);
    }
}
