/*
 * Extends InputBarController with draft keeping and listeners. The constructor's target sets the
 * user, article, item and reply, and the user, article and reply together form the key into the
 * static drafts map. setup restores a draft when the field is empty, saveDraft stores or drops the
 * current text, and a successful send drops it. post and onCommentSent wrap the base behaviour:
 * they tell the state listener when sending starts and ends, and pass the result on to the post
 * listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.data.draft.CommentDraftRecord;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Comment bar of an article's comment page: the plain bar, plus the unsent text kept as a draft
 * per user and target, and listeners told of the sending and of the posted comment.
 */
public class CommentInputController extends InputBarController {

    /** What a comment answers: the article (and its item) and, for a reply, the comment. */
    public static class CommentTarget {
        final String userId;
        final String articleId;
        final String replyTargetId;
        final String itemId;

        CommentTarget(String userId, String articleId, String replyTargetId, String itemId) {
            this.userId = userId;
            this.articleId = articleId;
            this.replyTargetId = replyTargetId;
            this.itemId = itemId;
        }

        public static CommentTarget create(String userId, String articleId, String replyTargetId, String itemId) {
            return new CommentTarget(userId, articleId, replyTargetId, itemId);
        }
    }

    /** Told when a comment starts sending and when the answer is back. */
    public interface OnStateListener {
        void onSending(boolean sending);
    }

    /** Unsent texts by user, target and reply, kept while the app runs. */
    static final Map<String, String> drafts = new HashMap<>();

    final String commentType;
    String userId;
    CommentSender.ArticleCommentCallback postListener;
    OnStateListener stateListener;

    /**
     * inputMode is accepted for the callers' sake; the bar has a single mode. Image picking is not
     * part of the bar, so pickRequestCode and cameraRequestCode bring it nothing back.
     */
    public CommentInputController(Activity activity, CuttInputView rootView, int inputMode, int loginRequestCode,
            InputViewListener listener, boolean shown, CommentTarget target, String commentType,
            int pickRequestCode, int cameraRequestCode) {
        super(activity, rootView, listener, shown);
        this.loginRequestCode = loginRequestCode;
        this.commentType = commentType;
        userId = target.userId;
        articleId = target.articleId;
        itemId = target.itemId;
        // A null reply target leaves the inherited replyTargetId unchanged rather than overwriting
        // it with null.
        if (target.replyTargetId != null) {
            replyTargetId = target.replyTargetId;
        }
    }

    /**
     * Changing the user after a draft was saved changes the key, so that draft is no longer found
     * by this bar.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOnPostListener(CommentSender.ArticleCommentCallback postListener) {
        this.postListener = postListener;
    }

    public void setOnStateListener(OnStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** Puts back the text of a restored page. */
    public void restoreText(String text) {
        editText.setText(text);
    }

    /** Opens the bar; when no text was restored, the saved draft of this target comes back. */
    public void setup() {
        // Restored text wins over the draft: only an empty field is filled from drafts.
        if (editText.length() == 0) {
            String draft = drafts.get(key(userId, articleId, replyTargetId));
            if (draft != null) {
                editText.setText(draft);
            }
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public CommentDraftRecord getDraft() {
        // The text is trimmed, and the timestamp is epoch milliseconds written as a decimal
        // string.
        return new CommentDraftRecord(userId, commentType, articleId, replyTargetId,
                editText.getText().toString().trim(), "" + System.currentTimeMillis());
    }

    /**
     * Keeps the bar's text as the draft of the bar's user, article and reply, which callers set to
     * the record's values first; an empty text drops the draft.
     */
    public void saveDraft(CommentDraftRecord draft) {
        // Key example: user "u1" and article "a9" with a null replyTargetId give "u1/a9/null",
        // since string concatenation writes null as "null".
        String key = key(userId, articleId, replyTargetId);
        String text = editText.getText().toString().trim();
        // Whitespace-only text trims to empty and removes the entry, so a blank bar never leaves a
        // draft.
        if (text.length() == 0) {
            drafts.remove(key);
        } else {
            drafts.put(key, text);
        }
    }

    public void hidePanel() {
        emoticonPanel.setVisibility(View.GONE);
    }

    @Override
    boolean post() {
        // The state listener hears true only when the base post reports that sending started; a
        // refused post sends no event.
        boolean sending = super.post();
        if (sending && stateListener != null) {
            stateListener.onSending(true);
        }
        return sending;
    }

    @Override
    public void onCommentSent(ActionMessage msg, boolean success) {
        // Only a successful send clears the draft; on failure the text stays saved.
        if (success) {
            drafts.remove(key(userId, articleId, replyTargetId));
        }
        // Order: the base handling runs first, then the state listener gets false, then the post
        // listener gets the message, whatever success was.
        super.onCommentSent(msg, success);
        if (stateListener != null) {
            stateListener.onSending(false);
        }
        if (postListener != null) {
            postListener.onCommentSent(msg, success);
        }
    }

    /**
     * Joins the three ids with "/"; a null part appears as the text "null".
     */
    static String key(String userId, String targetId, String replyTargetId) {
        return userId + "/" + targetId + "/" + replyTargetId;
    }
}
