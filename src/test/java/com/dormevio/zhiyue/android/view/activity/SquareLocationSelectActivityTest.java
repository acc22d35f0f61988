/*
 * Checks choosing an area. start opens SquareLocationSelectActivity from a bare home activity, and
 * the recorded intent is used to build it. Tapping an area's row must post an AreaChangeEvent on
 * the default EventBus and close the screen. The test object subscribes through onEvent while the
 * row is tapped and keeps the event in chosen.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.event.AreaChangeEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing the area of the square, against src/test/resources/area.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareLocationSelectActivityTest {
    /**
     * Set by onEvent; it stays null unless an event was delivered while this object was
     * registered.
     */
    AreaChangeEvent chosen;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/area"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /**
     * EventBus finds this method by its onEvent name and delivers on the posting thread, so chosen
     * is set before performClick returns.
     */
    public void onEvent(AreaChangeEvent event) {
        chosen = event;
    }

    @Test
    public void tappedAreaIsPostedAndScreenCloses() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Only records the intent it starts, which is then used to build the screen by hand.
        SquareLocationSelectActivity.start(home, 0);
        SquareLocationSelectActivity select = (SquareLocationSelectActivity) Robolectric.buildActivity(
                SquareLocationSelectActivity.class, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        settle(select);
        // Registered only after settling, so only the event caused by the tap is caught.
        EventBus.getDefault().register(this);
        // The area rows show how many posts each area holds.
        assertTrue(AppLauncher.describe(select), AppLauncher.describe(select).contains("5条动态"));
        View row = findText(select.getWindow().getDecorView(), "East Bank");
        ((View) row.getParent()).performClick();
        // Unregistered before the asserts, so a failing assert does not leave this object on the
        // shared bus.
        EventBus.getDefault().unregister(this);
        // 32 is East Bank's area id in the area resources.
        assertEquals(32, chosen.area.getAreaId());
        assertTrue(select.isFinishing());
    }
}
