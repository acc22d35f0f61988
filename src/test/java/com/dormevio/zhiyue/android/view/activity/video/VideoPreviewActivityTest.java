/*
 * Exercises the full-screen video preview, which is started from a plain host activity through its
 * static start methods. Robolectric records started activities instead of launching them, so the
 * preview is built from the recorded intent. The tests check the player's path, closing with the
 * close button, closing only on a vertical swipe longer than a quarter of the screen height,
 * closing at once when the path is empty, and looping when the preview is opened to loop. No
 * backend is used.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import static com.dormevio.zhiyue.android.AppLauncher.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Previewing a recorded video full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    @Test
    public void videoPlaysAndCloses() {
        VideoPreviewActivity preview = open("/sdcard/clip.mp4");
        VideoView player = (VideoView) find(preview.getWindow().getDecorView(), VideoView.class);
        assertEquals("/sdcard/clip.mp4", shadowOf(player).getVideoPath());
        preview.findViewById(com.dormevio.zhiyue.android.R.id.vmc_iv_close).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void onlyALongSwipeCloses() {
        VideoPreviewActivity preview = open("/sdcard/clip.mp4");
        // Worked case: on a screen 800 pixels tall, quarter is 200, so moving from y 600 to 400
        // covers exactly a quarter and must not close, while moving to 399, one pixel further,
        // must close.
        int quarter = preview.getResources().getDisplayMetrics().heightPixels / 4;
        // x stays 0 in every event, so the distance moved is only vertical.
        preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));
        preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 600 - quarter, 0));
        assertFalse(preview.isFinishing());
        preview.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 599 - quarter, 0));
        assertTrue(preview.isFinishing());
    }

    /** Opened without a path the preview closes at once, through its whole life without a crash. */
    @Test
    public void noPathCloses() {
        Activity recorder = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreviewActivity.startPreview(recorder, "");
        ActivityController<VideoPreviewActivity> controller = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(recorder).getNextStartedActivity()).setup();
        assertTrue(controller.get().isFinishing());
        // The controller is taken through pause, stop and destroy so that teardown after an early
        // finish also runs without a crash.
        controller.pause().stop().destroy();
    }

    /** A preview opened to loop has its player loop the video. */
    @Test
    public void loopingPreviewLoops() throws Exception {
        Activity recorder = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreviewActivity.startLoopingPreview(recorder, "/sdcard/clip.mp4", true);
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(recorder).getNextStartedActivity()).setup().get();
        VideoView player = (VideoView) find(preview.getWindow().getDecorView(), VideoView.class);
        // ShadowMediaPlayer needs media info registered for a data source before prepare can
        // succeed; here the duration is 8000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/clip.mp4"), new ShadowMediaPlayer.MediaInfo(8000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource("/sdcard/clip.mp4");
        media.prepare();
        // The player's own prepared listener is called with this player, so the assertion reads
        // the looping flag that the preview's listener set on it.
        shadowOf(player).getOnPreparedListener().onPrepared(media);
        assertTrue(media.isLooping());
    }

    /**
     * Builds a preview for a path in the same way the other tests do, with a fresh host activity
     * each time.
     */
    static VideoPreviewActivity open(String path) {
        Activity recorder = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreviewActivity.startPreview(recorder, path);
        return Robolectric.buildActivity(VideoPreviewActivity.class, shadowOf(recorder).getNextStartedActivity()).setup().get();
    }
}
