/*
 * Renders the items of a mixed feed list, one row per item. resolveLayoutId maps an item's type
 * string, ad template and style flags to a layout id. createViewHolder builds the matching holder
 * for that id. The bind methods expect the view's plain tag to hold that holder type and fill it
 * from the item's data. Listeners are also kept on the view, under keyed tags whose keys are the
 * three resource ids in the static fields, and each getter reads back the same key its setter
 * wrote. bindMixFeedItem starts a bind by handing the item, this helper, the options, the view and
 * the position to a FeedTypeSwitchHandler through the item's typeSwitch.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ad.tt.TouTiaoAdViewHolder;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.listeners.ArticleListHelper;
import com.dormevio.zhiyue.android.listeners.CommonViewHolder;
import com.dormevio.zhiyue.android.listeners.DynamicViewHolder;
import com.dormevio.zhiyue.android.listeners.LittleVideoViewHolder;
import com.dormevio.zhiyue.android.listeners.SubjectListViewHolder;
import com.dormevio.zhiyue.android.listeners.TabloidViewHolder;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondHandItemViewHolder;
import com.dormevio.zhiyue.android.view.controller.AreaController;
import com.dormevio.zhiyue.android.view.navigation.AreaNewsViewHolder;
import com.dormevio.zhiyue.android.view.navigation.ArticleCardHolder;
import com.dormevio.zhiyue.android.view.navigation.DynamicFeedViewHolder;
import com.dormevio.zhiyue.android.view.navigation.FeedItemView;
import com.dormevio.zhiyue.android.view.navigation.LabelFeedHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiSubjectFeedHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiUserFeedHolder;
import com.dormevio.zhiyue.android.view.navigation.MutualArticleFeedHolder;
import com.dormevio.zhiyue.android.view.navigation.QuestionFeedHolder;
import com.dormevio.zhiyue.android.view.navigation.ShowItemViewHolder;
import com.dormevio.zhiyue.android.view.navigation.TopicFeedHolder;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.widget.VImageView;

import java.util.List;

/**
 * Holds the activity and model shared by every bind, plus listeners and the image size of the last
 * article row bound. Static members choose layouts and read tagged listeners without an instance.
 */
public class FeedItemActionHelper {

    /**
     * Callback kept on a view under the likeAlarmDrawable key and read back by getBottomListener.
     */
    public static interface FeedItemActionCallback {
        public void onFeedAction(MixFeedItemBvo mixFeedItemBvo);
    }

    /**
     * These three resource ids are used only as keys for View.setTag(int, Object), so each
     * listener type gets its own slot on a view. They are non-final, so changing one after views
     * are tagged would make the getters miss the tags already written.
     */
    public static int dynamicViewLayout = R.layout.feed_dynamic_view;
    public static int likeAlarmDrawable = R.drawable.andriod_meet_picture_like_alarm;
    public static int likeBackDrawable = R.drawable.andriod_meet_picture_like_back;
    public static float largeImageRatio = 0.2609f;
    /**
     * Computed once when the class is initialised, from DisplayUtils.width at that moment.
     * Example: a 1080 px wide screen at density 3 gives 30 dp = 90 px, and 0.2609 × 990 = 258.29,
     * stored as 258 px for the template 1 ad image.
     */
    public static int largeImageHeight = (int) (largeImageRatio * (DisplayUtils.width - DisplayUtils
            .dp2px(ZhiyueApplication.getInstance(), 30)));
    public static float smallImageRatio = 0.192f;
    /**
     * Example at 1080 px: 0.192 × 1080 = 207.36, truncated to 207 px, the height of template 3 and
     * 4 ad images.
     */
    public static int smallImageHeight = (int) (smallImageRatio * DisplayUtils.width);
    public static float stripImageRatio = 0.4267f;
    /**
     * Example at 1080 px: 0.4267 × 1080 = 460.8, truncated to 460 px, the height of template 5 ad
     * images.
     */
    public static int stripImageHeight = (int) (stripImageRatio * DisplayUtils.width);
    /**
     * Flag values for an article row. The article bind picks one of these, or an empty string, and
     * passes it to ArticleItemClickListener.
     */
    String TOP = "top";
    String SHARE = "share";

    FeedArticleListener articleListener;
    /**
     * Size in dp of the article thumbnail chosen by the last article bind. It is converted to
     * pixels only when a video cover is loaded. It is set on every bind that has images or a
     * video, and those are the only binds that can have a video cover, so a stale value is never
     * used.
     */
    private int imageHeight;
    private int imageWidth;
    private FeedItemListener itemListener;
    FeedItemActionCallback bottomListener;
    private FeedClickListener clickListener;
    ZhiyueModel zhiyueModel;
    Activity activity;
    MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle;

    /**
     * Leaves typeSwitchHandle and every listener null. setItemListener then skips tagging, so
     * bindMixFeedItem writes no item listener for views bound by a helper built this way.
     */
    public FeedItemActionHelper(Activity activity) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }

    public FeedItemActionHelper(Activity activity, MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle,
                                FeedArticleListener articleListener, FeedItemListener itemListener) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
        this.typeSwitchHandle = typeSwitchHandle;
        this.articleListener = articleListener;
        this.itemListener = itemListener;
    }

    /**
     * Returns null when the view is null or holds no FeedItemListener under the dynamicViewLayout
     * key. The instanceof check also rejects a tag of another type stored under that key.
     */
    public static FeedItemListener getItemListener(View view) {
        FeedItemListener feedItemListener = null;
        if (view != null) {
            Object tag = view.getTag(dynamicViewLayout);
            if (tag != null && tag instanceof FeedItemListener) {
                feedItemListener = (FeedItemListener) tag;
            }
        }
        return feedItemListener;
    }

    /**
     * Same lookup as getItemListener, under the likeAlarmDrawable key.
     */
    public static FeedItemActionCallback getBottomListener(View view) {
        FeedItemActionCallback feedItemActionCallback = null;
        if (view != null) {
            Object tag = view.getTag(likeAlarmDrawable);
            if (tag != null && tag instanceof FeedItemActionCallback) {
                feedItemActionCallback = (FeedItemActionCallback) tag;
            }
        }
        return feedItemActionCallback;
    }

    /**
     * Same lookup as getItemListener, under the likeBackDrawable key.
     */
    public static FeedClickListener getClickListener(View view) {
        FeedClickListener feedClickListener = null;
        if (view != null) {
            Object tag = view.getTag(likeBackDrawable);
            if (tag != null && tag instanceof FeedClickListener) {
                feedClickListener = (FeedClickListener) tag;
            }
        }
        return feedClickListener;
    }

    /**
     * A null listener is not written, so an earlier listener on a recycled view stays in place.
     */
    public static void setItemListener(View view, FeedItemListener feedItemListener) {
        if (view != null && feedItemListener != null) {
            view.setTag(dynamicViewLayout, feedItemListener);
        }
    }

    /**
     * Unlike setItemListener, null values are written too, so passing null clears whatever an
     * earlier bind left under those keys.
     */
    private static void setBottomAndClickListeners(View view, FeedItemActionCallback bottomListener,
                                                   FeedClickListener clickListener) {
        if (view != null) {
            view.setTag(likeAlarmDrawable, bottomListener);
            view.setTag(likeBackDrawable, clickListener);
        }
    }

    /**
     * Returns null for a null item and this helper otherwise, so callers can chain calls. The item
     * listener is tagged before the type switch runs, so it is already on the view whatever the
     * handler does.
     */
    public FeedItemActionHelper bindMixFeedItem(View view,
                                                MixFeedItemBvo mixFeedItemBvo,
                                                GenericListController.ItemPosition itemPosition,
                                                FeedOptions options) {
        if (mixFeedItemBvo == null) {
            return null;
        }
        setItemListener(view, itemListener);
        // A new FeedTypeSwitchHandler is built for every bind and carries this bind's options,
        // view, position and item.
        mixFeedItemBvo.typeSwitch(new FeedTypeSwitchHandler(this, options, view, itemPosition, mixFeedItemBvo));
        return this;
    }


    /**
     * Keeps the listeners on the helper and also tags them on the view, so static code holding
     * only the view can find them through getBottomListener and getClickListener.
     */
    public FeedItemActionHelper setListeners(View view, FeedItemActionCallback bottomListener,
                                             FeedClickListener clickListener) {
        this.bottomListener = bottomListener;
        this.clickListener = clickListener;
        setBottomAndClickListeners(view, bottomListener, clickListener);
        return this;
    }

    /**
     * The view's plain tag must be a LittleVideoViewHolder, or the cast throws.
     */
    void setListData(View view, List<MixFeedItemBvo> list) {
        ((LittleVideoViewHolder) view.getTag()).setData(list);
    }

    public static abstract interface FeedArticleListener {
        public abstract void onArticleSelected(VoArticleDetail article);
    }

    public static abstract interface FeedClickListener {
        public abstract void onFeedClick(MixFeedItemBvo mixFeedItemBvo, int position, View view,
                                         MixFeedClickMeta clickMeta);
    }

    public static abstract interface FeedItemListener {
        public abstract void onFeedBind(MixFeedItemBvo mixFeedItemBvo);
    }

    /**
     * Hands the view, article and item to the SecondHandItemViewHolder in the view's tag. The
     * other arguments are not passed on.
     */
    final void bindArticleDetail(View view, GenericListController.ItemPosition itemPosition,
                                 VoArticleDetail voArticleDetail, ClipMeta clipMeta, FeedInfoBvo feedInfoBvo,
                                 int position, boolean isFromDing, MixFeedItemBvo mixFeedItemBvo) {
        SecondHandItemViewHolder secondHandItemNewHolder = (SecondHandItemViewHolder) view.getTag();
        secondHandItemNewHolder.bindArticle(view, voArticleDetail, mixFeedItemBvo);
    }

    /**
     * The caller is expected to put the returned holder in the view's plain tag, where each bind
     * method casts it back. Any viewType not matched here, feed_item_invalid included, falls
     * through to an AdViewHolder.
     */
    public GenericListController.ViewHolder createViewHolder(View view, int viewType) {
        GenericListController.ViewHolder viewHolder;
        // Only this layout's holder is filled field by field here. Every later branch passes the
        // view to a holder constructor that does its own lookups.
        if (viewType == R.layout.nav_district_menu_feed_item) {
            viewHolder = new com.dormevio.zhiyue.android.view.navigation.ArticleCardHolder();
            ((ArticleCardHolder) viewHolder).imagesLayout = (FrameLayout) view
                    .findViewById(R.id.ndmfi_ll_images);
            ((ArticleCardHolder) viewHolder).imageCountLayout = (LinearLayout) view
                    .findViewById(R.id.ndmfi_ll_image_count);
            ((ArticleCardHolder) viewHolder).firstImage = (ImageView) view.findViewById(R.id.ndmfi_riv_1);
            ((ArticleCardHolder) viewHolder).videoIcon = (ImageView) view
                    .findViewById(R.id.iv_ndmfi_video);
            ((ArticleCardHolder) viewHolder).imageCountText = (TextView) view
                    .findViewById(R.id.ndmfi_tv_images_count);
            ((ArticleCardHolder) viewHolder).userAvatarLayout = (FrameLayout) view
                    .findViewById(R.id.ndmfi_fl_user_avatar);
            ((ArticleCardHolder) viewHolder).userNameText = (TextView) view.findViewById(R.id.ndmfi_tv_user_name);
            ((ArticleCardHolder) viewHolder).clipNameText = (TextView) view.findViewById(R.id.ndmfi_tv_clip_name);
            ((ArticleCardHolder) viewHolder).userAvatarImage = (ImageView) view
                    .findViewById(R.id.ndmfi_riv_user_avatar);
            ((ArticleCardHolder) viewHolder).commentCountText = (TextView) view
                    .findViewById(R.id.ndmfi_tv_comments_count);
            ((ArticleCardHolder) viewHolder).titleText = (TextView) view.findViewById(R.id.ndmfi_tv_title);
            ((ArticleCardHolder) viewHolder).titleFlagText = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag);
            ((ArticleCardHolder) viewHolder).titleFlagLeftText =
                    (TextView) view.findViewById(R.id.ndmfi_tv_title_flag_left);
            ((ArticleCardHolder) viewHolder).keyRootLayout = (LinearLayout) view.findViewById(R.id.ndmfi_ll_key_root);
            ((ArticleCardHolder) viewHolder).keyText = (TextView) view.findViewById(R.id.ndmfi_tv_key);
            ((ArticleCardHolder) viewHolder).contentText = (TextView) view.findViewById(R.id.ndmfi_tv_content);
            ((ArticleCardHolder) viewHolder).textContentLayout =
                    (RelativeLayout) view.findViewById(R.id.ndmfi_rl_text_content);
            ((ArticleCardHolder) viewHolder).dynamicRootLayout =
                    (LinearLayout) view.findViewById(R.id.ll_ndmfi_dynamic_root);
            ((ArticleCardHolder) viewHolder).rootLayout = (RelativeLayout) view.findViewById(R.id.ll_ndmfi_root);
            ((ArticleCardHolder) viewHolder).dateText = (TextView) view.findViewById(R.id.ndmfi_tv_date);
            ((ArticleCardHolder) viewHolder).vipIcon = (VImageView) view.findViewById(R.id.iv_ndmdi_vip_v);
        } else if (viewType == R.layout.feed_item_multi_user) {
            viewHolder = new MultiUserFeedHolder((ViewGroup) view, activity);
        } else if (viewType == R.layout.feed_item_multi_article) {
            viewHolder = new MultiArticleViewHolder((ViewGroup) view, activity);
        } else if (viewType == R.layout.feed_item_multi_subject) {
            viewHolder = new MultiSubjectFeedHolder((ViewGroup) view, activity);
        } else if (viewType == R.layout.feed_item_universal) {
            viewHolder = new ShowItemViewHolder((ViewGroup) view, activity);
        } else if (viewType == R.layout.layout_item_list_subject) {
            viewHolder = new SubjectListViewHolder(view);
        } else if (viewType == R.layout.layout_item_list_posts) {
            viewHolder = new ArticleListHelper(view);
        } else if (viewType == R.layout.secondhand_item_new) {
            viewHolder = new SecondHandItemViewHolder(view, activity);
        } else if (viewType == R.layout.item_square_new_dynamic) {
            viewHolder = new DynamicViewHolder(view);
        } else if (viewType == R.layout.item_square_tabloid) {
            viewHolder = new TabloidViewHolder(view);
        } else if (viewType == R.layout.feed_item_multi_article_item) {
            viewHolder = new TopicFeedHolder(view);
        } else if (viewType == R.layout.item_little_video) {
            viewHolder = new LittleVideoViewHolder(view);
        } else if (viewType == R.layout.item_multi_mutual_label) {
            viewHolder = new LabelFeedHolder(view);
        } else if (viewType == R.layout.item_multi_mutual_question) {
            viewHolder = new QuestionFeedHolder(view);
        } else if (viewType == R.layout.item_mutual_answer) {
            viewHolder = new MutualArticleFeedHolder(view);
        } else if (viewType == R.layout.nav_district_menu_feed_new_item) {
            viewHolder = new FeedItemView(view, activity);
        } else if (viewType == R.layout.item_area_news) {
            //资讯列表项
            viewHolder = new AreaNewsViewHolder(view, activity);
        } else if (viewType == R.layout.item_toutiao_ad_item) {
            //广告列表项
            viewHolder = new TouTiaoAdViewHolder(view, activity);
        } else {
            // Template 1 and 2 ads fill all seven fields. feed_ad_item_3_4 fills only imageView.
            // Any other layout id leaves every field null, so bindAdItem must not run on such a
            // row.
            viewHolder = new AdViewHolder();
            // Template 1 and 2 layouts use the same view ids and differ only in the order of the
            // lookups.
            if (viewType == R.layout.feed_ad_item_1) {
                ((AdViewHolder) viewHolder).titleView = (TextView) view.findViewById(R.id.text_title);
                ((AdViewHolder) viewHolder).userNameView = (TextView) view.findViewById(R.id.text_user_name);
                ((AdViewHolder) viewHolder).clipNameView = (TextView) view.findViewById(R.id.text_clip_name);
                ((AdViewHolder) viewHolder).avatarView = (ImageView) view.findViewById(R.id.image_user_avatar);
                ((AdViewHolder) viewHolder).commentsCountView = (TextView) view.findViewById(R.id.text_comments_count);
                ((AdViewHolder) viewHolder).imageView = (ImageView) view.findViewById(R.id.iv);
                ((AdViewHolder) viewHolder).adLogoView = (ImageView) view.findViewById(R.id.iv_adLogo);
            } else if (viewType == R.layout.feed_ad_item_2) {
                ((AdViewHolder) viewHolder).userNameView = (TextView) view.findViewById(R.id.text_user_name);
                ((AdViewHolder) viewHolder).clipNameView = (TextView) view.findViewById(R.id.text_clip_name);
                ((AdViewHolder) viewHolder).avatarView = (ImageView) view.findViewById(R.id.image_user_avatar);
                ((AdViewHolder) viewHolder).commentsCountView =
                        (TextView) view.findViewById(R.id.text_comments_count);
                ((AdViewHolder) viewHolder).titleView = (TextView) view.findViewById(R.id.text_title);
                ((AdViewHolder) viewHolder).imageView = (ImageView) view.findViewById(R.id.iv);
                ((AdViewHolder) viewHolder).adLogoView = (ImageView) view.findViewById(R.id.iv_adLogo);
            } else if (viewType == R.layout.feed_ad_item_3_4) {
                ((AdViewHolder) viewHolder).imageView = (ImageView) view.findViewById(R.id.iv);
            }
        }
        return viewHolder;
    }

    /**
     * Per-list display settings passed into the article, multi-article and subject binds. The
     * fields are package-private, and title has no setter here.
     */
    public static class FeedOptions {

        String title;

        /**
         * Starts at ClipNavigator.DEFAULT_STYLE until setStyle is called.
         */
        int style = ClipNavigator.DEFAULT_STYLE;

        boolean hasHeader;

        boolean hasFooter;

        boolean second;

        boolean showTitle;

        public void setStyle(int style) {
            this.style = style;
        }

        public void setHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
        }

        public void setHasFooter(boolean hasFooter) {
            this.hasFooter = hasFooter;
        }

        boolean reversed = false;


        public boolean isReversed() {
            return reversed;
        }

        public void setReversed(boolean reversed) {
            this.reversed = reversed;
        }

        public boolean isSecond() {
            return second;
        }

        public void setSecond(boolean second) {
            this.second = second;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }
    }

    /**
     * An inner, non-static class, so every instance also holds a reference to its helper. Which
     * fields are non-null depends on the ad layout, as set in createViewHolder.
     */
    public class AdViewHolder extends GenericListController.ViewHolder {

        public ImageView adLogoView;
        public TextView titleView;
        public ImageView avatarView;
        public TextView userNameView;
        public TextView commentsCountView;
        public TextView clipNameView;
        public ImageView imageView;

    }

    /**
     * Same as resolveLayoutId with all three flags false. An article without the A/B flag
     * therefore maps to nav_district_menu_feed_item, and a template 2 ad maps to feed_ad_item_2.
     */
    public static int getLayoutId(MixFeedItemBvo mixFeedItemBvo) {
        return getLayoutIdWithFlag(mixFeedItemBvo, false);
    }

    /**
     * isListSubject only changes template 2 ads. The article style flags stay false.
     */
    public static int getLayoutIdWithFlag(MixFeedItemBvo mixFeedItemBvo, boolean isListSubject){
        return resolveLayoutId(mixFeedItemBvo,isListSubject,false,false);
    }

    /**
     * Each type branch also needs its payload to be non-null, except userDynamic, tabloid,
     * littleVideo, areaNews and toutiaoAd. An unknown type, or a known type with a null payload,
     * returns feed_item_invalid.
     */
    public static int resolveLayoutId(MixFeedItemBvo mixFeedItemBvo, boolean isListSubject, boolean isNewStyle, boolean isHandForm) {
        int layoutId = R.layout.feed_item_invalid;
        // A null item also returns feed_item_invalid.
        if (mixFeedItemBvo == null) return layoutId;

        // An ad with a template outside 1–5 keeps feed_item_invalid.
        if (StringUtils.equals(mixFeedItemBvo.getType(), "ad") && mixFeedItemBvo.getAd() != null) {
            if (mixFeedItemBvo.getAd().getTemplate() == 1) {
                layoutId = R.layout.feed_ad_item_1;
            } else if (mixFeedItemBvo.getAd().getTemplate() == 2) {
                // With isListSubject true, a template 2 ad shares the subject-list layout, so it
                // gets a SubjectListViewHolder rather than an AdViewHolder. bindSubjectAd handles
                // that case.
                if (isListSubject){
                    layoutId = R.layout.layout_item_list_subject;
                }else {
                    layoutId = R.layout.feed_ad_item_2;
                }

            } else if (mixFeedItemBvo.getAd().getTemplate() == 3 || mixFeedItemBvo.getAd().getTemplate() == 4 || mixFeedItemBvo.getAd().getTemplate() == 5) {
                // Templates 3, 4 and 5 share one layout. bindAdItem later sets the image height
                // for each one.
                layoutId = R.layout.feed_ad_item_3_4;
            }

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "article") && mixFeedItemBvo.getArticle() != null) {
            // The A/B flag is checked first and beats isNewStyle and isHandForm. Example:
            // feedAbtest 1 with isNewStyle true still gives nav_district_menu_feed_new_item, which
            // createViewHolder backs with a FeedItemView.
            if (mixFeedItemBvo.getFeedAbtest() == 1){
                layoutId = R.layout.nav_district_menu_feed_new_item;

            }else if(isNewStyle){
                layoutId = R.layout.layout_item_list_posts;

            }else if(isHandForm){
                layoutId = R.layout.secondhand_item_new;
            }else {
                // Default article layout. Its ArticleCardHolder is what
                // bindArticleDetailWithOptions casts to.
                layoutId = R.layout.nav_district_menu_feed_item;
            }
        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "multiUser") && mixFeedItemBvo.getMultiUser() != null) {
            layoutId = R.layout.feed_item_multi_user;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "multiArticle")
                && mixFeedItemBvo.getMultiArticle() != null) {
            layoutId = R.layout.feed_item_multi_article;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "multiSubject")
                && mixFeedItemBvo.getMultiSubject() != null) {
            layoutId = R.layout.feed_item_multi_subject;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "any") && mixFeedItemBvo.getShow() != null) {
            layoutId = R.layout.feed_item_universal;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "userDynamic")) {
            layoutId = R.layout.item_square_new_dynamic;   // 新的动态列表项

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "tabloid")) {//快报
            layoutId = R.layout.item_square_tabloid;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "subjectArticle")
                && mixFeedItemBvo.getSubject() != null) {
            layoutId = R.layout.layout_item_list_subject;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "newFeedSubject")
                && mixFeedItemBvo.getSubject() != null) {
            layoutId = R.layout.feed_item_multi_article_item;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "littleVideo")) {
            // Matched on type alone, whatever the payload. setListData later gives the holder its
            // list.
            layoutId = R.layout.item_little_video;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "multiLabel")
                && mixFeedItemBvo.getSubject() != null) {
            layoutId = R.layout.item_multi_mutual_label;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "multiQuestion")
                && mixFeedItemBvo.getSubject() != null) {
            layoutId = R.layout.item_multi_mutual_question;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "helpItem")
                && mixFeedItemBvo.getArticles() != null) {
            layoutId = R.layout.item_mutual_answer;

        } else if (StringUtils.equals(mixFeedItemBvo.getType(), "areaNews")) {//地区资讯
            // Needs no payload check.
            layoutId = R.layout.item_area_news;
        }else if(StringUtils.equals(mixFeedItemBvo.getType(), "toutiaoAd")){
            layoutId = R.layout.item_toutiao_ad_item;
        }
        // Branches are tried in order, and the first type that matches with a non-null payload
        // decides the result.
        return layoutId;
    }

    final void bindArticleDetailWithOptions(View view, GenericListController.ItemPosition itemPosition,
                                            VoArticleDetail articleDetail, ClipMeta clipMeta, FeedInfoBvo feedInfoBvo,
                                            int position, boolean isFromDing, MixFeedItemBvo mixFeedItemBvo, FeedOptions options) {

        // The cast comes before the null check, so a view without an ArticleCardHolder tag throws
        // even when the article is null.
        ArticleCardHolder viewHolder = (ArticleCardHolder) view.getTag();
        // A null article returns at once and leaves the row showing whatever the last bind put
        // there.
        if (articleDetail == null)
            return;
        List<ArticleBvo.TitleTag> titleTags = articleDetail.getTitleTags();
        // Only the first title tag is shown, and only when its name and color are not blank. Its
        // color is a hex string, with or without a "0x" or "#" prefix, parsed in base 16 as a long,
        // so an eight-digit value above 7FFFFFFF is accepted too.
        if (titleTags != null && titleTags.size() > 0 && titleTags.get(0) != null && StringUtils.isNotBlank(titleTags.get(0).getName()) && StringUtils.isNotBlank(titleTags.get(0).getColor())) {
            // Only the first tag is read. Any later tags in the list are ignored.
            String color = titleTags.get(0).getColor();
            String name = titleTags.get(0).getName();
            // Example: "#FF5A00" and "0xFF5A00" both become "FF5A00". A string that is not hex
            // after stripping makes Long.parseLong throw, which ends the bind at that point.
            color = color.replace("0x", "").replace("#", "");

            viewHolder.titleFlagLeftText.setVisibility(View.INVISIBLE);
            viewHolder.titleFlagLeftText.setText(name);

            // The title starts indented by the tag name's character count, leaving room for the
            // tag label drawn before it.
            IntentUtils.setIndentedText(viewHolder.titleText, articleDetail.getTitle(), name.length());

            // Example: "FF5A00" parses to 0x00FF5A00. OR-ing with 0xff000000 gives 0xFFFF5A00, a
            // fully opaque colour, because the hex value carries no alpha byte of its own.
            int colorInt = (int) Long.parseLong(color, 16);
            viewHolder.titleFlagLeftText.setTextColor(0xff000000 | colorInt);

            // Tag background: a white fill with a 1 dp corner radius and a 1 dp stroke in the tag
            // colour.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.WHITE);
            gradientDrawable.setCornerRadius(DisplayUtils.dp2px(activity, 1));
            gradientDrawable
                    .setStroke(DisplayUtils.dp2px(activity, 1), 0xff000000 | colorInt);
            // 153 of 255 is 60 % opacity, applied to the whole drawable, stroke included.
            gradientDrawable.setAlpha(153);
            viewHolder.titleFlagLeftText.setBackground(gradientDrawable);
            viewHolder.titleFlagLeftText.setVisibility(View.VISIBLE);
        } else {
            // With no usable tag, the label is removed from the layout and the title is set
            // without an indent.
            viewHolder.titleFlagLeftText.setVisibility(View.GONE);
            viewHolder.titleText.setText(articleDetail.getTitle());
        }


        // shareExtScore == 1 beats a positive pin. Example: shareExtScore 1 with pin 3 gives
        // "share", and shareExtScore 0 with pin 3 gives "top". Otherwise the flag stays empty.
        String flag = "";
        if (articleDetail.getShareExtScore() == 1) {
            flag = SHARE;

        } else if (articleDetail.getPin() > 0) {
            flag = TOP;
        }
        // The grey read colour applies only when the item asks for it and the article is marked
        // read (read == 1). Both colours are set explicitly, so a recycled row never keeps the
        // other colour.
        if (mixFeedItemBvo.needShowReadGray && articleDetail.getRead() == 1) {//需要显示灰色标题
            viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));
        } else {
            viewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
        }

        String imageId = null;
        String videoImageId = null;
        boolean hasVideo = false;
        // Only the first video counts. Its cover id is kept for loading further down, once the
        // thumbnail size is known.
        List<VideoBvo> videoBvos = articleDetail.getVideos();
        if (videoBvos != null && videoBvos.size() > 0 && videoBvos.get(0) != null) {
            videoImageId = videoBvos.get(0).getImage();
            hasVideo = true;
        }
        boolean hasimages = false;
        // A row has images when any of four things exists: a single image id, a non-empty image
        // list, a link with an image, or a video.
        if (StringUtils.isNotBlank(articleDetail.getImageId())// 单图
                || (articleDetail.getImageIds() != null && articleDetail.getImageIds().size() > 0)// 多图
                || (articleDetail.getItemLink() != null && StringUtils.isNotBlank(articleDetail.getItemLink()
                .getLinkImg())) || hasVideo /*视频*/) {
            hasimages = true;
            viewHolder.imagesLayout.setVisibility(View.VISIBLE);
            // The thumbnail source is chosen in this order: single image id, then first list
            // entry, then link image. With a video, none of them is loaded here, and the video
            // cover is loaded further down instead.
            if (!hasVideo) {
                if (StringUtils.isNotBlank(articleDetail.getImageId())) {
                    imageId = articleDetail.getImageId();
                    ImageLoader.getInstance().displayImage(imageId, viewHolder.firstImage, ImageLoader.getDefaultOptions());

                } else if (articleDetail.getImageIds() != null && articleDetail.getImageIds().size() > 0) {
                    imageId = articleDetail.getImageIds().get(0);
                    ImageLoader.getInstance().displayImage(imageId, viewHolder.firstImage, ImageLoader.getDefaultOptions());

                } else {
                    imageId = articleDetail.getItemLink().getLinkImg();
                    ImageLoader.getInstance().displayImage(imageId, viewHolder.firstImage, ImageLoader.getDefaultOptions());

                }
            }

            // The count comes from the image list only. Example: 3 ids and no video show "3". 3
            // ids with a video hide the badge. A single id or a single image leaves the badge
            // INVISIBLE, which keeps its space.
            int imageCount =
                    articleDetail.getImageIds() == null ? 0 : articleDetail.getImageIds()
                            .size();
            viewHolder.imageCountText.setText(String.valueOf(imageCount));
            if (imageCount > 1) {
                viewHolder.imageCountLayout.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
            } else {
                viewHolder.imageCountLayout.setVisibility(View.INVISIBLE);
            }
            viewHolder.imagesLayout.setVisibility(View.VISIBLE);
            viewHolder.titleText.setMinLines(0);
            viewHolder.contentText.setMinLines(2);
            // measure(0, 0) passes UNSPECIFIED for both sizes, so the measured height is the image
            // block's natural height. That height becomes the minimum height of the text area
            // beside it.
            viewHolder.imagesLayout.measure(0, 0);
            int imageHeight = viewHolder.imagesLayout.getMeasuredHeight();
            viewHolder.textContentLayout.setMinimumHeight(imageHeight);
        } else {
            // Without images, the minimum height is reset to 0, so a recycled row does not keep
            // the height of an earlier image row.
            viewHolder.imagesLayout.setVisibility(View.GONE);
            viewHolder.textContentLayout.setMinimumHeight(0);
        }

        // 没有摘要且有单图时标题显示3行
        if (StringUtils.isNotBlank(articleDetail.getSummary()) || StringUtils.isBlank(articleDetail.getImageId())) {
            // The summary is shown unless it is blank while a single image id exists. Example: a
            // blank summary with no single image id still shows the (empty) summary view.
            viewHolder.contentText.setText(articleDetail.getSummary());
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setMaxLines(2);

        } else {
            // The hidden-summary case gets three title lines and removes the summary view from the
            // layout.
            viewHolder.titleText.setMaxLines(3);
            viewHolder.contentText.setVisibility(View.GONE);
        }

        // 测量文本区域高度
        viewHolder.titleText.setMinLines(0);
        // Before measuring, the title and summary are set to no minimum and at most two lines
        // each, so the line counts read below range from 0 to 4 in total.
        viewHolder.contentText.setMinLines(0);
        viewHolder.titleText.setMaxLines(2);
        viewHolder.contentText.setMaxLines(2);
        // Measured width is the screen width minus 30 dp, rounded by adding 0.5. Example: 1080 px
        // at density 3 gives 1080 − 90 + 0.5 = 990.5, so at most 990 px.
        int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(
                        (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - 30 * ZhiyueApplication
                                .getInstance().getDisplayMetrics().density + 0.5),
                        View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring lays out both TextViews, so their getLineCount calls below reflect this
        // article's text.
        viewHolder.textContentLayout.measure(widthMeasureSpec, heightMeasureSpec);

        // Example: a title wrapping to 2 lines plus a 1-line summary makes 3, giving an 85×85 dp
        // thumbnail and an 84 dp text area. A 1-line title with a 1-line summary makes 2, giving
        // 85×65 dp and 64 dp when there is an image, or a 58.5 dp text area with no image.
        if (viewHolder.titleText.getLineCount() + viewHolder.contentText.getLineCount() >= 3) {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // This assigns the helper's fields, which hold dp values. The local imageHeight above
            // went out of scope with its block.
            imageWidth = imageHeight = 85;
            layoutParams.width = DisplayUtils.dp2px(view.getContext(), 85);
            layoutParams.height = DisplayUtils.dp2px(view.getContext(), 85);
            viewHolder.firstImage.setLayoutParams(layoutParams);
            viewHolder.textContentLayout.getLayoutParams().height =
                    DisplayUtils.dp2px(view.getContext(), 84);
        } else {
            // Without images or a video, the thumbnail's size is left untouched and only the text
            // area's height changes.
            if (!hasimages && !hasVideo) {
                viewHolder.textContentLayout.getLayoutParams().height =
                        DisplayUtils.dp2px(view.getContext(), 58.5f);
            } else {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = DisplayUtils.dp2px(view.getContext(), 85);
                layoutParams.height = DisplayUtils.dp2px(view.getContext(), 65);
                viewHolder.firstImage.setLayoutParams(layoutParams);
                imageWidth = 85;
                imageHeight = 65;
                viewHolder.textContentLayout.getLayoutParams().height =
                        DisplayUtils.dp2px(view.getContext(), 64);
            }

        }

        // The video cover is loaded at the thumbnail size chosen above, converted from dp to
        // pixels. Without a video id, the play icon is hidden.
        if (StringUtils.isNotBlank(videoImageId)) {
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(viewHolder.firstImage, videoImageId, DisplayUtils.dp2px(activity, imageWidth),
                    DisplayUtils.dp2px(activity, imageHeight), null, ImageLoader.getDefaultOptions());
        } else {

            viewHolder.videoIcon.setVisibility(View.GONE);
        }

        FrameLayout userAvatarLayout = viewHolder.userAvatarLayout;
        TextView userNameText = viewHolder.userNameText;
        ImageView userAvatarImage = viewHolder.userAvatarImage;
        TextView clipNameText = viewHolder.clipNameText;
        TextView commentCountText = viewHolder.commentCountText;
        Resources resources = ZhiyueApplication.getInstance().getResources();
        // These flags decide the label after the user name further down. They stay false when
        // there is no creator.
        boolean hasSkill = false;
        boolean hasHelp = false;
        HelpUser helpUser = null;
        String skill = null;
        if (articleDetail.getCreator() != null) {
            UserInfo creator = articleDetail.getCreator();
            skill = creator.getSkillDesc();
            helpUser = creator.getHelpUser();
            // A help user counts only with a help count above zero.
            hasHelp = helpUser != null && helpUser.getHelpCnt() > 0;
            userAvatarLayout.setVisibility(View.VISIBLE);
            userNameText.setVisibility(View.VISIBLE);
            userAvatarImage.setVisibility(View.VISIBLE);
            userNameText.setText(articleDetail.getCreator().getName());
            ImageLoader.getInstance()
                    .displayImage(articleDetail.getCreator().getAvatar(), userAvatarImage, ImageLoader.getAvatarOptions());
            hasSkill = StringUtils.isNotBlank(skill);
        } else {
            // Without a creator, the row shows the admin name and a fixed drawable avatar.
            userNameText.setVisibility(View.VISIBLE);
            userAvatarImage.setVisibility(View.VISIBLE);
            userAvatarLayout.setVisibility(View.VISIBLE);
            userNameText.setText(R.string.admin_name);
            ImageLoader
                    .getInstance()
                    .displayImageUri("drawable://2130838146",
                            userAvatarImage, ImageLoader.getAvatarOptions());
        }
        // One label is chosen, in this order: skill, then help count, then clip name, else none.
        // Every branch resets the click listener, and the first three also reset the text colour
        // and left icon, so a recycled row drops the previous article's label.
        if (hasSkill) {
            clipNameText.setVisibility(View.VISIBLE);
            clipNameText.setOnClickListener(null);
            clipNameText.setText("| " + skill);
            clipNameText.setTextColor(resources.getColor(R.color.iOS7_c));
            clipNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (hasHelp) {
            clipNameText.setVisibility(View.VISIBLE);
            clipNameText.setOnClickListener(null);
            clipNameText.setText("");
            // Example: a help count of 5 gives "帮助了5人" next to the help icon.
            clipNameText.setText(String.format("帮助了%1$s人", helpUser.getHelpCnt()));
            clipNameText.setTextColor(resources.getColor(R.color.iOS7_h0__district));
            clipNameText
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_help_icon3x, 0, 0, 0);
            clipNameText.setCompoundDrawablePadding(DisplayUtils
                    .dp2px(clipNameText.getContext(), 2));

        } else if (clipMeta != null && StringUtils.isNotBlank(clipMeta.getName())) {
            // Only the clip-name case is clickable, opening the clip through
            // ClipNavigateClickListener.
            clipNameText.setVisibility(View.VISIBLE);
            clipNameText.setTextColor(resources.getColor(R.color.iOS7_c));
            clipNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            clipNameText.setText(String.format(activity.getString(R.string.portal_item_clip_source),
                    clipMeta.getName()));
            clipNameText.setOnClickListener(new ClipNavigateClickListener(this, articleDetail));
        } else {
            // INVISIBLE, not GONE, so the label still takes up its space in the row.
            clipNameText.setVisibility(View.INVISIBLE);
            clipNameText.setOnClickListener(null);

        }

        // The isFromDing argument decides whether a date is shown. The item's own isFromDing field
        // decides which time is shown.
        if (isFromDing) {// 显示日期
            viewHolder.dateText.setVisibility(View.VISIBLE);
            if (mixFeedItemBvo.isFromDing) {// 显示内容更新时间
                // Times are stored in seconds and formatted from milliseconds. Example: 60 becomes
                // 60000.
                viewHolder.dateText.setText(DateUtils.formatTime(articleDetail.getUpdateTime() * 1000L));

            } else {// 显示文章时间
                viewHolder.dateText.setText(DateUtils.formatTime(articleDetail.getArticleTime() * 1000L));

            }
        } else {// 不显示日期
            // The date is removed from the layout, and the runnable queued below is told so
            // through its isFromDing argument.
            viewHolder.dateText.setVisibility(View.GONE);
        }


        // post queues the runnable on the view's message queue, so it runs after this bind has
        // returned, not during it.
        viewHolder.dateText.post(new com.dormevio.zhiyue.android.view.commen.AdjustMarginRunnable(this, viewHolder, isFromDing));


        // A missing stat and a zero count both show "0". Any other count goes through
        // capCountAsString.
        if (articleDetail.getStat() == null || articleDetail.getStat().getComments() == 0) {
            commentCountText.setText("0");// hard code
        } else {
            commentCountText.setText(StringUtils.capCountAsString(articleDetail.getStat()
                    .getComments()));
        }

        // 动态制定
        viewHolder.dynamicRootLayout.removeAllViews();
        viewHolder.rootLayout.setVisibility(View.VISIBLE);
        // The dynamic area was emptied just above and the row made visible, so a recycled row
        // starts clean. The DynamicFeedViewHolder is created once per holder and then rebound.
        if (mixFeedItemBvo.getDynamic() != null) {// 如果是动态
            if (viewHolder.adapter == null) {
                viewHolder.adapter = new DynamicFeedViewHolder(activity);
            }
            viewHolder.adapter.bindDynamic(mixFeedItemBvo.getDynamic()).bindCloseButton(view, mixFeedItemBvo);
            viewHolder.dynamicRootLayout.addView(viewHolder.adapter.getView());

        } else {
            // The area description is used only when options are given and the model reports a
            // city. Otherwise the dynamic area stays empty.
            AreaDesc areaDesc = null;
            if(options != null && ZhiyueApplication.getInstance().getModelDelegate().isCity()) {//城市就添加描述
                areaDesc = mixFeedItemBvo.getAreaDesc();
                if(areaDesc != null){
                    // A closed description hides the whole row, which stays hidden until a later
                    // bind sets it visible again.
                    if(areaDesc.isClose()){
                        viewHolder.rootLayout.setVisibility(View.GONE);
                    }else{
                        // The controller is built once, with the first description it sees and a
                        // listener that can hide this row. setAreaDesc below gives it the current
                        // description on every bind.
                        if(viewHolder.controller == null){
                            viewHolder.controller = new AreaController(activity, areaDesc, new HideViewClickListener(this, viewHolder));

                        }
                        viewHolder.dynamicRootLayout.addView(viewHolder.controller.getView());
                        viewHolder.controller.setAreaDesc(areaDesc);
                        viewHolder.rootLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        }

        //v商家图标
        UserInfo userInfo = articleDetail.getCreator();
        // Without a creator, the V icon is hidden. With a creator, setData gets the creator's icon
        // value.
        if (userInfo == null) {
            viewHolder.vipIcon.setVisibility(View.GONE);
        } else {//处理v认证部分
            viewHolder.vipIcon.setData(userInfo.getvIcon(),"");
        }

        // The keyword block is hidden first and shown only when a usable keyword is found, so rows
        // without one never show a stale keyword.
        viewHolder.keyRootLayout.setVisibility(View.GONE);
        if(mixFeedItemBvo.showFeedKeyWord){
            String id = articleDetail.getId();
            // The keyword comes from the model by article id, and the block appears only for ids
            // that have an entry there.
            KeyTypeObj keyTypeObj = zhiyueModel.getArtKey(id);
            if (keyTypeObj != null) {//只有配置了tag才显示
                int keyType = keyTypeObj.getKeyType();
                // keyType 2 is an area keyword and needs a non-blank area name. keyType 0 is a
                // category keyword and needs a category bean. Any other keyType leaves the block
                // hidden.
                if (keyType ==2 ) {
                    String areaName = keyTypeObj.getAreaName();
                    String areaId = keyTypeObj.getAreaId();
                    if (StringUtils.isNotBlank(areaName)) {
                        viewHolder.keyRootLayout.setOnClickListener(new AreaKeywordClickListener(this, areaId, areaName));
                        viewHolder.keyText.setText(areaName);
                        viewHolder.keyRootLayout.setVisibility(View.VISIBLE);
                    }
                } else if (keyType == 0) {
                    CategoryItemBean categoryItemBean = keyTypeObj.getCategoryItemBean();
                    if (categoryItemBean != null) {
                        String categoryId = categoryItemBean.getCategoryId();
                        String categoryName = categoryItemBean.getName();
                        int type = categoryItemBean.getType();

                        // The listener gets the category's id, name and type from the bean, along
                        // with the article.
                        viewHolder.keyRootLayout.setOnClickListener(new KeywordSearchClickListener(this, articleDetail, categoryId, categoryName, type));
                        viewHolder.keyText.setText(categoryName);
                        viewHolder.keyRootLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        // Set last, so the click listener gets the flag computed above, along with the position,
        // options, feed info and clip.
        view.setOnClickListener(new ArticleItemClickListener(this, mixFeedItemBvo, flag, articleDetail, position, options, feedInfoBvo, clipMeta));//正常列表项的点击逻辑

    }


    /**
     * Does nothing when the view has no holder tag. Otherwise the item gets its list position
     * before the holder binds it.
     */
    final void bindCommonItem(View view, GenericListController.ItemPosition itemPosition,
                                MixFeedItemBvo mixFeedItemBvo) {
        CommonViewHolder commenViewHolder = (CommonViewHolder) view.getTag();
        if (commenViewHolder != null) {
            // The position is written onto the item itself before the holder reads it.
            mixFeedItemBvo.setPostion(itemPosition.getPosition());
            commenViewHolder.init(activity, null);
            commenViewHolder.bindData(activity, mixFeedItemBvo, null);
        }
    }

    /**
     * Fills the AdViewHolder according to the ad template. Nothing happens for a null ad, not even
     * the click binding, so the row keeps whatever click listener it had before.
     */
    final void bindAdItem(View view, GenericListController.ItemPosition itemPosition,
                          FeedAdMeta adMeta, FeedInfoBvo feedInfoBvo, MixFeedItemBvo mixFeedItemBvo) {
        AdViewHolder viewHolder = (AdViewHolder) view.getTag();
        if (adMeta != null) {
            int adId = adMeta.getId();
            int template = adMeta.getTemplate();
            VoArticleDetail articleDetail = adMeta.getArticle();
            ClipInfo clip = adMeta.getClip();
            ArticleStatBvo stat = null;
            if (articleDetail != null) {
                stat = articleDetail.getStat();
            }
            // Templates 1 and 2 fill the same text fields. They differ in the image: template 1
            // gets a fixed large height and an explicit target size, and template 2 loads with the
            // default options.
            if (template == 1) {
                ImageLoader.getInstance().displayImage(adMeta.getLogo(), viewHolder.avatarView, ImageLoader.getAvatarOptions());
                viewHolder.userNameView.setText(adMeta.getBrand());
                viewHolder.titleView.setText(adMeta.getTitle());
                if (clip != null) {
                    viewHolder.clipNameView.setText(String.format(
                            activity.getString(R.string.portal_item_clip_source), clip.getName()));
                } else {
                    viewHolder.clipNameView.setText("");
                }
                // The comment count is written only when the ad article has a stat. Otherwise the
                // row keeps its previous text.
                if (stat != null) {
                    viewHolder.commentsCountView.setText("" + stat.getComments());
                }
                // The height is set on the layout params before the image loads, and the load is
                // sized to the full screen width by largeImageHeight.
                viewHolder.imageView.getLayoutParams().height = largeImageHeight;
                ImageLoader.getInstance().displayImage(viewHolder.imageView, adMeta.getPic(), DisplayUtils.width,
                        largeImageHeight);
                // An ad logo indents the title by two characters and shows the logo. Without one,
                // the logo view is removed.
                String adLogo = adMeta.getAdvertPic();
                if (!TextUtils.isEmpty(adLogo)) {
                    viewHolder.adLogoView.setVisibility(View.VISIBLE);
                    IntentUtils.setIndentedText(viewHolder.titleView, adMeta.getTitle(), 2);//空半个中文字符
                    ImageLoader.getInstance().displayImage(adLogo, viewHolder.adLogoView);
                } else {
                    viewHolder.adLogoView.setVisibility(View.GONE);
                }
            } else if (template == 2) {
                ImageLoader.getInstance().displayImage(adMeta.getLogo(), viewHolder.avatarView, ImageLoader.getAvatarOptions());
                viewHolder.userNameView.setText(adMeta.getBrand());
                viewHolder.titleView.setText(adMeta.getTitle());
                if (clip != null) {
                    viewHolder.clipNameView.setText(String.format(
                            activity.getString(R.string.portal_item_clip_source), clip.getName()));
                } else {
                    viewHolder.clipNameView.setText("");
                }
                if (stat != null) {
                    viewHolder.commentsCountView.setText("" + stat.getComments());
                }
                // Loaded with default options, with no fixed height.
                ImageLoader.getInstance().displayImage(adMeta.getPic(), viewHolder.imageView, ImageLoader.getDefaultOptions());
                String adLogo = adMeta.getAdvertPic();
                if (!TextUtils.isEmpty(adLogo)) {
                    viewHolder.adLogoView.setVisibility(View.VISIBLE);
                    IntentUtils.setIndentedText(viewHolder.titleView, adMeta.getTitle(), 2);//空半个中文字符
                    ImageLoader.getInstance().displayImage(adLogo, viewHolder.adLogoView);
                } else {
                    viewHolder.adLogoView.setVisibility(View.GONE);
                }
            } else if (template == 3 || template == 4) {
                // Templates 3 and 4 use only the image view, which is all createViewHolder fills
                // for their layout, at smallImageHeight.
                viewHolder.imageView.getLayoutParams().height = smallImageHeight;
                ImageLoader.getInstance().displayImage(viewHolder.imageView, adMeta.getPic(), DisplayUtils.width,
                        smallImageHeight);
            } else if (template == 5) {
                // Template 5 uses the taller strip height.
                viewHolder.imageView.getLayoutParams().height = stripImageHeight;
                ImageLoader.getInstance().displayImage(viewHolder.imageView, adMeta.getPic(), DisplayUtils.width,
                        stripImageHeight);
            }
            // Runs for every non-null ad, even when the template is outside 1–5.
            bindAdClick(view, adMeta, feedInfoBvo, adId, template, articleDetail, mixFeedItemBvo);
        }
    }

    /**
     * The item's own link beats the ad's settings. When it has no link type, the ad template and
     * then the ad type pick the listener.
     */
    private void bindAdClick(View view, FeedAdMeta adMeta, FeedInfoBvo feedInfoBvo, long adId, int template,
                             VoArticleDetail articleDetail, MixFeedItemBvo mixFeedItemBvo) {
        LinkBvo link = mixFeedItemBvo.getLink();
        // A link with a type string sends every click to FeedClickListener, whatever the template.
        if (link != null && !TextUtils.isEmpty(link.getType())) {
            view.setOnClickListener(new com.dormevio.zhiyue.android.view.commen.FeedClickListener(this, mixFeedItemBvo, adId));
        } else {
            int type = adMeta.getType();
            String linkStr = adMeta.getLink();
            // For templates 1, 2, 3 and 5, the ad type picks the target. Example: template 2 with
            // type 2 opens the product page. Types outside 0–3 set no listener, so an earlier one
            // stays on the row.
            if (template == 1 || template == 2 || template == 3 || template == 5) {
                if (type == 0) {// 链接跳转
                    view.setOnClickListener(new InternalBrowserClickListener(this, linkStr, feedInfoBvo, mixFeedItemBvo, adId));
                } else if (type == 1) {// 文章跳转
                    view.setOnClickListener(new ArticleDetailClickListener(this, articleDetail, mixFeedItemBvo, feedInfoBvo, adId));
                } else if (type == 2) {
                    view.setOnClickListener(new ProductDetailClickListener(this, linkStr, feedInfoBvo, mixFeedItemBvo, adId));
                } else if (type == 3) {
                    view.setOnClickListener(new OpenPageClickListener(this, linkStr, feedInfoBvo, mixFeedItemBvo, adId));
                }
            } else if (template == 4) {

                // Template 4 always opens the ad article, whatever the ad type.
                view.setOnClickListener(new ArticleOpenClickListener(this, articleDetail, mixFeedItemBvo, feedInfoBvo, adId));
            }
        }
    }

    /**
     * Records a click only when the item has a non-blank entry. The ad id is sent as a string.
     */
    final void reportEntryClick(MixFeedItemBvo mixFeedItemBvo, long adId) {
        if (StringUtils.isNotBlank(mixFeedItemBvo.entry)) {
            // A CLIP entry is always reported with the CLIP_FEED result type. Any other entry is
            // reported with the item's own entry and subEntry.
            if (mixFeedItemBvo.entry.equals(ActionTracker.ActionType.CLIP)) {
                new ActionTracker().track(ActionTracker.ActionType.CLIP, ActionTracker.ResultType.CLIP_FEED,
                        mixFeedItemBvo.entryId, ActionTracker.ReportAction.CLICK, "", String.valueOf(adId),
                        "");
            } else {
                new ActionTracker().track(mixFeedItemBvo.entry, mixFeedItemBvo.subEntry,
                        mixFeedItemBvo.entryId, ActionTracker.ReportAction.CLICK, "", String.valueOf(adId), "");
            }
        }
    }

    /**
     * The view's plain tag must be a MultiUserFeedHolder. The position is not used.
     */
    final void bindUserItem(View view, GenericListController.ItemPosition itemPosition,
                              MixFeedItemBvo mixFeedItemBvo) {
        ((MultiUserFeedHolder) view.getTag()).setData(mixFeedItemBvo);
    }

    /**
     * Passes the options on, so the MultiArticleViewHolder in the tag can honour them.
     */
    final void bindMultiArticleItem(View view, GenericListController.ItemPosition itemPosition,
                                      MixFeedItemBvo mixFeedItemBvo, FeedOptions options) {
        ((MultiArticleViewHolder) view.getTag()).bindData(mixFeedItemBvo, options);
    }

    /**
     * The view's plain tag must be a MultiSubjectFeedHolder. The options are passed through to it.
     */
    final void bindSubjectItem(View view, GenericListController.ItemPosition itemPosition,
                               MixFeedItemBvo mixFeedItemBvo, FeedOptions options) {
        ((MultiSubjectFeedHolder) view.getTag()).bindMultiSubject(mixFeedItemBvo, options);
    }

    /**
     * The view's plain tag must be a TopicFeedHolder, which also gets the view itself.
     */
    final void bindArticleItem(View view, GenericListController.ItemPosition itemPosition, MixFeedItemBvo mixFeedItemBvo) {
        ((TopicFeedHolder) view.getTag()).bindTopic(view, mixFeedItemBvo);
    }

    /**
     * The view's plain tag must be a ShowItemViewHolder.
     */
    final void bindUniversalItem(View view, GenericListController.ItemPosition itemPosition,
                                 MixFeedItemBvo mixFeedItemBvo) {
        ((ShowItemViewHolder) view.getTag())
                .setData(mixFeedItemBvo);
    }

    /**
     * The view's plain tag must be a MutualArticleFeedHolder.
     */
    final void bindMutualAnswer(View view, MixFeedItemBvo mixFeedItemBvo) {
        ((MutualArticleFeedHolder) view.getTag()).setData(mixFeedItemBvo);
    }

    /**
     * The options are set on the holder before bindData, so the bind can read them.
     */
    final void bindSubjectListItem(View view, GenericListController.ItemPosition itemPosition,
                                   MixFeedItemBvo mixFeedItemBvo, FeedOptions options) {
        SubjectListViewHolder subjectViewHolder = (SubjectListViewHolder) view.getTag();
        subjectViewHolder.setFeedOptions(options);
        subjectViewHolder.bindData(activity, mixFeedItemBvo, null);
    }

    /**
     * Used for template 2 ads shown with the subject-list layout. The holder draws the ad, and
     * bindAdClick attaches the click target.
     */
    final void bindSubjectAd(View view, GenericListController.ItemPosition itemPosition,
                               MixFeedItemBvo mixFeedItemBvo, boolean isAd) {
        SubjectListViewHolder subjectViewHolder = (SubjectListViewHolder) view.getTag();
        subjectViewHolder.bindAdData(activity, mixFeedItemBvo, null, true);
        FeedAdMeta adMeta = mixFeedItemBvo.getAd();
        if (adMeta != null) {
            // Uses getAdId as a long here, while bindAdItem uses getId as an int.
            long adId = adMeta.getAdId();
            int template = adMeta.getTemplate();
            VoArticleDetail articleDetail = adMeta.getArticle();
            bindAdClick(view, adMeta, mixFeedItemBvo.getFeedInfo(), adId, template, articleDetail, mixFeedItemBvo);
        }
    }

    final void bindDynamicItem(View view, GenericListController.ItemPosition itemPosition,
                                 UserDynamic userDynamic) {
        DynamicViewHolder dynamicHolder = (DynamicViewHolder) view.getTag();
        // Does nothing when the view has no holder tag.
        if (dynamicHolder != null) {
            dynamicHolder.bindDynamic(activity, userDynamic);
        }
    }

    final void bindTabloidItem(View view, GenericListController.ItemPosition itemPosition,
                                 TabloidFeedBvo tabloidFeedBvo) {
        TabloidViewHolder tabloidHolder = (TabloidViewHolder) view.getTag();
        // Does nothing when the view has no holder tag.
        if (tabloidHolder != null) {

            tabloidHolder.bindTabloid(activity, tabloidFeedBvo);
        }
    }
}
