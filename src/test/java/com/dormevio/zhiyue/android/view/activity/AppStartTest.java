/*
 * Checks the app's start through its own splash screen. Consenting to the privacy policy leads to
 * the main screen with the home feed, while refusing finishes the splash with no next screen.
 * Tapping a feed item opens an article. A BackendServer is started once before all tests in the
 * class and stopped after them. A last test reads the string resource files directly and checks
 * that no string's text merely repeats its resource name.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start through its own splash, against the backend stand-in on stubs/start-data.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static final String FEED_TITLE = "Morning market opens on the river bank";

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void startShowsHomeFeedFromData() throws Exception {
        // startSplash presses the given button on the splash, and follow returns the activity the
        // splash started. The refusal test shows that follow returns null when no activity was
        // started.
        Activity main = follow(startSplash(R.id.bt_consent));
        assertTrue(main instanceof FixNavActivity);
        settle(main);
        // The feed title comes from the backend data, so finding it in the described view tree
        // shows that the feed loaded.
        assertTrue(describe(main), describe(main).contains(FEED_TITLE));
    }

    @Test
    public void refusingPrivacyPolicyStopsTheStart() throws Exception {
        Activity splash = startSplash(R.id.bt_disagree);
        assertTrue(splash.isFinishing());
        assertNull(follow(splash));
    }

    @Test
    public void tappingFeedItemOpensArticle() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        settle(main);
        View item = findText(main.getWindow().getDecorView(), FEED_TITLE);
        assertNotNull(item);
        // The view holding the text may not have a click listener itself, so the loop walks up
        // through the parents to the first one that has a listener. It stops at the root if no
        // ancestor has one.
        while (!item.hasOnClickListeners() && item.getParent() instanceof View)
            item = (View) item.getParent();
        item.performClick();
        settle(main);
        // The click is judged only by the next activity it asked to start, which must be
        // ArticleForumActivity.
        assertEquals(ArticleForumActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** No text of the app's own strings spells out its resource name ("Btn ok" for btn_ok). */
    @Test
    public void noStringReadsAsItsKeyName() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Every file under src/main/res/values is read as UTF-8 text, relative to the working
        // directory.
        for (File values : new File("src/main/res/values").listFiles()) {
            // Only names with at least one underscore match, such as btn_ok, so a name without an
            // underscore is never checked.
            Matcher string = Pattern.compile("<string name=\"(\\w+_\\w+)\"").matcher(
                    new String(Files.readAllBytes(values.toPath()), StandardCharsets.UTF_8));
            while (string.find()) {
                String key = string.group(1);
                String value = app.getString(app.getResources().getIdentifier(key, "string", app.getPackageName()));
                // Underscores become spaces and the value is lowercased before comparing, so
                // btn_ok fails if its text starts with Btn ok in any case. The key itself is not
                // lowercased.
                assertTrue(key + ": " + value, !value.toLowerCase(Locale.ROOT).startsWith(key.replace('_', ' ')));
            }
        }
    }
}
