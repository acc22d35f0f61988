/*
 * Covers getting a video into a post of clip v1: recording it with the shutter and sending the
 * post, picking a phone video from the album and passing it through the trimmer, and the trimmer
 * closing when its path is empty or its file is gone. Each hop between screens is done by hand:
 * the intent started for a result is taken from the shadow, the next activity is built from it,
 * and its result code and intent are handed back with receiveResult. Opening the editor and
 * publishing use helpers from TougaoActivityTest, and the backend is started once from the tougao
 * folder.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivityTest;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoAutoSaveActivity;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.AlbumActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * Recording a short video in a video clip's post and sending it, against
 * src/test/resources/tougao (the recorder stand-in writes the sections into the record file).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {
    /**
     * Read after publishing to check the video upload and the article request.
     */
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
        // The first cell of the picture grid opens a choice dialog; item 0 leads to the recorder
        // and item 1 to the album, as the two tests use them.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent record = shadowOf(editor).getNextStartedActivityForResult().intent;
        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class, record).setup().get();

        View shutter = recorder.captureLayout.getChildAt(0);
        // The shutter is held for three seconds of main-looper time before release, and
        // captureOption "take_video" afterwards shows this counted as a video rather than a photo.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(recorder);
        assertEquals("take_video", recorder.captureOption);
        // The capture layout's third child confirms the recording and sets the result that is
        // handed back to the editor.
        recorder.captureLayout.getChildAt(2).performClick();
        shadowOf(editor).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        TougaoActivityTest.publish(editor, "River at dawn", "");
        // Publishing must make exactly one /upload/video write, and the article params must hold
        // the title, the clip v1 and the exact video line, including its leading space and
        // trailing newline.
        assertEquals(1, server.getWrites("/upload/video").size());
        Map<String, String> post = server.getWrites("/post/article").get(0).params;
        assertTrue(post.toString(), post.containsValue("River at dawn") && post.containsValue("v1")
                && post.containsValue(" [video=v/3.mp4,img=img-7]\n"));
    }

    /** In a video clip the album offers the phone's videos; a picked one is trimmed (VideoEditActivity) first. */
    @Test
    public void albumVideoIsTrimmedFirst() throws Exception {
        TougaoAutoSaveActivity editor = TougaoActivityTest.openEditor("v1");
        // a video on the phone, as its media store lists it
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "walk.mp4");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // The insert returns the new row's uri, and that row's DATA column gives the file path;
        // the file is then written with two bytes, so the length check at the end can be traced
        // back to it.
        Uri uri = editor.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = editor.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        row.moveToFirst();
        File video = new File(row.getString(0));
        row.close();
        // The parent folders of the path given by the media store are created first, so that
        // Files.write does not fail.
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{7, 7});
        // Registers an 8000 ms duration for this path, so any code reading the video's duration
        // through MediaMetadataRetriever sees it.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        GridView grid = editor.findViewById(R.id.grid_post_img);
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().get();
        ListView rows = (ListView) find(album.getWindow().getDecorView(), ListView.class);
        // performItemClick selects the first album row, and 完成 then returns that choice as the
        // album's result.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(click(album.getWindow().getDecorView(), "完成"));
        shadowOf(editor).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // Once it has the album result, the editor starts the trimmer for a result, and that
        // intent is used to build VideoEditActivity.
        Intent edit = shadowOf(editor).getNextStartedActivityForResult().intent;
        VideoEditActivity trimmer = Robolectric.buildActivity(VideoEditActivity.class, edit).setup().get();
        // onDone is called directly with a null view instead of through a click.
        trimmer.onDone(null);
        settle(trimmer);
        shadowOf(editor).receiveResult(edit, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        // The draft's first image must carry a path ending in trimmed.mp4 whose file has the same
        // two-byte length as the file written above.
        String path = editor.draft.getImages().get(0).getVideoPath();
        assertTrue(path, path.endsWith("trimmed.mp4") && new File(path).length() == 2);
    }

    /** A picked video that is gone from the phone closes the trimmer without playing it. */
    @Test
    public void missingVideoClosesTheTrimmer() {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // Given a path where no file exists, the trimmer must finish during setup with a toast.
        VideoEditActivity.start(editor, "/sdcard/DCIM/gone.mp4", 1);
        ActivityController<VideoEditActivity> trimmer = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup();
        assertTrue(trimmer.get().isFinishing());
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());
        VideoView player = (VideoView) find(trimmer.get().getWindow().getDecorView(), VideoView.class);
        // A null video path shows the player was never handed the missing file.
        assertNull(shadowOf(player).getVideoPath());
        // Running the rest of the lifecycle checks that teardown after an early finish does not
        // crash.
        trimmer.pause().stop().destroy();
    }

    /** Opened without a path the trimmer closes at once, through its whole life without a crash. */
    @Test
    public void noPathClosesTheTrimmer() {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty path must also make the trimmer finish during setup, and the lifecycle is then
        // run to its end.
        VideoEditActivity.start(editor, "", 1);
        ActivityController<VideoEditActivity> trimmer = Robolectric.buildActivity(VideoEditActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup();
        assertTrue(trimmer.get().isFinishing());
        trimmer.pause().stop().destroy();
    }
}
