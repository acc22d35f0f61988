/*
 * Tests renaming from VipInfoActivityV2 against src/test/resources/rename. The rename helper runs
 * the whole round trip: it taps the nickname row, types a name into VipInfoRenameActivity, saves,
 * settles, and returns the result to the info page. The tests then check what reached /user/update
 * and whether the editor finished. A sign-in in @Before runs before each test, and the server is
 * shared by the whole class.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Renaming from the user's info page against the backend stand-in on src/test/resources/rename.
 */
@RunWith(RobolectricTestRunner.class)
public class VipInfoRenameActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/rename"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void signIn() throws Exception {
        // Signs in before each test, so every info page belongs to the signed-in user.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    /** From the info page, taps the nickname row, types the name and saves it. */
    Activity rename(Activity info, String name) throws Exception {
        // The label includes the current nickname from the fixture. Each test builds a fresh info
        // page that shows that name.
        click(info.getWindow().getDecorView(), "昵称    Lin Qiao");
        Intent open = shadowOf(info).getNextStartedActivity();
        Activity rename = Robolectric.buildActivity(VipInfoRenameActivity.class, open).setup().get();
        ((EditText) rename.findViewById(R.id.et_vir_nickname)).setText(name);
        rename.findViewById(R.id.btn_header_right_0).performClick();
        settle(rename);
        // The result is handed back even when the save is refused, so both tests go through the
        // same steps.
        shadowOf(info).receiveResult(open, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        return rename;
    }

    @Test
    public void newNameIsSentAndShownOnInfoPage() throws Exception {
        Activity info = Robolectric.buildActivity(VipInfoActivityV2.class).setup().get();
        Activity rename = rename(info, "Qiao Lin");
        // The new name is sent under the parameter userName.
        assertEquals("Qiao Lin", server.getWrites("/user/update").get(0).params.get("userName"));
        assertTrue(rename.isFinishing());
        assertTrue(describe(info), describe(info).contains("昵称    Qiao Lin"));
    }

    @Test
    public void shortNameIsRefusedAndNotSent() throws Exception {
        // The write count is taken first because the class shares one server, and the other test
        // may already have added a write.
        int sent = server.getWrites("/user/update").size();
        Activity rename = rename(Robolectric.buildActivity(VipInfoActivityV2.class).setup().get(), "Q");
        assertEquals(sent, server.getWrites("/user/update").size());
        // A one-character name is refused, so the editor stays open and nothing is sent.
        assertFalse(rename.isFinishing());
    }
}
