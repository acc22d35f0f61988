/*
 * Checks that the version check offers a newer server version once and then reports none. A
 * VersionChecker built on the app's model delegate gets a callback that appends each outcome to
 * one string. checkVersion runs twice, and the splash is settled after each call so the
 * asynchronous result has arrived. The whole string is then compared.
 */
package com.dormevio.zhiyue.android.upgrade;

import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's version check against src/test/resources/upgrade (the server offers 2.3.1; the app is 1.0).
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/upgrade"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void newerVersionOnServerIsOffered() throws Exception {
        Activity splash = startSplash(R.id.bt_consent);
        // got is final so the anonymous callback can append to it. Each outcome ends with a
        // semicolon, so the order of the callbacks is part of the comparison.
        final StringBuilder got = new StringBuilder();
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        VersionChecker checker = new VersionChecker(app.getModelDelegate(), app).setCallback(new VersionChecker.VersionCheckCallback() {
            public void onNoNewVersion() {
                got.append("none;");
            }

            public void onNewVersion(String forcedWord, String url, String version, String changelog) {
                got.append(version).append(' ').append(url).append(' ').append(changelog).append(';');
            }

            public void onError(Exception e) {
                got.append(e).append(';');
            }
        });
        checker.checkVersion();
        settle(splash);
        // The same checker is asked again and must now end in onNoNewVersion, so the first offer
        // leaves state behind that stops a repeat.
        checker.checkVersion();
        settle(splash);
        // The expected string holds version, url and changelog from onNewVersion, then none from
        // the second check. Any onError would add the exception text and fail the match.
        assertEquals("2.3.1 http://127.0.0.1/app-2.3.apk Faster start;none;", got.toString());
    }
}
