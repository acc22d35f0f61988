package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.SplashActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.BackendServer;

import java.io.File;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README start command (run by name, kept out of the default test run): starts the backend
 * stand-in on stubs/start-data, lets Robolectric create the app and launch the splash, consents to
 * the privacy policy, follows the app to the screen it opens next and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * The action and extras of the Intent Android starts for a runtime permission request. follow
     * spots a request by this action and answers it with the names and results extras.
     */
    static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    static final String PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final String PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * Shared by every caller in the JVM: startBackend sets it and stopBackend reads it. A second
     * start overwrites it, so only the latest server is stopped.
     */
    static BackendServer server;

    /**
     * Runs only when this class itself is the test class; other test classes start their own data
     * folder through the static overload.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        startBackend(new File("stubs/start-data"));
    }

    /** Starts the backend stand-in on the given data folder and points the app's host at it. */
    public static BackendServer startBackend(File data) throws Exception {
        server = new BackendServer(0, data).start();
        // The URL is built from getPort after start, so it names the port the server reports, not
        // the 0 passed in.
        System.setProperty("api_host", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    @AfterClass
    public static void stopBackend() {
        // System properties are JVM-wide, so the host is cleared here to keep it from reaching a
        // later test class.
        server.stop();
        System.clearProperty("api_host");
    }

    /** Launches the splash and taps the given button (bt_consent / bt_disagree) of its policy dialog. */
    public static Activity startSplash(int policyButton) {
        return startSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), policyButton);
    }

    /** The same, with the splash opened by the given Intent (e.g. a link's). */
    public static Activity startSplash(Intent intent, int policyButton) {
        // setup() takes the splash through create, start and resume, so a dialog shown on the way
        // is already up when the next line looks.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is clicked: a dismissed leftover is skipped, and with no
        // dialog at all the splash is returned as it is.
        if (policy != null && policy.isShowing())
            policy.findViewById(policyButton).performClick();
        return splash;
    }

    /**
     * Runs the app's pending work (its clock going with real time) until the given activity starts
     * another, then creates that one. A permission request is answered as a user allowing it; a
     * screen opened for a result that closes at once hands its result back and the app goes on.
     */
    public static Activity follow(Activity from) throws InterruptedException {
        // At most 200 rounds, each 50 ms of looper time plus a 50 ms real sleep, so about ten
        // seconds pass before giving up with null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // getNextStartedActivity takes the Intent off the shadow's queue, so each started
            // screen is seen once.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && PERMISSIONS.equals(next.getAction())) {
                String[] names = next.getStringArrayExtra(PERMISSIONS_NAMES);
                shadowOf(from.getApplication()).grantPermissions(names);
                // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so
                // every requested permission reads as granted. continue then goes to the next
                // round without sleeping.
                shadowOf(from).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra(PERMISSIONS_NAMES, names).putExtra(PERMISSIONS_RESULTS, new int[names.length]));
                continue;
            }
            if (next != null) {
                Activity opened = Robolectric.buildActivity(activityClass(next), next).setup().get();
                // One more idle lets a screen that closes itself in its first frame reach
                // isFinishing before the check.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (!opened.isFinishing())
                    return opened;
                // A screen that finished at once hands its result code and Intent back to the
                // starter, and the loop keeps waiting for the screen that stays.
                shadowOf(from).receiveResult(next, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Lets the screen's loads (real background threads) come back from the backend. */
    public static void settle(Activity activity) throws InterruptedException {
        // 40 rounds of 50 ms each way: about two seconds of real time for background threads to
        // answer, with the looper clock moved the same two seconds so the results they post get
        // run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Taps the view of the screen that shows the given text; false when there is none. */
    public static boolean click(View view, String text) {
        // contentEquals needs the whole text to match exactly, case included, whether getText
        // gives a String or a styled CharSequence. The result is performClick's, so a match
        // without a click listener gives false and the search goes on to later views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view.performClick();
        // Depth-first in child order, so the first match in layout order is the one tapped.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (click(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The view of the tree that shows the given text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The first view of the given type in the tree, or null. */
    public static View find(View view, Class<?> type) {
        // isInstance also matches subclasses, so find(root, TextView.class) can return an EditText
        // or a Button.
        if (type.isInstance(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * WeChat's answer as WeChat sends it: the WeChat SDK's own message sender starts the entry
     * WeChat names for this package (its default <package>.wxapi.WXEntryActivity, or
     * <package>.wxapi.WXPayEntryActivity for a payment) with the response's bundle and the token
     * key WeChat adds. The entry must be declared and exported; it is created and returned.
     */
    public static Activity wxAnswer(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        if (resp instanceof PayResp)
            args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // The Intent that send started is taken off the application's queue and given the token
        // extra before it is resolved. The created entry therefore sees both the response bundle
        // and the token.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Resolving through the package manager checks the manifest, not just the class. An
        // undeclared entry resolves to null, and it fails the same way as an entry that is not
        // exported, with an AssertionError naming the component.
        ResolveInfo entry = app.getPackageManager().resolveActivity(intent, 0);
        if (entry == null || !entry.activityInfo.exported)
            throw new AssertionError("no exported entry for WeChat's answer: " + intent.getComponent());
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A component name with no class behind it becomes an IllegalStateException that wraps
            // the ClassNotFoundException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible views of the screen that show text, "id: text" a line. */
    public static String describe(Activity activity) {
        // The first line is the activity's class name; each text line below it is indented two
        // spaces.
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void describe(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view without an id prints "-". A TextView with id tv_title showing Home prints "
            // tv_title: Home".
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            out.append("  ").append(id).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void start() throws Exception {
        // follow returns null when the splash starts nothing within its ten seconds; the print
        // below reports that case.
        Activity next = follow(startSplash(R.id.bt_consent));
        settle(next);
        System.out.println(next == null ? "the splash opened no screen" : describe(next));
    }
}
