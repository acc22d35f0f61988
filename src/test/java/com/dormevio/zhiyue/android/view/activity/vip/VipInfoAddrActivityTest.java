/*
 * Tests address editing. From VipInfoActivityV2 the address row opens VipInfoAddrActivity, the
 * saved text is written to /update/user/addr, and it comes back to the info page through the
 * activity result. A second test opens the editor directly with text over its limit, and expects a
 * toast, no new write and a screen that stays open. Every test signs in through the @Before
 * method, and both tests share the server started once for the class.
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
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Editing the address from the user's info page, and the screen's refusal of a too-long one,
 * against the backend stand-in on src/test/resources/address.
 */
@RunWith(RobolectricTestRunner.class)
public class VipInfoAddrActivityTest {
    /**
     * Static so the tests can read the writes recorded during the class run.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/address"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void signIn() throws Exception {
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    @Test
    public void addressIsSentAndShownOnInfoPage() throws Exception {
        Activity info = Robolectric.buildActivity(VipInfoActivityV2.class).setup().get();
        // The row is found by its label text. The trailing spaces are part of the text being
        // matched.
        click(info.getWindow().getDecorView(), "地址    ");
        Intent open = shadowOf(info).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(VipInfoAddrActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.text)).setText("Block 5");
        edit.findViewById(R.id.btn_header_right_0).performClick();
        settle(edit);
        // get(0) holds in either test order, because the refused test sends nothing.
        assertEquals("Block 5", server.getWrites("/update/user/addr").get(0).params.get("addr"));
        // Hands the editor's result code and intent back to the info page, the way a real return
        // from the editor would. This is what lets the new address appear there.
        shadowOf(info).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(describe(info), describe(info).contains("地址    Block 5"));
    }

    @Test
    public void tooLongAddressIsRefusedWithTheScreensMessage() throws Exception {
        // Built without an intent, so the editor is checked on its own, without the info page.
        Activity edit = Robolectric.buildActivity(VipInfoAddrActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.text)).setText("8 Mill Lane");
        // "8 Mill Lane" has 11 characters against a limit of 10, so the counter reads 11/10.
        assertEquals("11/10", ((TextView) edit.findViewById(R.id.text_count_hint)).getText().toString());
        edit.findViewById(R.id.btn_header_right_0).performClick();
        settle(edit);
        assertEquals("\u4e0d\u80fd\u8d85\u8fc710\u5b57\u7b26", ShadowToast.getTextOfLatestToast());
        // Every recorded write must still be the "Block 5" from the other test, so the refused
        // save added none. The loop passes with zero writes as well.
        for (BackendServer.Write write : server.getWrites("/update/user/addr"))
            assertEquals("Block 5", write.params.get("addr"));
        // The editor stays open so the user can shorten the text.
        assertFalse(edit.isFinishing());
    }
}
