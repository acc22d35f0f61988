/*
 * Tests the company page its owner sees and the switch from a personal to a company account. The
 * page is built from a user id extra, loaded, and checked for the company name and one job. Its
 * switch button starts a choice screen for a result, and that screen's submit sends one upgrade
 * write and then starts the company page editor.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The company page with its jobs, and its owner's switch to a company account, against
 * src/test/resources/corporate.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateHomeActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/corporate"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void ownerSeesPageAndUpgradesToCompany() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity page = Robolectric.buildActivity(CorporateHomeActivity.class,
                new Intent().putExtra("userId", "u1")).setup().get();
        settle(page);
        String shown = describe(page);
        assertTrue(shown, shown.contains("Corner Bakery Ltd") && shown.contains("Night baker wanted"));
        // The switch opens the choice screen with startActivityForResult, so its Intent is taken
        // from the for-result record and not from the plain started-activity queue.
        page.findViewById(R.id.btn_corporat_switch).performClick();
        Activity choice = Robolectric.buildActivity(CorporateOrPersonalActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        choice.findViewById(R.id.tv_btn_submit).performClick();
        settle(choice);
        // Exactly one upgrade write shows that the submit sent the request once; this is the only
        // test of the class, so no other test adds writes.
        assertEquals(1, server.getWrites("/corporate/upgrade").size());
        // After the upgrade, the choice screen moves on to the editor, again for a result.
        assertEquals(CorporateHomeEditActivity.class.getName(),
                shadowOf(choice).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
