/*
 * Base holder for feed rows. It stores the screen, the feed options and the last bound item so
 * subclass views and click listeners can reach them. bindData calls init and then stores the item,
 * and subclasses call it before binding their own views.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * Base holder of a feed row: keeps the row view, the screen and the item last bound. Subclasses
 * fill their views in {@link #bindData}.
 */
public class CommonViewHolder extends GenericListController.ViewHolder {

    public final View itemView;
    protected Activity activity;
    protected FeedItemActionHelper.FeedOptions options;
    /**
     * The item of the latest bind; subclass click listeners read it when the tap happens.
     */
    protected MixFeedItemBvo feedItem;

    public CommonViewHolder(View view) {
        this.itemView = view;
    }

    /** Called before each bind; options may be null. */
    public void init(Activity activity, FeedItemActionHelper.FeedOptions options) {
        this.activity = activity;
        // A null options argument keeps the options set earlier, so a bind without options still
        // uses the last ones.
        if (options != null) {
            this.options = options;
        }
    }

    public void setFeedOptions(FeedItemActionHelper.FeedOptions options) {
        // Unlike init, this overwrites the options even with null.
        this.options = options;
    }

    public void bindData(Activity activity, MixFeedItemBvo item, FeedItemActionHelper.FeedOptions options) {
        init(activity, options);
        this.feedItem = item;
    }

    protected static void setTextOrHide(android.widget.TextView view, String text) {
        if (view == null) {
            return;
        }
        // Text that is only whitespace, such as "  ", hides the view just as null does.
        if (text == null || text.trim().length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
