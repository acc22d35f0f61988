/*
 * Checks the full-screen image viewer as ImageGalleryLauncher starts it for a two-image post. The
 * launcher is called from a bare host activity, and the intent it starts is captured and used to
 * build ImgViewerActivity. The footer's next button then pages through, and the counters show that
 * the position is one-based and stops at the last image.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.gallery.ImageGalleryLauncher;

import java.io.File;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Viewing a post's images full screen, against src/test/resources/images.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgViewerActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/images"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void imagesArePagedFromTheTappedOne() throws Exception {
        // A plain Activity is enough as the caller, since only the intent it starts is needed.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 marks the tapped image, so the viewer opens on the first of the two.
        ImageGalleryLauncher.launch(caller, Arrays.asList("p1", "p2"), 0, "a1", "River", "River", false);
        Activity viewer = Robolectric.buildActivity(ImgViewerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        settle(viewer);
        assertEquals("2", ((TextView) viewer.findViewById(R.id.num_total)).getText().toString());
        // The counter is one-based: index 0 shows as 1.
        assertEquals("1", ((TextView) viewer.findViewById(R.id.num_current)).getText().toString());
        String original = ((TextView) viewer.findViewById(R.id.tv_iv_kb)).getText().toString();
        // The label for viewing the original begins with a fixed text followed by an opening
        // parenthesis.
        assertTrue(original, original.startsWith("查看原图("));
        viewer.findViewById(R.id.btn_footer_2).performClick();
        assertEquals("2", ((TextView) viewer.findViewById(R.id.num_current)).getText().toString());
        // A second next on the last image leaves the counter at 2, so paging neither wraps around
        // nor runs past the end.
        viewer.findViewById(R.id.btn_footer_2).performClick();
        assertEquals("2", ((TextView) viewer.findViewById(R.id.num_current)).getText().toString());
    }
}
