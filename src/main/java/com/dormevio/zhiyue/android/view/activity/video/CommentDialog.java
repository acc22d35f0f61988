/*
 * Builds the whole dialog in the constructor: a vertical layout holding the write row and a
 * RecyclerView over the comments, each row a padded TextView. Both kinds of tap dismiss the dialog
 * before calling the Callback, so the callback opens its input or reply after the dialog has
 * closed. A ScrollListener given this dialog reaches onScroll. show only displays what the
 * constructor built.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a video in a dialog: a "write a comment" row, then the comments; a tap on one
 * answers it.
 */
public class CommentDialog {

    public interface Callback {
        void onCommentSelected(ArticleComment comment);

        void showCommentInput();
    }

    /**
     * Kept so that onScroll can hide the keyboard for this activity.
     */
    private final Activity activity;
    private final Dialog dialog;

    /**
     * comments are the ones to list; articleId, sourceType and userId say whose video it is.
     */
    public CommentDialog(Activity activity, List<ArticleComment> comments, String articleId, String sourceType, String userId, final Callback callback) {
        this.activity = activity;
        dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView write = row(activity, "写评论…");
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.showCommentInput();
            }
        });
        content.addView(write);
        // A null list shows as empty; otherwise the given list is used directly, without a copy.
        final List<ArticleComment> items = comments == null ? new ArrayList<ArticleComment>() : comments;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row starts as an empty padded TextView, and onBindViewHolder sets its text
                // and click.
                return new RecyclerView.ViewHolder(row(parent.getContext(), "")) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final ArticleComment comment = items.get(position);
                TextView view = (TextView) holder.itemView;
                // A comment without a user shows only "：" followed by its text.
                view.setText((comment.getUser() != null ? comment.getUser().getName() : "") + "：" + comment.getText());
                // The listener is set again on each bind, so a reused row answers the comment it
                // currently shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onCommentSelected(comment);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        list.addOnScrollListener(new ScrollListener(this));
        content.addView(list);
        dialog.setContentView(content);
    }

    private static TextView row(android.content.Context context, String text) {
        TextView row = new TextView(context);
        // Converts 12 dp to pixels: a density of 2.0 gives 24, and 1.5 gives 18, with the cast
        // dropping any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        return row;
    }

    public void show() {
        dialog.show();
    }

    /** Scrolling the comments puts the keyboard away. */
    void onScroll() {
        // Hides the soft keyboard of the activity that owns the dialog.
        IntentUtils.hideSoftInput(activity);
    }
}
