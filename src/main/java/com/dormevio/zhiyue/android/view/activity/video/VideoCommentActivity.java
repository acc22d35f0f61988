/*
 * Base activity for video screens that adds a comment footer. onInit fetches the model, and
 * bindCommentFooter builds a CommentInput in the footer aimed at the article, with posting results
 * passed through a CommentPostListener to the caller's callback. Subclasses must call super.onInit
 * before using zhiyueModel, and must call bindCommentFooter before submitComment, since
 * commentInput is null until then.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInput;
import com.dormevio.zhiyue.android.view.activity.article.input.CommentLabelHelper;

/**
 * Video screens with a comment footer: the input (R.id.text with its send button) and its label
 * (R.id.text_count_comment).
 */
public class VideoCommentActivity extends ZhiyueSlideActivity {

    /** A comment was sent; success is true when the server accepted it. */
    public interface CommentResultCallback {
        void onCommentResult(ArticleComment comment, boolean success);
    }

    ZhiyueModel zhiyueModel;
    boolean commented;
    CommentInput commentInput;
    CommentLabelHelper commentHelper;
    TextView commentLabel;
    /**
     * Comment id that the input replies to; "0" targets the article itself, and every bind resets
     * it to that value.
     */
    String replyCommentId = "0";
    /** How the comment popup lists comments; "" for the default order. */
    String commentOption = "";

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }

    /**
     * Sets the footer up for comments on article; results go to callback. commentEntry tells
     * where the comment was started from.
     */
    final void bindCommentFooter(LinearLayout footer, MixFeedItemBvo item, Article article, String commentEntry, CommentResultCallback callback) {
        // Resetting first means a new bind never keeps the reply target of an earlier one.
        replyCommentId = "0";
        commentLabel = (TextView) footer.findViewById(R.id.text_count_comment);
        commentHelper = new CommentLabelHelper(new CommentHintListener(this));
        // The reply target is built from the article's id and item id with reply id "0"; send
        // results reach callback through CommentPostListener.
        commentInput = new CommentInput(this, footer, new CommentInput.ReplyTarget("回复楼主", article.getId(), "0", article.getItemId()),
                new CommentPostListener(this, callback));
        // The label helper gets the same "0" reply id as the input.
        commentHelper.setReplyId(replyCommentId);
    }

    /** The back key inside the input closes it. */
    void onCommentBack() {
        onCommentInputHidden();
    }

    void submitComment() {
        commentInput.submit();
    }

    /** The input was closed: the keyboard goes away. */
    void onCommentInputHidden() {
        hideSoftInput();
    }

    void hideSoftInput() {
        IntentUtils.hideSoftInput(this);
    }
}
