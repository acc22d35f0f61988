/*
 * Binds one second-hand feed row. It finds the image and title views once; each bind then sets the
 * title, loads the article picture through the app's bitmap loader or clears it, and opens the
 * item's link on tap.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.commen.LinkHandler;

/**
 * A second-hand item in a feed (secondhand_item_new): its picture and title; a tap opens it.
 */
public class SecondHandItemViewHolder extends GenericListController.ViewHolder {
    final Activity activity;
    final ImageView image;
    final TextView title;

    public SecondHandItemViewHolder(View view, Activity activity) {
        this.activity = activity;
        image = (ImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.tv_title);
    }

    public void bindArticle(View view, VoArticleDetail article, final MixFeedItemBvo item) {
        title.setText(article.getTitle());
        // Clearing the image when there is no id stops a recycled row from showing the previous
        // item's picture.
        if (StringUtils.isNotBlank(article.getImageId()))
            ZhiyueApplication.getInstance().getBitmapLoader().loadImage(ApiConfig.getImageUrl(article.getImageId()), image);
        else
            image.setImageDrawable(null);
        // The listener is replaced on each bind, so a recycled row opens the item it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkHandler.openLinkDefault(activity, item);
            }
        });
    }
}
