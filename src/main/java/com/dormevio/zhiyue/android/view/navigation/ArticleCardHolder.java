/*
 * Fills one feed row from a card entry's article. The two-argument constructor looks up each child
 * view of an inflated row by id and keeps it in a public field, and bindData later writes into
 * those fields. bindData picks a title badge, shows or hides the cover image and sizes the text
 * block to match it, then chooses between showing the summary and a longer title. It then fills in
 * the author, the date and the comment count. Most steps set visibility both ways, so a reused row
 * does not keep the previous article's state.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.adapter.ForumAdapter;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.controller.AreaController;
import com.dormevio.zhiyue.android.view.widget.VImageView;

public class ArticleCardHolder extends GenericListController.ViewHolder implements ForumAdapter.ItemTypeHandler {
	
	public AreaController controller = null;
	public DynamicFeedViewHolder adapter;
	
    /**
     * bindData reads strings and colours through this, so the holder must be built with the
     * two-argument constructor before any bind.
     */
    Context			context;
    public FrameLayout 										imagesLayout;
    public LinearLayout             						imageCountLayout;
    public ImageView 										firstImage;
    public ImageView										videoIcon;
    public TextView											imageCountText;
	public FrameLayout 										userAvatarLayout;
	public TextView 										userNameText;
	public TextView 										clipNameText;
	public ImageView 										userAvatarImage;
	public TextView 										commentCountText;
	public TextView 										contentText;
	public TextView 										titleText;
	public TextView 										keyText;
	public LinearLayout 									keyRootLayout;
	public TextView 										dateText;
	public RelativeLayout 						    		textContentLayout;
	public TextView 										titleFlagText;
	public TextView 										titleFlagLeftText;
	public LinearLayout 									dynamicRootLayout;
	public RelativeLayout									rootLayout;
	public VImageView 										vipIcon;
	
	
	
	/**
	 * Leaves every view field and the context null, so bindData cannot be used on a holder built
	 * this way.
	 */
	public ArticleCardHolder(){
		super();
	}

	
	/**
	 * ll is the inflated row; findViewById returns null for any id absent from its layout, and
	 * that field then stays null.
	 */
	public ArticleCardHolder(ViewGroup ll, Context context){
		super();
		
		this.context = context;
		imagesLayout=(FrameLayout) ll.findViewById(R.id.ndmfi_ll_images);
		imageCountLayout=(LinearLayout)ll.findViewById(R.id.ndmfi_ll_image_count);
		firstImage=(ImageView) ll.findViewById(R.id.ndmfi_riv_1);
		videoIcon=(ImageView) ll.findViewById(R.id.iv_ndmfi_video);
		imageCountText=(TextView) ll.findViewById(R.id.ndmfi_tv_images_count);
		userAvatarLayout=(FrameLayout) ll.findViewById(R.id.ndmfi_fl_user_avatar);
		userNameText=(TextView) ll.findViewById(R.id.ndmfi_tv_user_name);
		clipNameText=(TextView) ll.findViewById(R.id.ndmfi_tv_clip_name);
		userAvatarImage=(ImageView) ll.findViewById(R.id.ndmfi_riv_user_avatar);
		commentCountText=(TextView) ll.findViewById(R.id.ndmfi_tv_comments_count);
		titleText=(TextView) ll.findViewById(R.id.ndmfi_tv_title);
		titleFlagText=(TextView) ll.findViewById(R.id.ndmfi_tv_title_flag);
		titleFlagLeftText=(TextView) ll.findViewById(R.id.ndmfi_tv_title_flag_left);
		keyRootLayout=(LinearLayout) ll.findViewById(R.id.ndmfi_ll_key_root);
		keyText=(TextView) ll.findViewById(R.id.ndmfi_tv_key);
		contentText=(TextView)ll.findViewById(R.id.ndmfi_tv_content);
		dateText=(TextView)ll.findViewById(R.id.ndmfi_tv_date);
		textContentLayout=(RelativeLayout) ll.findViewById(R.id.ndmfi_rl_text_content);
		dynamicRootLayout=(LinearLayout) ll.findViewById(R.id.ll_ndmfi_dynamic_root);
		rootLayout=(RelativeLayout) ll.findViewById(R.id.ll_ndmfi_root);
		vipIcon=(VImageView) ll.findViewById(R.id.iv_ndmdi_vip_v);
		
	}

	/**
	 * A null atom or a null article returns before any view is touched, so the row keeps whatever
	 * it showed last.
	 */
	@Override
	public void bindData(CardMetaAtom cardMetaAtom) {
		
		if(cardMetaAtom==null){
			return;
		}
		Article item = cardMetaAtom.getArticle();
		if(item==null){
			return;
		}
		
		// Badge precedence: a share score of exactly 1 wins, then a pin above 0, then a non-blank
		// area name, else the badge is hidden; an article with share score 1 and pin 2 shows the
		// share badge.
		if (item.getShareExtScore() == 1) {
			titleFlagText.setVisibility(View.VISIBLE);
			if (StringUtils.isNotBlank(item.getShareExtScoreText())) {
				titleFlagText.setText(item.getShareExtScoreText());
			} else {
				titleFlagText.setText(context.getString(R.string.text_share_item_list));
			}
			titleFlagText.setBackgroundResource(R.drawable.bg_feed_share);
			titleFlagText.setTextColor(context.getResources().getColor(R.color.iOS7_k0__district));
			titleText.setText(item.getTitle());
		} else if (item.getPin() > 0) {
			titleFlagText.setVisibility(View.VISIBLE);
			titleFlagText.setText(context.getString(R.string.flag_top));
			titleFlagText.setBackgroundResource(R.drawable.bg_feed_pin);
			titleFlagText.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
			titleText.setText(item.getTitle());
		} else if (StringUtils.isNotBlank(item.getAreaName())) {
			titleFlagText.setVisibility(View.VISIBLE);
			titleFlagText.setText(item.getAreaName());
			titleFlagText.setBackgroundResource(R.drawable.bg_feed_share);
			titleFlagText.setTextColor(context.getResources().getColor(R.color.iOS7_k0__district));
			titleText.setText(item.getTitle());
		} else {
			titleFlagText.setVisibility(View.GONE);
			titleText.setText(item.getTitle());
		}
		
		// The cover is the entry in the content's image map keyed by the article's image id; the
		// count shown is the size of that whole map, so 3 images show "3".
		if (StringUtils.isNotBlank(item.getImageId())) {
			ImageInfo img = item.getContent().getImages().get(item.getImageId());
			if (img != null) {
				imagesLayout.setVisibility(View.VISIBLE);
				if (img != null && StringUtils.isNotBlank(img.getImageId()))
					ImageLoader.getInstance().displayImage(img.getImageId(), firstImage, ImageLoader.getDefaultOptions());
				int imageCount = item.getContent().getImages() == null ? 0 : item.getContent().getImages().size();
				imageCountText.setText(String.valueOf(imageCount));
				// With a single image the count layout is INVISIBLE rather than GONE, so it still
				// takes its space.
				if(imageCount>1){
					imageCountLayout.setVisibility(View.VISIBLE);
				}
				else{
					imageCountLayout.setVisibility(View.INVISIBLE);
				}
			}
			// The image area becomes visible whenever an image id is set, even if the map lookup
			// found nothing.
			imagesLayout.setVisibility(View.VISIBLE);
			contentText.setMinLines(2);
			// measure(0, 0) passes an UNSPECIFIED spec in both directions, so the image area
			// reports its natural height. The text block's minimum height is set to that, keeping
			// the text column at least as tall as the image.
			imagesLayout.measure(0, 0);
			textContentLayout.setMinimumHeight(imagesLayout.getMeasuredHeight());
		} else {
			// Without an image, the minimum lines and minimum height go back to 0, undoing values
			// left by an earlier bind of this row.
			imagesLayout.setVisibility(View.GONE);
			contentText.setMinLines(0);
			textContentLayout.setMinimumHeight(0);
		}
		
		// Local aliases for the holder's fields; they refer to the same views.
		FrameLayout avatarLayout = userAvatarLayout;
		ImageView avatarImageView = userAvatarImage;
		TextView avatarNameTextView = userNameText;
		TextView bottomText = clipNameText;
		TextView dateTextView = dateText;
		TextView countView = commentCountText;
		
		// The summary shows when it is non-blank or when there is no image, with the title capped
		// at 2 lines. Only an image with a blank summary hides the summary and allows the title 3
		// lines.
		if (StringUtils.isNotBlank(item.getSummary()) || StringUtils.isBlank(item.getImageId())) {
			contentText.setText(item.getSummary());
			contentText.setVisibility(View.VISIBLE);
			titleText.setMaxLines(2);
		} else {
			titleText.setMaxLines(3);
			contentText.setVisibility(View.GONE);
		}
		
		// With a creator, the name, avatar and verification badge come from the creator's
		// UserInfo.
		if (item.getCreator() != null) {
			avatarLayout.setVisibility(View.VISIBLE);
			avatarImageView.setVisibility(View.VISIBLE);
			avatarNameTextView.setVisibility(View.VISIBLE);
			avatarNameTextView.setText(item.getCreator().getName());
			ImageLoader.getInstance().displayImage(item.getCreator().getAvatar(),
					avatarImageView, ImageLoader.getAvatarOptions());
			
			UserInfo userInfo = item.getCreator();
			vipIcon.setData(userInfo.getvIcon(), userInfo.getvLink());
		} else {
			avatarNameTextView.setVisibility(View.VISIBLE);
			avatarImageView.setVisibility(View.VISIBLE);
			avatarLayout.setVisibility(View.VISIBLE);
			avatarNameTextView.setText(R.string.admin_name);
			ImageLoader.getInstance().displayImage("drawable://2130838146",
					avatarImageView, ImageLoader.getAvatarOptions());
			avatarImageView.setOnClickListener(null);
			avatarNameTextView.setOnClickListener(null);
			vipIcon.setVisibility(View.GONE);
		}

		// The clip name is hidden and its listener cleared on every bind.
		bottomText.setVisibility(View.GONE);
		bottomText.setOnClickListener(null);
		// The date is hidden for articles in clip "1028"
		if (cardMetaAtom.getClip() != null
				&& cardMetaAtom.getClip().getMeta() != null
				&& StringUtils.equals(cardMetaAtom.getClip().getMeta().getId(), "1028")) {
			// INVISIBLE keeps the date's space, so the rest of the row does not shift.
			dateTextView.setVisibility(View.INVISIBLE);
		} else {
			dateTextView.setVisibility(View.VISIBLE);
			// The date shown is the article's update time, not its creation time.
			dateTextView.setText(DateUtils.formatTime(item.getUpdateTime()));
		}

		// A zero comment count shows empty text instead of "0".
		if (item.getStat().getCommentCount() == 0) {
			countView.setText(null);
		} else {
			countView.setText(Integer.toString(item.getStat().getCommentCount()));
		}
		
	}
	
	
	
}
