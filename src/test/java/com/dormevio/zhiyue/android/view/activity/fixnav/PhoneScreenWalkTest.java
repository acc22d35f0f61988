/*
 * Walks the app under Robolectric as a phone user would. It copies the test data to a temporary
 * folder that the backend serves, starts the splash screen, taps the policy consent and then taps
 * its way from the main screen to each screen it can reach. Every tap goes through touch, which
 * first asserts that the control has a size inside the window. It then sends a down and an up at
 * the control's centre to the window, so a control covered by another view or laid out wrongly
 * opens nothing. open reads the intent the tap started, checks its class and builds that activity
 * for check to walk.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.DynamicActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MyCollectionActivity;
import com.dormevio.zhiyue.android.view.activity.vip.OtherProfileCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipRegisterActivity;
import com.dormevio.zhiyue.android.view.widget.MenuView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touches at each control's centre: a
 * control or text of a screen it reaches that is 0 px or lies off the screen fails, and so does a
 * touch that doesn't reach its control (the screen it opens doesn't open).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest {

    /**
     * Relative to the test run's working directory; these files are only read, and the served copy
     * is what changes.
     */
    static final Path DATA = Paths.get("src/test/resources/fixnav");
    /**
     * Set once per class by startBackend; start adds or deletes user/me.json in it to switch the
     * signed-in user.
     */
    static Path data;

    /** The backend answers from a copy of the main screen's data, so a test may take its user away. */
    @BeforeClass
    public static void startBackend() throws Exception {
        data = Files.createTempDirectory("phone");
        try (Stream<Path> files = Files.walk(DATA)) {
            // files::iterator lets the for loop walk the stream, which the try closes afterwards.
            // Folders are skipped here and made by createDirectories, so the copy keeps the tree's
            // shape.
            for (Path file : (Iterable<Path>) files::iterator)
                if (Files.isRegularFile(file)) {
                    // Maps a file such as DATA/user/me.json to user/me.json under the temporary
                    // folder.
                    Path copy = data.resolve(DATA.relativize(file).toString());
                    Files.createDirectories(copy.getParent());
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                }
        }
        // Started after the copy is complete, so the backend sees every file from its first
        // answer.
        AppLauncher.startBackend(data.toFile());
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** Starts the app, signed in or not, and touches the policy's consent; returns the main screen. */
    static Activity start(boolean signedIn) throws Exception {
        Path me = Paths.get("user", "me.json");
        // Signed in means me.json exists in the served copy. Files.delete throws if the file is
        // already gone, so start(false) needs a copy present.
        if (signedIn)
            Files.copy(DATA.resolve(me), data.resolve(me), StandardCopyOption.REPLACE_EXISTING);
        else
            Files.delete(data.resolve(me));
        // setup() runs the activity through create, start and resume, and the policy dialog it
        // shows is then the latest dialog.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertShown(policy.getWindow().getDecorView());
        // The tap goes to the dialog's own decor view, because the dialog has a window apart from
        // the splash screen's.
        touch(policy.getWindow().getDecorView(), policy.findViewById(R.id.bt_consent));
        Activity main = follow(splash);
        settle(main);
        return main;
    }

    @Test
    public void eachWayInFromTheStartIsShownAndTouched() throws Exception {
        Activity main = start(true);
        View screen = main.getWindow().getDecorView();
        ViewGroup bar = main.findViewById(R.id.lay_nav_fix_footer);
        // Goes from the last tab to the first, checking the screen after each tap, so the loop
        // ends with the first tab open.
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            touch(screen, bar.getChildAt(i));
            settle(main);
            assertShown(screen);
        }
        // "Home" is open again: its first article
        View article = findText(screen, FixNavActivityTest.FIRST);
        // Climbs from the text to the nearest ancestor with a click listener, which is what a
        // finger would reach. If no ancestor has one, the cast or the call fails and the test
        // errors.
        while (!article.hasOnClickListeners())
            article = (View) article.getParent();
        Activity forum = open(main, article, ArticleForumActivity.class);
        // The share control opens a dialog, not an activity, so the check is on the latest
        // dialog's window.
        touch(forum.getWindow().getDecorView(), forum.findViewById(R.id.lay_share_view));
        assertShown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // "Mine" and what it opens
        touch(screen, findText(bar, "Mine"));
        settle(main);
        // Each open takes the one intent its own tap started, and main stays on Mine throughout,
        // so these taps need no going back between them.
        open(main, main.findViewById(R.id.header_setting), SettingActivity.class);
        open(main, main.findViewById(R.id.rl_vip_center_bg), OtherUserInfoActivity.class);
        open(main, main.findViewById(R.id.tv_vip_mycomments), OtherProfileCommentsActivity.class);
        open(main, main.findViewById(R.id.tv_vip_myPosts), DynamicActivity.class);
        open(main, main.findViewById(R.id.tv_vip_mycollection), MyCollectionActivity.class);
        // the side menu
        touch(screen, findText(bar, "Home"));
        settle(main);
        openMenu(main);
        // The settings entry is found by its text on the menu's button.
        open(main, findText(screen, main.getString(R.string.menu_settings)), SettingActivity.class);
    }

    /** With no user signed in, the side menu's user row opens the sign-in. */
    @Test
    public void signedOutStartReachesSignIn() throws Exception {
        Activity main = start(false);
        View menu = openMenu(main);
        // The menu's first child is its user row, the first view MenuView adds.
        Activity signIn = open(main, ((ViewGroup) menu).getChildAt(0), VipLoginActivity.class);
        open(signIn, signIn.findViewById(R.id.vip_login_register), VipRegisterActivity.class);
    }

    /** Touches the header's menu button; the side menu opens and is checked. */
    static View openMenu(Activity main) throws Exception {
        View screen = main.getWindow().getDecorView();
        touch(screen, main.findViewById(R.id.btn_open_menu));
        settle(main);
        View menu = find(screen, MenuView.class);
        // The menu must fit the screen as a whole before check walks its contents.
        assertShown(menu, screen.getWidth(), screen.getHeight());
        check(menu, screen.getWidth(), screen.getHeight(), false);
        return menu;
    }

    /** Touches the control, which must open the given screen; checks that screen and returns it. */
    static Activity open(Activity from, View control, Class<? extends Activity> screen) throws Exception {
        touch(from.getWindow().getDecorView(), control);
        // Takes the next started intent off the queue; it is null when the tap reached no listener
        // that starts an activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + name(control), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the started intent, so any extras the app put in reach the new screen.
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        settle(opened);
        assertShown(opened.getWindow().getDecorView());
        return opened;
    }

    /** A finger's tap at the control's centre, sent to the window the way the screen gets it. */
    static void touch(View window, View control) {
        assertNotNull(control);
        assertShown(control, window.getWidth(), window.getHeight());
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Centre in window pixels: a control at 20,100 that is 80 by 40 px is tapped at 60,120.
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Both events share one down time, and the up 50 ms later reads as a tap, not a long
        // press.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper's tasks for the next 500 ms, so the click the view posts, and any
        // work it starts, finish before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void assertShown(View window) {
        // The whole window is checked against its own size, starting outside any scrolling view.
        check(window, window.getWidth(), window.getHeight(), false);
    }

    static void assertShown(View control, int width, int height) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue(name(control) + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        // A 100 px wide view at x 300 in a 360 px wide window ends at 400 and fails.
        assertTrue(name(control) + " lies off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= width && at[1] + control.getHeight() <= height);
    }

    /**
     * Each visible control (a view with a click listener) and each text must have a size and lie on
     * the screen; in a list or scrolling view only its size and its place across are checked.
     */
    static void check(View view, int width, int height, boolean scrolled) {
        // A gone or invisible view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Text counts only when it is non-empty; an empty TextView without a listener is not
        // checked.
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        // Inside a list or scrolling view a row may lie below the screen until it is scrolled to,
        // so only its size and its place across are asserted.
        if (scrolled && (view.hasOnClickListeners() || text)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            assertFalse(name(view) + " lies off the screen across", at[0] < 0 || at[0] + view.getWidth() > width);
        } else if (view.hasOnClickListeners() || text) {
            assertShown(view, width, height);
        }
        // Children of horizontal scrollers and pagers can lie beyond the screen across until they
        // are scrolled to, so they are not walked; the scroller itself was checked above.
        if (view instanceof HorizontalScrollView || view.getClass().getName().endsWith("ViewPager"))
            return;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                check(((ViewGroup) view).getChildAt(i), width, height,
                        scrolled || view instanceof ScrollView || view instanceof AbsListView);
    }

    static String name(View view) {
        // A view without an id is named by its class, and a TextView adds its text in quotes.
        String id = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        return view instanceof TextView ? id + " \"" + ((TextView) view).getText() + "\"" : id;
    }
}
