package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.List;

/**
 * Row of short videos (item_little_video): one portrait cover per item in a horizontal strip;
 * tapping a cover opens that video's article.
 */
public class LittleVideoViewHolder extends GenericListController.ViewHolder {

    final View itemView;
    final LinearLayout container;

    public LittleVideoViewHolder(View view) {
        this.itemView = view;
        this.container = (LinearLayout) view.findViewById(R.id.little_video_container);
    }

    public void setData(List<MixFeedItemBvo> items) {
        container.removeAllViews();
        if (items == null || items.isEmpty()) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        Context context = itemView.getContext();
        int width = DisplayUtils.dp2px(context, 110);
        int height = DisplayUtils.dp2px(context, 160);
        int margin = DisplayUtils.dp2px(context, 4);
        for (final MixFeedItemBvo item : items) {
            final VoArticleDetail article = item.getArticle();
            if (article == null) {
                continue;
            }
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, 0, margin, 0);
            container.addView(cover, params);
            List<String> imageIds = article.getImageIds();
            if (imageIds != null && !imageIds.isEmpty()) {
                ImageLoader.getInstance().displayImage(cover, imageIds.get(0), width, height);
            }
            if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ArticleLinkOpener(activity, item).openArticle(article);
                    }
                });
            }
        }
    }
}
