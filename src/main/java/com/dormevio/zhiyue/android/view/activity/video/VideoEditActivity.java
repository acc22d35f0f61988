/*
 * Lets the user choose a segment of at least 3 s from a local video and hands that range to
 * shortVideoTrimmer. onInit checks the file and reads its duration. It then builds a horizontal
 * thumbnail strip, filled in the background by FrameExtractor through FrameHandler, adds a
 * RangeSeekBar, and starts playback with a marker that sweeps across the range. rangeStart,
 * rangeEnd and lastPosition are shared by the marker animation, the loop check, the time labels
 * and the trim call. They are package-visible so the listener classes, which receive this
 * activity, can update them. Back returns RESULT_CANCELED, and onDestroy releases each helper and
 * deletes the thumbnail directory.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.qncamera.config.CameraStorageConfig;
import com.dormevio.zhiyue.android.qncamera.edit.EditUtils;
import com.dormevio.zhiyue.android.qncamera.edit.FrameExtractor;
import com.dormevio.zhiyue.android.qncamera.edit.FrameMessage;
import com.dormevio.zhiyue.android.qncamera.edit.RangeSeekBar;
import com.dormevio.zhiyue.android.qncamera.edit.TempFileUtils;
import com.dormevio.zhiyue.android.qncamera.edit.ThumbnailAdapter;
import com.dormevio.zhiyue.android.qncamera.edit.ThumbnailSpacingDecoration;
import com.dormevio.zhiyue.android.qncamera.edit.VideoInfoReader;
import com.dormevio.zhiyue.android.qncamera.view.TrimProgressDialog;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoEditActivity extends ZhiyueSlideActivity {

    private static final String TAG = VideoEditActivity.class.getSimpleName();
    private ValueAnimator animator;

    private LinearLayout seekBarLayout;

    private VideoInfoReader videoInfo;

    ImageView positionIcon;
    private TextView leftTimeView;
    private TextView rightTimeView;
    private TextView durationView;

    VideoView videoView;

    private ThumbnailAdapter thumbnailAdapter;
    private FrameExtractor frameExtractor;
    private RecyclerView frameList;

    /**
     * Milliseconds of video per pixel of the thumbnail strip. For a 120000 ms video and an
     * mMaxWidth of 1000, the strip is 2000 px wide, so this is 60.
     */
    float msPerPixel;
    /**
     * Pixels of seek-bar width per millisecond of the initial range. With mMaxWidth 1000 and a
     * range of 60000 ms, this is about 0.0167.
     */
    private float pixelsPerMs;

    private int mMaxWidth;
    private String path;
    private long duration;

    /**
     * The selected range in milliseconds of the video, passed to the trim call and used to loop
     * playback.
     */
    long rangeStart;
    long rangeEnd;

    private String thumbDir;


    /**
     * Subtracted from rangeStart and rangeEnd when the marker's pixel positions are worked out. It
     * starts at 0.
     */
    long lastPosition = 0;
    private final RecyclerView.OnScrollListener scrollListener = new FrameScrollListener(this);
    private final FrameHandler frameHandler = new FrameHandler(this);

    private final RangeSeekBar.RangeSeekBarListener rangeChangeListener = new RangeChangeListener(this);
    RangeSeekBar rangeSeekBar;

    Handler handler = new Handler();
    Runnable progressTicker = new ProgressTicker(this);
    int pendingSeek;
    boolean isPaused;

    TrimProgressDialog progressDialog;
    com.qiniu.pili.droid.shortvideo.r shortVideoTrimmer;
    /**
     * Empty until initTrimmer sets the output file path.
     */
    public String trimmedPath = "";
    boolean trimInProgress;

    int touchSlop;

    /**
     * The path travels as the "path" extra, and the caller receives the outcome under requestCode.
     */
    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set. An empty path finishes the activity before any layout exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            finish();
        } else {
            setContentView(R.layout.activity_video_edit);
            // Runs before the view setup because setupRangeSeek needs duration and mMaxWidth.
            // initView in turn must precede setupRangeSeek and setupVideoPlayer, which use the
            // views it looks up.
            initData();
            // initData finishes on a missing file; nothing else is set up then.
            if (isFinishing()) {
                return;
            }
            initView();
            setupRangeSeek();
            setupVideoPlayer();
            initTrimmer();
        }
    }


    private void initTrimmer() {
        // The output name is videoStorageDir followed by the millisecond clock and "trimmed.mp4",
        // so each run writes a new file.
        trimmedPath = CameraStorageConfig.videoStorageDir + System.currentTimeMillis() + "trimmed.mp4";
        shortVideoTrimmer = new com.qiniu.pili.droid.shortvideo.r(this, path, trimmedPath);
        progressDialog = new TrimProgressDialog(this);
        progressDialog.setOnCancelListener(new TrimCancelListener(this));
    }

    private void initData() {
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        videoInfo = new VideoInfoReader(path);
        duration = Long.valueOf(videoInfo.getDuration());
        // Leaves 35 dp at each side. That is the same 35 dp used as the strip's spacing decoration
        // and as the marker's left offset.
        mMaxWidth = EditUtils.getScreenWidth(this) - EditUtils.dp2px(this, 70);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

    }

    private void initView() {
        leftTimeView = (TextView) findViewById(R.id.ave_tv_left_time);
        rightTimeView = (TextView) findViewById(R.id.ave_tv_right_time);
        durationView = (TextView) findViewById(R.id.ave_tv_duration);
        seekBarLayout = (LinearLayout) findViewById(R.id.id_seekBarLayout);
        videoView = (VideoView) findViewById(R.id.uVideoView);
        positionIcon = (ImageView) findViewById(R.id.positionIcon);
        frameList = (RecyclerView) findViewById(R.id.id_rv_id);

        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Each thumbnail is a tenth of the usable width, so ten of them fill the visible strip.
        thumbnailAdapter = new ThumbnailAdapter(this, (EditUtils.getScreenWidth(this) - EditUtils.dp2px(this, 70)) / 10);
        frameList.setAdapter(thumbnailAdapter);
        frameList.addOnScrollListener(scrollListener);
    }


    // Videos longer than 60 s get a wider thumbnail strip, while the selectable range starts at 60 s.
    private void setupRangeSeek() {
        // True when the video is longer than 60000 ms.
        boolean lt_60000;
        int count;
        int width;
        long videoDuration = duration;
        if (videoDuration <= 60000) {
            lt_60000 = false;
            count = 10;
            width = mMaxWidth;
        } else {
            lt_60000 = true;
            // Ten thumbnails per 60 s. For example, 120000 ms gives 20 thumbnails and 90000 ms
            // gives 15.
            count = (int) ((duration * 1.0f / 60000 * 10));
            // Integer division comes first. With an mMaxWidth of 1005 and count 20, the width is
            // 100 × 20 = 2000.
            width = mMaxWidth / 10 * count;
        }

        frameList.addItemDecoration(new ThumbnailSpacingDecoration(EditUtils.dp2px(this, 35), count));
        if (lt_60000) {
            // For long videos the bar spans only 0–60000 ms, so the selectable range is at most 60
            // s.
            rangeSeekBar = new RangeSeekBar(VideoEditActivity.this, 0L, 60000L);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(60000L);
        } else {
            rangeSeekBar = new RangeSeekBar(VideoEditActivity.this, 0L, videoDuration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(videoDuration);
        }
        // Matches the 3000 ms minimum that onDone enforces.
        rangeSeekBar.setMin_cut_time(3000);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        seekBarLayout.addView(rangeSeekBar);

        msPerPixel = duration * 1.f / width * 1.f;

        thumbDir = TempFileUtils.getThumbDir(VideoEditActivity.this);

        int thumbnailWidth = (EditUtils.getScreenWidth(VideoEditActivity.this) - EditUtils.dp2px(VideoEditActivity.this, 70)) / 10;
        int thumbnailHeight = EditUtils.dp2px(VideoEditActivity.this, 55);
        // Extracts count frames over the whole video at thumbnail size, posting each one to
        // frameHandler.
        frameExtractor = new FrameExtractor(thumbnailWidth, thumbnailHeight, frameHandler, path,
                thumbDir, 0L, videoDuration, count);
        frameExtractor.start();

        rangeStart = 0L;
        if (lt_60000) {
            rangeEnd = 60000;
        } else {
            rangeEnd = videoDuration;
        }

        // A 30000 ms video with mMaxWidth 1000 gives 1/30 px per ms, so the full range spans the
        // visible width.
        pixelsPerMs = mMaxWidth * 1.0f / (rangeEnd - rangeStart);

        updateTimeLabels(rangeStart, rangeEnd);
    }

    /**
     * For a start of 2500 and an end of 12500, this shows "10.0", "00:02" and "00:12".
     */
    public void updateTimeLabels(long start, long end) {
        durationView.setText(String.format("%.1f", (end - start) * 1.0 / 1000));
        leftTimeView.setText(formatTime(start));
        rightTimeView.setText(formatTime(end));
    }

    private void setupVideoPlayer() {
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new VideoPreparedListener2(this));
        // Playback starts right away. The prepared and completion events go to listener classes
        // that are handed this activity.
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        startPlayback();
    }

    // Horizontal scroll offset of the thumbnail strip in pixels.
    final int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) frameList.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(pos);
        // Assumes every item has the same width. For example, a first visible index of 3, a width
        // of 100 and a left edge of −40 give 340.
        return (pos) * view.getWidth() - view.getLeft();
    }

    private void startProgressAnimation() {
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        // The marker runs from 35 dp plus the range start to 35 dp plus the range end, both
        // shifted by lastPosition. With a range of 0–60000, lastPosition 0 and 1/60 px per ms, it
        // travels 1000 px.
        int start = (int) (EditUtils.dp2px(this, 35) + (rangeStart - lastPosition) * pixelsPerMs);
        int end = (int) (EditUtils.dp2px(this, 35) + (rangeEnd - lastPosition) * pixelsPerMs);

        // lastPosition cancels out, leaving rangeEnd − rangeStart. With the linear interpolator,
        // the marker therefore moves in step with real playback.
        long duration = (rangeEnd - lastPosition) - (rangeStart - lastPosition);

        animator = ValueAnimator.ofInt(start, end).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressAnimatorListener(this, params));
        animator.start();
    }

    final void startPlayback() {
        videoView.start();
        // Any running animator is cancelled before a new one starts, so only one animator drives
        // the marker. The ticker is removed before being posted so that only one tick chain runs.
        positionIcon.clearAnimation();
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
        startProgressAnimation();
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    /**
     * Once playback reaches rangeEnd, it seeks back to rangeStart and restarts the marker, so the
     * selected range plays in a loop.
     */
    final void checkRangeEnd() {
        int ms = videoView.getCurrentPosition();
        if (ms >= rangeEnd) {
            videoView.seekTo((int) rangeStart);
            positionIcon.clearAnimation();
            if (null != animator && animator.isRunning()) {
                animator.cancel();
            }
            startProgressAnimation();
        }
    }

    final void pausePlayback() {
        isPaused = false;
        // The ticker is stopped only when the video was playing. The marker is hidden and its
        // animation cancelled in every case.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressTicker);
        }
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // videoView is null when creation ended early on an empty path or a missing file.
        if (videoView != null) {
            // Resumed playback restarts from the start of the range.
            videoView.seekTo((int) rangeStart);
            startPlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * Every field is null-checked because creation can end before they are set. Clearing both
     * handlers stops queued frames or ticks from running after destroy, and the temporary
     * thumbnail directory is deleted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shortVideoTrimmer != null) {
            shortVideoTrimmer.destroy();
        }
        if (null != animator) {
            animator.cancel();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (videoInfo != null) {
            videoInfo.release();
        }

        if (frameList != null) {
            frameList.removeOnScrollListener(scrollListener);
        }

        if (frameExtractor != null) {
            frameExtractor.stopExtracting();
        }
        frameHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(thumbDir)) {
            TempFileUtils.deleteFile(new File(thumbDir));
        }
    }

    /**
     * Static, holding only a weak reference, so queued frame messages do not keep a finished
     * activity alive. Messages with a what of 0 carry a FrameMessage to the adapter, and every
     * other what is ignored.
     */
    private static class FrameHandler extends Handler {
        private final WeakReference<VideoEditActivity> activityRef;

        FrameHandler(VideoEditActivity avt) {
            activityRef = new WeakReference<VideoEditActivity>(avt);
        }

        @Override
        public void handleMessage(Message msg) {
            final VideoEditActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (activity.thumbnailAdapter != null) {
                        FrameMessage frameMessage = (FrameMessage) msg.obj;
                        activity.thumbnailAdapter.addFrame(frameMessage);
                    }
                    break;
            }
        }
    }

    public void onDone(View view) {
        // Rejects selections shorter than 3000 ms. Otherwise it starts the trim with the FAST
        // constant.
        if (rangeEnd - rangeStart < 3000) {
            showMessage("不能少于3s");
        } else {
            startTrim(com.qiniu.pili.droid.shortvideo.r.a_2.FAST);
        }
    }

    public void startTrim(final com.qiniu.pili.droid.shortvideo.r.a_2 type) {
        // The dialog is shown before the call. TrimResultListener receives both this activity and
        // the type.
        progressDialog.show();
        shortVideoTrimmer.a(rangeStart, rangeEnd, type, new TrimResultListener(this, type));
    }


    /**
     * Whole minutes, then the remaining seconds, both zero-padded and rounded down. For example,
     * 125999 ms gives "02:05".
     */
    private String formatTime(long ms) {
        return String.format(Locale.CHINA, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(ms),
                TimeUnit.MILLISECONDS.toSeconds(ms) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
        );
    }

    public void onBack(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and reports RESULT_CANCELED, the same as onBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
