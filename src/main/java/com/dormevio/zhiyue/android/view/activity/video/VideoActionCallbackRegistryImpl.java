/*
 * Each method stores the given callback as the activity's shareAction, which CommentResultHandler
 * calls after a successful comment, and then opens a view: addCallback the share dialog,
 * removeCallback the reply-to-author input, and clearCallbacks the comment popup.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInput;

class VideoActionCallbackRegistryImpl implements VideoActionCallbackRegistry {
    final VideoListShowActivity activity;

    VideoActionCallbackRegistryImpl(VideoListShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addCallback(VideoActionCallbackRegistry.VideoActionCallback callback) {
        activity.shareAction = callback;
        activity.showShareDialog();
    }

    @Override
    public void removeCallback(VideoActionCallbackRegistry.VideoActionCallback callback) {
        activity.shareAction = callback;
        activity.commentEntryView.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.VISIBLE);
        // VideoPopupCommentCallback.onReplyAuthor builds the same target, with hint "回复楼主" and
        // reply id "0".
        CommentInput.ReplyTarget target = new CommentInput.ReplyTarget("回复楼主", activity.articleBvo.getId(), "0", activity.articleBvo.getItemId());
        activity.commentInput.showReplyInput(target);
    }

    @Override
    public void clearCallbacks(VideoActionCallbackRegistry.VideoActionCallback callback) {
        activity.shareAction = callback;
        // The popup is built once, with a VideoPopupCommentCallback bound to this registry; later
        // calls only point it at the current article id.
        if (activity.popupView == null) {
            activity.popupView = new VideoPopupView(activity, activity.commentListView, activity.articleBvo.getId(), activity.commentOption, "", new VideoPopupCommentCallback(this));
        } else {
            activity.popupView.setArticleId(activity.articleBvo.getId());
        }

        activity.popupView.show();
    }
}
