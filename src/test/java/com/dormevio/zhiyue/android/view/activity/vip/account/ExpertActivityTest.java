/*
 * Starts the app from the splash screen, opens the side menu and taps its "Experts" entry. It then
 * checks that ExpertActivity lists the experts from src/test/resources/expert, each with its
 * lines. The steps run in order, and each one waits through settle before it reads or taps the
 * next screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The side menu's expert column (type 17) against src/test/resources/expert. */
@RunWith(RobolectricTestRunner.class)
public class ExpertActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/expert"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void menuExpertColumnListsTheExperts() throws Exception {
        Activity main = follow(startSplash(R.id.bt_consent));
        settle(main);
        // The menu is opened and then settled before its entries are searched.
        main.findViewById(R.id.btn_open_menu).performClick();
        settle(main);
        View row = findText(main.getWindow().getDecorView(), "Experts");
        // Climbs from the label to the first ancestor with a click listener, which is the menu
        // row. The label must sit inside such a row.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        // follow returns the activity that the tap started.
        Activity page = follow(main);
        // The message prints the activity that was actually opened if it is not ExpertActivity.
        assertTrue(String.valueOf(page), page instanceof ExpertActivity);
        settle(page);
        String shown = describe(page);
        // Each expert's name is followed by its lines, indented by two spaces. For the first
        // expert this includes the approval line with the count 12.
        assertTrue(shown, shown.contains("Wang Bo\n  -: Fixes bikes\n  -: 12圈友表示认可")
                && shown.contains("Zhou Min\n  -: Teaches piano"));
    }
}
