/*
 * Binds a subject-list row from either a plain article item (bindData) or an ad item (bindAdData).
 * Both call the base bind first, hide the row when their source is missing, and fill the title,
 * summary and image through bindArticle or setTextOrHide and showImage. Only bindData attaches a
 * click listener, which opens the article with the holder's current item and options.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;

import java.util.List;

/**
 * Row of a subject list (layout_item_list_subject): title, summary and a thumbnail on the right.
 * Plain rows open their article; ad rows show the ad's title and picture and leave the click to
 * the caller.
 */
public class SubjectListViewHolder extends CommonViewHolder {

    final TextView titleText;
    final TextView summaryText;
    final TextView adLabel;
    final ImageView imageView;

    public SubjectListViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.subject_title);
        summaryText = (TextView) view.findViewById(R.id.subject_summary);
        adLabel = (TextView) view.findViewById(R.id.subject_ad_label);
        imageView = (ImageView) view.findViewById(R.id.subject_image);
    }

    @Override
    public void bindData(final Activity activity, MixFeedItemBvo item, FeedItemActionHelper.FeedOptions options) {
        super.bindData(activity, item, options);
        // The label is hidden on every plain bind because a reused holder may still show it from
        // an ad bind.
        adLabel.setVisibility(View.GONE);
        final VoArticleDetail article = item.getArticle();
        // An item with no article hides the whole row, and no listener is attached.
        if (article == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        bindArticle(article);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // feedItem and options are read when the tap happens, so later changes to those
                // fields affect what opens.
                new ArticleLinkOpener(activity, feedItem, SubjectListViewHolder.this.options).openArticle(article);
            }
        });
    }

    /** Binds the item's ad; the ad label shows when showLabel is set. */
    public void bindAdData(Activity activity, MixFeedItemBvo item, FeedItemActionHelper.FeedOptions options,
                           boolean showLabel) {
        // The base bind runs first so feedItem and options refer to this ad item.
        super.bindData(activity, item, options);
        FeedAdMeta ad = item.getAd();
        if (ad == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // An ad that carries an article is shown like a plain row; otherwise it uses the ad's
        // title and brand.
        if (ad.getArticle() != null) {
            bindArticle(ad.getArticle());
        } else {
            setTextOrHide(titleText, ad.getTitle());
            setTextOrHide(summaryText, ad.getBrand());
            // pic is used when non-blank, otherwise advertPic; when both are blank the image is
            // hidden.
            showImage(StringUtils.isNotBlank(ad.getPic()) ? ad.getPic() : ad.getAdvertPic());
        }
        adLabel.setVisibility(showLabel ? View.VISIBLE : View.GONE);
    }

    private void bindArticle(VoArticleDetail article) {
        setTextOrHide(titleText, article.getTitle());
        setTextOrHide(summaryText, article.getSummary());
        List<String> imageIds = article.getImageIds();
        // Only the first image id is used; a null or empty list passes null, which hides the
        // image.
        showImage(imageIds != null && !imageIds.isEmpty() ? imageIds.get(0) : null);
    }

    private void showImage(String image) {
        // null, empty and whitespace-only strings all hide the image view.
        if (StringUtils.isBlank(image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageView, image, 0, 0);
        }
    }
}
