/*
 * Turns a footer row into a comment composer. The constructor finds the EditText and the send
 * button inside the footer, sets the hint from the first target and makes the send button call
 * submit. The current ReplyTarget is the one piece of shared state: setReplyTarget and
 * showReplyInput swap it together with its hint, and submit reads its ids when it builds the
 * request. EditPanel shows or hides the footer together with the soft keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * A one-line comment input in a footer: the field R.id.text and the send button
 * R.id.ll_send_comment. It answers the current reply target.
 */
public class CommentInput {

    /** What a comment answers: hint shown in the field, article and comment ("0" for the article). */
    public static class ReplyTarget {
        final String hint;
        final String articleId;
        final String commentId;
        final String itemId;

        public ReplyTarget(String hint, String articleId, String commentId, String itemId) {
            this.hint = hint;
            this.articleId = articleId;
            this.commentId = commentId;
            this.itemId = itemId;
        }
    }

    /** The row holding the field; showing it opens the keyboard. */
    public class EditPanel {
        public void setShowing(boolean showing) {
            footer.setVisibility(showing ? View.VISIBLE : View.GONE);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (showing) {
                // Focus is requested first because showSoftInput opens the keyboard only for the
                // view that has focus.
                textView.requestFocus();
                imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
        }
    }

    public final EditPanel editPanel = new EditPanel();
    private final Activity activity;
    private final View footer;
    private final EditText textView;
    private final CommentSender.ArticleCommentCallback callback;
    private ReplyTarget target;

    public CommentInput(Activity activity, View footer, ReplyTarget target, CommentSender.ArticleCommentCallback callback) {
        this.activity = activity;
        this.footer = footer;
        // The footer must contain R.id.text as an EditText and R.id.ll_send_comment, because the
        // constructor uses both right away.
        this.textView = (EditText) footer.findViewById(R.id.text);
        this.callback = callback;
        // target must not be null here, because setReplyTarget reads its hint at once.
        setReplyTarget(target);
        footer.findViewById(R.id.ll_send_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void setReplyTarget(ReplyTarget target) {
        this.target = target;
        textView.setHint(target.hint);
    }

    public void showReplyInput(ReplyTarget target) {
        setReplyTarget(target);
        editPanel.setShowing(true);
    }

    /** Clears the typed text. */
    public void reset() {
        textView.setText("");
    }

    /** Sends the typed text, if any, to the current target. */
    public void submit() {
        // Input made only of whitespace trims to empty and sends nothing; the field is not cleared
        // here, since reset does that.
        String text = textView.getText().toString().trim();
        if (text.length() > 0) {
            // A new CommentSender is made for each submit, so every tap starts its own request.
            new CommentSender(activity, ZhiyueApplication.getInstance().getModelDelegate())
                    .send(target.articleId, target.itemId, target.commentId, text, callback);
        }
    }
}
