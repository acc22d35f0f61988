/*
 * Shows one feed post whose subject carries an article. onInit reads the post from the intent and
 * quits early when any level is missing. It then binds the author, topic, text and counters, wires
 * the buttons and a tap detector, and opens the first video in a looping PLVideoView. Two flags
 * drive playback: prepared, which gates onPause, and videoPlaying, which refreshPlayState turns
 * into start or pause. videoPlaying survives a pause so onResume can restart the video. onDestroy
 * removes mHandler's what-0 messages before the player stops.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.dormevio.zhiyue.android.view.activity.article.comment.reply.ReplyInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;
import com.dormevio.zhiyue.android.view.task.UserFollowTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.List;

/**
 * One video post ("atom", a feed item with its subject's article) on its own page: the video plays
 * in the Qiniu player with a progress line, over the post's author, text, counters and comment
 * input. The fields below are the page's parts that its listeners work on.
 */
public class VideoDetailActivity extends VideoCommentActivity {

    /** A panel that slides away; hideView goes once its animation ends. */
    public static class PanelHolder {
        final VideoDetailActivity activity;

        public PanelHolder(VideoDetailActivity activity) {
            this.activity = activity;
        }
    }

    /** Replies being written, one line each. */
    static class ReplyList {
        final LinearLayout container;
        final ScrollView scrollView;

        ReplyList(LinearLayout container, ScrollView scrollView) {
            this.container = container;
            this.scrollView = scrollView;
        }

        void clearItems() {
            container.removeAllViews();
        }

        void addItem(ReplyInfo info) {
            // Each row shows the info's text and carries the info as its tag, which scrollToLatest
            // uses to find it.
            TextView row = new TextView(container.getContext());
            row.setText(info.text);
            row.setTag(info);
            container.addView(row);
        }

        void scrollToLatest(ReplyInfo info) {
            // Tags are compared with equals, so the ReplyInfo passed must be the one added or
            // equal to it; an unknown one scrolls nothing.
            View row = container.findViewWithTag(info);
            if (row != null) {
                scrollView.smoothScrollTo(0, row.getTop());
            }
        }
    }

    ArticleBvo articleBvo;
    UserInfo user;
    /**
     * Stays "0" unless the feed item has an area description.
     */
    String areaId = "0";
    String shareEntry = "";
    String sourceType = "";
    List<ArticleComment> commentInfo;
    ShareSNSManager shareSNSManager;
    View root;
    View inputLayout;
    View inputMask;
    View commentInputContainer;
    View commentInputPanel;
    View hideView;
    View loadingView;
    View agreeButton;
    View followButton;
    ImageView agreeIcon;
    ImageView coverImage;
    TextView agreeCountText;
    TextView commentCountText;
    ReplyList commentList;
    CommentDialog commentDialog;
    VideoPopupView commentPanel;
    PLVideoView videoView;
    ProgressBar progressBar;
    GestureDetector mGestureDetector;
    /**
     * Only messages with what 0 are removed in onDestroy.
     */
    final VideoDetailHandler mHandler = new VideoDetailHandler(this);
    /**
     * onPause pauses the player only while this is true.
     */
    boolean prepared;
    /**
     * The intended play state: flipped by a single tap, set true when the video is prepared, and
     * applied by refreshPlayState.
     */
    boolean videoPlaying;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Any missing level (atom, item, subject or its article) ends the activity before the
        // layout is set, and the return keeps the rest from running.
        CardMetaAtom atom = LinkParamParser.getCardAtom(getIntent());
        MixFeedItemBvo item = atom == null ? null : atom.getMixFeedItemBvo();
        if (item == null || item.getSubject() == null || item.getSubject().getArticleBvo() == null) {
            showMessage("文章数据不完整");
            finish();
            return;
        }
        shareSNSManager = zhiyueModel.getShareSNSManager();
        articleBvo = item.getSubject().getArticleBvo();
        // The creator may be null; bindDetail and the share title check for it.
        user = articleBvo.getCreator();
        if (item.getAreaDesc() != null) {
            areaId = item.getAreaDesc().getAreaId();
        }
        setContentView(R.layout.activity_video_detail);
        videoView = (PLVideoView) findViewById(R.id.videoView);
        // root is the player's direct parent in the layout.
        root = (View) videoView.getParent();
        coverImage = (ImageView) findViewById(R.id.iv_thumb);
        loadingView = findViewById(R.id.loading);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        agreeButton = findViewById(R.id.ll_agree);
        agreeIcon = (ImageView) findViewById(R.id.iv_agree);
        agreeCountText = (TextView) findViewById(R.id.tv_agree_num);
        commentCountText = (TextView) findViewById(R.id.tv_comment_num);
        followButton = findViewById(R.id.tv_follow);
        inputMask = findViewById(R.id.input_mask);
        inputLayout = findViewById(R.id.footer_view);
        // The comment input panel and the footer are the same view.
        commentInputPanel = inputLayout;
        commentInputContainer = findViewById(R.id.sv_reply);
        // The reply scroll view is both commentInputContainer and the scroller of the ReplyList.
        commentList = new ReplyList((LinearLayout) findViewById(R.id.ll_reply), (ScrollView) commentInputContainer);

        // Only id and item id are copied, which is all the footer's reply target reads.
        Article article = new Article();
        article.setId(articleBvo.getId());
        article.setItemId(articleBvo.getItemId());
        bindCommentFooter((LinearLayout) inputLayout, item, article, "", new CommentResultListener(this));
        // Runs after the views above are found, because bindDetail uses followButton, agreeIcon
        // and the count texts.
        bindDetail();
        findViewById(R.id.vmc_iv_close).setOnClickListener(new BackClickListener(this));
        agreeButton.setOnClickListener(new ArticleAgreeClickListener(this));
        findViewById(R.id.ll_comment).setOnClickListener(new CommentDialogClickListener(this));
        findViewById(R.id.ll_share).setOnClickListener(new DetailActionClickListener(this));
        findViewById(R.id.avd_tv_comment).setOnClickListener(new CommentInputClickListener(this));
        inputMask.setOnClickListener(new CloseCommentClickListener(this));
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the author by user id; the result goes to FollowActionCallback.
                new UserFollowTask(zhiyueModel).follow(user.getUserId(), new FollowActionCallback(VideoDetailActivity.this));
            }
        });
        // A tap pauses or resumes; VideoInfoListener hands touches here once the first frame shows.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector report the down as handled, so a
                // touch listener returning that value keeps receiving the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Each confirmed tap flips the intended state and applies it at once: playing
                // becomes paused, then playing again.
                videoPlaying = !videoPlaying;
                refreshPlayState();
                return true;
            }
        });

        // Only the first video of the post is used; with none, the player gets no path and no
        // listeners.
        VideoBvo video = articleBvo.getVideos() == null || articleBvo.getVideos().isEmpty()
                ? null : articleBvo.getVideos().get(0);
        if (video != null) {
            if (!TextUtils.isEmpty(video.getImage())) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The cover URL is sized to the screen's width and height in pixels.
                Glide.with(this).load(ApiConfig.getSizedImageUrl(video.getImage(), metrics.widthPixels, metrics.heightPixels))
                        .asBitmap().into(new CoverBitmapTarget(this));
            }
            // Looping and the listeners are set before the path, so events from opening the video
            // reach them.
            videoView.setLooping(true);
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            videoView.setOnInfoListener(new VideoInfoListener(this));
            videoView.setVideoPath(ZhiyueApplication.getImageLoader(this).px(video.getMp4()));
        }
    }

    /** Author, topic, text, counters and the follow button of the post. */
    private void bindDetail() {
        TextView name = (TextView) findViewById(R.id.tv_name);
        // Without an author the whole user row is hidden, and nothing else in this branch runs.
        if (user == null) {
            findViewById(R.id.ll_user_info).setVisibility(View.GONE);
        } else {
            name.setText(user.getName());
            if (!TextUtils.isEmpty(user.getAvatar())) {
                ImageLoader.getInstance().displayImage(ApiConfig.getAvatarUrl(user.getAvatar()),
                        (ImageView) findViewById(R.id.iv_avatar));
            }
            findViewById(R.id.ll_user_info).setOnClickListener(new UserAvatarClickListener(this));
            // other is true only for a real author who is not the current user; a matching id or
            // the id "0" makes it false.
            boolean other = !StringUtils.equals(user.getUserId(), zhiyueModel.getUserId())
                    && !StringUtils.equals(user.getUserId(), "0");
            // The button shows for another author who is not yet followed, meaning following is 0
            // or less; following 1 hides it.
            followButton.setVisibility(other && user.getFollowing() <= 0 ? View.VISIBLE : View.GONE);
            // Anonymous users skip the query of the author's follow state.
            if (other && !zhiyueModel.isUserAnonymous()) {
                new UserBasicQueryTask(this, user.getUserId()).setCallback(new UserFollowListener(this)).execute();
            }
        }
        SubjectArticleInfo subject = articleBvo.getSubjectInfo();
        if (subject != null && !TextUtils.isEmpty(subject.getTitle())) {
            TextView topic = (TextView) findViewById(R.id.avd_tv_subject_title);
            // All # signs are stripped and one is added at each end, so #a#b becomes #ab#.
            topic.setText("#" + subject.getTitle().replace("#", "") + "#");
            topic.setOnClickListener(new TopicClickListener(this, subject.getSubjectId(), subject.getClipId()));
        }
        ((TextView) findViewById(R.id.tv_avd_title)).setText(articleBvo.getSummary());
        ArticleStatBvo stat = articleBvo.getStat();
        // Without stats, the counters keep whatever the layout shows.
        if (stat != null) {
            agreeCountText.setText(String.valueOf(stat.getAgrees()));
            commentCountText.setText(String.valueOf(stat.getComments()));
            ((TextView) findViewById(R.id.tv_share_num)).setText(String.valueOf(stat.getShares()));
        }
        agreeIcon.setImageResource(articleBvo.isAgreed() ? R.drawable.icon_zan_press : R.drawable.icon_zan_white);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only once prepared is set; videoPlaying is left alone so onResume restarts what
        // was playing.
        if (videoView != null && prepared) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the video is prepared, videoPlaying is false, so this call pauses.
        refreshPlayState();
    }

    @Override
    protected void onDestroy() {
        // Pending what-0 messages are dropped first so none runs after playback stops; messages
        // with other what values are not removed.
        mHandler.removeMessages(0);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    /** The comment input was closed. */
    void onInputClosed() {
        if (inputLayout != null) {
            inputLayout.setVisibility(View.GONE);
        }
    }

    /** 1 when the user follows the author. */
    void setFollow(int follow) {
        // The author's following value is stored first, so a later refreshDetail agrees with it;
        // only 1 hides the button, and any other value, e.g. 0, shows it.
        if (user != null) {
            user.setFollowing(follow);
        }
        followButton.setVisibility(follow == 1 ? View.GONE : View.VISIBLE);
    }

    /** The actions of the post: the share picker; a done share is reported and counted. */
    void showDetailActions() {
        List<ImageInfo> images = articleBvo.getImages();
        // A blank title with a known author becomes the author's name, a fixed suffix and the app
        // name; with no author, the blank title is kept.
        String title = StringUtils.isBlank(articleBvo.getTitle()) && user != null
                ? user.getName() + "的动态——" + ZhiyueApplication.getInstance().getAppName() : articleBvo.getTitle();
        CommunityActionListener content = new CommunityActionListener("", title, articleBvo.getId(),
                articleBvo.getItemId(), articleBvo.getShareText(), 0, articleBvo.getCuttURL(), images, null,
                ZhiyueApplication.getInstance().getRootConfig().getShareSource());
        // The first image, if any, becomes the share image; with none, no image URL is set here.
        if (images != null && !images.isEmpty()) {
            content.setImageUrl(ZhiyueApplication.getInstance().getContentTransform()
                    .getImageUrl(images.get(0).getImageId(), images.get(0)));
        }
        content.setEntry(shareEntry);
        // The callback is set on the model's share manager before the picker shows, so shares from
        // this picker report to this activity.
        shareSNSManager.setShareCallback(new ShareDialogListener(this));
        CuttDialogs.showItemPickerFullWithHint(ZhiyueApplication.getInstance(), this, getLayoutInflater(),
                new ShareChannelProvider(this).getChannels(), content, 0, new ShareSuccessListener(this), null, 1,
                false, null, null, articleBvo.getWeiboShareText());
    }

    /** Moves the progress bar with playback. */
    void updateProgress() {
        if (videoView != null && progressBar != null) {
            // Progress is the position in ms, so the bar's maximum must also be in ms for the bar
            // to scale.
            progressBar.setProgress(videoView.getCurrentPosition());
        }
    }

    void updateShareCount() {
        // Rereads the share count from the article's stats; the text stays as it is when stats are
        // missing.
        if (articleBvo.getStat() != null) {
            ((TextView) findViewById(R.id.tv_share_num)).setText(String.valueOf(articleBvo.getStat().getShares()));
        }
    }

    /** The video is ready: the loading state ends and it plays. */
    void onVideoPrepared() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Sets the intent to play and applies it, so the video starts as soon as it is ready.
        videoPlaying = true;
        refreshPlayState();
    }

    /** Binds the post again. */
    void refreshDetail() {
        // Runs bindDetail again, which also re-adds the click listeners and may start another
        // follow-state query.
        bindDetail();
    }

    /** Starts or pauses the video as videoPlaying says. */
    void refreshPlayState() {
        // Returns early when there is no player, e.g. when onInit finished the activity before the
        // layout was set.
        if (videoView == null) {
            return;
        }
        if (videoPlaying) {
            videoView.start();
        } else {
            videoView.pause();
        }
    }

    /** The post as an Article, or null when it cannot be built. */
    Article convertToArticle(ArticleBvo bvo) {
        HtmlParserImpl htmlParser = ZhiyueApplication.getInstance().getHtmlParserImpl();
        try {
            // The abstract transform uses the parser's size and the model's maximum image width;
            // any exception is printed and null is returned, so callers must check for null.
            return ArticleBuilder.make(bvo, new ArticleAbstractTransform(htmlParser.getSize(), htmlParser), htmlParser,
                    zhiyueModel.getMaxArticleImageWidth());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
