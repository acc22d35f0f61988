/*
 * Holds the views of one article row in a recyclable feed list and fills them from a
 * VoArticleDetail. The two-argument constructor looks up each child view once and converts the
 * category height to pixels. bindItem is then called per item and works in order: title tag, title
 * and categories, image source and size chosen by measuring the text, author and description,
 * counters, an optional dynamic or area panel, a search keyword, and finally the row click
 * listener. Because the holder is reused, many steps set visibility in both branches and replace
 * listeners or child views. Click handling is handed to small listener and span classes that
 * receive this holder.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.adapter.ForumAdapter;
import com.dormevio.zhiyue.android.view.helper.PageHelper;
import com.dormevio.zhiyue.android.view.commen.FeedItemActionHelper;
import com.dormevio.zhiyue.android.view.commen.GenericListController;
import com.dormevio.zhiyue.android.view.controller.AreaController;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import java.util.List;

/**
 * Extends the list ViewHolder so the list controller can reuse it across rows; bindData from
 * ItemTypeHandler is left empty and feed rows are bound through bindItem.
 */
public class FeedItemView extends GenericListController.ViewHolder implements
        ForumAdapter.ItemTypeHandler {

    /**
     * Application model delegate, used to look up the keyword attached to an article when the feed
     * item asks for keywords.
     */
    private ZhiyueModel zhiyueModel;

    protected String feedKey = "0";

    /**
     * Created on the first bind that shows an open area panel and then reused; later binds only
     * re-add its view and pass it the new AreaDesc.
     */
    public AreaController areaController = null;

    /**
     * Built the first time an item carries dynamic info and kept for later binds.
     */
    public DynamicFeedViewHolder dynamicView;//动态整体信息

    public FrameLayout imagesLayout;//新闻图片布局

    public LinearLayout imageCountLayout;//图片数量布局

    public ImageView firstImage;//新闻图片

    public ImageView videoIcon;//新闻图片中间显示标记

    public TextView imageCountText;//多图标记中的数量

    public TextView nameText;//用户名

    public TextView descText;//经验描述

    private TextView clipNameText;//频道名称

    private LinearLayout categoryLayout;//分类的列表

    /**
     * Starts as a dp value matching the layout and becomes pixels in the two-argument constructor;
     * the no-argument constructor leaves the raw 16.
     */
    private int categoryHeightPx = 16;//默认分类大小请参照布局文件

    public ImageView avatarImage;//用户头像

    public TextView commentCountText;//评论数

    private TextView agreeCountText;//点赞数

    public TextView titleText;//标题

    public TextView titleFlagText;//标签标记

    public TextView titleFlagLeftText;//标签标记左侧

    public LinearLayout keyLayout;//动态提示

    public TextView keyText;//动态提示

    public TextView summaryText;//新闻内容

    public RelativeLayout textContentLayout;//整个内容布局

    public LinearLayout dynamicLayout;//子view动态添加

    public RelativeLayout rootLayout;//根布局

    public VImageView vipIcon;
    /**
     * Current image size in dp, either 85x85 or 85x65, chosen from the text line count in bindItem
     * and used to size the video cover request.
     */
    private int imageWidthDp;

    private int imageHeightDp;

    HgImageView hgIcon;

    /**
     * Leaves every view field null, so bindItem, which dereferences them, can only run on a holder
     * built with the other constructor.
     */
    public FeedItemView() {

    }

    /**
     * parent must come from the layout that defines these ids; a missing id leaves the field null
     * and fails later in bindItem, and a view of another type fails the cast here.
     */
    public FeedItemView(View parent, Activity activity) {
        this.activity = activity;
        imagesLayout = (FrameLayout) parent.findViewById(R.id.ndmfi_ll_images);
        imageCountLayout = (LinearLayout) parent.findViewById(R.id.ndmfi_ll_image_count);
        firstImage = (ImageView) parent.findViewById(R.id.ndmfi_riv_1);
        videoIcon = (ImageView) parent.findViewById(R.id.iv_ndmfi_video);
        imageCountText = (TextView) parent.findViewById(R.id.ndmfi_tv_images_count);
        nameText = (TextView) parent.findViewById(R.id.tv_ndmfni_name);
        descText = (TextView) parent.findViewById(R.id.tv_ndmfni_desc);
        avatarImage = (ImageView) parent.findViewById(R.id.iv_ndmfi_avatar);
        commentCountText = (TextView) parent.findViewById(R.id.ndmfi_tv_comments_count);
        agreeCountText = (TextView) parent.findViewById(R.id.ndmfi_tv_agree_count);
        titleText = (TextView) parent.findViewById(R.id.ndmfi_tv_title);
        titleFlagText = (TextView) parent.findViewById(R.id.ndmfi_tv_title_flag);
        titleFlagLeftText = (TextView) parent.findViewById(R.id.ndmfi_tv_title_flag_left);
        keyLayout = (LinearLayout) parent.findViewById(R.id.ndmfi_ll_key_root);
        keyText = (TextView) parent.findViewById(R.id.ndmfi_tv_key);
        summaryText = (TextView) parent.findViewById(R.id.ndmfi_tv_content);

        textContentLayout = (RelativeLayout) parent.findViewById(R.id.ndmfi_rl_text_content);
        dynamicLayout = (LinearLayout) parent.findViewById(R.id.ll_ndmfi_dynamic_root);
        rootLayout = (RelativeLayout) parent.findViewById(R.id.ll_ndmfi_root);

        vipIcon = (VImageView) parent.findViewById(R.id.iv_ndmfni_vip_v);
        hgIcon = (HgImageView) parent.findViewById(R.id.iv_ndmfi_hg);
        clipNameText = (TextView) parent.findViewById(R.id.tv_ndmfni_clip_name);
        categoryLayout = (LinearLayout) parent.findViewById(R.id.ll_ndmfi_category_container);

        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();

        // Needs the activity for the display density; bindCategories gives newly inflated category
        // views this pixel height.
        categoryHeightPx = DisplayUtils.dp2px(activity, categoryHeightPx);
    }

    /**
     * Set by the two-argument constructor and used for resources, pixel sizes, child views and
     * navigation, including by ClipClickListener2 through this holder.
     */
    Activity activity;
    /**
     * Tag values passed to ArticleItemClickListener: SHARE for a post with shareExtScore 1, TOP
     * for a pinned post, an empty string otherwise.
     */
    String TOP = "top";

    String SHARE = "share";

    protected long time = 0l;

    /**
     * Binds one feed row. Nothing happens when voArticleDetail is null, so the row keeps what the
     * previous binding showed. mixFeedItemBvo is read without a null check whenever
     * voArticleDetail is present.
     */
    public void bindItem(final View parent, final GenericListController.ItemPosition itemPosition,
                         final VoArticleDetail voArticleDetail, final ClipMeta clipMeta,
                         final FeedInfoBvo feedInfoBvo, final int position, final boolean isRead,
                         final MixFeedItemBvo mixFeedItemBvo,
                         final FeedItemActionHelper.FeedOptions recommendOptions, FeedItemActionHelper.FeedArticleListener armsArticleListener,
                         MixFeedItemBvo.ITypeSwitchHandle iActionListener,
                         FeedItemActionHelper.FeedItemActionCallback callback) {
        if (voArticleDetail != null) {
            List<ArticleBvo.TitleTag> titleTags = voArticleDetail.getTitleTags();

            // Only the first title tag is shown, and only when its name and color are non-blank.
            if (titleTags != null && titleTags.size() > 0 && titleTags.get(0) != null && StringUtils.isNotBlank(titleTags.get(0).getName()) && StringUtils.isNotBlank(titleTags.get(0).getColor())) {
                ArticleBvo.TitleTag titleTag = titleTags.get(0);
                String color = titleTag.getColor();
                String text = titleTag.getName();

                // The tag color is a hex string with an optional "0x" or "#" prefix: "0xFF6600"
                // becomes "FF6600", which parses to 0xFF6600. parseLong with radix 16 also accepts
                // an eight-digit color with alpha.
                color = color.replace("0x", "").replace("#", "");

                // Kept hidden while text, color and background are applied, and shown again once
                // the badge is complete.
                titleFlagLeftText.setVisibility(View.INVISIBLE);
                titleFlagLeftText.setText(text);
                // A color that is not hex after the prefix strip, such as "red", makes parseLong
                // throw NumberFormatException, which is not caught here. ORing with 0xFF000000
                // forces full opacity on the text, so "FF6600" and "80FF6600" both give
                // 0xFFFF6600.
                int colorValue = (int) Long.parseLong(color, 16);
                titleFlagLeftText.setTextColor(0xFF000000 | colorValue);

                // Outlined badge: white fill, 1dp corners, 1dp stroke in the tag color made
                // opaque, and the whole drawable at alpha 0x99, which is 153 of 255.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(0xFFFFFFFF);
                gradientDrawable.setCornerRadius(DisplayUtils.dp2px(activity, 1f));
                gradientDrawable.setStroke(DisplayUtils.dp2px(activity, 1f), colorValue | 0xFF000000);
                gradientDrawable.setAlpha(0x99);

                titleFlagLeftText.setBackground(gradientDrawable);
                titleFlagLeftText.setVisibility(View.VISIBLE);
            } else {
                titleFlagLeftText.setVisibility(View.GONE);
            }

            // bindTitle resets the title color, so the read or unread color below has to be set
            // after this call or the reset would overwrite it.
            boolean hasTitle = bindTitle(activity, voArticleDetail);
            bindCategories(voArticleDetail.getCategorys(), voArticleDetail.getClipId());
            String showTag = "";
            // shareExtScore 1 is checked first, so a post that is both shared and pinned gets the
            // share tag.
            if (voArticleDetail.getShareExtScore() == 1) {
                showTag = SHARE;// 导流帖
            } else if (voArticleDetail.getPin() > 0) {
                showTag = TOP;// 置顶帖
            }

            // Gray only when the feed asks for read marking and the article's read flag is 1;
            // every other case gets the normal title color.
            if (mixFeedItemBvo.needShowReadGray && voArticleDetail.getRead() == 1) {
                titleText.setTextColor(activity.getResources().getColor(
                        R.color.iOS7_b__district));
            } else {
                titleText.setTextColor(activity.getResources().getColor(
                        R.color.iOS7_a__district));
            }

            //have image or not
            String vUrl = null;
            boolean hasVideo = false;
            boolean hasImage = false;
            List<VideoBvo> videoObjects = voArticleDetail.getVideos();
            // Only the first video counts; its image becomes the cover URL, which is loaded
            // further down once the image size is known.
            if (videoObjects != null && videoObjects.size() > 0 && videoObjects.get(0) != null) {
                VideoBvo videoBvo = videoObjects.get(0);
                vUrl = videoBvo.getImage();
                hasVideo = true;
            }

            // The image block shows if any source exists: single imageId, image list, link image
            // or video.
            if (StringUtils.isNotBlank(voArticleDetail.getImageId()) || (voArticleDetail.getImageIds() != null && voArticleDetail.getImageIds().size() > 0) || (voArticleDetail.getItemLink() != null && StringUtils.isNotBlank(voArticleDetail.getItemLink().getLinkImg())) || hasVideo) {
                imagesLayout.setVisibility(View.VISIBLE);
                hasImage = true;
                // With a video nothing is loaded here because the cover is loaded below at the
                // chosen size; otherwise the first source found in the order imageId, first list
                // entry, link image is shown.
                if (!hasVideo) {
                    //single image
                    if (StringUtils.isNotBlank(voArticleDetail.getImageId())) {
                        ImageLoader.getInstance().displayImage(
                                voArticleDetail.getImageId(), firstImage,
                                ImageLoader.getDefaultOptions());
                    } else if (voArticleDetail.getImageIds() != null && voArticleDetail.getImageIds().size() > 0) {
                        ImageLoader.getInstance().displayImage(voArticleDetail.getImageIds().get(0), firstImage,
                                ImageLoader.getDefaultOptions());
                    } else {//show link's image
                        ImageLoader.getInstance().displayImage(voArticleDetail.getItemLink().getLinkImg(), firstImage,
                                ImageLoader.getDefaultOptions());
                    }
                }
                // Example: three images and no video show "3". The badge is visible only for two
                // or more images without a video, GONE when a video is present, and INVISIBLE
                // (keeping its space) for zero or one image.
                int imagesCount = voArticleDetail.getImageIds() == null ? 0 : voArticleDetail.getImageIds().size();
                imageCountText.setText(String.valueOf(imagesCount));
                if (imagesCount > 1) {
                    if (hasVideo) {
                        imageCountLayout.setVisibility(View.GONE);
                    } else {
                        imageCountLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageCountLayout.setVisibility(View.INVISIBLE);
                }

                imagesLayout.setVisibility(View.VISIBLE);
                // With an image the title may shrink to zero lines and the summary gets at least
                // two; both are reset again before measuring.
                titleText.setMinLines(0);
                summaryText.setMinLines(2);
                // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the image
                // block's natural height, which becomes the text area's minimum height.
                imagesLayout.measure(0, 0);
                textContentLayout.setMinimumHeight(imagesLayout
                        .getMeasuredHeight());
            } else {
                // Without any image source the text area loses its minimum height so the row can
                // collapse to the text.
                imagesLayout.setVisibility(View.GONE);
                textContentLayout.setMinimumHeight(0);
            }

            // Entered when there is a summary or no single image, but a blank summary is still set
            // GONE inside, so the summary is visible only when it is non-blank.
            if (StringUtils.isNotBlank(voArticleDetail.getSummary())
                    || StringUtils.isBlank(voArticleDetail.getImageId())) {
                summaryText.setText(voArticleDetail.getSummary());
                summaryText.setVisibility(View.VISIBLE);
                summaryText.setMaxLines(2);
                // 没有标题的画summary字号大一些
                if (StringUtils.isBlank(voArticleDetail.getSummary())) {
                    summaryText.setVisibility(View.GONE);
                } else {
                    summaryText.setVisibility(View.VISIBLE);
                }
                // Without a title the summary acts as the main text and uses 14dp; under a title
                // it uses 12dp.
                if (!hasTitle) {
                    summaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else {
                    summaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }

            } else {
                summaryText.setVisibility(View.GONE);
            }

            titleText.setEllipsize(TextUtils.TruncateAt.END);
            clipNameText.setText(voArticleDetail.getClipName());
            clipNameText.setOnClickListener(new ClipClickListener2(this, clipMeta));
            // Minimum lines are cleared and both texts capped at two lines before measuring, so
            // each contributes at most two to the line count below.
            summaryText.setMinLines(0);
            titleText.setMaxLines(2);
            summaryText.setMaxLines(2);

            // Text width is the screen width minus 30dp, rounded. Example: 1080px at density 3
            // gives 1080 - 90 + 0.5 = 990.5, truncated to 990.
            int screenWidth = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - 30 * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5);

            // An AT_MOST width with an UNSPECIFIED height lays the text out at that width, so
            // getLineCount is valid before the row is drawn.
            int maxWidth = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST);
            int undefinedH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            textContentLayout.measure(maxWidth, undefinedH);

            // Three or more lines in total, such as a two-line title plus one summary line, use an
            // 85x85dp image and an 84dp text area. Fewer lines use 85x65dp and 64dp, or a 58.5dp
            // text area with no image.
            if (titleText.getLineCount() + summaryText.getLineCount() >= 3) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = DisplayUtils.dp2px(parent.getContext(), 85f);
                layoutParams.height = DisplayUtils.dp2px(parent.getContext(), 85f);
                imageHeightDp = 85;
                imageWidthDp = 85;
                firstImage.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = textContentLayout.getLayoutParams();
                layoutParams1.height = DisplayUtils.dp2px(parent.getContext(), 84f);
            } else {
                if (!hasImage && !hasVideo) {
                    ViewGroup.LayoutParams layoutParams = textContentLayout.getLayoutParams();
                    layoutParams.height = DisplayUtils.dp2px(parent.getContext(), 58.5f);
                } else {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = DisplayUtils.dp2px(parent.getContext(), 85f);
                    layoutParams.height = DisplayUtils.dp2px(parent.getContext(), 65f);
                    firstImage.setLayoutParams(layoutParams);
                    imageHeightDp = 65;
                    imageWidthDp = 85;
                    ViewGroup.LayoutParams layoutParams1 = textContentLayout.getLayoutParams();
                    layoutParams1.height = DisplayUtils.dp2px(parent.getContext(), 64f);
                }
            }

            // Video rows show the play mark and load the cover into firstImage at the pixel size
            // of the chosen dp size; other rows hide the mark.
            if (StringUtils.isNotBlank(vUrl)) {
                videoIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(firstImage, vUrl, DisplayUtils.dp2px(activity, imageWidthDp), DisplayUtils.dp2px(activity, imageHeightDp), null, ImageLoader.getDefaultOptions());

            } else {
                videoIcon.setVisibility(View.GONE);
            }

            // These locals drive the description choice below and stay null, false or 0 when there
            // is no creator.
            UserInfo creator = null;
            String vContent = null;
            String skillDesc = null;
            HelpUser helpUser = null;
            boolean showAsHelp = false;
            // Shadows the time field; only this local is used here.
            long time = 0;
            if (voArticleDetail.getCreator() != null) {
                creator = voArticleDetail.getCreator();
                skillDesc = creator.getSkillDesc();
                helpUser = creator.getHelpUser();
                // A creator counts as a helper only with a positive help count.
                if (helpUser != null && helpUser.getHelpCnt() > 0) {
                    showAsHelp = true;
                }
                nameText.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                nameText.setText(voArticleDetail.getCreator().getName());
                ImageLoader.getInstance().displayImage(
                        voArticleDetail.getCreator().getAvatar(),
                        avatarImage, ImageLoader.getAvatarOptions());
                // Name, avatar and description each get their own listener for this creator; the
                // description's listener is cleared again below when it shows the skill or help
                // text.
                nameText.setOnClickListener(new UserNameClickListener(this, creator));
                avatarImage.setOnClickListener(new UserAvatarClickListener(this, creator));
                descText.setOnClickListener(new UserInfoClickListener(this, creator));
                vContent = creator.getvContent();
                // Article time is multiplied by 1000 before formatTime; it stays 0 without a
                // creator, so the time branch below cannot be taken then.
                time = voArticleDetail.getArticleTime() * 1000L;

                vipIcon.setData(creator.getvIcon(), "");
                hgIcon.setImage(creator.getHgIcon());
            } else {
                // Without a creator the admin name and a fixed avatar resource are shown, and the
                // name and avatar taps are removed.
                nameText.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                nameText.setText(R.string.admin_name);
                nameText.setOnClickListener(null);
                avatarImage.setOnClickListener(null);
                ImageLoader.getInstance().displayImage(
                        "drawable://2130838146",
                        avatarImage, ImageLoader.getAvatarOptions());
                vipIcon.setVisibility(View.GONE);
                hgIcon.setVisibility(View.GONE);
            }

            ZhiyueApplication.getInstance().getResources();

            // Description priority is skill text, then the verified identity with a prefix, then
            // the help count, then the article time, otherwise INVISIBLE. Example: no skill text
            // and vContent "X" shows the identity line and keeps the user-info listener.
            if (StringUtils.isNotBlank(skillDesc)) {
                descText.setVisibility(View.VISIBLE);
                descText.setOnClickListener(null);
                descText.setText(skillDesc);
            } else if (StringUtils.isNotBlank(vContent)) {
                descText.setText("认证身份：" + vContent);
                descText.setVisibility(View.VISIBLE);
            } else if (showAsHelp) {// 帮助人
                descText.setVisibility(View.VISIBLE);
                descText.setOnClickListener(null);
                descText.setText("");
                descText.setText(String.format("帮助了%1$s人",
                        helpUser.getHelpCnt()));
            } else if (time != 0) {
                descText.setText(com.dormevio.zhiyue.android.utils.DateUtils.formatTime(time));
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setVisibility(View.INVISIBLE);
                descText.setOnClickListener(null);
            }

            // Missing stats and a zero count both show "0"; nonzero counts go through
            // capCountAsString. The agree count below follows the same rule.
            if (voArticleDetail.getStat() != null
                    && voArticleDetail.getStat().getComments() != 0) {
                commentCountText.setText(StringUtils.capCountAsString(voArticleDetail
                        .getStat().getComments()));
            } else {
                commentCountText.setText("0");
            }

            if (voArticleDetail.getStat() != null
                    && voArticleDetail.getStat().getAgrees() != 0) {
                agreeCountText.setText(StringUtils.capCountAsString(voArticleDetail
                        .getStat().getAgrees()));
            } else {
                agreeCountText.setText("0");
            }

            // Cleared on each article bind so a reused row keeps no dynamic or area view from an
            // earlier item; the root is shown again because a closed area may have hidden it.
            dynamicLayout.removeAllViews();
            rootLayout.setVisibility(View.VISIBLE);

            //when the item carries dynamic info, it shows the dynamic view instead
            if (mixFeedItemBvo.getDynamic() != null) {
                // Created once per row and rebound on each use; its view is re-added after the
                // clear above.
                if (dynamicView == null) {
                    dynamicView = new DynamicFeedViewHolder(activity);
                }

                dynamicView.bindDynamic(mixFeedItemBvo.getDynamic()).bindCloseButton(parent, mixFeedItemBvo);

                dynamicLayout.addView(dynamicView.getView());

            } else if (recommendOptions != null && ZhiyueApplication.getInstance().getModelDelegate().isCity()) {
                // Reached only without dynamic info, with recommend options and in city mode. A
                // closed area hides the whole row content, and a null AreaDesc adds nothing.
                AreaDesc areaDesc = mixFeedItemBvo.getAreaDesc();
                if (areaDesc != null) {
                    if (areaDesc.isClose()) {
                        rootLayout.setVisibility(View.GONE);
                    } else {
                        // The controller keeps the hide listener from its first creation; later
                        // binds re-add its view and only pass it the new AreaDesc.
                        if (areaController == null) {
                            areaController = new AreaController(activity, areaDesc, new HideViewClickListener(this));
                        }

                        View areaView = areaController.getView();
                        dynamicLayout.addView(areaView);
                        areaController.setAreaDesc(areaDesc);
                        rootLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Hidden first so that only a matched keyword shows it.
            keyLayout.setVisibility(View.GONE);

            if (mixFeedItemBvo.showFeedKeyWord) {
                String articleId = voArticleDetail.getId();
                // The lookup is by article id; a null result leaves the keyword hidden.
                KeyTypeObj keyTypeObj = zhiyueModel.getArtKey(articleId);
                if (keyTypeObj != null) {
                    // Type 0 shows a category keyword and type 2 an area name; any other type
                    // leaves the keyword hidden, as does a missing category or a blank area name.
                    int keyType = keyTypeObj.getKeyType();
                    if (keyType == 0) {
                        CategoryItemBean categoryItemBean = keyTypeObj.getCategoryItemBean();
                        if (categoryItemBean != null) {
                            String id = categoryItemBean.getCategoryId();
                            String name = categoryItemBean.getName();
                            int feedType = categoryItemBean.getType();
                            keyLayout.setOnClickListener(new KeyWordSearchClickListener(this, voArticleDetail, id, name, feedType));
                            keyText.setText(name);
                            keyLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (keyType == 2) {
                        String areaName = keyTypeObj.getAreaName();
                        String areaId = keyTypeObj.getAreaId();
                        if (StringUtils.isNotBlank(areaName)) {
                            keyLayout.setOnClickListener(new AreaKeyWordClickListener(this, areaId, areaName));

                            keyText.setText(areaName);
                            keyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Set last so the row click carries this binding's tag, position and listeners,
            // replacing the listener from the previous item.
            parent.setOnClickListener(new ArticleItemClickListener(this, showTag, mixFeedItemBvo,
                    voArticleDetail, position, recommendOptions, feedInfoBvo, iActionListener, clipMeta, armsArticleListener, callback));
        }
    }

    /**
     * Reuses existing category TextViews by index, inflates only the extra ones and hides leftover
     * children. Example: with 3 old children, 1 category reuses child 0 and hides 1 and 2, while 4
     * categories reuse 3 and add 1. Null beans get no view update.
     */
    private void bindCategories(List<CategoryItemBean> categoryBeans, String clipId) {
        int currentChildCount = categoryLayout.getChildCount();
        int categoryCount = 0;
        if (categoryBeans != null) {
            categoryCount = categoryBeans.size();
            for (int i = 0; i < categoryCount; i++) {
                CategoryItemBean bean = categoryBeans.get(i);
                if (bean != null) {
                    TextView textView;
                    if (i < currentChildCount) {
                        textView = (TextView) categoryLayout.getChildAt(i);
                    } else {
                        textView = (TextView) View.inflate(activity, R.layout.textview_category, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, categoryHeightPx);
                        // The left margin is 15 raw pixels, while the height was converted from
                        // dp.
                        layoutParams.leftMargin = 15;
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        categoryLayout.addView(textView, layoutParams);
                    }
                    // A new listener on each bind ties the view to the current clip and category.
                    textView.setOnClickListener(new CategoryClickListener(this, clipId, bean));
                    textView.setText(bean.getName());
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }

        if (currentChildCount > categoryCount) {
            for (int i = categoryCount; i < currentChildCount; i++) {
                categoryLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the clip page with false as the last flag, then records a successful CLIP action for
     * the same clip id.
     */
    final void openClip(String clipId) {

        PageHelper.openClip(
                activity, clipId,
                false);
        new ActionTracker().track(ActionTracker.ActionType.CLIP, ActionTracker.ResultType.SUCCESS, ActionTracker.EntryId.DEFAULT, ActionTracker.ReportAction.REPORT, "1", clipId, "");
    }

    @Override
    public void bindData(CardMetaAtom cardMetaAtom) {

    }

    /**
     * Builds the title and returns whether one is shown; bindItem uses this for the summary size.
     * With both titles, subject "abc" and article "xyz" give "# abc # xyz": the subject span
     * covers 0 to 7 ("# abc #", 4 + length), and the bold article span covers 7 to the end. An
     * article title alone gets one bold span over all of it. A subject alone gives "# abc #" with
     * one span over all 7 characters.
     */
    protected boolean bindTitle(Context context, ArticleBvo meta) {

        resetTitleStyle(context);

        String articleTitle = meta.getTitle();
        String subjectTitle = "";
        SubjectArticleInfo subjectInfo = meta.getSubjectInfo();
        if (subjectInfo != null) {
            subjectTitle = subjectInfo.getTitle();
        }
        String title = subjectTitle;

        if (StringUtils.isNotBlank(articleTitle)
                && StringUtils.isNotBlank(subjectTitle)) {
            String tempTitle = String.format("# %1$s # %2$s", title, articleTitle);
            SpannableStringBuilder style = new SpannableStringBuilder(tempTitle);

            ClickableSpan subjectSpan = new SubjectLinkSpan(this, context,
                    subjectInfo);
            style.setSpan(subjectSpan, 0, 4 + title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            style.setSpan(new StyleSpan(Typeface.BOLD), 4 + title.length(), tempTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan articleSpan = new ArticleLinkSpan(this, context, meta);
            style.setSpan(articleSpan, 4 + title.length(), tempTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleText.setText(style);
            style.clearSpans();

            titleText.setVisibility(View.VISIBLE);

        } else if (StringUtils.isNotBlank(articleTitle)) {
            SpannableStringBuilder style = new SpannableStringBuilder(articleTitle);

            style.setSpan(new StyleSpan(Typeface.BOLD), 0, articleTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan articleSpan = new ArticleThrottledSpan(this, context, meta);
            style.setSpan(articleSpan, 0, articleTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(style);
            style.clearSpans();
            titleText.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotBlank(title)) {
            String tempTitle = String.format("# %1$s #", title);
            SpannableStringBuilder style = new SpannableStringBuilder(tempTitle);

            ClickableSpan subjectSpan = new SubjectClickSpan(this, context,
                    subjectInfo);
            style.setSpan(subjectSpan, 0, 4 + title.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleText.setText(style);
            style.clearSpans();
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
            return false;
        }

        return true;
    }

    /**
     * Puts the normal title color back and empties the text before a new title is built.
     */
    protected void resetTitleStyle(Context context) {
        titleText.setTextColor(context.getResources().getColor(
                R.color.iOS7_a__district));
        titleText.setText("");
    }

    /**
     * context is cast to Activity for the opener, so it must be one. A deleted article shows a
     * toast and returns before anything is opened.
     */
    protected void openArticle(Context context, ArticleBvo meta, boolean hasVoice) {
        ArticleLinkOpener opener = new ArticleLinkOpener(
                (Activity) context);
        if (meta.isDeleted()) {
            ToastUtils.show(context, "原文已删除，无法查看");
            return;
        }
        opener.openArticle(meta.getItemId(), true, 0, 0, hasVoice);
    }
}
