/*
 * Drives the detail screen for a forum post, with its comment list, footer input, share actions
 * and the "more" menu. onInit reads the article, its stats and its creator from cardAtom, then
 * builds every view in initView. It then creates the CommentController, starts loadComments and
 * fills the views in setArticleData, in that order, because each later step uses views or fields
 * set by an earlier one. DialogHolder holds the menu state and fills its grid through
 * MoreActionAdapter. ReplyClickListener and CommentCountListener feed reply targets and deletions
 * back into the shared fields replyToCommentId, commented and the stat counts. finish,
 * onSaveInstanceState and onRestoreInstanceState keep the unsent comment text as a draft, and
 * finish also reports deletions, comments and agree changes to the caller through result codes 2,
 * 5 and 6.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.data.draft.CommentModel;
import com.dormevio.zhiyue.android.event.FollowChangedEvent;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.IntentUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.Priority;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TracerUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.callback.DataCallback;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.share.PickerItem;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.share.ShareDispatcher;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoLauncher;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentController;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentEvents.CommentCountCallback;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentEvents.ReplyCallback;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.input.CommentCountView;
import com.dormevio.zhiyue.android.view.activity.article.input.CommentEditor.CommentDraft;
import com.dormevio.zhiyue.android.view.activity.article.input.CommentPanel;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeDialog;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.activity.launcher.UrlLauncher;
import com.dormevio.zhiyue.android.view.activity.user.UserInfoCard;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.controller.LocationController;
import com.dormevio.zhiyue.android.view.task.ActionTracker;
import com.dormevio.zhiyue.android.view.helper.ClipLoader;
import com.dormevio.zhiyue.android.view.helper.InformHelper;
import com.dormevio.zhiyue.android.view.widget.ArticleShareDialog;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.dormevio.zhiyue.android.view.widget.DragView;
import com.dormevio.zhiyue.android.view.widget.FollowButton;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.LinkPreviewView;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one forum post. It also forwards emoticon picks and emoticon backspace presses from
 * the emoticon fragments to commentPanel, which inserts them into the comment being typed.
 */
@Priority(4)
public class ArticleForumActivity extends ArticleActivityView implements EmoticonGridFragment.OnEmoticonSelectedListener, EmotionInputFragment.OnEmoticonBackspaceListener, HotCommentAdapter.Callback {
    /**
     * Comment input panel built in initView. Its constructor gets the request codes 11, 21 and 22,
     * and onActivityResult routes those same codes back to it: 11 to resumeVoice, 21 and 22 to its
     * own onActivityResult.
     */
    public CommentPanel commentPanel;
    protected CommentController commentController;
    private View timeZoneView;
    private LinkPreviewView linkPreview;
    /**
     * Floor value read from the launching intent. A non-empty value turns on reverseOrder in
     * initView and makes setArticleData post a DelayedRefreshRunnable 1500 ms later.
     */
    private String floor;
    boolean isMyArticle;
    Article article;
    /**
     * When true, finish reports result code 2 and sends no intent data.
     */
    boolean deleted = false;
    /**
     * Set when a comment is deleted or restored as true from saved state. When deleted is false,
     * finish then reports result code 5 and puts the article id in the result intent.
     */
    boolean commented = false;
    Handler handler = new Handler();
    TextView titleView;
    /**
     * When true, onDestroy starts a MyArticleReverseSaveTask after the views are released.
     */
    boolean shouldRecordPending = false;
    boolean canManage;
    boolean canBlockOrInform;
    /**
     * Built in initView from the permission flags. onSaveInstanceState and setArticleData save and
     * restore its owner-only and order flags.
     */
    DialogHolder moreActionDialog = null;
    boolean ownerOnly = false;
    /**
     * True only when the intent carries a floor. It is passed as order 0 when true and 1 when
     * false, to both the CommentController constructor and loadComments.
     */
    boolean reverseOrder = false;
    /**
     * When true, finish adds the current agree count and agreed flag to whichever result intent it
     * sends.
     */
    boolean agreedChanged = false;
    boolean agreedForRedPacket = false;
    /**
     * Id of the comment being replied to. The value "0" means a reply to the post itself.
     * ReplyClickListener sets it, resetCommentInput puts it back to "0", and finish and
     * onSaveInstanceState store it with any saved draft.
     */
    String replyToCommentId = "0";
    boolean loadingArticle = true;
    /**
     * Starts as "0". initView replaces it with the feed item's area id when one exists and passes
     * it to commentPanel.
     */
    String areaId = "0";
    /**
     * Set in onInit when the link params or the intent ask to open at the comments. It can also be
     * set through setToComment.
     */
    boolean toComment = false;
    SubjectArticleInfo subjectInfo;
    View articleView;
    ReplyClickListener replyClickListener;
    CommentCountListener commentCountListener;
    DataCallback imageCache;
    ImageView likeButton;
    LikeView likeView = null;
    CommentCountView voicePanel;
    View commentKeyboardView;
    EmoticonTextEdit commentEdit;
    float density;
    TextView shareCountView;
    ArticleStat articleStat;
    UserStat userStat;
    UserInfo articleCreator;
    UserInfoCard userInfoHeader;
    UserInfoCard userInfoFooter;
    RoundImageView creatorAvatarView;
    View attentionLayout;
    FollowButton followButton;
    HgImageView creatorHgView;
    TextView tvName;
    com.dormevio.zhiyue.android.model.meta.user.User currentUser;
    LoadFailedHelper loadFailedHolder;
    ArticleFooterHolder articleFooterHolder;
    ImageButton headerMoreButton;
    String shareLink;
    CharSequence shareTitle;
    ShareSNSManager shareSNSManager;
    private boolean isAdPost;
    private ViewGroup linkBar;
    ViewGroup footerView;
    public View redPacketNotice;
    RedPacketData agreeRedPacket;
    RedPacketData followRedPacket;
    ViewStub belowHeaderStub;
    String unusedText;
    LinearLayout agreeImagesLayout;
    ViewGroup agreeLayout;
    DragView shareDragView;
    /** Last y of a touch on the comment list, to tell scrolling up from down. */
    float lastTouchY;
    /** Posted comments come back as JSON in the message's extra field. */
    boolean useExtraComment;
    /** The user the agree red packet hint was last shown to. */
    String agreeHintUserId;

    /**
     * Builds the whole screen once per creation. With no cardAtom it only shows an error toast, so
     * no view, controller or EventBus registration exists afterwards. The steps must keep their
     * order: content layout, header, article fields, initView, callbacks, CommentController,
     * comment load, then setArticleData.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        TracerUtils.beginTracer("ArticleForumActivity_onCreateImpl");
        super.onInit(savedInstanceState);
        if (cardAtom == null) {
            showShortToastRes(R.string.error_article_data);
        } else {
            // The link param flag is cleared after being copied into toComment, so later readers
            // of cardAtom.linkParam no longer see it. The at-comment id on the link param is left
            // unchanged.
            if (cardAtom.linkParam != null && (cardAtom.linkParam.toComment || cardAtom.linkParam.atCommentId != 0) || LinkParamParser.isToComment(getIntent())) {
                toComment = true;
                if (cardAtom.linkParam != null)
                    cardAtom.linkParam.toComment = false;
            }
            // The content view must be set before initHeader and before any findViewById below, or
            // those lookups find nothing.
            setContentLayout();
            super.initHeader(false);
            // article, its stats, creator and userStat are read before initView because initView
            // builds DialogHolder and the permission flags from them. DialogHolder's
            // constructor reads article.getUserStat() directly.
            article = cardAtom.getArticle();
            articleStat = article.getStat();
            articleCreator = article.getCreator();
            userStat = article.getUserStat();
            this.mixFeedItemBvo = cardAtom.getMixFeedItemBvo();
            // In city mode with an area, the post address is replaced by the area name and a
            // LocationController is built. The intent extras default to showNext false and hasMore
            // true. Its location view is added, and the list's touch listener installed, only
            // outside the main area.
            if (mixFeedItemBvo != null && zhiyueModel.isCity()) {
                AreaDesc areaDesc = mixFeedItemBvo.getAreaDesc();
                if (areaDesc != null) {
                    article.setAddress(areaDesc.getName());
                    boolean showNext = getIntent().getBooleanExtra("showNext", false);
                    boolean hasMore = getIntent().getBooleanExtra("hasMore", true);
                    actionController = new LocationController(this, mixFeedItemBvo, areaDesc, article, showNext, hasMore);
                    if (actionController.getLocationView() != null && !zhiyueModel.isMainArea()) {
                        ((LinearLayout) findViewById(R.id.ll_af_location_container)).addView(actionController.getLocationView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ((LoadMoreListView) findViewById(R.id.list)).setOnTouchEventListener(new ForumTouchListener(this));
                    }
                }
            } else if (mixFeedItemBvo != null) {
                // Only a feed item of type "ad" marks the post as an ad post. Any other type
                // without an area leaves isAdPost false.
                if ("ad".equals(mixFeedItemBvo.getType())) {
                    isAdPost = true;
                }

            }
            // Restores the typed comment text that onSaveInstanceState stored under
            // "bundle_comment_state". A fresh start passes an empty string to initView.
            String comment = "";
            if (savedInstanceState != null)
                comment = savedInstanceState.getString("bundle_comment_state");
            TracerUtils.beginTracer("ArticleForumActivity_init_view");
            initView(comment);
            TracerUtils.endTracer("ArticleForumActivity_init_view");
            // The image cache and both comment callbacks are created here, after initView. They
            // must exist before the CommentController below and before setHotComments, which both
            // receive them.
            imageCache = new DataCallback();
            shareSNSManager = zhiyueModel.getShareSNSManager();
            replyClickListener = new ReplyClickListener();
            commentCountListener = new CommentCountListener();
            // The order argument is 0 when reverseOrder is set and 1 otherwise.
            // DialogHolder.loadComments and this class's loadComments use the same 0/1
            // convention, so all three must stay in step. The author's user id is passed as null
            // when the post has no creator.
            commentController = new CommentController(this, (LoadMoreListView) findViewById(R.id.list), articleView, article.getId(), article.getCreator(), replyClickListener, commentCountListener,
                    imageCache, reverseOrder ? 0 : 1, 1, "", getString(R.string.forum_no_more_comment), article.getCmts(), true, true, articleCreator != null ? articleCreator.getUserId() : null,
                    article.isClientContribItem() == false,
                    new ForumRefreshListener(this), this, LinkParamParser.getFloor(getIntent()), true);
            // The area id is handed to the controller only when the feed item carries an area
            // description.
            if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null)
                commentController.setAreaId(mixFeedItemBvo.getAreaDesc().getAreaId());
            commentController.setAtCommentId(atCommentId);
            // Comments are requested before setArticleData fills the header. setArticleData also
            // reads the restored state that may reload comments through moreActionDialog.
            loadComments();
            setArticleData(savedInstanceState);
            findViewById(R.id.user_info).findViewById(R.id.aci_line).setVisibility(View.VISIBLE);
            TracerUtils.endTracer("ArticleForumActivity_onCreateImpl");
            // Registration happens only when cardAtom was present, so only then does
            // onEventMainThread receive FollowChangedEvent updates for the creator.
            EventBus.getDefault().register(this);
            initJobHelper();
        }
    }

    /**
     * Asks the model for the user's job resume. JobResumeCallback handles the answer.
     */
    private void loadJobResume() {
        zhiyueModel.jobResume(this, new JobResumeCallback(this));
    }

    /**
     * Hides the job helper bar when the stored settings already contain the current user id, or
     * when the post's clip has no job helper. Otherwise an anonymous user sees it at once and a
     * signed-in user waits for loadJobResume. Click and close listeners are attached in every
     * case. onActivityResult calls this again for request code 60.
     */
    protected void initJobHelper() {
        LinearLayout jobResumeLayout = (LinearLayout) findViewById(R.id.ll_af_jobhelper_container);
        AppSettings settings = zhiyueApplication.getSettings();
        if (settings.containsUser(zhiyueModel.getUserId()) || !hasJobHelper()) {
            jobResumeLayout.setVisibility(View.GONE);
        } else {
            if (zhiyueModel.isUserAnonymous()) {
                jobResumeLayout.setVisibility(View.VISIBLE);
            } else {
                loadJobResume();
            }
        }

        jobResumeLayout.setOnClickListener(new ArticleJobSummaryClickListener(this));
        jobResumeLayout.findViewById(R.id.iv_af_jobhelper_close).setOnClickListener(new DismissTipClickListener(this, settings, jobResumeLayout));
    }

    /**
     * True only when the post has a non-empty clip id, the clip is found in the app clips, and its
     * job helper flag equals 1.
     */
    public boolean hasJobHelper() {
        if (!TextUtils.isEmpty(getClipId())) {
            ClipMeta clip = zhiyueModel.getAppClips().getClip(getClipId());
            if (clip != null && clip.getJobHelper() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public so that another screen can supply a different layout. The layout must still contain
     * every id this class looks up.
     */
    public void setContentLayout() {
        setContentView(R.layout.article_forum);
    }

    /**
     * A subject title takes precedence and is drawn by setSubjectTitle. Without one, a non-blank
     * title is shown in bold over its full length, and a blank title hides the view.
     */
    private void setTitleView() {
        if (article.getSubjectInfo() != null) {
            subjectInfo = article.getSubjectInfo();
            setSubjectTitle(article.getTitle());
        } else {
            if (StringUtils.isNotBlank(article.getTitle())) {
                SpannableStringBuilder style = new SpannableStringBuilder(article.getTitle());
                style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, article.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(style);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills every article-dependent view once the article is available and clears loadingArticle.
     * The enroll entry is bound twice, in the header copy and in the article view copy. Only the
     * header result decides whether setupUserInfo accounts for the sign-up block.
     */
    public void setArticleData(Bundle savedInstanceState) {
        TracerUtils.beginTracer("ArticleForumActivity_setArticleData");
        loadingArticle = false;
        setHeaderTitle("详情");
        contentHolder.setData(article, article.getContent());
        View enrollEntryFooterLayout = articleView.findViewById(R.id.ll_fain_sign_up_entry_header);
        View enrollEntryHeaderLayout = findViewById(R.id.article_creator_header).findViewById(R.id.ll_fain_sign_up_entry_header);
        boolean showSignUp = bindEnrollEntry(enrollEntryHeaderLayout, article);
        bindEnrollEntry(enrollEntryFooterLayout, article);
        setupUserInfo(showSignUp, enrollEntryFooterLayout);
        showFixLink(findViewById(R.id.article_root), article.getFixImage(), article.getFixLink());

        setTitleView();

        // The edit time is stored in seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic, so an edit time of 90 becomes 90000. A value of 0 means the post was never
        // edited and leaves the label hidden.
        if (article.getEditTime() != 0) {
            articleView.findViewById(R.id.tv_last_edit_time).setVisibility(View.VISIBLE);
            ((TextView) articleView.findViewById(R.id.tv_last_edit_time)).setText("最后编辑于" + DateUtils.formatTime(article.getEditTime() * 1000L));
        }
        if (StringUtils.isNotBlank(article.getAddress())) {

            ((TextView) articleView.findViewById(R.id.tv_subject_address)).setText(article.getAddress());
            articleView.findViewById(R.id.tv_subject_address).setVisibility(View.VISIBLE);
        }
        ItemLink itemLink = article.getItemLink();
        if (itemLink != null && StringUtils.isNotBlank(itemLink.getLinkUrl())) {
            this.linkBar.setVisibility(View.VISIBLE);
            this.linkPreview.setLink(itemLink.getLinkTitle(), itemLink.getLinkUrl());
            this.linkPreview.setPic(itemLink.getLinkImg());
            this.linkPreview.setLinkType(itemLink.getLinkType());
            this.linkPreview.setOnClickListener(new ItemLinkClickListener(this, itemLink));
        } else {
            this.linkBar.setVisibility(View.GONE);
        }
        // 点赞头像
        showAgreeUsers(article.getAgreeUsers(), articleStat != null ? articleStat.getAgrees() : 0);
        // 分享计数
        updateShareCount();
        // 推荐文章
        setRecommendArticles();
        loadFailedHolder.setState(8, false);
        // Like state, comment input, comment count and draft restore need both the article stats
        // and the viewer's stats. When either is missing none of this block runs, and the comment
        // listener is not attached.
        if (articleStat != null && userStat != null) {
            updateCreatorInfo();
            // 点赞数量

            likeView.setLikeCount(articleStat.getAgrees(), 999999);

            // The like button starts in the state the server reports for this viewer.
            if (userStat.isAgreed()) {
                likeView.setLikedState();
            } else {
                likeView.reset();
            }

            commentPanel.setVisible(true);

            // Arriving at a floor triggers a delayed refresh of the list, posted on articleView
            // 1500 ms later.
            if (!TextUtils.isEmpty(this.floor))
                articleView.postDelayed(new DelayedRefreshRunnable(this), 1500);

            setupCommentInput();
            setupCommentButton();
            setCommentCount(articleStat.getCommentCount());

            // Reads back what onSaveInstanceState wrote: the commented flag, the image list as
            // JSON, the draft id with its reserved text, and the dialog flags. Any exception is
            // swallowed, so a restore can stop partway and leave the later items unrestored.
            if (savedInstanceState != null) {
                try {
                    commented = savedInstanceState.getBoolean("bundle_commented", false);
                    String imageStr = savedInstanceState.getString("bundle_comment_images");
                    if (StringUtils.isNotBlank(imageStr)) {
                        // Images are parsed into ImageDraftImpl objects and marked as coming from
                        // a draft, so the panel treats them as already chosen.
                        List images = JsonUtils.parseList(imageStr, ImageDraftImpl.class);
                        if (images != null) {
                            commentPanel.setImageList(images);
                            commentPanel.setFromDraft(true);
                        }
                    }
                    String draftId = savedInstanceState.getString("bundle_comment_id");
                    if (StringUtils.isNotBlank(draftId)) {
                        String reservedText = savedInstanceState.getString("bundle_comment_reseved_text");
                        CommentDraft commentDraft = new CommentDraft(reservedText, article.getId(), draftId, article.getItemId());
                        commentPanel.setDraftFromCache(commentDraft);
                    }
                    // The dialog restore also calls DialogHolder.loadComments from position 0 with
                    // the restored owner-only and order flags.
                    moreActionDialog.onRestoreInstanceState(savedInstanceState);
                } catch (Exception e) {
                }
            }
            // Replaces the comment listener that setupCommentInput attached a few lines earlier
            // with a fresh CommentActionCallback.
            commentPanel.setOnCommentListener(new CommentActionCallback(this));
        }
        try {
            // A failure to write the local CSS file is only printed, and the rest of the setup
            // continues.
            zhiyueApplication.getModelDelegate().genLocalCssFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        showStatusBarGuide();
        TracerUtils.endTracer("ArticleForumActivity_setArticleData");
    }

    /**
     * Binds the second user card to the R.id.user_info view and gives the comment controller a
     * ForumScrollListener built over that same view.
     */
    protected void setupUserInfo(boolean showSignUp, View enrollEntryLayout) {
        final View headerLayout = findViewById(R.id.user_info);
        int topMargin = DisplayUtils.dp2px(this, 6);
        if (showSignUp) {
            enrollEntryLayout.measure(0, 0);
            topMargin += enrollEntryLayout.getMeasuredHeight();
        }
        userInfoFooter = new UserInfoCard(headerLayout, cardAtom, new PanelShownCallback(this));
        userInfoFooter.setMixFeedItemBvo(mixFeedItemBvo);
        commentController.setListener(new ForumScrollListener(this, headerLayout));
    }

    /**
     * Shows the share tip dialog only when ArticleShareDialog says the tip is due. While it is up,
     * the status bar takes the shadow colour, and ForumDismissListener handles the dismissal.
     */
    protected void showStatusBarGuide() {
        if (ArticleShareDialog.shouldShowTip()) {
            ArticleShareDialog shareDialog = new ArticleShareDialog(this);
            shareDialog.show();
            if (immersionBar != null) {
                immersionBar.statusBarColor(R.color.shadow_cover_7F).init();
            }
            shareDialog.setOnDismissListener(new ForumDismissListener(this));
        }
    }

    /**
     * Shows the like button in the liked or the plain state.
     */
    void updateLikeButton(boolean like) {
        if (like) {
            likeView.setLikedState();
        } else {
            likeView.reset();
        }
    }

    /**
     * The share went through: its pending record is dropped.
     */
    void markShared() {
        shareSNSManager.clear(article.getId());
    }

    /**
     * The share tip dialog was closed: the status bar gets its normal colour back.
     */
    void onDialogDismissed() {
        if (immersionBar != null) {
            immersionBar.statusBarColor(R.color.bg_white).init();
        }
    }

    public void onCommentInputToggled(boolean show) {
    }

    public void onHeaderShown() {
    }

    public void onHeaderHidden() {
    }

    /**
     * Creates the article view and its holders. initCreatorViews runs first, and super.initView
     * must run before contentHolder.webView is used at the end. The permission flags, reverseOrder
     * and moreActionDialog depend on article, articleCreator and userStat, which onInit has
     * already set.
     */
    protected void initView(String comment) {
        initCreatorViews();
        articleView = this.getLayoutInflater().inflate(R.layout.forum_article_item_normal, null);
        shareDragView = (DragView) findViewById(R.id.img_btn_share_sorce);
        agreeLayout = (ViewGroup) articleView.findViewById(R.id.agree_layout);
        super.initView(articleView);
        initTimeZone(articleView);
        titleView = (TextView) articleView.findViewById(R.id.article_title_field);
        agreeImagesLayout = (LinearLayout) articleView.findViewById(R.id.agree_images_layout);
        articleFooterHolder = new ArticleFooterHolder(getActivity());
        articleFooterHolder.setArticleId(article.getId());
        ViewStub failStub = (ViewStub) findViewById(R.id.article_load_failed_stub);
        loadFailedHolder = new LoadFailedHelper(failStub, new ForumRefreshListener2(this));
        userInfoHeader = new UserInfoCard(articleView.findViewById(R.id.lay_user_info), cardAtom, new ForumPanelListener(this));
        userInfoHeader.setMixFeedItemBvo(mixFeedItemBvo);
        linkBar = (ViewGroup) articleView.findViewById(R.id.rl_link_bar);
        linkPreview = new LinkPreviewView(getActivity(), linkBar);
        belowHeaderStub = (ViewStub) findViewById(R.id.below_header_content);

        // Examples: an admin viewing someone else's post gets canManage true and canBlockOrInform
        // true. The creator viewing their own post gets canManage true and canBlockOrInform false.
        // A viewer with no user object gets false and true.
        canManage = false;
        canBlockOrInform = true;
        currentUser = zhiyueModel.getUser();
        if (article != null && currentUser != null
                && (currentUser.isAdmin() || (articleCreator != null && StringUtils.equals(currentUser.getId(), articleCreator.getUserId())))) {
            canManage = true;
        }
        if (currentUser != null && articleCreator != null && StringUtils.equals(currentUser.getId(), articleCreator.getUserId())) {
            canBlockOrInform = false;
        }
        reverseOrder = false;
        floor = LinkParamParser.getFloor(this.getIntent());
        if (!TextUtils.isEmpty(floor)) {
            reverseOrder = true;
        }
        // The dialog receives the creator's user id as its owner name, or null for a post without
        // creator. liked is true when the viewer's liked count is above 0.
        moreActionDialog = new DialogHolder(articleCreator != null ? articleCreator.getUserId() : null, userStat != null && userStat.getLiked() > 0, reverseOrder, canManage, canBlockOrInform, currentUser);
        titleView.setOnTouchListener(new SubjectTitleTouchListener(this));

        footerView = (ViewGroup) findViewById(R.id.footer);
        // initFooter clears footerView and inflates the footer layout into it. The comment
        // keyboard, text field and record views below are looked up inside footerView, so they
        // resolve to views from that newly inflated layout.
        initFooter();
        commentKeyboardView = footerView.findViewById(R.id.false_comment_keyboard);
        commentEdit = (EmoticonTextEdit) footerView.findViewById(R.id.false_text);
        commentEdit.setHint("回复");
        RelativeLayout pc_layRecord = (RelativeLayout) footerView.findViewById(R.id.lay_start_record);
        RelativeLayout pc_layCancel = (RelativeLayout) footerView.findViewById(R.id.lay_cancel_record);
        View pc_layPostBg = findViewById(R.id.voice_post_bg);
        // Voice and count panel for the footer input. It is tied to the current user id and the
        // article id, with reply target "0" and type "article".
        voicePanel = new CommentCountView(footerView, comment, pc_layRecord, pc_layCancel, pc_layPostBg, new EmoticonBackListener(this), zhiyueModel.getUserId(), article.getId(), "0", "article");
        voicePanel.setSize(DisplayUtils.dp2px(this, 50), DisplayUtils.dp2px(this, 30));
        // Starts with an empty draft for the post. Its null comment id means no reply target.
        CommentDraft cd = new CommentDraft("", article.getId(), null, article.getItemId());
        commentPanel = new CommentPanel(this, voicePanel, 11, false, cd, 21, 22, null);
        headerMoreButton = (ImageButton) findViewById(R.id.header_more);
        headerMoreButton.setVisibility(View.VISIBLE);
        headerMoreButton.setOnClickListener(new ShowPopupClickListener(this));
        if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
            areaId = mixFeedItemBvo.getAreaDesc().getAreaId();
            commentPanel.setAreaId(areaId);
        }
        commentPanel.setEntry(commentEntry);

        articleView.setOnTouchListener(new HideBarTouchListener(this));
        contentHolder.webView.setFocusable(true);
        contentHolder.webView.setFocusableInTouchMode(true);
        contentHolder.webView.requestFocus();
        // Focus and touch events on the article web view go to FocusSoftInputListener and
        // TouchFlagListener.
        contentHolder.webView.setOnFocusChangeListener(new FocusSoftInputListener(this));
        contentHolder.webView.setOnTouchListener(new TouchFlagListener(this));
        contentHolder.setListener(new ArticleViewListener(this));
        showShareButtons();
    }

    /**
     * Runs before initFooter, so the share and like ids resolve to the views the content layout
     * has at that time. initFooter later makes its own copies visible. The creator id stays "0"
     * without a creator, and the follow block is hidden when the viewer is the creator.
     */
    protected void initCreatorViews() {
        findViewById(R.id.lay_share_view).setVisibility(View.GONE);
        findViewById(R.id.lay_like_view).setVisibility(View.GONE);
        attentionLayout = findViewById(R.id.ll_aah_attention);
        followButton = (FollowButton) findViewById(R.id.btn_follow_creator);
        Button callCreatorButton = (Button) findViewById(R.id.btn_call_creator);
        String creatorId = "0";
        callCreatorButton.setOnClickListener(new AgrClickListener(this));
        if (article != null && article.getCreator() != null) {
            creatorId = article.getCreator().getUserId();
            if (zhiyueModel.isMe(creatorId)) {
                isMyArticle = true;
                attentionLayout.setVisibility(View.GONE);
            }
        }
        // The follow listener gets the creator id, or "0" when the post has no creator.
        followButton.setOnClickListener(new FollowClickListener(this, creatorId));
    }

    private void showShareButtons() {
        //分享
        articleView.findViewById(R.id.ll_fain_share).setVisibility(View.VISIBLE);
        articleView.findViewById(R.id.ll_fain_WX).setOnClickListener(new ShareWxClickListener(this));
        articleView.findViewById(R.id.ll_fain_WXPY).setOnClickListener(new ShareWxPyClickListener(this));
        articleView.findViewById(R.id.ll_fain_qq).setOnClickListener(new ShareQqClickListener(this));
    }

    /**
     * Shows the post time and the clip it comes from. When the clip list is not loaded yet, a
     * ClipLoader is started, but this call carries on with no clip. The whole row is hidden only
     * when the time is 0 and no clip name is known.
     */
    private void initTimeZone(View articleView) {
        boolean isDistrict = getIntent().getBooleanExtra("isFromDistrict", false);
        timeZoneView = articleView.findViewById(R.id.ll_article_timezone);
        TextView tvTime = (TextView) timeZoneView.findViewById(R.id.tv_article_time);
        TextView tvZone = (TextView) timeZoneView.findViewById(R.id.tv_article_zone);
        tvZone.setTextColor(getResources().getColor(R.color.iOS7_c__district));
        if (article == null) {
            timeZoneView.setVisibility(View.GONE);
        } else {
            if (article.getArticleTime() == 0)
                tvTime.setText("");
            else
                tvTime.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));

            ClipMeta clipMeta = null;
            String clipId = article.getClipId();
            ClipMetaList clipMetaList = ZhiyueApplication.getInstance().getModelDelegate().getAppClips();
            if (clipMetaList == null) {
                ClipLoader clipLoader = new ClipLoader(ZhiyueApplication.getInstance());
                clipLoader.loadClips();
            }
            if (clipMetaList != null)
                clipMeta = clipMetaList.getClip(clipId);
            if (clipMeta == null) {
                if (article.getArticleTime() == 0)
                    timeZoneView.setVisibility(View.GONE);
                else {
                    timeZoneView.setVisibility(View.VISIBLE);
                    tvZone.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                }
            } else {
                String clipName = clipMeta.getName();
                if (TextUtils.isEmpty(clipName)) {
                    if (article.getArticleTime() == 0)
                        timeZoneView.setVisibility(View.GONE);
                    else {
                        timeZoneView.setVisibility(View.VISIBLE);
                        tvZone.setVisibility(View.GONE);
                        tvTime.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvZone.setText("来自于 " + clipName);
                    tvZone.setVisibility(View.VISIBLE);
                    timeZoneView.setVisibility(View.VISIBLE);
                    tvZone.setTextColor(getResources().getColor(R.color.iOS7_k0__district));
                    tvZone.setOnClickListener(new ClipClickListener(this, clipMeta));
                }
            }
        }

    }

    /**
     * Shows the keyboard view and asks commentPanel to show the keyboard. The text from the real
     * input is copied into the footer field only when no reply target is set, that is when
     * replyToCommentId is "0".
     */
    protected void restoreCommentInput() {
        setCommentInputVisible(false);
        if (StringUtils.equals(replyToCommentId, "0")) {
            EmoticonTextEdit comment = (EmoticonTextEdit) findViewById(R.id.text);
            Editable text = comment.getText();
            if (StringUtils.isNotBlank(text.toString())) {
                commentEdit.setText(text);
                findViewById(R.id.text_count_comment).setVisibility(View.GONE);
            } else {
                commentEdit.setText("");
                findViewById(R.id.text_count_comment).setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a subject title, the title is built as "#subject#" plus tagStr, coloured and bold in
     * two spans. For subject "Cats" and tag "Hello" the text is "#Cats#Hello": characters 0 to 6
     * take the colour and 6 to 11 are bold. The colour span is EXCLUSIVE_INCLUSIVE, so text
     * inserted right after it takes the colour too.
     */
    private void setSubjectTitle(String tagStr) {
        if (StringUtils.isNotBlank(subjectInfo.getTitle())) {
            String str = "#" + subjectInfo.getTitle() + "#";
            String title = str + tagStr;
            SpannableStringBuilder style = new SpannableStringBuilder(title);
            style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.iOS7_h0__district)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), str.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(style);
            titleView.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isNotBlank(tagStr)) {
                SpannableStringBuilder style = new SpannableStringBuilder(tagStr);
                style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tagStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(style);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the hot comment adapter only for a non-empty list. A null or empty list leaves the
     * section's visibility as it was. The controller's listener is then replaced with one that
     * refreshes this adapter.
     */
    public void setHotComments(List<ArticleComment> data) {
        RelativeLayout lay_all_comment_tag = (RelativeLayout) articleView.findViewById(R.id.lay_hot_comment_article);
        ListViewForEmbed hotCommentList = (ListViewForEmbed) articleView.findViewById(R.id.lay_root_article_hot_comment);
        hotCommentList.setDivider(null);
        hotCommentList.setDividerHeight(0);
        if (data != null && data.size() > 0) {
            lay_all_comment_tag.setVisibility(View.VISIBLE);
            HotCommentAdapter adapter = new HotCommentAdapter(getActivity(), null, ArticleForumActivity.this, articleCreator, imageCache, data,
                    replyClickListener, commentCountListener, true, articleCreator != null ? articleCreator.getUserId() : null, true);
            adapter.setOnClickCallback(new CommentAdapterListener(this, adapter));
            hotCommentList.setAdapter(adapter);
            if (commentController != null)
                commentController.setListener(new HotCommentRefreshListener(this, adapter));
        }
    }

    /**
     * Adds one 94dp row per recommended feed item. Null entries are skipped, and the last row
     * hides its divider. Only "article" and "ad" items are shown. An item of any other type ends
     * the whole method, so rows added before it stay and later items are not added.
     */
    private void setRecommendArticles() {
        if (article.getNewRecommends() != null && article.getNewRecommends().size() > 0) {
            articleView.findViewById(R.id.lay_recommend_articles).setVisibility(View.VISIBLE);
            LinearLayout lay_root_recommd_articles = (LinearLayout) articleView.findViewById(R.id.lay_root_articles);
            lay_root_recommd_articles.removeAllViews();
            MixFeedItemBvo m;
            for (int i = 0; i < article.getNewRecommends().size(); i++) {
                m = article.getNewRecommends().get(i);
                if (m != null) {
                    String title = "";
                    String imgId = "";
                    String likeStr = "0";
                    String commentStr = "0";

                    View recommentArticleItem = View.inflate(getActivity(), R.layout.recommend_article_item, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.height = DisplayUtils.dp2px(getActivity(), 94);
                    recommentArticleItem.setLayoutParams(layoutParams);

                    TextView tv_title = (TextView) recommentArticleItem.findViewById(R.id.tv_title_recommend_article);
                    TextView tv_like = (TextView) recommentArticleItem.findViewById(R.id.tv_count_recommend_article_like);
                    TextView tv_comment = (TextView) recommentArticleItem.findViewById(R.id.tv_count_recommend_article_comment);
                    ImageView iv_img = (ImageView) recommentArticleItem.findViewById(R.id.iv_img_recommend_article);
                    View bottomLine = recommentArticleItem.findViewById(R.id.line_recommend_article);
                    if (StringUtils.equals(m.getType(), "article") && m.getArticle() != null) {
                        title = m.getArticle().getTitle();
                        imgId = m.getArticle().getImageId();
                        if (m.getArticle().getStat() != null) {
                            // Counts default to "0" and are replaced only when the item's stats
                            // are present.
                            likeStr = "" + m.getArticle().getStat().getAgrees();
                            commentStr = "" + m.getArticle().getStat().getComments();
                        }
                        recommentArticleItem.findViewById(R.id.tv_title_flag).setVisibility(View.GONE);
                    } else if (StringUtils.equals(m.getType(), "ad") && m.getAd() != null) {
                        title = m.getAd().getTitle();
                        imgId = m.getAd().getPic();
                        if (m.getAd().getArticle() != null && m.getAd().getArticle().getStat() != null) {
                            likeStr = "" + m.getAd().getArticle().getStat().getAgrees();
                            commentStr = "" + m.getAd().getArticle().getStat().getComments();
                        } else {
                            likeStr = "0";
                            commentStr = "0";
                        }

                        // 推荐赞助商
                        FeedAdMeta adMeta = m.getAd();
                        ImageView tvTilteFlag = (ImageView) recommentArticleItem.findViewById(R.id.tv_title_flag);
                        if (adMeta != null) {
                            if (!TextUtils.isEmpty(adMeta.getAdvertPic())) {
                                tvTilteFlag.setVisibility(View.VISIBLE);

                                String url = adMeta.getAdvertPic();
                                ImageLoader.getInstance().displayImage(url, tvTilteFlag);
                            } else {
                                tvTilteFlag.setVisibility(View.GONE);
                            }
                        } else {
                            tvTilteFlag.setVisibility(View.GONE);
                        }
                    } else {
                        return;
                    }
                    tv_title.setText(title);
                    tv_like.setText(likeStr);
                    tv_comment.setText(commentStr);
                    if (StringUtils.isNotBlank(imgId)) {
                        ImageLoader.getInstance().displayImage(imgId, iv_img);
                        iv_img.setVisibility(View.VISIBLE);
                    } else {
                        iv_img.setVisibility(View.GONE);
                    }
                    if (i == article.getNewRecommends().size() - 1) {
                        bottomLine.setVisibility(View.GONE);
                    } else {
                        bottomLine.setVisibility(View.VISIBLE);
                    }
                    recommentArticleItem.setOnClickListener(new FeedItemClickListener(this, m));

                    lay_root_recommd_articles.addView(recommentArticleItem);
                }
            }
        }

    }

    /**
     * Builds the share payload. The post's social share settings win when present. Otherwise the
     * title is derived: category 11 always appends "——" and the app name, as in "Hi" becoming
     * "Hi——App". Other categories keep a non-blank title unchanged. A blank title in either case
     * falls back to the creator's name, or to the admin label, plus the app name.
     */
    private CommunityActionListener buildShareData() {
        List<ImageInfo> images;
        CommunityActionListener shareData;
        if (article != null && article.getSocialShare() != null) {
            images = CommunityActionListener.toImageList(article.getSocialShare().getImage());
            shareData = new CommunityActionListener("", article.getSocialShare().getTitle(), article.getId(), article.getItemId(), article.getSocialShare().getDesc(), getImageIndex(),
                    article.getSocialShare().getUrl(), images, null, zhiyueApplication.getRootConfig().getShareSource());
        } else {
            images = article.getContent().getImageInfos();
            String str = article.getTitle();
            if (article.getCat() == 11) {
                if (StringUtils.isBlank(str)) {
                    if (article.getCreator() != null) {
                        str = article.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName(); // 作者名字
                    } else {
                        str = "管理员的动态——" + zhiyueApplication.getAppName();
                    }
                } else {
                    str = str + "——" + zhiyueApplication.getAppName();
                }
            } else {
                if (StringUtils.isBlank(str)) {
                    if (article.getCreator() != null) {
                        str = article.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName(); // 作者名字
                    } else {
                        str = "管理员的动态——" + zhiyueApplication.getAppName();
                    }
                }
            }
            shareData = new CommunityActionListener("", str, article.getId(), article.getItemId(), article.getShareText(), getImageIndex(), article.getShareUrl(), images, null,
                    zhiyueApplication.getRootConfig().getShareSource());
        }
        // The share image is the one at getImageIndex, which is always 0 here. Its URL goes
        // through contentTransform.
        if (images != null && !images.isEmpty()) {
            ImageInfo image = images.get(getImageIndex());
            String imageUrl = contentTransform.getImageUrl(image.getImageId(), image);
            shareData.setImageUrl(imageUrl);
        }
        shareSNSManager.setShareCallback(new ShareResultCallback(this));
        // In city mode the share also carries the feed item's area id.
        if (mixFeedItemBvo != null && zhiyueModel.isCity()) {
            AreaDesc areaDesc = mixFeedItemBvo.getAreaDesc();
            if (areaDesc != null)
                shareData.setAreaId(areaDesc.getAreaId());
        }
        if (shareData != null) {
            shareData.setEntry(shareEntry);
        }
        return shareData;
    }

    @Override
    protected int getImageIndex() {
        return 0;
    }

    /**
     * Examples: 42 shows "42", 1000 shows " 999+", and 0 or a negative count shows nothing.
     * Nothing changes when the article or its stats are missing.
     */
    final void updateShareCount() {
        if (article != null && article.getStat() != null) {
            final int c = article.getStat().getShareCount();
            if (c > 0 && c <= 999) {
                shareCountView.setText("" + c);
            } else if (c > 999) {
                shareCountView.setText(" 999+");
            } else {
                shareCountView.setText("");
            }
        }
    }

    /**
     * Passing true hides the comment keyboard view. Passing false shows it, hides the soft input
     * tied to that view, and then asks commentPanel to show its own keyboard.
     */
    protected void setCommentInputVisible(boolean isBackTextView) {
        if (isBackTextView) {
            commentKeyboardView.setVisibility(View.GONE);
        } else {
            commentKeyboardView.setVisibility(View.VISIBLE);
            IntentUtils.hideSoftInput(commentKeyboardView, getActivity(), true);
            commentPanel.showKeyboard();
        }
    }

    /**
     * Replaces the footer with a fresh copy of the normal footer layout. likeView is created here,
     * and createLikeView returns this instance, so it is null until initView has run.
     */
    protected void initFooter() {
        footerView.removeAllViews();
        View footerChildView = this.getLayoutInflater().inflate(R.layout.article_forum_footer_normal, null);
        View share = footerChildView.findViewById(R.id.lay_share_view);
        View like = footerChildView.findViewById(R.id.lay_like_view);
        share.setVisibility(View.VISIBLE);
        like.setVisibility(View.VISIBLE);

        likeButton = (ImageView) footerChildView.findViewById(R.id.btn__to_like);
        TextView likeCountView = (TextView) footerChildView.findViewById(R.id.count_article_like);
        likeView = new LikeView(like, likeButton, likeCountView, R.drawable.ico_like_article_header_up, R.drawable.ico_zan_article_down, false);

        share.setOnClickListener(new ArticleRefreshClickListener(this));
        shareCountView = (TextView) share.findViewById(R.id.count_article_share);
        like.setOnClickListener(new ArticleLikeClickListener(this));
        footerView.addView(footerChildView);
    }

    public void setToComment(boolean toComment) {
        this.toComment = toComment;
    }

    /**
     * Requests comments for the item, with order 0 when reverseOrder is set and 1 otherwise.
     * Nothing is requested once the activity is finishing. onActivityResult also calls this for
     * request code 50.
     */
    protected void loadComments() {
        if (!isFinishing()) {
            ArticleRefreshCallback articleRefreshCallBack = new ArticleRefreshCallback(this);
            if (reverseOrder) {
                articleStatistics.loadComments(article.getItemId(), true, 0, articleRefreshCallBack);
            } else {
                articleStatistics.loadComments(article.getItemId(), true, 1, articleRefreshCallBack);
            }
        }
    }

    /**
     * Selects list position 2 right away. It then runs ScrollToCommentRunnable 500 ms later
     * through handler, whose pending posts onDestroy removes.
     */
    protected void scrollToComment() {
        final ListView listview = (ListView) ((LoadMoreListView) findViewById(R.id.list)).getListView();
        commentController.setSelection(2);

        handler.postDelayed(new ScrollToCommentRunnable(this, listview), 500);
    }

    /**
     * The channel provider is created on first use and kept. The hint line is shown only when
     * trackEvent has set a non-empty shareTitle. The weibo text comes from the social share
     * settings when present, otherwise from the post.
     */
    private void showShareDialog() {
        if (article != null) {
            CommunityActionListener camd = buildShareData();
            if (shareChannels == null)
                shareChannels = new ShareChannelProvider(getActivity());
            List<PickerItem> data = shareChannels.getChannels();
            CuttDialogs.showItemPickerFullWithHint(zhiyueApplication, getActivity(), inflater, data, camd, 0, new ShareRewardCallback(this), null, 1, !TextUtils.isEmpty(shareTitle), shareTitle, shareLink,
                    article.getSocialShare() != null ? article.getSocialShare().getWeiboDesc() : article.getWeiboShareText());

        }
    }

    /**
     * QQ takes precedence over the timeline flag when picking the tracked share type. The share is
     * tracked before the dispatcher is built, so an attempt is tracked even when the share later
     * fails.
     */
    final void shareArticle(boolean timeline, boolean qq) {
        // 先记录log
        String shareType;
        if (qq) {
            shareType = "3_5";
        } else {
            shareType = timeline ? "2_4" : "1_3";
        }
        ActionTracker tracker = new ActionTracker();
        tracker.track(ActionTracker.ActionType.SHARE, ActionTracker.ResultType.ARTICLE_DETAIL, shareType, ActionTracker.ReportAction.ARTICLE, "", getArticleId(), "");
        CommunityActionListener shareObject = buildShareData();
        shareObject.setResultType(ActionTracker.ResultType.ARTICLE_DETAIL);
        ShareDispatcher shareDispatcher = new ShareDispatcher(getActivity(), zhiyueApplication, shareObject, 0, new ShareSuccessCallback(this, shareType), null, 0, null);
        if (qq) {
            shareDispatcher.shareToQQ();
        } else {
            shareDispatcher.shareToWX(timeline);
        }
    }

    /**
     * Adds one 32dp round avatar per non-null agree user, with a 5dp gap after each and a 27dp
     * margin after the last. If the last entry is null, the last avatar added keeps the 5dp gap. A
     * null or empty list hides only agreeLayout.
     */
    protected void showAgreeUsers(List<AgreeUser> users, int agrees) {
        int imageSize = DisplayUtils.dp2px(getActivity(), 32);
        int marginSize = DisplayUtils.dp2px(getActivity(), 5);
        if (users != null && users.size() > 0) {
            agreeImagesLayout.removeAllViews();
            for (int i = 0; i < users.size(); i++) {
                AgreeUser user = users.get(i);
                if (user != null) {
                    RoundImageView roundAvatarView = new RoundImageView(getActivity());
                    roundAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    roundAvatarView.setType(0);
                    if (i == (users.size() - 1)) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
                        layoutParams.setMargins(0, 0, DisplayUtils.dp2px(getActivity(), 27), 0);
                        roundAvatarView.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
                        layoutParams.setMargins(0, 0, marginSize, 0);
                        roundAvatarView.setLayoutParams(layoutParams);
                    }

                    if (StringUtils.isNotBlank(user.getAvatar())) {
                        // Avatar loading is skipped once the activity is finishing. A blank avatar
                        // gets the default image.
                        if (!isFinishing()) {
                            ImageLoader.getInstance().displayImage(user.getAvatar(), roundAvatarView);
                        }
                    } else {
                        roundAvatarView.setImageResource(R.drawable.default_avatar_ios7);
                    }
                    roundAvatarView.setOnClickListener(new ArticleAgreeUsersClickListener(this));
                    agreeImagesLayout.addView(roundAvatarView);
                }
            }
            articleView.findViewById(R.id.lay_list_agree_users).setVisibility(View.VISIBLE);
            articleView.findViewById(R.id.show_all_agree_users).setOnClickListener(new ArticleAgreeUsersLinkListener(this));

            agreeLayout.setVisibility(View.VISIBLE);
            TextView countView = (TextView) agreeLayout.findViewById(R.id.count_article_agree);
            countView.setText("赞:" + agrees);
        } else {
            agreeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // voicePanel is null when onInit stopped early for a missing cardAtom.
        if (voicePanel != null) {
            voicePanel.refreshVoice();
        }
    }

    /**
     * The toggle starts selected, with the newest-comment label, exactly when reverseOrder is on.
     * EarlyCommentToggleListener handles later taps.
     */
    private void setupCommentButton() {
        final TextView showNewComment = (TextView) articleView.findViewById(R.id.btn_show_new_comment);
        final boolean showNewest = reverseOrder;
        if (showNewest) {
            showNewComment.setSelected(true);
            showNewComment.setText(getString(R.string.new_article_comment));

        } else {
            showNewComment.setSelected(false);
            showNewComment.setText(getString(R.string.early_article_comment));
        }
        showNewComment.setOnClickListener(new EarlyCommentToggleListener(this, showNewComment));
    }

    private void setupCommentInput() {
        commentPanel.setOnCommentListener(new CommentActionCallback(this));
        commentPanel.initListeners();
        commentEdit.setOnClickListener(new FooterClickListener(this));
    }

    /**
     * shareLink keeps realUrl only when it starts with "http", so https links pass too. The
     * description gets two highlights, on the first match of useRedColor and the last match of
     * endRedColor. For "Get 5 coins now" with "5" and "now", characters 4 to 5 and 12 to 15 are
     * coloured. shareTitle changes only when all three strings are non-blank.
     */
    @Override
    public void trackEvent(String imageUrl, String shareUrl, String title, String useRedColor, String endRedColor, String disc, String realUrl) {
        shareLink = "";
        if (StringUtils.isNotBlank(realUrl) && realUrl.startsWith("http")) {
            shareLink = realUrl;
        }
        if (StringUtils.isNotBlank(disc) && StringUtils.isNotBlank(useRedColor) && StringUtils.isNotBlank(endRedColor)) {
            SpannableString ss = new SpannableString(disc);
            int firstIndex = disc.indexOf(useRedColor);
            if (firstIndex != -1)
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6a28")), firstIndex, firstIndex + useRedColor.length(), 0);
            int lastIndex = disc.lastIndexOf(endRedColor);
            if (lastIndex != -1)
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6a28")), lastIndex, lastIndex + endRedColor.length(), 0);
            shareTitle = ss;
        }
        if (StringUtils.isNotBlank(imageUrl)) {
            // The cover image is loaded as a bitmap and delivered to ArticleCoverBitmapTarget.
            Glide.with(this).load(imageUrl).asBitmap().into(new ArticleCoverBitmapTarget(this));
        }
        // The draggable share view becomes clickable and gets its touch listener only when a title
        // is given.
        if (StringUtils.isNotBlank(title)) {
            shareDragView.setOnTouchListener(new LinkTouchListener(this, title, shareUrl));
            shareDragView.setClickable(true);
        }

    }

    /**
     * Without an article the share link and title are cleared and no dialog is shown.
     */
    protected void setShareInfo() {
        if (article == null) {
            shareLink = "";
            shareTitle = "";
        } else {
            showShareDialog();
        }
    }

    /**
     * Hides the keyboard view, clears a non-empty draft, resets the reply target to "0" in both
     * the panel and replyToCommentId, and reloads the panel's last draft.
     */
    protected void resetCommentInput() {
        setCommentInputVisible(true);
        if (!commentPanel.isDraftEmpty())
            commentPanel.clearDraft();
        commentPanel.setReplyTo("0");
        replyToCommentId = "0";
        final CommentDraft draft = commentPanel.getLastDraft();
        commentPanel.setDraftFromCache(draft);
    }

    public void setOwnerOnly(boolean ownerOnly) {
        this.ownerOnly = ownerOnly;
    }

    /**
     * The star dialog also receives whether this is the app's first run, read from the
     * application.
     */
    public void setToStar(LikeDialog.Listener l) {
        LikeDialog dialog = new LikeDialog(getActivity(), zhiyueModel);
        boolean isFirst = zhiyueApplication.isFirstTime();
        dialog.show(article, isFirst, l);
    }

    /**
     * Counts above 99 show as "99+", so 150 fills the count hint with "99+". Zero or a negative
     * count shows the reply hint with the creator's name, or the bare reply hint when there is no
     * creator.
     */
    protected void setCommentCount(int commentCount) {
        String count = commentCount + "";
        if (commentCount > 99) {
            count = "99+";
        }
        if (commentCount > 0) {
            commentEdit.setHint(String.format(getString(R.string.text_count_comment), count));
            findViewById(R.id.text_count_comment).setVisibility(View.GONE);
        } else {
            String createUserName = "回复";
            if (article.getCreator() != null) {
                createUserName = "回复 " + article.getCreator().getName();
            }
            commentEdit.setHint(createUserName);
            findViewById(R.id.text_count_comment).setVisibility(View.GONE);
        }
    }

    /**
     * Only a follow change for this post's creator, with a value different from the stored one,
     * updates the creator and refreshes the creator views. Repeated events with the same value
     * cause no refresh and no new red packet request.
     */
    public void onEventMainThread(Object event) {
        if (event != null && event instanceof FollowChangedEvent) {
            int follow = ((FollowChangedEvent) event).getFollow();
            String userId = ((FollowChangedEvent) event).getUserId();
            if (!StringUtils.isBlank(userId) && articleCreator != null) {
                if (userId.equals(articleCreator.getUserId())) {
                    if (articleCreator.getFollowing() != follow) {
                        articleCreator.setFollowing(follow);
                        updateCreatorInfo();
                    }
                }
            }
        }
    }

    /**
     * Unregisters from EventBus and drops every pending post on handler before the superclass
     * teardown. Bitmaps are then recycled from the root and the article view, and the save task
     * starts last.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        BitmapRecycler.recycle(findViewById(R.id.article_root));
        BitmapRecycler.recycle(articleView);
        if (shouldRecordPending)
            new MyArticleReverseSaveTask(this).execute();
    }

    /**
     * Request codes: 21 and 22 go to the comment panel, 11 resumes voice, 50 resets the like
     * button and reloads comments, 1 to 3 are share results, and 60 rebuilds the job helper bar.
     * Code 9 with RESULT_OK adds one to the local share count and redraws it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 21:
            case 22:
                commentPanel.onActivityResult(requestCode, resultCode, data);
                break;
            case 50:
                likeView.reset();
                loadComments();
                break;
            case 1:
            case 2:
            case 3: {
                handleShareResult(requestCode, resultCode, data, getArticle());
                break;
            }
            case 11:
                commentPanel.resumeVoice();
                break;
            case 60:
                initJobHelper();
                break;
            case 9:
                if (resultCode == Activity.RESULT_OK && article != null && article.getStat() != null) {
                    article.getStat().setShareCount(article.getStat().getShareCount() + 1);
                    updateShareCount();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard on the real input, then recycles the image cache.
     */
    @Override
    protected void onPause() {
        Logger.d("ArticleActivityView", "onPause(), cancel all");
        super.onPause();
        IntentUtils.hideSoftInput(findViewById(R.id.text), this, true);

        if (imageCache != null)
            imageCache.recycle();
    }

    public void onFinishClick(View v) {
        finish();
    }

    /**
     * Opens the post URL with the card's title. Nothing happens without a card.
     */
    public void onLinkClick(View v) {
        if (cardAtom != null)
            UrlLauncher.openUrl(getActivity(), cardAtom.getArticleTitle(), cardAtom.getArticle().getUrl(), false, true, null, true);
    }

    /**
     * Sets the result code before finishing. deleted wins with 2. Otherwise commented gives 5 with
     * the article id, plus the agree data if it changed. Otherwise an agree change alone gives 6.
     * With none of these the result is left as it was. Non-blank text in the input is then saved
     * as a draft for the current user, keyed to this article and reply target, with the current
     * time and the mentioned users.
     */
    @Override
    public void finish() {
        Logger.d("ArticleActivityView", "finish()");

        IntentUtils.hideSoftInput(findViewById(R.id.text), getActivity(), true);
        BitmapRecycler.recycle(findViewById(R.id.list));
        if (deleted) {
            setResult(2);
        } else if (this.commented) {
            Intent intent = new Intent();
            intent.putExtra("ARTICLE_ID", getArticle().getId());

            if (this.agreedChanged) {
                intent.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
                intent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            }

            setResult(5, intent);
        } else if (this.agreedChanged) {
            Intent intent = new Intent();
            intent.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
            intent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            setResult(6, intent);
        }
        String draft = "";
        if (findViewById(R.id.text) != null)
            draft = ((TextView) findViewById(R.id.text)).getText().toString();
        if (StringUtils.isNotBlank(draft) && commentPanel != null) {
            commentPanel.setReplyTo(replyToCommentId);
            commentPanel.setUserId(zhiyueModel.getUserId());
            commentPanel.saveComment(new CommentModel(zhiyueModel.getUserId(), "article", article.getId(), replyToCommentId, draft, "" + System.currentTimeMillis(),
                    ((MentionEditText) findViewById(R.id.text)).getMentionUsers()));
        }

        super.finish();

    }

    /**
     * Writes the keys that onInit and setArticleData read back: the input text, the commented
     * flag, the images as JSON, and the draft id with its reserved text. It also saves non-blank
     * text as a draft comment and stores the dialog flags. Any exception is swallowed, so the keys
     * written before it stay in the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putString("bundle_comment_state", ((EditText) findViewById(R.id.text)).getText().toString());
            outState.putBoolean("bundle_commented", commented);
            if (commentPanel != null && commentPanel.getImageInfos() != null && commentPanel.getImageInfos().size() > 0) {
                outState.putString("bundle_comment_images", JsonSerializer.toJson(commentPanel.getImageInfos()));
            }
            CommentDraft cmd = commentPanel.getCommentDraft();
            if (cmd != null && StringUtils.isNotBlank(cmd.getCommentId())) {
                outState.putString("bundle_comment_id", cmd.getCommentId());
                outState.putString("bundle_comment_reseved_text", cmd.getReservedText());
            }
            String draft = ((TextView) findViewById(R.id.text)).getText().toString();
            if (StringUtils.isNotBlank(draft)) {
                commentPanel.setReplyTo(replyToCommentId);
                commentPanel.setUserId(zhiyueModel.getUserId());
                commentPanel.saveComment(new CommentModel(zhiyueModel.getUserId(), "article", article.getId(), replyToCommentId, draft, "" + System.currentTimeMillis(),
                        ((MentionEditText) findViewById(R.id.text)).getMentionUsers()));
            }
            moreActionDialog.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }

    /**
     * Saves whatever non-blank text the restored input holds as a draft comment. It uses the same
     * fields as finish and onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String draft = ((TextView) findViewById(R.id.text)).getText().toString();
        if (StringUtils.isNotBlank(draft)) {
            commentPanel.setReplyTo(replyToCommentId);
            commentPanel.setUserId(zhiyueModel.getUserId());
            commentPanel.saveComment(new CommentModel(zhiyueModel.getUserId(), "article", article.getId(), replyToCommentId, draft, "" + System.currentTimeMillis(),
                    ((MentionEditText) findViewById(R.id.text)).getMentionUsers()));
        }
    }

    @Override
    protected LikeView createLikeView() {
        return likeView;
    }

    @Override
    public void onEmoticonSelected(Emoticon emoticon) {
        commentPanel.insertEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View view) {
        commentPanel.onEmoticonBackspaceClicked(view);
    }

    /**
     * Restores the input only when the keyboard view is hidden, so a second focus with the
     * keyboard already up changes nothing.
     */
    @Override
    public void onCommentInputFocused() {
        if (commentKeyboardView.getVisibility() == View.GONE) {
            restoreCommentInput();
        }
    }

    /**
     * Requests red packets when the viewer does not follow the creator or has not agreed to the
     * post. The follow button is visible only while following is 0. The footer avatar and name are
     * bound only on the first call, while creatorAvatarView is still null, so later calls leave
     * them unchanged.
     */
    void updateCreatorInfo() {
        if (articleCreator != null && userStat != null && (articleCreator.getFollowing() == 0 || !userStat.isAgreed())) {
            loadRedPacket();
        }
        if (articleCreator != null) {
            if (followButton != null) {
                if (articleCreator.getFollowing() == 0) {
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    followButton.setVisibility(View.GONE);
                }
            }
            userInfoHeader.bind(getActivity(), false, DateUtils.formatTime(article.getArticleTime() * 1000L), articleCreator, article.getContact());
            articleView.findViewById(R.id.lay_user_info).setOnClickListener(new ForumUserPageClickListener(this));
            if (articleView.findViewById(R.id.creatorAvatar) != null) {
                articleView.findViewById(R.id.creatorAvatar).setOnClickListener(new AdAuthorClickListener(this));
            }
            userInfoFooter.bind(getActivity(), false, DateUtils.formatTime(article.getArticleTime() * 1000L), articleCreator, article.getContact());
            findViewById(R.id.user_info).setOnClickListener(new ArticleUserPageClickListener(this));
            findViewById(R.id.user_info).findViewById(R.id.creatorAvatar).setOnClickListener(new AuthorAvatarClickListener(this));
            if (creatorAvatarView == null) {
                creatorAvatarView = (RoundImageView) findViewById(R.id.riv_aafh_portrait);
                ImageLoader.getInstance().displayImage(articleCreator.getAvatar(), creatorAvatarView);
                creatorAvatarView.setOnClickListener(new AdCreatorClickListener(this));
                tvName = (TextView) findViewById(R.id.tv_aafh_username);
                tvName.setText(articleCreator.getName());
                tvName.setOnClickListener(new CreatorProfileClickListener(this));
            }
            creatorHgView = (HgImageView) findViewById(R.id.iv_aafh_hg);
            if (StringUtils.isNotBlank(articleCreator.getHgIcon())) {
                ImageLoader.getInstance().displayImage(articleCreator.getHgIcon(), creatorHgView, null);
            }
        } else {
            // 没有作者时显示为管理员
            UserInfo adminInfo = new UserInfo();
            adminInfo.setName(getString(R.string.admin_name));
            adminInfo.setAvatar("drawable://2130838146");
            adminInfo.setRoleTitle(getString(R.string.admin_name));
            userInfoHeader.bind(getActivity(), true, DateUtils.formatTime(article.getArticleTime() * 1000L), adminInfo, null);
            userInfoFooter.bind(getActivity(), true, DateUtils.formatTime(article.getArticleTime() * 1000L), adminInfo, null);
            creatorAvatarView = (RoundImageView) findViewById(R.id.riv_aafh_portrait);
            creatorHgView = (HgImageView) findViewById(R.id.iv_aafh_hg);
            ImageLoader.getInstance().displayImage(adminInfo.getAvatar(), creatorAvatarView);
            tvName = (TextView) findViewById(R.id.tv_aafh_username);
            tvName.setText(adminInfo.getName());
        }
    }

    /**
     * agreedForRedPacket is reset whenever the viewer has not agreed. The request uses type 1 and
     * the item id, and RedPacketListCallback receives the answer.
     */
    private void loadRedPacket() {
        if (!userStat.isAgreed()) {
            agreedForRedPacket = false;
        }
        zhiyueModel.isHaveRedPacket(this, 1, article.getItemId(), new RedPacketListCallback(this));
    }

    /**
     * The stub is inflated only once, because a ViewStub can be inflated a single time. Later
     * calls reuse redPacketNotice. The notice starts hidden and is shown by either source type. A
     * follow packet needs a creator who is not the viewer and is not followed, and an agree packet
     * needs a viewer who has not agreed. When both apply, the combined message replaces either
     * single one.
     */
    final void showRedPacketNotice(List<RedPacketData> redPackets) {
        if (redPackets != null && redPackets.size() > 0) {
            belowHeaderStub.setLayoutResource(R.layout.layout_notice_follow_red_packet_in_article);
            if (redPacketNotice == null) {
                redPacketNotice = belowHeaderStub.inflate();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 40));
            redPacketNotice.setLayoutParams(params);
            TextView noticeText = (TextView) redPacketNotice.findViewById(R.id.text_red_packet_in_follow);
            ImageButton cancelButton = (ImageButton) redPacketNotice.findViewById(R.id.btn_cancel_notice_follow_red_packet);
            redPacketNotice.setVisibility(View.GONE);
            boolean agreeNotice = false;
            boolean followNotice = false;
            // Later packets of the same source type overwrite the earlier ones in followRedPacket
            // or agreeRedPacket.
            for (RedPacketData data : redPackets) {
                if (data.getSourceType() == 1) {
                    if (!StringUtils.equals(articleCreator.getUserId(), zhiyueModel.getUserId())
                            && articleCreator != null && articleCreator.getFollowing() == 0) {
                        redPacketNotice.setVisibility(View.VISIBLE);
                        followRedPacket = data;
                        userInfoHeader.setRedPacket(data);
                        userInfoFooter.setRedPacket(data);
                        noticeText.setText(getString(R.string.text_notice_follow_red_packet));
                        followNotice = true;
                    }
                } else if (data.getSourceType() == 2 && userStat != null && !userStat.isAgreed()) {
                    redPacketNotice.setVisibility(View.VISIBLE);
                    agreeRedPacket = data;
                    noticeText.setText(getString(R.string.text_notice_agree_red_packet));
                    agreeNotice = true;
                }
            }
            if (followNotice && agreeNotice) {
                noticeText.setText(getString(R.string.text_notice_follow_and_agree_red_packet));
            }
            cancelButton.setOnClickListener(new HideBarClickListener(this));
        }
    }

    /**
     * Holds the "more" menu state. ownerOnly and reverseOrder here are separate copies from the
     * activity's fields, and only enable or disableOwnerOnly push the owner-only flag back through
     * setOwnerOnly. ownerName holds the creator's user id, which is used as the comment filter and
     * as the target when informing.
     */
    class DialogHolder {
        final ArticleForumActivity activity = ArticleForumActivity.this;
        Dialog moreDialog;
        String ownerName;
        boolean liked;
        boolean ownerOnly;
        boolean reverseOrder;
        boolean canManage;
        boolean canBlockOrInform;
        User user;
        boolean canEdit;
        boolean starred;
        GridViewForEmbed actionGrid;
        List<MoreActionItem> items;
        View deleteManagerView;
        View moveView;
        View blockView;
        View replacementManagerView;

        DialogHolder(String ownerName, boolean liked, boolean reverseOrder, boolean canManage, boolean canBlockOrInform, User user) {
            this.ownerName = ownerName;
            this.liked = liked;
            this.ownerOnly = false;
            this.reverseOrder = reverseOrder;
            this.user = user;
            this.canManage = canManage;
            this.canBlockOrInform = canBlockOrInform;
            // Edit rights follow the post flag, where 1 means editable. Starred follows the viewer
            // stats and is false when they are missing.
            this.canEdit = article.getCanEdit() == 1 ? true : false;
            this.starred = article.getUserStat() != null && article.getUserStat().isStarred();
            this.items = new ArrayList<MoreActionItem>();
        }

        public void setStar(boolean starred) {
            this.starred = starred;
        }

        public void setCanEdit(int canEdit) {
            this.canEdit = canEdit == 1 ? true : false;
        }

        public void onSaveInstanceState(Bundle outState) {
            try {
                outState.putBoolean("bundle_is_owner", ownerOnly);
                outState.putBoolean("bundle_is_reverse", reverseOrder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A restore reloads the comment page from position 0 with the restored flags. Exceptions
         * are swallowed.
         */
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                try {
                    ownerOnly = savedInstanceState.getBoolean("bundle_is_owner", false);
                    reverseOrder = savedInstanceState.getBoolean("bundle_is_reverse", false);
                    loadComments(ownerOnly, reverseOrder, 0);
                } catch (Exception e) {
                }
            }
        }

        void setReverseOrder(boolean reverseOrder) {
            this.reverseOrder = reverseOrder;
        }

        /**
         * The owner filter is the creator id only in owner-only mode, otherwise null. Order uses
         * the same 0 for reverse, 1 otherwise convention as the activity.
         */
        public void loadComments(boolean ownerOnly, boolean reverseOrder, int position) {
            commentController.loadCommentsPage(ownerOnly ? ownerName : null, reverseOrder ? 0 : 1, 1, position);
        }

        public void reloadComments(boolean ownerOnly, boolean reverseOrder) {
            commentController.reloadCommentsPage(ownerOnly ? ownerName : null, reverseOrder ? 0 : 1, 1);
        }

        void updateStarred(boolean starred) {
            this.starred = starred;
        }

        void updateCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
        }

        /**
         * Builds a new full-screen dialog on every call. The content is sized to the display, and
         * setupMenu fills it before it becomes the dialog content. Touches outside do not cancel
         * it, and ViewDismissListener handles the dismissal.
         */
        public void show() {
            moreDialog = new Dialog(getActivity(), R.style.common_dialog);
            moreDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final View view = inflater.inflate(R.layout.article_activity_more_action, null);
            view.findViewById(R.id.lay_more_action).setOnClickListener(new DismissDialogClickListener(this));

            moreDialog.setOnDismissListener(new ViewDismissListener(this, view));

            Window window = moreDialog.getWindow();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            view.findViewById(R.id.lay_more_action).setMinimumHeight(display.getHeight());
            view.findViewById(R.id.lay_more_action).setMinimumWidth(display.getWidth());

            setupMenu(moreDialog, view);
            moreDialog.setContentView(view);
            moreDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = display.getWidth();
            wl.height = display.getHeight();
            window.setAttributes(wl);
            moreDialog.show();
        }

        /**
         * Stores the flag both here and in the activity, reloads comments from position 0, and
         * closes the menu.
         */
        void enableOwnerOnly() {
            ownerOnly = true;
            setOwnerOnly(ownerOnly);
            loadComments(ownerOnly, reverseOrder, 0);
            moreDialog.dismiss();
        }

        void disableOwnerOnly() {
            ownerOnly = false;
            setOwnerOnly(ownerOnly);
            loadComments(ownerOnly, reverseOrder, 0);
            moreDialog.dismiss();
        }

        void shareFromMenu() {
            showShareDialog();
            moreDialog.dismiss();
        }

        /**
         * An anonymous user is sent to login and the menu stays open. Otherwise the creator is
         * informed on and the menu closes.
         */
        void informArticle() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                new InformHelper(zhiyueModel).inform(ownerName, new BlacklistResultCallback(this));
                moreDialog.dismiss();
            }
        }

        void deleteArticle() {
            deleteArticleWithConfirm(moreDialog);
        }

        void openInform() {
            InformActivity.start(getActivity(), getArticle().getItemId(), 3);
            moreDialog.dismiss();
        }

        /**
         * star records false and unstar records true as the current starred state before the star
         * dialog opens. The callbacks then update the menu icon and text. Only unstar sends an
         * anonymous user to login first.
         */
        void star(final ImageView iconView, final TextView textView) {
            starred = false;
            setToStar(new StarActionCallback(this, iconView, textView));
            moreDialog.dismiss();
        }

        void unstar(final ImageView iconView, final TextView textView) {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                starred = true;
                setToStar(new UnstarActionCallback(this, iconView, textView));
                moreDialog.dismiss();
            }
        }

        /**
         * Posts whose clip plugin is "pinche" go through the carpool check. Every other post opens
         * the regular post editor.
         */
        void editArticle() {
            String clipId = getClipId();
            if (StringUtils.equals(zhiyueModel.getClipPlugin(clipId), "pinche")) {
                editPincheArticle();
            } else {
                editTougaoArticle();
            }
        }

        void editPincheArticle() {
            zhiyueModel.pcInfo(this, new CarpoolCheckCallback(this));
        }

        /**
         * Copies the post into an editor draft: time, text, mentions, images, videos, link,
         * contact, title and item id. A post with both images and videos calls setImages twice,
         * with the video list passed last. Only non-blank contact fields are copied. A launch
         * failure is printed and the menu stays open.
         */
        void editTougaoArticle() {
            TougaoDraft draft = new TougaoDraft(article.getArticleTime(), article.getContentText(), 0, "", "20000", null);
            draft.setAtUsers(article.getAtUsers());
            // 图片
            List<String> imageIds = article.getImageIds();
            if (imageIds != null && imageIds.size() > 0) {
                List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
                for (String pic : imageIds) {
                    images.add(new ImageDraftImpl(pic, false));
                }

                draft.setImages(images);
            }

            // 视频
            List<VideoBvo> videos = article.getVideos();
            if (null != videos && videos.size() > 0) {
                List<ImageDraftImpl> vs = new ArrayList<ImageDraftImpl>();
                ImageDraftImpl imageDraftImpl;
                for (VideoBvo v : videos) {
                    imageDraftImpl = new ImageDraftImpl(v.getImage(), false, v.getMp4());
                    imageDraftImpl.setType(ImageDraftImpl.TYPE.VIDEO);
                    vs.add(imageDraftImpl);
                }
                draft.setImages(vs);
            }

            ItemLink itemLink = article.getItemLink();
            if (itemLink != null) {
                draft.setItemLink(itemLink);
            }
            if (article.getContact() != null) {
                ArticleCreatorInfo creator = article.getContact();
                Contact c = new Contact();
                if (StringUtils.isNotBlank(creator.getName()))
                    c.setName(creator.getName());
                if (StringUtils.isNotBlank(creator.getAddress()))
                    c.setAddress(creator.getAddress());
                if (StringUtils.isNotBlank(creator.getPhone()))
                    c.setPhone(creator.getPhone());
                draft.setContact(c);
            }
            draft.setTitle(article.getTitle());
            draft.setItemId(article.getItemId());
            draft.setFromArticleDetailEdit(true);
            try {
                TougaoLauncher.launch(getActivity(), draft, article.getClipId(), "");
                moreDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The carpool post could not be matched for editing.
         */
        void showCarpoolUnavailable() {
            showMessage("该拼车信息暂不能编辑");
            moreDialog.dismiss();
        }

        /**
         * This and the next two actions send an anonymous user to login. Otherwise they run the
         * matching ding request and close the menu: tryDing(false), doDing(true, true) and
         * tryDing(true).
         */
        void onTryDingOff() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                tryDing(false);
                moreDialog.dismiss();
            }
        }

        void onDing() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                doDing(true, true);
                moreDialog.dismiss();
            }
        }

        void onTryDingOn() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                tryDing(true);
                moreDialog.dismiss();
            }
        }

        void dismissMenu() {
            moreDialog.dismiss();
        }

        /**
         * Rebuilds the item list on every show, so it is cleared first. The admin section appears
         * only when the viewer has admin URLs with an article entry. Items then follow a fixed
         * order: star, creator-only, block and inform when allowed, delete when managing, edit
         * when editable, the score ding for the creator, and member ding for a creator in a ding
         * clip. That adds up to at most eight entries.
         */
        private void setupMenu(final Dialog moreDialog, final View view) {
            actionGrid = (GridViewForEmbed) view.findViewById(R.id.gird_root_user_more_action);
            items.removeAll(items);
            UserMeAdminUrls tempAdminUrls = currentUser != null ? currentUser.getAdminUrls() : null;
            if (tempAdminUrls == null || tempAdminUrls.getArticleMC() == null) {
                view.findViewById(R.id.ll_ama_container).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ll_ama_container).setVisibility(View.VISIBLE);
                deleteManagerView = view.findViewById(R.id.lay_open_delete_manager);
                moveView = view.findViewById(R.id.lay_move);
                blockView = view.findViewById(R.id.lay_replacement_black);
                replacementManagerView = view.findViewById(R.id.lay_replacement_manager);
                String params = "?itemIds=" + article.getItemId();
                deleteManagerView.setOnClickListener(new DeleteManagerClickListener(this, moreDialog));
                moveView.setOnClickListener(new ManagerActionClickListener(this, tempAdminUrls, params, moreDialog));
                // For roles 2 and 3 the block entry hides when removeBlocking is "1". Every other
                // role always sees it.
                if (user.getRole() == 3 || user.getRole() == 2) {
                    if (TextUtils.equals("1", tempAdminUrls.getRemoveBlocking())) {
                        blockView.setVisibility(View.GONE);
                    } else {
                        blockView.setVisibility(View.VISIBLE);
                        blockView.setOnClickListener(new ManagerActionClickListener(this, tempAdminUrls, params, moreDialog));
                    }
                } else {
                    blockView.setVisibility(View.VISIBLE);
                    blockView.setOnClickListener(new ManagerActionClickListener(this, tempAdminUrls, params, moreDialog));
                }

                replacementManagerView.setOnClickListener(new ManagerActionClickListener(this, tempAdminUrls, params, moreDialog));
            }
            MoreActionItem starAction = new MoreActionItem(R.drawable.selector_article_more_action_item_like, getString(R.string.forum_star), getString(R.string.forum_star_cancel),
                    5, starred);
            items.add(starAction);

            MoreActionItem creatorPostAction = new MoreActionItem(R.drawable.selector_article_more_action_item_owner, getString(R.string.forum_creator_only), getString(R.string.forum_creator_only_cancel),
                    0, ownerOnly);
            items.add(creatorPostAction);

            new MoreActionItem(R.drawable.forum_more_share, getString(R.string.btn_share), getString(R.string.btn_share), 1, true);

            if (canBlockOrInform) {
                MoreActionItem blockAction = new MoreActionItem(R.drawable.forum_more_block, getString(R.string.btn_block), getString(R.string.btn_block), 2, true);
                items.add(blockAction);
                // 举报
                MoreActionItem informAction = new MoreActionItem(R.drawable.forum_more_inform, getString(R.string.inform), getString(R.string.inform), 4, true);
                items.add(informAction);
            }

            if (canManage) {
                MoreActionItem deleteAction = new MoreActionItem(R.drawable.forum_more_delete, getString(R.string.post_delete), getString(R.string.post_delete), 3, true);
                items.add(deleteAction);
            }
            if (canEdit) {// 用户是否有编辑权限
                MoreActionItem editAction = new MoreActionItem(R.drawable.ico_article_detail_more_edit, getString(R.string.btn_edit_article), getString(R.string.btn_edit_article),
                        6, true);
                items.add(editAction);
            }

            if (user != null && article.getCreator() != null && StringUtils.equals(user.getId(), article.getCreator().getUserId())) {
                MoreActionItem letAction = new MoreActionItem(R.drawable.carddetails_scorecardicon, getString(R.string.score_ding), getString(R.string.score_ding), 7, true);
                items.add(letAction);
            }

            if (user != null && article.getCreator() != null && StringUtils.equals(user.getId(), article.getCreator().getUserId()) && article.isDingClipMember()) {
                // The member ding entry starts selected when the post's ding clip equals its own
                // clip.
                MoreActionItem memberDingAction = new MoreActionItem(R.drawable.selector_article_more_action_item_like, getString(R.string.member_ding), getString(R.string.cancel_ding),
                        8, StringUtils.equals(article.getDingClip(), article.getClipId()));
                items.add(memberDingAction);
            }

            MoreActionAdapter adapter = new MoreActionAdapter(this, items);
            actionGrid.setAdapter(adapter);
            actionGrid.setHorizontalSpacing(DisplayUtils.dp2px(getActivity(), 1));
        }

        final void deleteArticleWithConfirm(Dialog moreDialog) {
            ArticleForumActivity.this.showDeleteDialog(article.getItemId(), article.getTitle(), new DeleteArticleCallback(this));
            moreDialog.dismiss();
        }

        private void tryDing(boolean dingClip) {
            zhiyueModel.bizTryDing(this, article.getItemId(), article.getClipId(), dingClip, new DingResponseCallback(this, dingClip));
        }

        final void doDing(boolean isClip, boolean isDing) {
            zhiyueModel.bizDing(this, article.getItemId(), article.getClipId(), isDing, isClip, new DingSuccessResponseCallback(this, isDing, isClip));
        }
    }

    /**
     * Lays the menu out four cells per row. Each cell is a quarter of the screen width minus 1dp,
     * which matches the grid's 1dp horizontal spacing.
     */
    class MoreActionAdapter extends BaseAdapter {
        List<MoreActionItem> list;
        DialogHolder dialog;
        final int selectedColor = Color.parseColor("#35dce2");
        final int normalColor = Color.parseColor("#cccccc");
        int itemHeight;
        int itemWidth;

        MoreActionAdapter(DialogHolder dialog, List<MoreActionItem> list) {
            this.list = list;
            this.dialog = dialog;
            this.itemHeight = DisplayUtils.dp2px(getActivity(), 94);
            this.itemWidth = (DisplayUtils.width / 4) - DisplayUtils.dp2px(getActivity(), 1);
        }

        @Override
        public int getCount() {
            // Pads the cell count to a full row: 1 to 4 items give 4 cells, 5 to 8 give 8, and 9
            // to 12 give 12. A null list or more than 12 items gives 0.
            if (list != null) {
                if (list.size() <= 4) {
                    return 4;
                } else if (list.size() <= 8) {
                    return 8;
                } else if (list.size() <= 12) {
                    return 12;
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position and convertView is not reused.
            View view = View.inflate(getActivity(), R.layout.article_more_action_item, null);
            ImageView iconImg = (ImageView) view.findViewById(R.id.ico_more_action_item);
            TextView textTv = (TextView) view.findViewById(R.id.tv_more_action_item);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(params);
            if (list != null) {
                if (position < list.size() && list.get(position) != null) {
                    final MoreActionItem item = list.get(position);
                    if (item != null) {
                        switch (item.getTag()) {
                            // Tag 0 is the only item that also changes the text colour when
                            // selected. Tags 5 and 8 swap only the icon state and the label.
                            case 0:
                                iconImg.setImageResource(item.getIconRes());
                                if (item.isSelected()) {
                                    iconImg.setSelected(true);
                                    textTv.setText(item.getSelectedText());
                                    textTv.setTextColor(selectedColor);
                                } else {
                                    iconImg.setSelected(false);
                                    textTv.setText(item.getText());
                                    textTv.setTextColor(normalColor);
                                }
                                break;
                            case 4:
                                iconImg.setImageResource(item.getIconRes());
                                textTv.setText(item.getText());
                                break;
                            case 2:
                                iconImg.setImageResource(item.getIconRes());
                                textTv.setText(item.getText());
                                break;
                            case 1:
                                iconImg.setImageResource(item.getIconRes());
                                textTv.setText(item.getText());
                                break;
                            case 3:
                                iconImg.setImageResource(item.getIconRes());
                                textTv.setText(item.getText());
                                break;
                            case 5:
                                iconImg.setImageResource(item.getIconRes());
                                if (item.isSelected()) {
                                    iconImg.setSelected(true);
                                    textTv.setText(item.getSelectedText());
                                } else {
                                    iconImg.setSelected(false);
                                    textTv.setText(item.getText());
                                }
                                break;
                            case 6:
                                iconImg.setImageResource(item.getIconRes());
                                textTv.setText(item.getText());
                                break;
                            case 7:
                                iconImg.setImageResource(item.getIconRes());
                                textTv.setText(item.getText());
                                break;
                            case 8:
                                iconImg.setImageResource(item.getIconRes());
                                if (item.isSelected()) {
                                    iconImg.setSelected(true);
                                    textTv.setText(item.getSelectedText());
                                } else {
                                    iconImg.setSelected(false);
                                    textTv.setText(item.getText());
                                }
                                break;
                            default:
                                break;
                        }
                        view.setOnClickListener(new MoreActionItemClickListener(this, item, iconImg, textTv));
                    }
                } else {
                    // Padding cells past the real items keep their space but hide icon and text,
                    // and get a separate empty click listener.
                    iconImg.setVisibility(View.INVISIBLE);
                    textTv.setVisibility(View.INVISIBLE);
                    view.setOnClickListener(new EmptyItemClickListener(this));
                }
            }
            return view;
        }
    }

    class ReplyClickListener implements ReplyCallback {
        @Override
        public void onReply(String replytoCommentId, String originName) {
            String name = "回复 ";
            if (originName.length() > 10)
                name += originName.substring(0, 10) + "..";
            else
                name += originName;
            name += "：";
            // Hides the keyboard view and stores the reply target in the voice panel and in
            // replyToCommentId, so finish and onSaveInstanceState save drafts against it.
            setCommentInputVisible(true);
            voicePanel.setReplyTo(replytoCommentId);
            replyToCommentId = replytoCommentId;
            final CommentDraft draft = new CommentDraft(name, article.getId(), replytoCommentId, article.getItemId());
            commentPanel.setDraft(draft);
            commentPanel.setDraftFromCache(draft);
        }
    }

    class CommentCountListener implements CommentCountCallback {
        @Override
        public void onCommentDeleted() {
            commented = true;
            if (articleStat != null) {
                int commentCount = articleStat.getCommentCount();
                commentCount = commentCount - 1;
                cardAtom.getArticle().getStat().setCommentCount(commentCount >= 0 ? commentCount : 0);
                setCommentCount(commentCount);
                if (!commentController.isCommentEmpty())
                    findViewById(R.id.lay_all_comment_tag).setVisibility(View.GONE);
            }
        }
    }

}
