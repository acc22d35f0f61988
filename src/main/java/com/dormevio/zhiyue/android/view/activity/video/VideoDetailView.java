/*
 * Shows one video feed item as a full-screen page with the creator's details, the topic, the
 * summary, the counts and a player. The constructors run init, which inflates the layout into this
 * view. setData(MixFeedItemBvo) then follows item to subject to article to first video, and only
 * when every link is present does it bind the user, article and video views. Clicks and touches go
 * to separate listener classes that are handed this view. A GestureDetector turns a double tap
 * into an agree click with a fading icon, and a single tap into play. Follow-button state comes
 * from the cached following count for anonymous users, and from a UserBasicTask query for
 * signed-in users.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerCustom;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.action.ActionSource;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.task.UserFollowTask;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class VideoDetailView extends RelativeLayout {
    public View root;
    public LinearLayout userInfoLayout;
    public TextView agreeNumView;
    ArticleBvo articleBvo;
    private MixFeedItemBvo mixFeedItem;
    public LinearLayout commentLayout;
    public LinearLayout shareLayout;
    public LinearLayout agreeLayout;
    public ImageView agreeIcon;
    public LinearLayout sendCommentLayout;

    public boolean inFullscreen = false;
    GestureDetector mGestureDetector;
    VideoActionCallbackRegistry.VideoActionCallback videoListener = new ArticleStatListener(this);
    public ImageView avatarView;
    private VideoBvo video;

    ZhiyueModel zhiyueModel;
    UserInfo user;
    public ImageView closeView;
    String areaId;
    private int widthPixels;
    private int heightPixels;
    public TextView followView;
    public TextView tvName;
    public TextView tvTitle;
    public ImageView playView;
    public JZVideoPlayerCustom videoView;
    public ImageView thumbView;
    private cn.jzvd.JZMediaInterface playerHolder;
    public ImageView zanIcon;
    private ZhiyueApplication application;
    public TextView commentNumView;
    public TextView shareNumView;
    cn.jzvd.JZMediaManager jzvdManager;
    public TextView subjectTitleView;
    private TopicListBean subject;
    private View topView;
    VideoActionCallbackRegistry videoController;

    public VideoDetailView(Context context) {
        super(context);
        init();
    }


    public VideoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Shared by all three constructors. It reads the model and the screen size first, because
     * bindVideoAndThumb later requests the thumbnail at widthPixels by heightPixels.
     */
    private void init() {
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getModelDelegate();
        heightPixels = getResources().getDisplayMetrics().heightPixels;
        widthPixels = getResources().getDisplayMetrics().widthPixels;

        jzvdManager = cn.jzvd.JZMediaManager.instance();
        playerHolder = jzvdManager.jzMediaInterface;

        // With this view as the root, the layout is attached to it and the call returns this view,
        // so root and this are the same view.
        root = View.inflate(getContext(), R.layout.item_video_detail, this);
        followView = (TextView) root.findViewById(R.id.tv_follow);
        tvTitle = (TextView) root.findViewById(R.id.tv_avd_title);
        playView = (ImageView) root.findViewById(R.id.avd_iv_play);
        videoView = (JZVideoPlayerCustom) root.findViewById(R.id.videoView);
        thumbView = (ImageView) root.findViewById(R.id.iv_thumb);
        closeView = (ImageView) root.findViewById(R.id.vmc_iv_close);
        avatarView = (ImageView) root.findViewById(R.id.iv_avatar);
        tvName = (TextView) root.findViewById(R.id.tv_name);
        userInfoLayout = (LinearLayout) root.findViewById(R.id.ll_user_info);
        shareNumView = (TextView) root.findViewById(R.id.tv_share_num);
        commentNumView = (TextView) root.findViewById(R.id.tv_comment_num);
        agreeNumView = (TextView) root.findViewById(R.id.tv_agree_num);
        shareLayout = (LinearLayout) root.findViewById(R.id.ll_share);
        commentLayout = (LinearLayout) root.findViewById(R.id.ll_comment);
        agreeLayout = (LinearLayout) root.findViewById(R.id.ll_agree);
        agreeIcon = (ImageView) root.findViewById(R.id.iv_agree);
        sendCommentLayout = (LinearLayout) root.findViewById(R.id.ll_send_comment);
        subjectTitleView = root.findViewById(R.id.avd_tv_subject_title);
        zanIcon = root.findViewById(R.id.iv_zan);
        topView = root.findViewById(R.id.top_view);
        // The top spacer is given the status bar height so content starts below it. The cast means
        // the context must be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight((Activity) getContext())));
        }
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeView.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Returns silently at the first missing link: a null item, subject or article, an empty video
     * list, or a null first video. Fields assigned before the stop keep their new values, but
     * nothing is bound. Only the first video is used, and areaId keeps its old value when the item
     * has no area.
     */
    public void setData(MixFeedItemBvo mixFeedItem) {
        if (mixFeedItem == null) {
            return;
        }
        this.mixFeedItem = mixFeedItem;
        subject = this.mixFeedItem.getSubject();
        if (subject == null) {
            return;
        }
        articleBvo = subject.getArticleBvo();
        if (articleBvo == null) {
            return;
        }
        user = articleBvo.getCreator();
        List<VideoBvo> videos = articleBvo.getVideos();
        if (videos == null || videos.size() == 0) {
            return;
        }
        this.video = videos.get(0);
        if (video == null) {
            return;
        }
        AreaDesc areaDesc = mixFeedItem.getAreaDesc();
        if (areaDesc != null) {
            areaId = areaDesc.getAreaId();
        }
        setData();
    }

    /**
     * Rebinds every view from the current fields, and builds new listeners on each call.
     * bindVideoAndThumb reads video, so setData(item) must have reached its end at least once
     * before this runs.
     */
    public void setData() {
        if (articleBvo == null) {
            return;
        }
        initListener();
        bindUserInfo();
        bindArticleInfo();
        bindVideoAndThumb();
    }


    /**
     * Touches on root, which is this view, go to GestureTouchListener. Both the comment count and
     * the send-comment bar share CommentActionClickListener.
     */
    private void initListener() {
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        root.setOnTouchListener(new GestureTouchListener(this));
        commentLayout.setOnClickListener(new CommentActionClickListener(this));

        shareLayout.setOnClickListener(new ShareActionClickListener(this));
        sendCommentLayout.setOnClickListener(new CommentActionClickListener(this));

        followView.setOnClickListener(new DetailRefreshClickListener(this));

        videoView.setOnErrorListener(new PlayerErrorListener(this));
    }

    /**
     * Anonymous users are sent to VipLoginActivity with the creator's id. Signed-in users follow
     * the creator through UserFollowTask, and the result goes to FollowRequestCallback. user must
     * be non-null.
     */
    public void followUser() {
        if (zhiyueModel == null) {
            return;
        }
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(getContext(), ActionSource.ActionType.MESSAGE, user.getUserId());
        } else {
            UserFollowTask req = new UserFollowTask(zhiyueModel);
            req.follow(user.getUserId(), new FollowRequestCallback(this));
        }
    }

    private void bindArticleInfo() {
        // Cleared first, so when the new article has no topic, no earlier topic text remains.
        subjectTitleView.setText("");
        final SubjectArticleInfo subjectInfo = articleBvo.getSubjectInfo();

        if (subjectInfo != null) {
            String title = subjectInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Wraps the title in single '#' marks without doubling them. For example, "cats"
                // and "#cats" both become "#cats#", and "#cats#" is left unchanged.
                subjectTitleView.setText((title.startsWith("#") ? "" : "#") + title + (title.endsWith("#") ? "" : "#"));
                String clipId = subjectInfo.getClipId();
                String subjectId = subjectInfo.getSubjectId();
                subjectTitleView.setOnClickListener(new TopicClickListener2(this, subjectId, clipId));
            }
        }

        tvTitle.setText(TextUtils.isEmpty(articleBvo.getSummary()) ? "" : articleBvo.getSummary());
        // stat must be non-null. The counts are shown as plain integers, so 1200 agrees appears as
        // "1200".
        ArticleStatBvo stat = articleBvo.getStat();
        int agrees = stat.getAgrees();
        int comments = stat.getComments();
        int shares = stat.getShares();
        shareNumView.setText(String.valueOf(shares));
        agreeNumView.setText(String.valueOf(agrees));
        commentNumView.setText(String.valueOf(comments));
        bindAgreeState();
    }


    /**
     * Shows the pressed icon when the article is already agreed. The click listener is reattached
     * on every bind.
     */
    private void bindAgreeState() {
        agreeIcon.setImageResource(articleBvo.isAgreed() ? R.drawable.icon_zan_press : R.drawable.icon_zan_white);
        agreeLayout.setOnClickListener(new ViewAgreeClickListener(this));
    }


    /**
     * Returns null when ArticleBuilder throws, so callers must handle a null result.
     */
    protected Article buildArticle(ArticleBvo abvo) {
        HtmlParserImpl htmlParser = ZhiyueApplication.getInstance().getHtmlParserImpl();
        Article result = null;
        try {
            result = ArticleBuilder.make(abvo,
                    new ArticleAbstractTransform(htmlParser.getSize(), htmlParser),
                    htmlParser,
                    ZhiyueApplication.getInstance().getModelDelegate()
                            .getMaxArticleImageWidth());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * With no creator, the whole user block is hidden. With an empty avatar, no image is loaded
     * and the ImageView keeps whatever drawable it already had.
     */
    private void bindUserInfo() {
        if (user == null) {
            userInfoLayout.setVisibility(View.GONE);
            return;
        } else {
            String avatar = user.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader.getInstance().displayImage(ApiConfig.getAvatarUrl(avatar), avatarView);
            }
            String userName = user.getName();
            tvName.setText(TextUtils.isEmpty(userName) ? "" : userName);
            userInfoLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setOnClickListener(new ViewUserAvatarClickListener(this));
            updateFollowVisibility();
        }
    }

    /**
     * For anonymous users, Follow shows only when three things hold: the creator is not the
     * current user id, the creator id is not "0", and the cached following count is 0 or less. A
     * creator with following 1 therefore hides the button. For signed-in users, the decision goes
     * to queryFollowStatus. user must be non-null, and bindUserInfo calls this only after checking
     * that.
     */
    public void updateFollowVisibility() {
        if (zhiyueModel.isUserAnonymous()) {
            int follow = user.getFollowing();
            if (!StringUtils.equals(user.getUserId(), zhiyueModel.getUserId()) && !StringUtils.equals(user.getUserId(), "0") && follow <= 0) {
                followView.setVisibility(View.VISIBLE);
            } else {
                followView.setVisibility(View.GONE);
            }
        } else {
            queryFollowStatus(user.getUserId());
        }
    }

    /**
     * Does nothing for an empty id or an anonymous user. For the current user's own id, or the id
     * "0", it hides Follow at once but still runs the task, whose result goes to FollowCallback.
     */
    private void queryFollowStatus(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            if (!zhiyueModel.isUserAnonymous()) {
                if (StringUtils.equals(userId, zhiyueModel.getUserId()) || StringUtils.equals(user.getUserId(), "0")) {
                    followView.setVisibility(View.GONE);
                }
                new UserBasicTask(this, userId).setCallback(new FollowCallback(this)).execute();
            }
        }
    }


    /**
     * When following matches the cached value, visibility follows it directly: 1 hides Follow and
     * any other value shows it. When the value differs, the button is hidden for the current user
     * or id "0". Otherwise visibility follows the new value and it is cached. For example, cached
     * 0 with a new value of 1 for another user hides Follow and stores 1.
     */
    public void setFollow(int following) {
        if (user.getFollowing() == following) {
            followView.setVisibility(following == 1 ? View.GONE : View.VISIBLE);
        } else {
            if (!StringUtils.equals(user.getUserId(), zhiyueModel.getUserId()) && !StringUtils.equals(user.getUserId(), "0")) {
                followView.setVisibility(following == 1 ? View.GONE : View.VISIBLE);
                user.setFollowing(following);
            } else {
                followView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * The mp4 address goes through the image loader's px before setUp. The thumbnail is requested
     * at screen size as a bitmap into ArticleImageTarget, and is skipped when the video has no
     * image.
     */
    private void bindVideoAndThumb() {
        String mp4 = ZhiyueApplication.getImageLoader(getContext()).px(video.getMp4());
        videoView.setUp(mp4, 1);
        if (!TextUtils.isEmpty(video.getImage())) {
            com.bumptech.glide.Glide.with(getContext()).load(ApiConfig.getSizedImageUrl(video.getImage(), widthPixels, heightPixels))
                    .asBitmap().into(new ArticleImageTarget(this));
        }
    }

    public void setVideoAct(VideoActionCallbackRegistry videoController) {
        this.videoController = videoController;
    }

    /**
     * Calls release on the player rather than a pause call.
     */
    public void pause() {
        videoView.release();
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        final VideoDetailView videoDetailView = VideoDetailView.this;

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Acts only when the article is not yet agreed, so a double tap never undoes an agree.
            // It triggers the same path as tapping the agree button, and fades the zan icon from
            // alpha 1 to 0 over 1000 ms. The listener is added just after start, while the
            // animation is still running, so it still receives the end event.
            if (!articleBvo.isAgreed()) {
                agreeLayout.performClick();
                zanIcon.setVisibility(VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(zanIcon, "alpha", 1, 0).setDuration(1000);
                animator.start();
                animator.addListener(new AnimatorEndListener(this));
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Called only once the detector has ruled out a double tap, so a double tap does not
            // also start playback.
            videoView.play();
            return super.onSingleTapConfirmed(e);
        }

    }


}
