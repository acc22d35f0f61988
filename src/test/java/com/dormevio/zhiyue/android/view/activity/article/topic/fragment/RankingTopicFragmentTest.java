/*
 * Tests the topic ranking fragment and the followed-topics fragment, each inside a bare
 * FragmentActivity, with one backend started from a fixture folder for the whole class. Each test
 * builds its host through show, which attaches the fragment and lets it load. row then walks the
 * view tree to the tappable ancestor of a given text, so a test can tap a list entry the way a
 * user would.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Topics: the ranking, the topics the user follows, against src/test/resources/topics.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTopicFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/topics"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void rankingLeadsToFollowedTopicWhichOpens() throws Exception {
        // Signs in before the fragment is created, so every load the ranking starts runs as that
        // user.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        FragmentActivity host = show(RankingTopicFragment.newInstanceWithClipId("c1"));
        assertTrue(describe(host), describe(host).contains("#Night markets#"));
        // Taps the entry that leads from the ranking to the followed topics; settle lets the loads
        // this starts finish before the screen text is read.
        host.findViewById(R.id.ll_rha_).performClick();
        settle(host);
        String shown = describe(host);
        assertTrue(shown, shown.contains("我关注的话题") && shown.contains("3人参与 · 5条动态"));
        View row = row(host.getWindow().getDecorView(), "#River walks#");
        row.performClick();
        // The row does not change this screen; it starts the topic screen, so the test reads the
        // recorded Intent and expects s2 as its subjectId extra.
        Intent topic = shadowOf(host).getNextStartedActivity();
        assertEquals("s2", topic.getStringExtra("subjectId"));
    }

    @Test
    public void signedOutUserIsAskedToLogIn() throws Exception {
        FragmentActivity host = show(AttentionTopicFragment.newInstanceWithUserId(null));
        assertTrue(describe(host).contains("您还没有登录,赶快去登录吧"));
        // isShown is false when the view or any ancestor is not visible, so the list and its
        // container must both stay hidden beside the sign-in prompt.
        assertFalse(host.findViewById(R.id.lmlv_fa).isShown());
    }

    static FragmentActivity show(Fragment fragment) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before settle runs; a
        // plain commit would only queue the transaction on the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(host);
        return host;
    }

    /** The tappable row that holds the text. */
    static View row(View view, String text) {
        // contentEquals needs the whole text to match, so a TextView that holds the text inside a
        // longer string is not found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // Climbs to the nearest ancestor with a click listener; if there is none, the climb
            // ends in an exception at the view root instead of returning, so the text must sit
            // inside a tappable row.
            while (!row.hasOnClickListeners())
                row = (View) row.getParent();
            return row;
        }
        // The search is depth first in child order, so the first matching text in layout order
        // wins.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        // Null lets the caller keep searching siblings; at the top it means the text is not on
        // screen, and the test's click then fails with a NullPointerException.
        return null;
    }
}
