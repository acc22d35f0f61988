/*
 * Adapter that binds a comment's user name into a recycled row and delegates the comment body to
 * the base adapter's bindCommentContent. The row's child views are cached in a tag holder.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;

public class CommentItemAdapter extends CommentAdapterBase {

    /**
     * Holds the two child views, found once per row, so that later binds skip findViewById.
     */
    public static class CommentViewHolder {
        View commentField;
        TextView usernameView;
    }

    public CommentItemAdapter(Context context, ZhiyueModel zhiyueModel, DataCallback player) {
        super(context, zhiyueModel, player);
    }

    @Override
    public View bindItemView(View view, ArticleComment comment, int position) {
        CommentViewHolder holder;
        // A null view is returned unchanged with nothing bound, so the caller must supply an
        // inflated row.
        if (view != null) {
            // BitmapRecycler.recycle runs before the name and content are rebound and restore runs
            // after, bracketing the whole bind.
            BitmapRecycler.recycle(view);
            Object tag = view.getTag();
            // A row without a tag gets a new holder. A row tagged with any other type would fail
            // the cast below.
            if (tag == null) {
                holder = new CommentViewHolder();
                holder.usernameView = (TextView) view.findViewById(R.id.username);
                holder.commentField = view.findViewById(R.id.comment_field);
                view.setTag(holder);
            } else {
                holder = (CommentViewHolder) tag;
            }
            holder.usernameView.setText(comment.getUserName());
            super.bindCommentContent(holder.commentField, comment, position);
            BitmapRecycler.restore(view);
        }
        return view;
    }
}
