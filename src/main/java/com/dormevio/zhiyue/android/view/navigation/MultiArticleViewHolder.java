/*
 * Renders a multi-article feed item as the card title plus one inflated row per article. Each row
 * has the article title, a comment count, an optional image with an image count badge, and a
 * MultiArticleClickListener. The holder keeps the context that listener later casts to an
 * activity.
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
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;

/**
 * 文章聚合实体对应的ViewHolder
 *
 */
public class MultiArticleViewHolder extends GenericListController.ViewHolder {
	public MultiArticleViewHolder() {}
	/**
	 * Finds the title and the rows container inside the given view. The field named container ends
	 * up holding that inner LinearLayout, not the argument.
	 */
	public MultiArticleViewHolder(ViewGroup container, Context context) {
		super();
		this.context = context;
		titleView = (TextView) container.findViewById(R.id.tv_clt_title);
		this.container = (LinearLayout) container.findViewById(R.id.ll_fima_user_container);
	}

	Context context;

	public TextView titleView;
	
	public LinearLayout container;
	/**
	 * 绑定数据
	 * 
	 */
	public void bindData(final MixFeedItemBvo mixFeedItemBvo, final FeedItemActionHelper.FeedOptions itemActionListener) {
		// When the item or its multi-article is null, nothing is bound and the rows from an
		// earlier bind stay.
		if (mixFeedItemBvo == null || mixFeedItemBvo.getMultiArticle() == null)
			return;
		MultiArticleBvo multiArticleBvo = mixFeedItemBvo.getMultiArticle();
		titleView.setText(multiArticleBvo.getTitle());
		
		int i = 0;
		int size = multiArticleBvo.getArticles().size();
		// Clearing first lets a reused holder start from an empty container, so rows from a
		// previous item are not kept.
		container.removeAllViews();
		for (VoArticleDetail articleDetail : multiArticleBvo.getArticles()) {
			View view = View.inflate(context, R.layout.feed_item_multi_article_item, null);
			((TextView) view.findViewById(R.id.tv_fimai_title)).setText(articleDetail.getTitle());
			TextView commentTv = (TextView) view.findViewById(R.id.tv_fimai_content);
			commentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_recommend_article_comment, 0, 0, 0);
			// Puts 20 pixels between the comment icon and the count.
			commentTv.setCompoundDrawablePadding(20);
			// Without stat, the count text keeps whatever the layout gives it.
			if (articleDetail.getStat() != null)
				commentTv.setText(String.valueOf(articleDetail.getStat().getComments()));
			FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_fimai_image);
			ImageView articleImg = (ImageView) view.findViewById(R.id.riv_fimai_image);
			// The image area shows when imageIds is non-empty or imageId is not blank. If both are
			// present, imageId is used instead of the first entry of imageIds.
			if((articleDetail.getImageIds() != null && articleDetail.getImageIds().size() > 0) || StringUtils.isNotBlank(articleDetail.getImageId())) {
				frameLayout.setVisibility(View.VISIBLE);
				if (StringUtils.isNotBlank(articleDetail.getImageId())) {
					ImageLoader.getInstance().displayImage(articleDetail.getImageId(), articleImg,
							ImageLoader.getDefaultOptions());
				}else {
					ImageLoader.getInstance().displayImage(articleDetail.getImageIds().get(0), articleImg,
							ImageLoader.getDefaultOptions());
				}
				// The badge counts imageIds only. With imageId set and imageIds null, the image
				// shows with a count of 0 and the badge is hidden. With three ids, the badge shows
				// 3.
				int imageCount = articleDetail.getImageIds() == null ? 0 : articleDetail.getImageIds().size();
				((TextView)view.findViewById(R.id.tv_fimai_images_count)).setText(String.valueOf(imageCount));
				if (imageCount > 1) {
					view.findViewById(R.id.ll_fimai_image_count).setVisibility(View.VISIBLE);
				}else {
					view.findViewById(R.id.ll_fimai_image_count).setVisibility(View.GONE);
				}
			}else{
				frameLayout.setVisibility(View.GONE);
			}
			
			// Rows for articles with a blank id get no click listener.
			if (StringUtils.isNotBlank(articleDetail.getId()))
				view.setOnClickListener(new MultiArticleClickListener(this, mixFeedItemBvo, itemActionListener, articleDetail));
			// the last item has no divider line
			if (size - 1 == i) {
				// With 3 articles, only the row at i == 2 hides its divider.
				view.findViewById(R.id.v_fimai_line).setVisibility(View.GONE);
			}
			i++;
			container.addView(view);
		}
	}
}
