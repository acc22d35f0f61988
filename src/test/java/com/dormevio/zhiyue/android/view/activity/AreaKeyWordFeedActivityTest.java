package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An area's feed as an area tap opens it (AreaKeyWordFeedActivity.start), against
 * src/test/resources/keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaKeyWordFeedActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/keyword"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void areaFeedListsTheAreasArticles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaKeyWordFeedActivity.class)
                .putExtra("areaId", "r3").putExtra("areaName", "Elm district");
        AreaKeyWordFeedActivity feed = Robolectric.buildActivity(AreaKeyWordFeedActivity.class, intent).setup().get();
        settle(feed);
        assertEquals("Elm district", ((TextView) feed.findViewById(R.id.tv_amw_title)).getText().toString());
        assertTrue(describe(feed), describe(feed).contains("New bus stop on Elm street"));
    }
}
