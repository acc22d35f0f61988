package com.dormevio.zhiyue.android.view.activity.video;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A feed's videos shown as full-screen pages, against src/test/resources/videos.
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
    public void pagesOpenAtTheTappedVideo() throws Exception {
        MixFeedBvo feed = JsonUtils.fromJson(new String(Files.readAllBytes(new File("src/test/resources/videos/feed.json").toPath()),
                StandardCharsets.UTF_8), MixFeedBvo.class);
        MixFeedItemBvo tapped = feed.getArticles().get(1);
        tapped.vli = new VideoListItem(feed.getArticles());
        tapped.position = 1;
        long atom = ZhiyueBundle.getInstance().put(new CardMetaAtom(tapped));
        Activity pages = Robolectric.buildActivity(VideoListShowActivity.class,
                VideoListShowActivity.createIntent(RuntimeEnvironment.getApplication(), atom)).setup().get();
        settle(pages);
        String shown = describe(pages);
        assertTrue(shown, shown.contains("Bridge at night"));
        assertFalse(shown, shown.contains("Morning ferry"));
    }
}
