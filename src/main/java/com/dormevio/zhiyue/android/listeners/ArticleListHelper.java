/*
 * Binds one feed item to a post row. bindData first lets the base class record the screen, options
 * and item, then fills or hides each view from the item's article and attaches listeners for the
 * avatar, clip name and row. Holders are reused across items, so every branch that shows something
 * also has a branch that hides or clears it. openArticle opens an article by id from a given
 * context.
 */
package com.dormevio.zhiyue.android.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;

import java.util.List;

/**
 * Row of a post list (layout_item_list_posts): author, time, title, summary, first image and
 * the clip it was posted in. The row opens the article, the avatar the author's profile and
 * the clip name the clip.
 */
public class ArticleListHelper extends CommonViewHolder {

    /**
     * The article from the latest bind, replaced each time bindData runs.
     */
    VoArticleDetail article;

    final ImageView avatarView;
    final TextView nameText;
    final TextView timeText;
    final TextView titleText;
    final TextView summaryText;
    final ImageView imageView;
    final TextView clipText;

    public ArticleListHelper(View view) {
        super(view);
        avatarView = (ImageView) view.findViewById(R.id.posts_avatar);
        nameText = (TextView) view.findViewById(R.id.posts_name);
        timeText = (TextView) view.findViewById(R.id.posts_time);
        titleText = (TextView) view.findViewById(R.id.posts_title);
        summaryText = (TextView) view.findViewById(R.id.posts_summary);
        imageView = (ImageView) view.findViewById(R.id.posts_image);
        clipText = (TextView) view.findViewById(R.id.posts_clip);
    }

    @Override
    public void bindData(Activity activity, MixFeedItemBvo item, FeedItemActionHelper.FeedOptions options) {
        // The base call comes first, so activity, options and feedItem refer to this item before
        // any listener is created.
        super.bindData(activity, item, options);
        article = item.getArticle();
        // An item with no article hides the whole row and stops there; the views below keep
        // whatever they showed before, but they are not visible.
        if (article == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // This has to be reset, because a reused holder may have been hidden by an earlier item
        // that had no article.
        itemView.setVisibility(View.VISIBLE);
        UserInfo creator = article.getCreator();
        if (creator != null) {
            nameText.setText(creator.getName());
            ImageLoader.getInstance().displayImage(avatarView, creator.getAvatar(), 0, 0);
            avatarView.setOnClickListener(new UserInfoClickListener(this, activity, creator));
        } else {
            // Both the name and the listener are cleared so a reused row does not show or open the
            // previous item's author.
            nameText.setText("");
            avatarView.setOnClickListener(null);
        }
        // The article time is in seconds and is turned into milliseconds: 1500000000 becomes
        // 1500000000000; 1000L keeps the product a long. A time of zero or below shows no text.
        timeText.setText(article.getArticleTime() > 0 ? DateUtils.formatTime(article.getArticleTime() * 1000L) : "");
        setTextOrHide(titleText, article.getTitle());
        setTextOrHide(summaryText, article.getSummary());
        List<String> imageIds = article.getImageIds();
        // Only the first image is shown; a null or empty list hides the image view.
        if (imageIds != null && !imageIds.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageView, imageIds.get(0), 0, 0);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The clip link appears only when both the name and the id are non-blank, since the name
        // is what is shown and the id is what the click opens.
        if (StringUtils.isNotBlank(article.getClipName()) && StringUtils.isNotBlank(article.getClipId())) {
            clipText.setVisibility(View.VISIBLE);
            clipText.setText(article.getClipName());
            clipText.setOnClickListener(new ClipClickListener(this, article.getClipId(), activity));
        } else {
            clipText.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so a tap opens the item bound now, not one from
        // an earlier bind.
        itemView.setOnClickListener(new ArticleItemClickListener(this, activity, item));
    }

    /** context must be an Activity. */
    public void openArticle(Context context, VoArticleDetail article, boolean toComment) {
        // A null article is ignored and nothing opens.
        if (article == null) {
            return;
        }
        // The cast throws ClassCastException when the context is not an Activity.
        new ArticleLinkOpener((Activity) context).openArticle(article.getId(), toComment, 0);
    }
}
