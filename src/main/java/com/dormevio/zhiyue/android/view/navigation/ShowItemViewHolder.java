/*
 * List view holder for a show-type feed entry. The view constructor looks up the title, content,
 * image, backdrop and text container once. setData then fills them from the item's ShowBvo, sizes
 * the image to the screen width, and binds a click listener only when the item has a link. setData
 * does nothing when the item or its show is null.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

public class ShowItemViewHolder extends GenericListController.ViewHolder {
    Context context;
    View root;

    TextView titleView;
    TextView contentView;
    ImageView imageView;
    ImageView backImageView;
    LinearLayout textRootLayout;
    public ShowItemViewHolder(ViewGroup view, Context context) {
        this.context = context;
        this.root = view;

        titleView = (TextView) view.findViewById(R.id.tv_fiu_title);
        contentView = (TextView) view.findViewById(R.id.tv_fiu_content);
        imageView = (ImageView) view.findViewById(R.id.riv_fiu_image);
        backImageView = (ImageView) view.findViewById(R.id.riv_fiu_back);
        textRootLayout=(LinearLayout)view.findViewById(R.id.ll_text_root);
    }

    /**
     * This constructor sets no views, so setData needs a holder built with the other constructor.
     */
    public ShowItemViewHolder() {
    }

    public void setData(MixFeedItemBvo mixFeedItem) {

        if (mixFeedItem != null && mixFeedItem.getShow() != null) {
            ShowBvo show = mixFeedItem.getShow();
            // When title and description are both blank, the backdrop and the text block are
            // hidden together. If either one has text, both views are shown and both texts are
            // set, even if one of them is blank.
            if (StringUtils.isBlank(show.getTitle()) && StringUtils.isBlank(show.getDesc())) {
                backImageView.setVisibility(View.GONE);
                textRootLayout.setVisibility(View.GONE);
            } else {
                backImageView.setVisibility(View.VISIBLE);
                textRootLayout.setVisibility(View.VISIBLE);
                titleView.setText(show.getTitle());
                contentView.setText(show.getDesc());
            }
            if (StringUtils.isNotBlank(show.getImageId())) {
                // Width is the screen width minus 30 dp, rounded. On a 1080-pixel screen at
                // density 3 that is 1080 - 90 + 0.5, cast to 990. Height is then 990 * 0.3768 +
                // 0.5 = 373.5, cast to 373.
                int imgWidth = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - 30 * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5);
                int imgHeight = (int) (imgWidth * 0.3768 + 0.5);
                // Both image views get the same computed height on their existing layout params
                // before the image is requested, so the load uses the same size.
                imageView.getLayoutParams().height = imgHeight;
                backImageView.getLayoutParams().height = imgHeight;

                ImageLoader.getInstance().displayImage(imageView, show.getImageId(), imgWidth, imgHeight, null, ImageLoader.getDefaultOptions());
            }

            // Without a link the listener is cleared, so the root keeps no listener it already
            // had.
            if (mixFeedItem.getLink() != null) {
                root.setOnClickListener(new FeedItemClickListener(this, mixFeedItem));
            } else {
                root.setOnClickListener(null);
            }
        }
    }


}
