/*
 * Abstract base for comment rows. It holds the context, the model and a DataCallback player for
 * subclasses. Each subclass fills its own row in bindItemView and can use bindCommentContent for
 * the text.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;

/**
 * Binds article comments onto row views; a subclass binds its row and leaves the comment body to
 * bindCommentContent.
 */
public abstract class CommentAdapterBase {

    protected final Context context;
    protected final ZhiyueModel zhiyueModel;
    /**
     * Kept for subclasses and not read here.
     */
    protected final DataCallback player;

    public CommentAdapterBase(Context context, ZhiyueModel zhiyueModel, DataCallback player) {
        this.context = context;
        this.zhiyueModel = zhiyueModel;
        this.player = player;
    }

    public abstract View bindItemView(View view, ArticleComment comment, int position);

    /** Shows the comment's text in its field. */
    protected void bindCommentContent(View field, ArticleComment comment, int position) {
        // A field that is not a TextView is left unchanged.
        if (field instanceof TextView) {
            ((TextView) field).setText(comment.getText());
        }
    }
}
