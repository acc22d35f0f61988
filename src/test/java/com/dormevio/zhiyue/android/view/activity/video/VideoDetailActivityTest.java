/*
 * Opens the single-video page straight from an intent built around one video post, read from
 * src/test/resources/videos/category/items.json with no backend started. It checks that the title
 * and the video path are set, and that playback begins only once the player reports it is
 * prepared.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * One video post on its own page (nothing in the app opens it yet: opened by its intent), playing
 * through the Qiniu player stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Test
    public void videoPlaysOnceThePlayerIsReady() throws Exception {
        MixFeedBvo feed = JsonUtils.fromJson(new String(Files.readAllBytes(
                new File("src/test/resources/videos/category/items.json").toPath()), StandardCharsets.UTF_8), MixFeedBvo.class);
        // Picks the second video item of the first article, whose path ends in v/2.mp4.
        MixFeedItemBvo post = feed.getArticles().get(0).getVideoFeedItemBvo().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("atom", ZhiyueBundle.getInstance().put(new CardMetaAtom(post)));
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        assertEquals("Bridge at night", ((TextView) page.findViewById(R.id.tv_avd_title)).getText().toString());
        VideoView player = page.findViewById(R.id.videoView);
        String path = shadowOf(player).getVideoPath();
        assertTrue(path, path.endsWith("v/2.mp4"));
        // Setting the path alone does not start playback.
        assertFalse(player.isPlaying());

        MediaPlayer media = new MediaPlayer();
        // ShadowMediaPlayer needs media info registered for a data source before prepare can
        // succeed; 8000 is the duration in milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(8000, 0));
        media.setDataSource(path);
        media.prepare();
        // The page's prepared listener is called by hand with the prepared player, because the
        // shadowed VideoView does not call it on its own.
        shadowOf(player).getOnPreparedListener().onPrepared(media);
        assertTrue(player.isPlaying());
        // Once prepared, the page starts playback and hides its loading view.
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());

    }
}
