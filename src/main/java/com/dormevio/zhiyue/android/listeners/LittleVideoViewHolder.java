/*
 * Fills a horizontal strip with one cover per video post, rebuilding it on every setData call.
 * Covers are 110 by 160 dp with 4 dp of margin on each side. A tap stores the whole list and the
 * tapped index on that item, puts the item in the shared bundle, and starts the video pages with
 * the long key the bundle returned.
 */
package com.dormevio.zhiyue.android.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.video.VideoListItem;
import com.dormevio.zhiyue.android.view.activity.video.VideoListShowActivity;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

import java.util.List;

/**
 * Row of short videos (item_little_video): one portrait cover per video post in a horizontal
 * strip; tapping a cover opens the video pages on that video, with the row's videos to swipe.
 */
public class LittleVideoViewHolder extends GenericListController.ViewHolder {

    final View itemView;
    final LinearLayout container;

    public LittleVideoViewHolder(View view) {
        this.itemView = view;
        this.container = (LinearLayout) view.findViewById(R.id.little_video_container);
    }

    public void setData(final List<MixFeedItemBvo> items) {
        // Covers from an earlier bind are removed first; without this a reused row would add new
        // covers after the old ones.
        container.removeAllViews();
        if (items == null || items.isEmpty()) {
            // A null or empty list hides the row and leaves the strip empty.
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        final Context context = itemView.getContext();
        // Sizes are changed from dp to pixels once and used for every cover and for the image
        // request.
        int width = DisplayUtils.dp2px(context, 110);
        int height = DisplayUtils.dp2px(context, 160);
        int margin = DisplayUtils.dp2px(context, 4);
        for (int i = 0; i < items.size(); i++) {
            final MixFeedItemBvo item = items.get(i);
            ArticleBvo article = item.getSubject() == null ? null : item.getSubject().getArticleBvo();
            if (article == null) {
                // Items with no subject or no article get no cover, but i still counts them, so
                // each tap's position is an index into items, the same list the pages receive.
                continue;
            }
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setContentDescription(article.getSummary());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, 0, margin, 0);
            container.addView(cover, params);
            List<VideoBvo> videos = article.getVideos();
            // Only the first video's image is loaded; with no usable video the cover stays blank
            // but can still be tapped.
            if (videos != null && !videos.isEmpty() && videos.get(0) != null) {
                ImageLoader.getInstance().displayImage(cover, videos.get(0).getImage(), width, height);
            }
            // A final copy of i is needed so the listener can capture the index.
            final int position = i;
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pages swipe through this row's videos, starting at the tapped one.
                    item.vli = new VideoListItem(items);
                    // The index is set on the tapped item, which is the item the bundle stores.
                    item.position = position;
                    // The intent carries only the long key from the bundle, not the item itself;
                    // the opened screen uses that key to find the item.
                    long atom = ZhiyueBundle.getInstance().put(new CardMetaAtom(item));
                    context.startActivity(VideoListShowActivity.createIntent(context, atom));
                }
            });
        }
    }
}
