/*
 * Base activity for article screens: on init it takes a CardMetaAtom from saved state or the
 * launch intent, closes at once if none is found, copies the link's entry values into fields and
 * records the article's starting liked state. Like, comment and share actions all read the article
 * from that atom, and subclasses provide the share image index and the like view used for each
 * like. A FooterHolder binds the like, share and comment controls with theme-specific like icons.
 * On finish, a liked state that differs from the recorded one sets result code 1, and the bitmap
 * loader is paused and flushed while the screen is not in the foreground.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.ThemeUtils;
import com.dormevio.zhiyue.android.utils.TracerUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeAction;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeViewHelper;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeViewHelper.LikeViewCallback;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.launcher.CommentLauncher;
import com.dormevio.zhiyue.android.view.controller.ActionController;
import com.dormevio.zhiyue.android.view.task.ArticleDeleteTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 基本文章界面框架，包括 <li>
 * 1.控制喜欢，评论，分享 <li>
 * 2.Title，动画 <li>
 * 3.底部栏 <li>
 */
public abstract class ArticleActivityFrame extends FrameActivityBase {

    /**
     * 缓存用
     */
    Article article;

    /**
     * 当前的活动界面参数
     */
    protected CardMetaAtom cardAtom;

    /**
     * Read only in doLikeWithContext, where it supplies the area id for a like; while it is null
     * the like is sent with area id "0".
     */
    protected MixFeedItemBvo mixFeedItemBvo;

    /**
     * Set from the launch intent in onInit, along with fromOffline, fromLink and fromShare.
     */
    protected boolean fromNotification;

    protected boolean fromShare;

    protected boolean fromOffline;
    /**
     * 是否从链接打开
     */
    public boolean fromLink;
    /**
     * 文章入口相关参数
     */
    protected String entry = "", entryId = "", subEntry = "";
    /**
     * Stays empty unless the atom carries a linkParam, because applyLinkParams overwrites these
     * entry fields only in that case.
     */
    public String shareEntry = "";
    protected String commentEntry = "";
    /**
     * @ 用户评论id
     */
    protected long atCommentId;

    /**
     * Baseline liked value captured in onInit; finish compares the article's current liked value
     * against it to decide whether to set a result.
     */
    protected int likedState;


    public LayoutInflater inflater;
    public ZhiyueModel zhiyueModel;
    public ZhiyueApplication zhiyueApplication;
    protected BitmapLoader bitmapManager;
    protected ArticleContentTransform contentTransform;
    protected ActionController actionController;

    /**
     * Not assigned in this class; refreshFooterState dereferences it, so a subclass must create it
     * after its layout holding R.id.footer is set.
     */
    protected FooterHolder footerHolder;
    protected String title;

    /**
     * Created lazily on the first share and then reused for later shares from the same activity.
     */
    ShareChannelProvider shareChannels;

    @Override
    protected void onInit(Bundle b) {
        // The base initialisation runs first so that the application, intent and layout inflater
        // are ready before the fields below are filled.
        super.onInit(b);

        TracerUtils.beginTracer("ArticleActivityFrame_onCreateImpl");

        this.zhiyueApplication = (ZhiyueApplication) getApplication();
        this.zhiyueModel = zhiyueApplication.getModelDelegate();

        inflater = getLayoutInflater();
        CameraTracker.track(this);

        this.bitmapManager = zhiyueApplication.getBitmapLoader();
        this.contentTransform = zhiyueApplication.getContentTransform();
        Intent intent = getIntent();
        // Each source flag is read independently from the intent, so several of them can be true
        // at once.
        fromNotification = LinkParamParser.isFromNotification(intent);
        fromOffline = LinkParamParser.isFromOffline(intent);
        fromLink = LinkParamParser.isFromLink(intent);
        fromShare = LinkParamParser.isFromShare(intent);

        // Must run before anything that reads cardAtom; applyLinkParams, the statistics call and
        // setLiked all dereference it.
        restoreCardAtom(b, intent);
        // Without an atom the screen has no article to show, so it reports the problem and closes;
        // the finish override skips its liked comparison when cardAtom is null.
        if (cardAtom == null) {
            showMessage("文章数据不完整");
            finish();
        }
        else {
            applyLinkParams();
            // Registers this article's item id as the current article for data statistics.
            ZhiyueApplication.getInstance().getDataStatistic().setCurrentArticle(ZhiyueApplication.getInstance().getDataStatistic().ARTICLE_ARGS, cardAtom.getArticle().getItemId());
            // Any exception along the chain, for example a missing user stat, is only printed, so
            // likedState keeps its default of 0.
            try {
                setLiked(cardAtom.getArticle().getUserStat().getLiked());
            } catch (Exception e) {
                e.printStackTrace();
            }
            TracerUtils.endTracer("ArticleActivityFrame_onCreateImpl");
        }
    }

    /**
     * Copies the entry, sub-entry, share, comment and at-comment values from the link parameters;
     * with no linkParam the field defaults (empty strings and 0) remain.
     */
    private void applyLinkParams() {
        if (cardAtom.linkParam != null) {
            entry = cardAtom.linkParam.entry;
            entryId = cardAtom.linkParam.entryId;
            subEntry = cardAtom.linkParam.subEntry;
            shareEntry = cardAtom.linkParam.shareEntry;
            commentEntry = cardAtom.linkParam.commentEntry;
            atCommentId = cardAtom.linkParam.atCommentId;
        }
    }

    /**
     * Shows a confirmation dialog whose listener receives this activity, the article id and the
     * callback, so deleting and reporting the outcome happen there.
     */
    protected void showDeleteDialog(final String articleId,
                                    final String dialogMsg, final ArticleDeleteTask.ActionCallback cb) {
        CuttDialogs
                .showDeleteDialog(
                        getActivity(),
                        getLayoutInflater(),
                        getString(R.string.ask_article_delete),
                        dialogMsg,
                        new DeleteArticleListener(this, articleId, cb));
    }

    /**
     * Prefers the atom saved under "atom" during onSaveInstanceState, and falls back to parsing
     * the intent when there is no saved bundle or the saved value is null.
     */
    private void restoreCardAtom(Bundle b, Intent intent) {

        if (b != null) {
            cardAtom = (CardMetaAtom) b.getSerializable("atom");
            if (cardAtom == null) {
                cardAtom = LinkParamParser.getCardAtom(intent);
            }
        }
        else {
            cardAtom = LinkParamParser.getCardAtom(intent);
        }

    }

    /**
     * Used by both share paths as a direct index into the article's image list, so it must be in
     * range whenever that list is non-empty.
     */
    protected abstract int getImageIndex();

    /**
     * Called on every like click, so each LikeAction or LikeViewHelper gets a new LikeView.
     */
    protected abstract LikeView createLikeView();

    /**
     * Clears the footer first and then applies the current state, so a like or comment that was
     * removed does not stay highlighted. Only a liked value of exactly 1 counts as liked.
     */
    protected void refreshFooterState() {
        UserStat stat = getArticle().getUserStat();

        footerHolder.reset();

        if (stat.getLiked() == 1)
            footerHolder.showLiked();

        if (stat.isCommented()) {
            footerHolder.showCommented();
        }
        ArticleStat articleStat = getArticle().getStat();

        footerHolder.setLikeCount(articleStat.getLikeCount());
        footerHolder.setCommentCount(articleStat.getCommentCount());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same "atom" key that restoreCardAtom reads, which lets a recreated activity
        // reopen the same article without parsing the intent again.
        outState.putSerializable("atom", cardAtom);
        super.onSaveInstanceState(outState);
    }

    // 初始喜欢状态，结束时用于判断是否有变化
    protected void setLiked(int likedState) {

        this.likedState = likedState;
    }

    @Override
    public void finish() {

        // cardAtom is null when onInit finished early; the check stops getArticle from being
        // called on a missing atom. Example: opened with liked 0, the user likes the article so it
        // becomes 1, the values differ and result 1 is set.
        if (cardAtom != null) {
            if (getArticle().getUserStat().getLiked() != likedState) {
                setResult(1);
            }
        }
        super.finish();
        // The transition override comes right after super.finish so that the exit animation
        // replaces the default one.
        super.overridePendingTransition(R.anim.fade_in_with_scale, R.anim.push_right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (bitmapManager != null) {
            // Resumes image loading work that onPause stopped.
            bitmapManager.setPauseWork(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bitmapManager != null) {
            bitmapManager.setPauseWork(true);
        }
        // After pausing work the loader's cache is flushed, so cached bitmaps are written out
        // while the activity is in the background.
        if (bitmapManager != null) {
            bitmapManager.flushCache();
        }
    }

    /**
     * Goes through the LikeAction path with no callback.
     */
    public void onLikeClick(final View btnLikeAction) {
        onLikeClick(btnLikeAction, null);
    }

    /**
     * Goes through the LikeViewHelper path, which also sends an area id; the two-argument form
     * likes this screen's article, the three-argument form likes the article passed in.
     */
    public void onLikeClick(Context context, final LikeViewCallback callback) {
        doLikeWithContext(context, getArticle(), createLikeView(), callback);
    }

    public void onLikeClick(Context context, Article mArticle, final LikeViewCallback callback) {
        doLikeWithContext(context, mArticle, createLikeView(), callback);
    }

    public void onLikeClick(View btnLikeAction, final LikeAction.Callback callback) {
        doLike(getArticle(), this.createLikeView(), callback);
    }

    /**
     * Stores a separate cached article; getArticle still reads from cardAtom, so setting this does
     * not change what like, share or comment act on.
     */
    public void setArticle(Article article) {
        this.article = article;
    }

    /**
     * 未设定article时返回null
     */
    public Article getStoredArticle() {
        return article;
    }

    public void onShareClick(View view) {
        shareArticle(getArticle());
    }

    public void onCommentClick(View view) {
        openComments(getArticle());
    }

    protected void openCommentsDefault() {
        openComments(getArticle());
    }

    /**
     * Assumes cardAtom is non-null, which holds after a successful onInit.
     */
    protected Article getArticle() {
        return cardAtom.getArticle();
    }

    protected int getArticleType() {
        return cardAtom.getArticleType();
    }

    protected Clip getClip() {
        return cardAtom.getClip();
    }

    /**
     * Starts the comment screen with the article's comment data, user and article stats and both
     * ids.
     */
    protected void openComments(Article mArticle) {
        CommentLauncher.start(this,
                mArticle.getComment(),
                mArticle.getUserStat(),
                mArticle.getId(),
                mArticle.getItemId(),
                mArticle.getStat(),
                false,
                5);
    }


    /**
     * Builds the share payload from the article's title, ids, share text and URL, plus one image
     * chosen by getImageIndex when the article has images. The local list declared below shadows
     * the shareChannels field and holds the channels offered in the picker.
     */
    protected void shareArticle(Article mArticle) {
        List<ImageInfo> imagelList = mArticle.getContent().getImageInfos();
        CommunityActionListener shareContent = new CommunityActionListener("", mArticle.getTitle(), mArticle.getId(), mArticle.getItemId(),
                mArticle.getShareText(), getImageIndex(),
                mArticle.getShareUrl(), imagelList, null, zhiyueApplication.getRootConfig().getShareSource());

        // Without this guard an article with no images would fail on the get call; in that case no
        // image URL is set.
        if (imagelList != null && !imagelList.isEmpty()) {
            ImageInfo image = imagelList.get(getImageIndex());
            shareContent.setImageUrl(contentTransform.getImageUrl(image.getImageId(), image));
        }

        if (shareChannels == null) {
            shareChannels = new ShareChannelProvider(getActivity());
        }
        List<PickerItem> shareChannels = this.shareChannels.getChannels();

        String aggregationText = mArticle.getWeiboShareText();

        CuttDialogs.showItemPickerFull(zhiyueApplication, getActivity(), inflater,
                shareChannels, shareContent, 0, null, null, 1,
                false, "", aggregationText);

    }

    /**
     * Rebuilds the same payload as shareArticle so the dispatcher can finish a share that returned
     * through an activity result using identical content.
     */
    protected void handleShareResult(int requestCode, int resultCode, Intent data,
                                     Article mArticle) {
        List<ImageInfo> imagelList = mArticle.getContent().getImageInfos();
        CommunityActionListener shareContent = new CommunityActionListener("", mArticle.getTitle(), mArticle.getId(), mArticle.getItemId(),
                mArticle.getShareText(), getImageIndex(),
                mArticle.getShareUrl(), imagelList, null, zhiyueApplication.getRootConfig().getShareSource());
        if (imagelList != null && !imagelList.isEmpty()) {
            ImageInfo image = imagelList.get(getImageIndex());
            shareContent.setImageUrl(contentTransform.getImageUrl(image.getImageId(), image));
        }

        ShareDispatcher.handleResult(requestCode, resultCode, data, getActivity(), shareContent, 1, 2, 3);
    }


    /**
     * Uses the first-time flag from the application when performing the like, together with the
     * model and the given view and callback.
     */
    protected void doLike(Article mArticle, LikeView likeView, LikeAction.Callback callback) {
        LikeAction action = new LikeAction(this, likeView, zhiyueModel);

        action.like(mArticle, ((ZhiyueApplication) getApplication())
                .isFirstTime(), callback);
    }


    /**
     * The area id starts as "0" and is replaced only when both the mix-feed item and its area
     * description exist.
     */
    protected void doLikeWithContext(Context context, Article mArticle, LikeView likeView, final LikeViewCallback callback) {
        LikeViewHelper likeViewHelper = new LikeViewHelper(context, zhiyueModel, likeView, callback);
        String areaDescId = "0";
        if (mixFeedItemBvo != null) {
            if (mixFeedItemBvo.getAreaDesc() != null) {
                areaDescId = mixFeedItemBvo.getAreaDesc().getAreaId();
            }
        }
        likeViewHelper.like(mArticle, areaDescId);
    }

    /**
     * Its constructor calls findViewById, so it must be created after the activity's content view
     * has been set.
     */
    protected class FooterHolder {
        protected final View footerView;
        protected final LikeView likeView;
        protected final ImageButton shareButton;
        protected final CommentView commentView;

        public FooterHolder() {
            this.footerView = findViewById(R.id.footer);

            // The app state code chooses which pair of like and liked icons the LikeView uses; the
            // Blue and Pink theme styles get their own pair, and any other value gets the default
            // pair.
            switch (zhiyueApplication.getAppStateCode()) {
                case R.style.cuttThemeStyle_Blue:
                    likeView = new LikeView(
                            footerView.findViewById(R.id.btn_article_like_container),
                            (ImageView) footerView.findViewById(R.id.btn_article_like_image),
                            ((TextView) footerView.findViewById(R.id.like_num)),
                            ThemeUtils.resolveDrawable(getActivity(), R.drawable.icon_like_article_blue),
                            ThemeUtils.resolveDrawable(getActivity(), R.drawable.icon_liked_article_blue)
                    );
                    break;
                case R.style.cuttThemeStyle_Pink:
                    likeView = new LikeView(
                            footerView.findViewById(R.id.btn_article_like_container),
                            (ImageView) footerView.findViewById(R.id.btn_article_like_image),
                            ((TextView) footerView.findViewById(R.id.like_num)),
                            ThemeUtils.resolveDrawable(getActivity(), R.drawable.icon_like_article_pink),
                            ThemeUtils.resolveDrawable(getActivity(), R.drawable.icon_liked_article_pink)
                    );
                    break;
                default:
                    likeView = new LikeView(
                            footerView.findViewById(R.id.btn_article_like_container),
                            (ImageView) footerView.findViewById(R.id.btn_article_like_image),
                            ((TextView) footerView.findViewById(R.id.like_num)),
                            ThemeUtils.resolveDrawable(getActivity(), R.drawable.icon_like_article),
                            ThemeUtils.resolveDrawable(getActivity(), R.drawable.icon_liked_article)
                    );
                    break;
            }
            shareButton = ((ImageButton) footerView.findViewById(R.id.footer_share));

            // The comment count view is looked up on the whole activity, while the other comment
            // views are looked up inside the footer.
            commentView = new CommentView(footerView.findViewById(R.id.btn_article_comment_container),
                    (ImageButton) footerView.findViewById(R.id.btn_article_comment_image),
                    ((TextView) findViewById(R.id.comment_num)));
        }

        /**
         * Hidden parts use GONE, so they take up no layout space and the remaining footer items
         * close the gap.
         */
        public void setFooterVisibility(boolean showLike, boolean showShare,
                                        boolean showComment) {
            likeView.setVisibility(showLike ? View.VISIBLE : View.GONE);
            shareButton.setVisibility(showShare ? View.VISIBLE : View.GONE);
            commentView.setVisibility(showComment ? View.VISIBLE : View.GONE);
        }

        public LikeView getLikeView() {
            return likeView;
        }

        public void setCommentCount(int commentCount) {
            commentView.setCommentCount(commentCount);
        }

        public void showCommented() {
            commentView.showCommented();
        }

        public void setLikeCount(int likeCount) {
            likeView.setLikeCount(likeCount);
        }

        public void showLiked() {
            likeView.showLiked();
        }

        /**
         * Returns the like and comment views to their base state; refreshFooterState calls this
         * before reapplying the liked and commented flags.
         */
        public void reset() {
            likeView.reset();
            commentView.reset();
        }
    }


    /**
     * Keeps the title in the field and also shows it in the header TextView, which must be in the
     * current layout.
     */
    protected void setHeaderTitle(String title) {
        setTitle(title);
        ((TextView) findViewById(R.id.header_title)).setText(title);
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    /**
     * Changes the status bar only on devices that support dark status bar text; on others the
     * status bar is left unchanged.
     */
    @Override
    public void initStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }

    /**
     * Returns "0" in place of a null or empty value, for example when init failed and cardAtom is
     * null, so callers always get a non-empty id.
     */
    public String getArticleId() {
        if (cardAtom == null) {
            return "0";
        }
        String articleId = cardAtom.getArticleId();
        if (TextUtils.isEmpty(articleId)) {
            return "0";
        }
        return articleId;
    }


    /**
     * Checks each level of the chain in turn (atom, article, clip id) and returns "0" at the first
     * missing or empty one.
     */
    public String getClipId() {
        if (cardAtom == null) {
            return "0";
        }
        Article article = cardAtom.getArticle();
        if (article == null) {
            return "0";
        }
        String clipId = article.getClipId();
        if (TextUtils.isEmpty(clipId)) {
            return "0";
        }
        return clipId;
    }


    public interface AtomCallback {
        void onAtomLoaded(CardMetaAtom atom);
    }


}
