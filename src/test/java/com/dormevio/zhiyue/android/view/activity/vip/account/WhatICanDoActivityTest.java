/*
 * Tests the skill line. From VipInfoActivityV2 the skill row opens WhatICanDoActivity, and the
 * typed text is submitted to /skill/desc. The editor then finishes and its result is handed back,
 * and the info page shows the new line. The test signs in before each test, and the server is
 * started once for the class.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;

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
 * The user's skill line, edited from the info page, against the backend stand-in on
 * src/test/resources/skill.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatICanDoActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/skill"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void signIn() throws Exception {
        // The info page and the editor both act for the signed-in user.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    @Test
    public void skillLineIsSentAndShownOnInfoPage() throws Exception {
        Activity info = Robolectric.buildActivity(VipInfoActivityV2.class).setup().get();
        // The row is matched by its label, including the trailing spaces.
        click(info.getWindow().getDecorView(), "我能做什么    ");
        Intent open = shadowOf(info).getNextStartedActivity();
        Activity skill = Robolectric.buildActivity(WhatICanDoActivity.class, open).setup().get();
        ((EditText) skill.findViewById(R.id.ev_aicd_title)).setText("Plumbing");
        skill.findViewById(R.id.bt_aicd_submit).performClick();
        settle(skill);
        // The typed text is sent under the parameter named type.
        assertEquals("Plumbing", server.getWrites("/skill/desc").get(0).params.get("type"));
        // A successful submit finishes the editor.
        assertTrue(skill.isFinishing());
        // Handing the result back is what puts the new skill text on the info page.
        shadowOf(info).receiveResult(open, shadowOf(skill).getResultCode(), shadowOf(skill).getResultIntent());
        assertTrue(describe(info), describe(info).contains("我能做什么    Plumbing"));
    }
}
