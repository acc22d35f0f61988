/*
 * Tests LinkedMEMiddleActivity, the screen the link SDK hands a deep link to. open first runs the
 * splash through consent to the main screen, then builds the link screen with a LinkProperties
 * whose service key and id say where to go. The link screen finishes at once and starts its
 * target, and open returns that intent. One test follows a service link into the provider page and
 * its route map. The other follows an article link and reads the article back from ZhiyueBundle by
 * the key its intent carries.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import java.io.File;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A deep link handed on by the link SDK, against the backend stand-in on src/test/resources/push.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedMEMiddleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/push"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** The link screen as the SDK opens it with a link of the given service key and id, settled. */
    static Intent open(String serviceKey, String id) throws Exception {
        // The app must be through the splash and consent before a link is handled; follow goes on
        // to the screen the splash starts.
        follow(startSplash(R.id.bt_consent));
        // These are the link's control params: serviceKey picks the target screen and id picks the
        // item.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("serviceKey", serviceKey);
        params.put("id", id);
        Intent intent = new Intent(ZhiyueApplication.getInstance(), LinkedMEMiddleActivity.class)
                .putExtra("lmLinkProperties", new LinkProperties("web", params, "https://link.test/a", false));
        LinkedMEMiddleActivity link = Robolectric.buildActivity(LinkedMEMiddleActivity.class, intent).setup().get();
        // Already finishing right after setup, so the screen only forwards the link and never
        // stays open.
        assertTrue(link.isFinishing());
        // Settles so that the target screen's start has been recorded before it is read.
        settle(link);
        return shadowOf(link).getNextStartedActivity();
    }

    @Test
    public void linkOpensTheServiceItNames() throws Exception {
        Intent opened = open("localeservice", "7");
        assertEquals(ServiceDetailInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The page loads that provider and its products (the stand-in holds them for id 7 only).
        Activity page = Robolectric.buildActivity(ServiceDetailInfoActivity.class, opened).setup().get();
        settle(page);
        // describe gives the whole screen's text, so each field is matched together with the label
        // shown before it.
        String screen = describe(page);
        assertTrue(screen, screen.contains("Lucky Laundry") && screen.contains("地址 Block 5, River road")
                && screen.contains("电话 0571-8800123") && screen.contains("Shirt wash  8.00")
                && screen.contains("Duvet clean  45.00"));
        // Its address opens the route map to it.
        assertTrue(click(page.getWindow().getDecorView(), "地址 Block 5, River road"));
        // Tapping the address starts the route map, with the provider's coordinates and name as
        // string extras.
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(ServiceRoadmapActivity.class.getName(), map.getComponent().getClassName());
        // Latitude, longitude and title are joined with spaces so that one comparison checks all
        // three.
        assertEquals("30.25 120.16 Lucky Laundry", map.getStringExtra("lat") + " " + map.getStringExtra("lng")
                + " " + map.getStringExtra("title"));
    }

    @Test
    public void articleLinkOpensTheArticle() throws Exception {
        Intent opened = open("article", "501");
        assertEquals(ArticleForumActivity.class.getName(), opened.getComponent().getClassName());
        // The intent carries only a long key; the article itself sits in ZhiyueBundle and is
        // looked up with peek.
        CardMetaAtom<?> atom = (CardMetaAtom<?>) ZhiyueBundle.getInstance().peek(opened.getLongExtra("atom", 0));
        assertEquals("Road closed at the bridge", atom.getArticleTitle());
    }
}
