/*
 * Binds one area-news feed item to a list row, showing the area's item count with a suffix and the
 * area name. It makes the whole row clickable through an AreaNewsClickListener. The view lookups
 * happen once in the constructor, while setData may run again on a reused row and replaces the
 * callback and click listener each time.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

public class AreaNewsViewHolder extends GenericListController.ViewHolder {

    private View root;
    /**
     * Package-visible so AreaNewsClickListener can launch the area feed from it.
     */
    Activity activity;
    private TextView countText;
    private TextView areaText;
    protected FeedItemActionHelper.FeedItemActionCallback itemActions;

    public AreaNewsViewHolder(View root,Activity activity) {
        this.root = root;
        this.activity=activity;

		countText = (TextView) root.findViewById(R.id.tv_ian_count);
        areaText = (TextView) root.findViewById(R.id.tv_ian_area);
    }

    public void setData(final MixFeedItemBvo feedItem) {
        if (feedItem == null)
            return;
        // A null item, or an item without area news, returns early and leaves the row untouched.
        // The row then keeps whatever text and listener an earlier bind gave it.
        final KeyTypeObj areaNews = feedItem.getAreaNews();
        if (areaNews == null)
            return;

        itemActions = FeedItemActionHelper.getBottomListener(root);

        // An area count of 12, for example, is shown as 12 followed by the 条 suffix.
        countText.setText(areaNews.getAreaCount() + "条");
        areaText.setText(areaNews.getAreaName());

        root.setOnClickListener(new AreaNewsClickListener(this,areaNews,feedItem));
    }
}
