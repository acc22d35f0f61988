/*
 * Opens a keyword feed from src/test/resources/videos, clicks the second of its video covers and
 * follows the started intent into the video pages. The pages must open at the clicked video. The
 * check shows this by finding the second video's title and not the first's.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A feed's row of short videos opens the full-screen video pages, against src/test/resources/videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListShowActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/videos"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void videoCoverOpensThePagesAtThatVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyWordFeedActivity.class)
                .putExtra("clipId", "1").putExtra("categoryId", "k7").putExtra("name", "Videos").putExtra("type", "0");
        Activity feed = Robolectric.buildActivity(KeyWordFeedActivity.class, intent).setup().get();
        settle(feed);
        ViewGroup covers = feed.getWindow().getDecorView().findViewById(R.id.little_video_container);
        // Two covers are expected, so index 1 below is the second video.
        assertEquals(2, covers.getChildCount());
        covers.getChildAt(1).performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        // The click must start the pages activity and not some other screen.
        assertEquals(VideoListShowActivity.class.getName(), next.getComponent().getClassName());
        Activity pages = Robolectric.buildActivity(VideoListShowActivity.class, next).setup().get();
        settle(pages);
        String shown = describe(pages);
        assertTrue(shown, shown.contains("Bridge at night"));
        // Not finding the first video's title shows that the pages start at the clicked video
        // rather than at the beginning.
        assertFalse(shown, shown.contains("Morning ferry"));
    }
}
