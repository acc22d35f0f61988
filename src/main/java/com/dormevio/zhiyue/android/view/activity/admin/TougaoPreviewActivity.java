/*
 * Shows a post draft as written while the upload service sends it, then swaps in the article the
 * server returns. onInit builds the whole view tree in code, registers UploadStatusReceiver2 and,
 * on first creation only, calls send(). createProgressView, setArticleIds and setSendResult are
 * the hooks for upload status, and setSendResult(true) with an article id starts ArticleLoadTask.
 * The load results then fill the title, summary, author, like row, agree line and share action
 * through refreshAbstract, showArticleContent, showArticleInfo and showAgreeUsers. All of them
 * share root, where child positions matter because the progress row is inserted by index.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentController;
import com.dormevio.zhiyue.android.view.activity.article.input.CommentPanel;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActionListener;

import java.util.List;

/**
 * The post as written, while the upload service sends it: progress, a retry on failure, and once
 * sent the article as the server shows it, with its share and ding actions.
 */
public class TougaoPreviewActivity extends ZhiyueSlideActivity implements View.OnClickListener {
    ZhiyueModel zhiyueModel;
    TougaoDraft draft;
    String clipId;
    String userId;
    /**
     * Set only by setArticleIds; setSendResult loads the article only when this is not blank.
     */
    String articleId;
    String score;
    String exp;
    Article article;
    /**
     * Creator of the loaded article, replaced on every showArticleInfo call.
     */
    UserInfo author;
    boolean reverseOrder;
    boolean deleted;
    CommentDialog commentDialog;
    CommentController commentController;
    CommentPanel commentPanel;
    View header;
    /**
     * Null until the first showArticleInfo call, and it doubles as the flag that the like, agree
     * and share views have already been added.
     */
    LikeView likeView;
    /**
     * Created together with likeView; showAgreeUsers casts it to LinearLayout and needs it to be
     * non-null.
     */
    View agreeLayout;
    View progressView;
    TextView progressText;
    TextView retryView;
    BroadcastReceiver uiUpdateReceiver;
    /**
     * Children by index are 0 header, 1 title, 2 content and 3 retry. createProgressView inserts
     * at 3, which pushes retry to 4, and showArticleInfo appends after all of these.
     */
    private LinearLayout root;
    private TextView titleView;
    private TextView contentView;

    /** Shows the draft and, when send is set, hands it to the upload service. */
    public static void start(Activity activity, TougaoDraft draft, String clipId, String userId, int poiId,
                             String locationName, String lbs, boolean send) {
        // A blank lbs leaves any location the draft already has. It is set before putExtra so that
        // the new value is carried in the extra.
        if (StringUtils.isNotBlank(lbs)) {
            draft.setLoc(lbs);
        }
        // Only the draft, clipId, userId and the send flag go into the intent; the send flag
        // decides in onInit whether the upload starts.
        activity.startActivity(new Intent(activity, TougaoPreviewActivity.class).putExtra("draft", draft)
                .putExtra("clipId", clipId).putExtra("userId", userId).putExtra("send", send));
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        draft = (TougaoDraft) getIntent().getSerializableExtra("draft");
        clipId = getIntent().getStringExtra("clipId");
        userId = getIntent().getStringExtra("userId");
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout headerLayout = new LinearLayout(this);
        ImageView more = new ImageView(this);
        // The more button keeps its resource id but starts hidden, and nothing in this class shows
        // it.
        more.setId(R.id.header_more);
        more.setImageResource(R.drawable.icon_corporate_more_black);
        more.setVisibility(View.GONE);
        headerLayout.addView(more);
        header = headerLayout;
        titleView = new TextView(this);
        titleView.setTextSize(18);
        contentView = new TextView(this);
        retryView = new TextView(this);
        // Retry starts hidden and this activity is its click listener, so onClick treats any click
        // as a retry.
        retryView.setVisibility(View.GONE);
        retryView.setOnClickListener(this);
        root.addView(header);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(retryView);
        setContentView(root);
        // Without a draft the title and content stay empty, and send() later returns at once.
        if (draft != null) {
            titleView.setText(draft.getTitle());
            contentView.setText(draft.getPostText());
        }
        uiUpdateReceiver = new UploadStatusReceiver2(this);
        // Registered before send() so that status broadcasts with this action can reach the screen
        // from the start of the upload; onDestroy unregisters it.
        registerReceiver(uiUpdateReceiver, new IntentFilter("post.intent.action.UiUpdateService"));
        // The upload starts only on first creation. When the activity is recreated with a saved
        // state, the upload that was already started is not started twice.
        if (savedInstanceState == null && getIntent().getBooleanExtra("send", false)) {
            send();
        }
    }

    /**
     * Keeps the draft in the draft list until it is sent and starts its upload as an article, whose
     * status broadcasts UploadStatusReceiver2 shows.
     */
    final void send() {
        if (draft == null) {
            return;
        }
        // The clip id is copied into the draft before it is saved, so the stored draft and the
        // upload carry the same clip.
        draft.setClipId(clipId);
        DraftManager drafts = ZhiyueApplication.getInstance().getDraftService();
        // Added and flushed before startUpload, so the draft list already holds the draft when the
        // upload begins.
        drafts.addOrUpdateDraft(draft);
        drafts.flush();
        // The extras name the type Article and repeat the clip id and the draft's location, which
        // start() may have set from lbs.
        VideoDraftUploadService.startUpload(this, draft, new Intent().putExtra("type", "Article")
                .putExtra("clipId", clipId).putExtra("lbs", draft.getLoc()), true);
    }

    /** A tap on the retry text sends the draft again. */
    @Override
    public void onClick(View v) {
        // Hidden first so the retry text cannot be tapped again during this send; it comes back
        // only when something sets it visible again.
        retryView.setVisibility(View.GONE);
        send();
    }

    /** The progress row under the post, made on first use. */
    final void createProgressView() {
        // Made once: later calls return early, so the row is never added twice.
        if (progressView != null) {
            return;
        }
        LinearLayout row = new LinearLayout(this);
        ProgressBar bar = new ProgressBar(this);
        bar.setId(R.id.progress_bar);
        progressText = new TextView(this);
        row.addView(bar);
        row.addView(progressText);
        // Index 3 puts the row after the content and before the retry text, which moves to index
        // 4.
        root.addView(row, 3);
        progressView = row;
    }

    /** Sent: the article is loaded as the server shows it. */
    final void setSendResult(boolean sent) {
        // Sets the draft's upload status to 2 in the draft service only when the send succeeded; a
        // failed send leaves the status alone.
        if (sent && draft != null) {
            ZhiyueApplication.getInstance().getDraftService().updateUploadStatus(draft, 2);
        }
        // setArticleIds must have run first, because without an article id a successful send loads
        // nothing.
        if (sent && StringUtils.isNotBlank(articleId)) {
            new ArticleLoadTask(this, true).execute();
        }
    }

    final void setArticleIds(String articleId, String itemId) {
        this.articleId = articleId;
    }

    final void refreshAbstract(Article article) {
        // The draft title is replaced by the server's title.
        titleView.setText(article.getTitle());
    }

    final void showArticleContent(Article article) {
        // The content view now shows the article summary instead of the draft's full post text.
        contentView.setText(article.getSummary());
    }

    /** The author and the ding/like/share actions of the loaded article. */
    final void showArticleInfo(Article article) {
        // Taken on every call, while the views below are built only on the first call.
        author = article.getCreator();
        // The click listeners keep the article from the first call, and later calls with another
        // article do not rebind them.
        if (likeView == null) {
            LinearLayout like = new LinearLayout(this);
            ImageView likeButton = new ImageView(this);
            TextView likeCount = new TextView(this);
            like.addView(likeButton);
            like.addView(likeCount);
            like.setOnClickListener(new LikeClickListener(this, article));
            likeView = new LikeView(like, likeButton, likeCount, R.drawable.ico_like_article_header_up,
                    R.drawable.ico_zan_article_down, false);
            agreeLayout = new LinearLayout(this);
            TextView share = new TextView(this);
            share.setText("分享");
            share.setOnClickListener(new ShareClickListener(this, article));
            // Appended after the existing children, so these views follow the retry text and any
            // progress row.
            root.addView(like);
            root.addView(agreeLayout);
            root.addView(share);
        }
    }

    /** What sharing the sent post sends: its title, summary, link and pictures. */
    final CommunityActionListener getShareUrl(Article article) {
        // article.getContent() must not be null here, because its image list is read for the
        // share.
        return new CommunityActionListener(article.getClipId(), article.getTitle(), article.getId(), article.getItemId(),
                article.getSummary(), 0, article.getShareUrl(), article.getContent().getImageInfos(), null,
                ZhiyueApplication.getInstance().getRootConfig().getShareSource());
    }

    final void onShareClick(Article article) {
        // Shares plain text made of the title, a space and the share URL through the system
        // chooser; a title T and URL u give "T u".
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, article.getTitle() + " " + article.getShareUrl()), null));
    }

    /** The people who liked the post, as a line of names, and how many. */
    final void showAgreeUsers(List<AgreeUser> users, int agrees) {
        ((LinearLayout) agreeLayout).removeAllViews();
        // agreeLayout was cleared just above, so it must exist, which means showArticleInfo has to
        // run first. Each call replaces the old line with one new line.
        TextView names = new TextView(this);
        StringBuilder builder = new StringBuilder();
        // users must not be null. Each name is followed by a space and the count goes last in
        // brackets: names a and b with 7 agrees give "a b (7)", and an empty list gives "(7)".
        for (AgreeUser user : users) {
            builder.append(user.getName()).append(' ');
        }
        names.setText(builder.append('(').append(agrees).append(')').toString());
        ((LinearLayout) agreeLayout).addView(names);
    }

    /** This preview has no comment input of its own. */
    final void setCommentInputVisible(boolean visible) {
    }

    final void resetCommentInput() {
        // Calls the empty setCommentInputVisible, so it has no effect on this screen.
        setCommentInputVisible(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after unregistering so that a second pass does not unregister twice, which
        // Android rejects with IllegalArgumentException.
        if (uiUpdateReceiver != null) {
            unregisterReceiver(uiUpdateReceiver);
            uiUpdateReceiver = null;
        }
    }

    /** Actions on the sent post: ding it, or close. */
    class CommentDialog {
        /**
         * The outer activity, used as the dialog's context and as the caller for the ding
         * requests.
         */
        final TougaoPreviewActivity activity = TougaoPreviewActivity.this;
        final Article article;
        final boolean reverseOrder;
        Dialog dialog;

        CommentDialog(String authorId, boolean ownerOnly, boolean reverseOrder, boolean canDing, boolean isAdmin,
                      Article article, User user) {
            // Of the arguments, only reverseOrder and the article are kept; the ding actions act
            // on this article.
            this.reverseOrder = reverseOrder;
            this.article = article;
        }

        void show() {
            // A new Dialog is made on each call and stored here, so the ding listener below
            // dismisses the one currently shown.
            dialog = new Dialog(activity);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView ding = new TextView(activity);
            ding.setText("顶帖");
            ding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, then bizTryDing is called with the article's item
                    // and clip ids.
                    dialog.dismiss();
                    zhiyueModel.bizTryDing(activity, article.getItemId(), article.getClipId(), false,
                            new DingResponseCallback(CommentDialog.this, false));
                }
            });
            TextView close = new TextView(activity);
            close.setText("取消");
            close.setOnClickListener(new DismissDialogClickListener2(this));
            layout.addView(ding);
            layout.addView(close);
            dialog.setContentView(layout);
            dialog.show();
        }

        /** Dings the post (isClip: in its clip); undo takes a ding back. */
        void doDing(boolean isClip, boolean undo) {
            // undo is inverted before it is passed, so a new ding sends true and taking one back
            // sends false; the handler receives undo and isClip unchanged.
            zhiyueModel.bizDing(activity, article.getItemId(), article.getClipId(), !undo, isClip,
                    new DingResponseHandler(this, undo, isClip));
        }
    }
}
