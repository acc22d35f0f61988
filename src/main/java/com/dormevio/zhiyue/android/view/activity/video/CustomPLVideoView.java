/*
 * Stacks a PLVideoView, a loading spinner, error and retry texts, a start button, a title and a
 * bottom controller bar in one FrameLayout, in that drawing order. setUp only arms the start
 * button, play() opens the path, and the playing flag with updatePlayState() starts or pauses the
 * video. A PlayerMessageHandler holds delayed messages: updatePlayState() queues 10010, which
 * updateController() re-queues every 500 ms while playing, and show() sends 10011 after 3000 ms.
 * The host must forward onResume, onPause and onDestroy.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.Locale;

/**
 * A video player over PLVideoView with a start button, loading and error states and a controller
 * bar (play/pause, time, seek bar, mute, action). Controls hide 3 s after they were shown.
 */
public class CustomPLVideoView extends FrameLayout {

    /** The controller's action button was tapped. */
    public interface OnControllerListener {
        void onActionClick();
    }

    /** The video is ready to play. */
    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player);
    }

    final PLVideoView videoView;
    final ImageView startButton;
    final ProgressBar loadingView;
    final TextView errorView;
    final TextView retryView;
    final SeekBar seekBar;
    final TextView currentTimeText;
    private final TextView titleView;
    private final TextView fullscreenView;
    private final TextView playButton;
    private final TextView muteButton;
    private final LinearLayout controller;
    final PlayerMessageHandler handler = new PlayerMessageHandler(this);
    final GestureDetector mGestureDetector;
    OnControllerListener actionListener;
    OnPreparedListener preparedListener;
    /**
     * playing is the wanted state; updatePlayState() applies it and onResume() reads it.
     */
    boolean playing;
    boolean looping;
    boolean muted;
    boolean autoPlay;
    int startProgress;
    /**
     * Starts true; play() overwrites it with its showControls argument.
     */
    boolean controlsEnabled = true;
    boolean controlsShowing;

    public CustomPLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new PLVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = text(context, "视频加载失败");
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retryView = text(context, "重试");
        retryView.setVisibility(GONE);
        LayoutParams retryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The retry text sits 48 dp below centre so it does not cover the centred error text.
        retryParams.topMargin = dp(48);
        addView(retryView, retryParams);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(dp(64), dp(64), Gravity.CENTER));
        titleView = text(context, "");
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controller = new LinearLayout(context);
        controller.setGravity(Gravity.CENTER_VERTICAL);
        // The colour is ARGB with alpha 0x66, a partly transparent black.
        controller.setBackgroundColor(0x66000000);
        // The button reads 暂停 until updatePlayState() sets its text from playing.
        playButton = text(context, "暂停");
        currentTimeText = text(context, formatTime(0));
        seekBar = new SeekBar(context);
        muteButton = text(context, "静音");
        // The action button is held only locally; its taps go to PlayerActionClickListener.
        TextView actionButton = text(context, "关闭");
        fullscreenView = text(context, "全屏");
        controller.addView(playButton);
        controller.addView(currentTimeText);
        controller.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controller.addView(muteButton);
        controller.addView(fullscreenView);
        controller.addView(actionButton);
        // The bar starts hidden; show() reveals it.
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        controller.setOnTouchListener(new ConsumeTouchListener(this));
        playButton.setOnClickListener(new TogglePlayClickListener(this));
        muteButton.setOnClickListener(new MuteClickListener(this));
        actionButton.setOnClickListener(new PlayerActionClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnInfoListener(new PlayerInfoListener(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On error the spinner gives way to the error and retry texts and playing is
                // cleared; returning true reports the error as handled.
                loadingView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                retryView.setVisibility(VISIBLE);
                playing = false;
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When looping, completion changes nothing here; otherwise the bar rewinds to 0
                // and updatePlayState() pauses and shows 播放.
                if (!looping) {
                    playing = false;
                    seekBar.setProgress(0);
                    updatePlayState();
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new PlayerGestureListener(this));
        setOnTouchListener(new GestureTouchListener2(this));
    }

    private TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private int dp(int dp) {
        // Converts dp to px by truncation; for example, at density 1.5, 64 dp gives 96 px and 8 dp
        // gives 12 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** "mm:ss" of a time in milliseconds. */
    static String formatTime(long ms) {
        // For example, 125000 ms is 125 s and gives 02:05. Minutes are not folded into hours, so
        // 3725000 ms gives 62:05. The fixed locale keeps the output independent of the device's
        // default locale.
        long seconds = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setTitleBarVisible(boolean visible) {
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFullscreenVisible(boolean visible) {
        fullscreenView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** false keeps the controller bar hidden. */
    public void setNeedController(boolean need) {
        // show() reads this flag; play() overwrites it with its own showControls argument.
        controlsEnabled = need;
    }

    public void setProgressVisible(boolean visible) {
        seekBar.setVisibility(visible ? VISIBLE : GONE);
        currentTimeText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Marks the sound as off or on; the mute button shows which. */
    public void setMute(boolean mute) {
        muted = mute;
        // Only the flag and the button text change here; this method does not call videoView.
        muteButton.setText(mute ? "取消静音" : "静音");
    }

    /** true plays the video over and over. */
    public void setLooping(boolean looping) {
        this.looping = looping;
        // The flag is also kept in a field because the completion listener reads looping.
        videoView.setLooping(looping);
    }

    public void setOnControllerListener(OnControllerListener listener) {
        actionListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        videoView.setOnInfoListener(listener);
    }

    /**
     * The video at path, started by the start button at position ms; autoPlay plays as soon as it
     * is ready, showControls allows the controller bar.
     */
    public void setUp(String path, int position, boolean autoPlay, boolean showControls) {
        // Nothing is loaded here; the path and options wait in PlayPathClickListener until the
        // start button is tapped.
        startButton.setVisibility(VISIBLE);
        startButton.setOnClickListener(new PlayPathClickListener(this, path, position, autoPlay, showControls));
    }

    /** Opens path and seeks to position; playback starts once prepared when autoPlay. */
    void play(String path, int position, boolean mute, boolean autoPlay, boolean showControls) {
        startButton.setVisibility(GONE);
        // autoPlay and startProgress are only stored in fields; this method never calls start().
        this.autoPlay = autoPlay;
        this.startProgress = position;
        this.controlsEnabled = showControls;
        // Sets muted and the mute button's text before the path is opened.
        setMute(mute);
        videoView.setVideoPath(path);
        // A position of 0 or less starts from the beginning without seeking.
        if (position > 0) {
            videoView.seekTo(position);
        }
    }

    /** Starts or pauses the video as playing says, and updates the controls. */
    void updatePlayState() {
        if (playing) {
            videoView.start();
            // Starting queues message 10010 at once; pausing removes it so no update stays
            // pending.
            handler.sendEmptyMessage(10010);
        } else {
            videoView.pause();
            handler.removeMessages(10010);
        }
        playButton.setText(playing ? "暂停" : "播放");
    }

    /** Moves the seek bar and time with playback, twice a second while playing. */
    void updateController() {
        // The seek bar progress is set in milliseconds, the same unit formatTime() takes.
        seekBar.setProgress(videoView.getCurrentPosition());
        currentTimeText.setText(formatTime(videoView.getCurrentPosition()));
        // Removing first keeps at most one 10010 queued, so the 500 ms cycle never multiplies;
        // when not playing, the cycle stops here.
        handler.removeMessages(10010);
        if (playing) {
            handler.sendEmptyMessageDelayed(10010, 500);
        }
    }

    void show() {
        if (!controlsEnabled) {
            return;
        }
        controller.setVisibility(VISIBLE);
        controlsShowing = true;
        // Each show drops the pending 10011 and sends a new one, so the 3000 ms wait restarts from
        // the latest show.
        handler.removeMessages(10011);
        handler.sendEmptyMessageDelayed(10011, 3000);
    }

    void hide() {
        // 10011 is not removed, so a message sent by an earlier show() may still arrive after
        // this.
        controller.setVisibility(GONE);
        controlsShowing = false;
    }

    /** Lays the player out again, e.g. after rotation. */
    public void refresh() {
        requestLayout();
    }

    public void onResume() {
        // onPause() pauses without clearing playing, so a video that was playing resumes here and
        // a paused one stays paused.
        if (playing) {
            videoView.start();
        }
    }

    public void onPause() {
        videoView.pause();
    }

    public void onDestroy() {
        // A null token removes every callback and message, so no delayed update runs against the
        // stopped player.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
    }
}
