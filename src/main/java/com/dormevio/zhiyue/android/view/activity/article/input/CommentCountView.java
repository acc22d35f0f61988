/*
 * Holds the views and target fields of a comment footer. The constructor fills the footer's
 * R.id.false_text view with the given text. setSize and refreshVoice change the record, cancel and
 * backdrop views, each skipped when that view is null, and updateCount hides the count view.
 * replyTo is the only target field that can change after construction, through setReplyTo.
 */
package com.dormevio.zhiyue.android.view.activity.article.input;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * The voice part of a comment footer: the record and cancel areas and the recording backdrop,
 * plus the comment target (user, article, comment replied to, kind).
 */
public class CommentCountView {

    /** The typed comment text changed. */
    public interface ArticleInputCallback {
        void onTextChanged(CharSequence text);
    }

    /**
     * Searched for child views in the constructor and in updateCount, so it must not be null.
     */
    private final View footer;
    private final RelativeLayout recordLayout;
    private final RelativeLayout cancelLayout;
    private final View postBackground;
    final EmoticonTextEdit.OnBackListener backCallback;
    final String userId;
    final String articleId;
    /**
     * Not final, unlike the other target fields, so CommentPanel.setReplyTo can retarget the reply
     * later.
     */
    String replyTo;
    final String type;

    public CommentCountView(View footer, String text, RelativeLayout recordLayout, RelativeLayout cancelLayout, View postBackground,
                            EmoticonTextEdit.OnBackListener backCallback, String userId, String articleId, String replyTo, String type) {
        this.footer = footer;
        this.recordLayout = recordLayout;
        this.cancelLayout = cancelLayout;
        this.postBackground = postBackground;
        this.backCallback = backCallback;
        this.userId = userId;
        this.articleId = articleId;
        this.replyTo = replyTo;
        this.type = type;
        // A missing view or a null text leaves the view's text as the layout defines it.
        TextView textView = (TextView) footer.findViewById(R.id.false_text);
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    /** Size of the record area in pixels. */
    public void setSize(int width, int height) {
        // Without layout params there is nothing to size, so the call does nothing; requestLayout
        // makes the new width and height take effect.
        if (recordLayout != null && recordLayout.getLayoutParams() != null) {
            recordLayout.getLayoutParams().width = width;
            recordLayout.getLayoutParams().height = height;
            recordLayout.requestLayout();
        }
    }

    /** Back to the idle state: record area shown, cancel area and backdrop hidden. */
    public void refreshVoice() {
        if (recordLayout != null) {
            recordLayout.setVisibility(View.VISIBLE);
        }
        if (cancelLayout != null) {
            cancelLayout.setVisibility(View.GONE);
        }
        if (postBackground != null) {
            postBackground.setVisibility(View.GONE);
        }
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    /** After a comment was sent the typed-length hint is cleared. */
    public void updateCount() {
        // Looked up on each call rather than kept, and skipped if the footer has no such view.
        View countView = footer.findViewById(R.id.text_count_comment);
        if (countView != null) {
            countView.setVisibility(View.GONE);
        }
    }
}
