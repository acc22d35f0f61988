package com.dormevio.zhiyue.android.view.activity.vip;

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
 * Editing the address from the user's info page against the backend stand-in on
 * src/test/resources/address.
 */
@RunWith(RobolectricTestRunner.class)
public class VipInfoAddrActivityTest {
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
        click(info.getWindow().getDecorView(), "地址    ");
        Intent open = shadowOf(info).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(VipInfoAddrActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.text)).setText("Block 5");
        edit.findViewById(R.id.btn_header_right_0).performClick();
        settle(edit);
        assertEquals("Block 5", server.getWrites("/update/user/addr").get(0).params.get("addr"));
        shadowOf(info).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(describe(info), describe(info).contains("地址    Block 5"));
    }
}
