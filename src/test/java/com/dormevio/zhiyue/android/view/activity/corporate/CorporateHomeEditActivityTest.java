/*
 * Tests the company page editor. It is started for editing with existing details, its name field
 * opens a name search, the chosen name comes back as an activity result, and publishing sends that
 * name with the page's id. Robolectric only records started screens and results, so the test
 * builds each screen from its recorded Intent and hands the search screen's result back to the
 * editor through receiveResult.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The company page editor a job poster opens, with its company name search, against
 * src/test/resources/corporate.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateHomeEditActivityTest {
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
    public void searchedCompanyNameIsSaved() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // corporateAuth 1 locks the name, so the page is not authorised and its logo is a local file.
        File logo = new File(home.getCacheDir(), "logo.jpg");
        // The logo has to exist as a file because the editor receives its path; no assertion looks
        // at its contents.
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        // 10086 is the request code, the last argument 0 is the corporateAuth value the comment
        // above contrasts with 1, and 9 is the page id the save must send back.
        CorporateHomeEditActivity.startForEdit(home, 10086, "9", "Old name", "Old", logo.getPath(), "u1",
                "Bread all night", "Hill street 5", "120.5,31.3", "13800000000", 0);
        Activity edit = Robolectric.buildActivity(CorporateHomeEditActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        edit.findViewById(R.id.ch_ev_shopName).performClick();
        // The search screen is opened for a result, so select keeps both its Intent and the
        // request code the editor used.
        ShadowActivity.IntentForResult select = shadowOf(edit).getNextStartedActivityForResult();
        Activity names = Robolectric.buildActivity(CorporateNameSelectActivity.class, select.intent).setup().get();
        ((EditText) names.findViewById(R.id.cns_ev_search)).setText("Corner");
        // Setting the search text starts the search; settle lets the results load before the
        // screen text is read.
        settle(names);
        assertTrue(describe(names), describe(names).contains("Corner Bakery Ltd"));
        names.findViewById(R.id.cnsi_rl_root).performClick();
        // Tapping a result must finish the search screen, after it has set its result.
        assertTrue(names.isFinishing());
        // receiveResult matches the Intent to the recorded request and passes the search screen's
        // result code and data to the editor's onActivityResult, which is how the chosen name
        // reaches the field.
        shadowOf(edit).receiveResult(select.intent, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        assertEquals("Corner Bakery Ltd", ((TextView) edit.findViewById(R.id.ch_ev_shopName)).getText().toString());
        edit.findViewById(R.id.ch_tv_publish).performClick();
        settle(edit);
        // get(0) is the first save the class recorded; only this test publishes here.
        BackendServer.Write save = server.getWrites("/corporate/save").get(0);
        assertEquals("Corner Bakery Ltd", save.params.get("shopName"));
        // The id given to startForEdit must be sent unchanged with the save.
        assertEquals("9", save.params.get("id"));
    }
}
