package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.article.LinkParamParser;
import com.dormevio.zhiyue.android.view.activity.article.comment.reply.ReplyInfo;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.List;

/**
 * One video of a post ("atom") on its own page, shown like a page of the video pager. The fields
 * below are the page's parts that its listeners work on.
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
            TextView row = new TextView(container.getContext());
            row.setText(info.text);
            row.setTag(info);
            container.addView(row);
        }

        void scrollToLatest(ReplyInfo info) {
            View row = container.findViewWithTag(info);
            if (row != null) {
                scrollView.smoothScrollTo(0, row.getTop());
            }
        }
    }

    ArticleBvo articleBvo;
    UserInfo user;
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
    final VideoDetailHandler mHandler = new VideoDetailHandler(this);
    boolean prepared;
    boolean videoPlaying;
    private VideoDetailView detailView;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        CardMetaAtom atom = LinkParamParser.getCardAtom(getIntent());
        MixFeedItemBvo item = atom == null ? null : atom.getMixFeedItemBvo();
        if (item == null || item.getSubject() == null || item.getSubject().getArticleBvo() == null) {
            showMessage("文章数据不完整");
            finish();
            return;
        }
        shareSNSManager = zhiyueModel.getShareSNSManager();
        articleBvo = item.getSubject().getArticleBvo();
        user = articleBvo.getCreator();
        if (item.getAreaDesc() != null) {
            areaId = item.getAreaDesc().getAreaId();
        }
        detailView = new VideoDetailView(this);
        root = detailView;
        setContentView(detailView);
        detailView.setData(item);
    }

    /** The comment input was closed. */
    void onInputClosed() {
        if (inputLayout != null) {
            inputLayout.setVisibility(View.GONE);
        }
    }

    /** 1 when the user follows the author. */
    void setFollow(int follow) {
        if (user != null) {
            user.setFollowing(follow);
        }
        if (detailView != null) {
            detailView.setFollow(follow);
        }
    }

    /** The actions of the post, e.g. sharing. */
    void showDetailActions() {
        if (detailView != null) {
            detailView.shareLayout.performClick();
        }
    }

    /** Moves the progress bar with playback. */
    void updateProgress() {
        if (videoView != null && progressBar != null) {
            progressBar.setProgress(videoView.getCurrentPosition());
        }
    }

    void updateShareCount() {
        if (detailView != null && articleBvo.getStat() != null) {
            detailView.shareNumView.setText(String.valueOf(articleBvo.getStat().getShares()));
        }
    }

    /** The video is ready: the loading state ends and it plays. */
    void onVideoPrepared() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        videoPlaying = true;
        refreshPlayState();
    }

    /** Binds the post again. */
    void refreshDetail() {
        if (detailView != null) {
            detailView.setData();
        }
    }

    /** Starts or pauses the video as videoPlaying says. */
    void refreshPlayState() {
        if (videoView == null) {
            return;
        }
        if (videoPlaying) {
            videoView.start();
        } else {
            videoView.pause();
        }
    }

    Article convertToArticle(ArticleBvo bvo) {
        return detailView.buildArticle(bvo);
    }
}
