/*
 * Builds and runs the comment overlay shown over a video inside a caller-supplied LinearLayout.
 * show rebuilds the rows: a fixed reply row first, then the comments as they load in the
 * background. addComment puts a freshly posted comment just under that reply row. Voice comments
 * are tracked through VoiceControls objects that register themselves here, so that hide and
 * prepareVoicePlay can reset all of their views together. When a voice stops, the video is resumed
 * through the shared videoPausedByVoice and wasVideoPlaying flags, but only if the activity is a
 * VideoListShowActivity.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.AudioPlayers;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a video shown over it in a container: a "reply to author" row, then one row per
 * comment; a tap on a comment answers it.
 */
public class VideoPopupView {

    /**
     * onReplyComment is called by each comment row's tap listener with the comment that row shows.
     */
    public interface CommentCallback {
        void onReplyComment(ArticleComment comment);

        void onReplyAuthor();
    }

    /** A voice comment stopped playing. */
    public interface VoiceCallback {
        void onPlayStopped();
    }

    /** The audio of a voice comment: a local file, or an audio id to download. */
    public static class Voice {
        public String audioFile;
        public String playingPath;
        public String audioId;
        public boolean audioDeleted;
        /**
         * Set by the VoiceControls constructor. The stop callbacks dereference it when they fire,
         * so a Voice must be passed to a VoiceControls before any playback it starts can stop.
         */
        VoiceControls controls;

        /**
         * Returns the same stop behaviour as urlPlayCallback, and each call builds a new callback
         * object. Both kinds of playback end by putting the views back to the stopped state.
         */
        public VoiceCallback filePlayCallback() {
            return stoppedCallback();
        }

        public VoiceCallback urlPlayCallback() {
            return stoppedCallback();
        }

        private VoiceCallback stoppedCallback() {
            return new VoiceCallback() {
                @Override
                public void onPlayStopped() {
                    controls.onVoiceStopped();
                }
            };
        }
    }

    /** The play state views of one voice comment; exactly one of them shows. */
    public static class VoiceControls {
        final VideoPopupView popupView;
        final View stoppedView;
        final View pausedView;
        final View playingView;
        final Voice voice;

        /**
         * A Voice is expected to have only one VoiceControls: a second one would replace
         * voice.controls but stay in the popup's list.
         */
        public VoiceControls(VideoPopupView popupView, View stoppedView, View pausedView, View playingView, Voice voice) {
            this.popupView = popupView;
            this.stoppedView = stoppedView;
            this.pausedView = pausedView;
            this.playingView = playingView;
            this.voice = voice;
            // Back-links the voice so its stop callbacks reach these views, then registers with
            // the popup so hide and prepareVoicePlay also reset this row.
            voice.controls = this;
            popupView.voiceControls.add(this);
            // Every row starts in the stopped state.
            setStatus(0);
        }

        /** 0 stopped, 1 downloading, 2 playing, 3 paused. */
        void setStatus(int status) {
            // Downloading (1) reuses the stopped view, so setStatus(1) looks the same as
            // setStatus(0). A value outside 0 to 3 hides all three views; setStatus(3), for
            // example, shows only pausedView.
            stoppedView.setVisibility(status == 0 || status == 1 ? View.VISIBLE : View.GONE);
            playingView.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            pausedView.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        }

        /** Back to stopped; a video paused for this voice plays again. */
        void onVoiceStopped() {
            setStatus(0);
            // The flag is cleared before the video resumes, so a second stop does not resume it
            // again. Resuming also needs wasVideoPlaying to be set and the activity to be a
            // VideoListShowActivity; otherwise only the views reset.
            if (popupView.videoPausedByVoice) {
                popupView.videoPausedByVoice = false;
                if (popupView.wasVideoPlaying && popupView.activity instanceof VideoListShowActivity) {
                    ((VideoListShowActivity) popupView.activity).setVideoPlaying(true);
                }
            }
        }
    }

    final Activity activity;
    final AudioPlayers audioPlayers = new AudioPlayers();
    final CommentCallback callback;
    /**
     * Set by voice playback when it pauses the video, and read and cleared in
     * VoiceControls.onVoiceStopped.
     */
    boolean videoPausedByVoice;
    boolean wasVideoPlaying;
    /**
     * Filled by the VoiceControls constructor; prepareVoicePlay and hide walk it to reset every
     * voice row.
     */
    private final List<VoiceControls> voiceControls = new ArrayList<>();
    private final LinearLayout container;
    private final String commentOption;
    private String articleId;

    /**
     * commentOption "1" lists the newest comments first. extra is kept by the caller's tracking.
     */
    public VideoPopupView(Activity activity, LinearLayout container, String articleId, String commentOption, String extra, CommentCallback callback) {
        this.activity = activity;
        this.container = container;
        this.articleId = articleId;
        this.commentOption = commentOption;
        this.callback = callback;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public boolean isPopupShowing() {
        return container.getVisibility() == View.VISIBLE;
    }

    /** Shows the popup and loads the comments of the current article. */
    public void show() {
        // Removing the old rows first keeps a second show from doubling the list, and it keeps the
        // reply row always at index 0.
        container.removeAllViews();
        container.addView(row("回复楼主", new PopupReplyClickListener(this)));
        container.setVisibility(View.VISIBLE);
        // The sort argument is 0 when commentOption is "1" and 1 for any other value, including
        // null. For example, "1" gives 0 and "2" gives 1.
        new ArticleLinkOpener(activity).loadComments(articleId, true, "1".equals(commentOption) ? 0 : 1, new AsyncQueryTask.AsyncQueryCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                // Any failure, an empty result, or null comments leaves just the reply row, with
                // no error shown.
                if (e != null || result == null || ((Article) result).getCmts() == null) {
                    return;
                }
                for (ArticleComment comment : ((Article) result).getCmts()) {
                    // Each comment is appended at the current end, so the rows keep the order the
                    // server returned them in.
                    addRow(comment, container.getChildCount());
                }
            }
        });
    }

    public void hide() {
        container.setVisibility(View.GONE);
        // Hiding also resets every registered voice row to its stopped look.
        prepareVoicePlay();
    }

    /** A comment just posted goes first, under the reply row. */
    public void addComment(ArticleComment comment) {
        if (comment != null) {
            // With the reply row present, the child count is at least 1, so the index is 1, just
            // below that row. In an empty container, for example before any show, the index is 0.
            addRow(comment, Math.min(1, container.getChildCount()));
        }
    }

    /** Stops the state of every voice comment before another one plays. */
    void prepareVoicePlay() {
        for (VoiceControls controls : voiceControls) {
            controls.setStatus(0);
        }
    }

    private void addRow(final ArticleComment comment, int index) {
        // A comment with no user gets an empty name, so its row text starts with the separator.
        String name = comment.getUser() != null ? comment.getUser().getName() : "";
        container.addView(row(name + "：" + comment.getText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onReplyComment(comment);
                }
            }
        }), index);
    }

    private TextView row(String text, View.OnClickListener listener) {
        TextView row = new TextView(activity);
        // The 12 is scaled by screen density. At a density of 2.0 this gives 24px of padding on
        // the sides and 12px at the top and bottom.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setText(text);
        row.setOnClickListener(listener);
        return row;
    }
}
