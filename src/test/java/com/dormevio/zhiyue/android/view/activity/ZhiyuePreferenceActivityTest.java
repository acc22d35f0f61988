/*
 * Checks with Robolectric that a set-up ZhiyuePreferenceActivity becomes the current activity of
 * the ActivityStack singleton, and that it is no longer the current one once its lifecycle has run
 * to destroy.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A preference page is one of the app's open screens from its creation to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiyuePreferenceActivityTest {

    @Test
    public void isOnActivityStackWhileOpen() {
        ActivityController<ZhiyuePreferenceActivity> page = Robolectric.buildActivity(ZhiyuePreferenceActivity.class).setup();
        Activity shown = page.get();
        assertSame(shown, ActivityStack.getInstance().currentActivity());
        // Pause and stop run before destroy in the order Android uses, so any bookkeeping tied to
        // those earlier callbacks runs as well.
        page.pause().stop().destroy();
        assertNotSame(shown, ActivityStack.getInstance().currentActivity());
    }
}
