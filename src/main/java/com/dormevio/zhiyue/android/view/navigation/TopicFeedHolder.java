/*
 * Binds a single-topic feed item into one row: the title in hash marks, the action/dynamic counts,
 * an optional image, and a click handler that opens the topic list. Below the row, when the item
 * carries a dynamic and the context is an Activity, a DynamicFeedViewHolder is created on first
 * use and its view is added to the dynamic container. bindTopic does nothing unless the view-based
 * constructor ran with a non-null view and context.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * 话题
 */
public class TopicFeedHolder extends GenericListController.ViewHolder {

    /**
     * Taken from the row view and read by TopicFeedClickListener; it also decides whether the
     * dynamic part can be built.
     */
    Context context;

    public TextView titleView;
    public TextView contentView;
    public FrameLayout imageContainer;
    public ImageView imageView;
    private View imageCountView;
    public View dividerView;
    private View borderView;

    private View root;

    public LinearLayout dynamicContainer;

    /**
     * Created on first use and reused on later binds of the same holder.
     */
    public DynamicFeedViewHolder dynamicHolder;

    public TopicFeedHolder() {
    }

    public TopicFeedHolder(View view) {
        // On a null view or context every field stays null, and the null checks in bindTopic then
        // turn binding into a no-op.
        if (view == null || view.getContext() == null) {
            return;
        }
        this.context = view.getContext();
        this.root = view;
        titleView = (TextView) view.findViewById(R.id.tv_fimai_title);
        contentView = (TextView) view.findViewById(R.id.tv_fimai_content);
        imageContainer = (FrameLayout) view.findViewById(R.id.fl_fimai_image);
        imageView = (ImageView) view.findViewById(R.id.riv_fimai_image);
        dividerView = view.findViewById(R.id.v_fimai_line);
        imageCountView = view.findViewById(R.id.ll_fimai_image_count);
        borderView = view.findViewById(R.id.view_fimai_border);

        dynamicContainer = (LinearLayout) view.findViewById(R.id.ll_fimai_dynamic_root);
    }

    public void bindTopic(View view, MixFeedItemBvo feed) {
        if (feed == null || feed.getSubject() == null || context == null || root == null) {
            return;
        }
        TopicListBean bvo = feed.getSubject();
        if (bvo != null) {
            titleView.setText("#" + bvo.getTitle() + "#");
            contentView.setText(String.format(context.getString(R.string.subject_desc), bvo.getActionCount(), bvo.getDynamicCount()));
            if (StringUtils.isNotBlank(bvo.getImageId())) {
                imageContainer.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(bvo.getImageId(), imageView, ImageLoader.getDefaultOptions());
                imageCountView.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.GONE);
            }
            // A blank subject id clears the root listener, so a recycled row does not keep opening
            // the previous topic.
            if (StringUtils.isNotBlank(bvo.getSubjectId())) {
                root.setOnClickListener(new TopicFeedClickListener(this, bvo, feed));
            } else {
                root.setOnClickListener(null);
            }
            // In this path the row always shows its border and hides the divider.
            dividerView.setVisibility(View.GONE);
            borderView.setVisibility(View.VISIBLE);
        }

        // The container is cleared on every bind, even when no dynamic follows, so a reused row
        // drops the previous item's dynamic view.
        dynamicContainer.removeAllViews();
        if (feed.getDynamic() != null && context instanceof Activity) {
            if (dynamicHolder == null) {
                dynamicHolder = new DynamicFeedViewHolder((Activity) context);
            }
            // The row view passed in goes to the close-button binding together with the feed; the
            // dynamic holder's view is added only after it has been bound.
            dynamicHolder.bindDynamic(feed.getDynamic()).bindCloseButton(view, feed);
            dynamicContainer.addView(dynamicHolder.getView());
        }
    }

}
