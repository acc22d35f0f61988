/*
 * Checks that both splash ad screens close without user input. The timed screen gets a
 * three-second countdown through the app settings, and its skip button counts down from 3. The
 * other screen is built with an ad code id, gets no ad and closes as well. Both tests move the
 * main looper's clock forward with idleFor, so the timers fire without real waiting.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash ad screens: each closes by itself so that the start goes on (the ad SDK stand-in loads no ad).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void adCountsDownThenCloses() {
        // The last argument sets the countdown; with 3, the skip button reads 3 seconds before the
        // first tick.
        ZhiyueApplication.getInstance().getCurrentApp().getSettings().setSplash("", 720, 1280, 3);
        Intent intent = new Intent(ZhiyueApplication.getInstance(), SplashAdActivity.class).putExtra("imageid", "ad1");
        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        assertEquals("3s 跳过", ((Button) ad.findViewById(R.id.btn_jump_ad)).getText().toString());
        // No time has passed yet, so the screen is still open.
        assertFalse(ad.isFinishing());
        // Ten seconds is well past three, so every tick and the closing step have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void ttAdScreenWithoutAnAdCloses() {
        Intent intent = new Intent(ZhiyueApplication.getInstance(), SplashTTAdActivity.class).putExtra("codeId", "887001");
        SplashTTAdActivity ad = Robolectric.buildActivity(SplashTTAdActivity.class, intent).setup().get();
        // Four seconds of looper time is enough for the screen to give up on the ad and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(ad.isFinishing());
    }
}
