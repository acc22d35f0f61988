/*
 * Plays one video from a path in the Intent, full screen. The static starters put the path, and
 * optionally a loop flag, under "path" and "loop". onInit finishes on an empty path, configures
 * the CustomPLVideoView with controller listeners and starts playback by clicking its start
 * button. Lifecycle calls are forwarded to the player, and a vertical drag longer than a quarter
 * of the screen height closes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.task.ArticleParams;
import com.gyf.barlibrary.ImmersionBar;

public class VideoPreviewActivity extends ZhiyueSlideActivity {

    private CustomPLVideoView videoView;
    ImageView closeButton;
    private float touchDownY = 0;
    private int heightPixels;

    public static void startPreview(Context context, String path) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Starts the activity like startPreview and also runs a detail statistics task built from the
     * entry, entry id and event source, tagged "video".
     */
    public static void startPreviewWithStats(Context context, String path, String entry, String entryId, ArticleParams.EventSource eventSource) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);

        StatisticalUtil.runDetailTask(ArticleParams.create(entry,
                entryId,
                0,
                eventSource,
                "video"));
    }

    /**
     * The loop flag is read in onInit with a default of false, so the other starters never loop.
     */
    public static void startLoopingPreview(Context context, String path, boolean isLooping) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("loop", isLooping);
        context.startActivity(intent);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false);
        immersionBar.init();

        // Screen height in pixels, used for the swipe-to-close threshold in onTouchEvent.
        heightPixels = getResources().getDisplayMetrics().heightPixels;

        String path = getIntent().getStringExtra("path");
        boolean isLooping = getIntent().getBooleanExtra("loop", false);

        // A null or empty path finishes the activity before videoView is assigned, which is why
        // the lifecycle methods null-check it.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }

        videoView = (CustomPLVideoView) findViewById(R.id.custom_video_view);
        videoView.setTitleBarVisible(false);
        videoView.setFullscreenVisible(false);
        videoView.setNeedController(true);
        videoView.setProgressVisible(true);
        videoView.setOnControllerListener(new PlayerControllerListener(this));
        videoView.setOnInfoListener(new PlayerInfoListener(videoView));

        closeButton = (ImageView) findViewById(R.id.vmc_iv_close);
        closeButton.setOnClickListener(new CloseClickListener(this));

        videoView.setMute(false);
        videoView.setLooping(isLooping);
        videoView.setUp(path, 0, true, true);
        // Clicking the start button starts playback at once instead of waiting for the user.
        videoView.startButton.performClick();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Lets the player relayout after a configuration change such as rotation.
        videoView.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float mCurrentY = event.getY();
                // 上下滑动超过屏幕高度的四分之一时关闭
                if (Math.abs(touchDownY - mCurrentY) > heightPixels / 4) {
                    finish();
                }
                break;
            default:
                break;
        }
        // The event still goes to super whether or not the drag closed the activity.
        return super.onTouchEvent(event);
    }
}
