/*
 * Binds a multi-subject feed item: it sets the block title and fills a LinearLayout with one
 * inflated row per subject. Each row shows the subject title in hash marks, an action/dynamic
 * count line and an optional image. Rows that have a subject id get a MultiSubjectClickListener,
 * which reads this holder's context, so the two-argument constructor must be used before binding.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.validate.ImageLoader;

/**
 * 多个话题
 */
public class MultiSubjectFeedHolder extends GenericListController.ViewHolder {

    /**
     * Used to inflate rows and resolve strings, and read by MultiSubjectClickListener when it
     * starts the topic list; it stays null when the no-argument constructor is used.
     */
    Context context;

    public TextView titleView;
    public LinearLayout userContainer;

    public MultiSubjectFeedHolder() {
    }

    public MultiSubjectFeedHolder(ViewGroup view, Context context) {
        this.context = context;
        titleView = (TextView) view.findViewById(R.id.tv_clt_title);
        userContainer = (LinearLayout) view.findViewById(R.id.ll_fims_user_container);
    }

    public void bindMultiSubject(MixFeedItemBvo feed, FeedItemActionHelper.FeedOptions options) {
        if (feed == null || feed.getMultiSubject() == null) {
            return;
        }
        MultiSubjectBvo multi = feed.getMultiSubject();
        titleView.setText(multi.getTitle());
        // count and i together find the last row. With three subjects count is 3 and the third row
        // has i equal to 2, so only that row's bottom line is hidden.
        int count = multi.getSubjects().size();
        int i = 0;
        // Clearing first keeps a recycled holder from appending a second set of rows after the
        // previous item's rows.
        userContainer.removeAllViews();
        for (TopicListBean bean : multi.getSubjects()) {
            View view = View.inflate(context, R.layout.feed_item_multi_article_item, null);
            TextView titleView = (TextView) view.findViewById(R.id.tv_fimai_title);
            titleView.setText("#" + bean.getTitle() + "#");
            TextView contentView = (TextView) view.findViewById(R.id.tv_fimai_content);
            contentView.setText(String.format(context.getString(R.string.subject_desc), bean.getActionCount(), bean.getDynamicCount()));
            FrameLayout imageContainer = (FrameLayout) view.findViewById(R.id.fl_fimai_image);
            ImageView imageView = (ImageView) view.findViewById(R.id.riv_fimai_image);
            // When an image is shown its count badge is hidden; without an image id the whole
            // image frame is gone.
            if (StringUtils.isNotBlank(bean.getImageId())) {
                imageContainer.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(bean.getImageId(), imageView, ImageLoader.getDefaultOptions());
                view.findViewById(R.id.ll_fimai_image_count).setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.GONE);
            }
            // Rows with a blank subject id get no listener, so they do not open a topic.
            if (StringUtils.isNotBlank(bean.getSubjectId())) {
                view.setOnClickListener(new MultiSubjectClickListener(this, bean, feed, options));
            }
            if (count - 1 == i) {
                view.findViewById(R.id.v_fimai_line).setVisibility(View.GONE);
            }
            i++;
            userContainer.addView(view);
        }
    }

}
