package com.dormevio.zhiyue.android.view.activity.video;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivityTest;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoAutoSaveActivity;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Recording a short video in a video clip's post and sending it, against
 * src/test/resources/tougao (the recorder stand-in writes the sections into the record file).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/tougao"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void recordedVideoIsPosted() throws Exception {
        TougaoAutoSaveActivity editor = TougaoActivityTest.openEditor("v1");
        GridView grid = editor.findViewById(R.id.grid_post_img);
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent record = shadowOf(editor).getNextStartedActivityForResult().intent;
        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class, record).setup().get();

        View shutter = recorder.captureLayout.getChildAt(0);
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(recorder);
        assertEquals("take_video", recorder.captureOption);
        recorder.captureLayout.getChildAt(2).performClick();
        shadowOf(editor).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        TougaoActivityTest.publish(editor, "River at dawn", "");
        assertEquals(1, server.getWrites("/upload/video").size());
        Map<String, String> post = server.getWrites("/post/article").get(0).params;
        assertTrue(post.toString(), post.containsValue("River at dawn") && post.containsValue("v1")
                && post.containsValue(" [video=v/3.mp4,img=img-7]\n"));
    }

    /** In a video clip an album video is trimmed (VideoEditActivity) before it joins the post. */
    @Test
    public void albumVideoIsTrimmedFirst() throws Exception {
        TougaoAutoSaveActivity editor = TougaoActivityTest.openEditor("v1");
        File video = new File(editor.getCacheDir(), "walk.mp4");
        Files.write(video.toPath(), new byte[]{7, 7});
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        GridView grid = editor.findViewById(R.id.grid_post_img);
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("path", video.getPath()));
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        VideoEditActivity trimmer = Robolectric.buildActivity(VideoEditActivity.class, edit).setup().get();
        trimmer.onDone(null);
        settle(trimmer);
        shadowOf(editor).receiveResult(edit, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        String path = editor.draft.getImages().get(0).getVideoPath();
        assertTrue(path, path.endsWith("trimmed.mp4") && new File(path).length() == 2);
    }
}
