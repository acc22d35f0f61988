/*
 * Keeps the comment sort order in the filter view's own selected flag rather than in a field. The
 * constructor shows earliest first without telling the listener, and each tap flips the flag,
 * relabels the view and reports the new order.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The order switch over a comment list: a tap swaps between earliest first and newest first.
 */
public class CommentFilterController {

    public interface FilterListener {
        void onFilterChanged(boolean newestFirst);
    }

    private final Activity activity;
    private final View filterView;
    private final FilterListener listener;

    public CommentFilterController(Activity activity, View filterView, FilterListener listener) {
        this.activity = activity;
        this.filterView = filterView;
        this.listener = listener;
        showOrder(false);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new order is the opposite of the current selected flag, so two taps return
                // to earliest first.
                boolean newestFirst = !v.isSelected();
                showOrder(newestFirst);
                CommentFilterController.this.listener.onFilterChanged(newestFirst);
            }
        });
    }

    private void showOrder(boolean newestFirst) {
        filterView.setSelected(newestFirst);
        // Only a TextView gets a label; any other view shows the order through its selected state
        // alone.
        if (filterView instanceof TextView) {
            ((TextView) filterView).setText(activity.getString(newestFirst ? R.string.new_article_comment : R.string.early_article_comment));
        }
    }
}
