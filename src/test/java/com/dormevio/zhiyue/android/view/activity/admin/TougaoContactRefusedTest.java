/*
 * Checks the contact edit screen's failure path against a backend whose data refuses the entered
 * phone number. The test opens the screen with needContact false, enters a number, submits it from
 * the header button, lets the answer settle, and expects the add-contact-failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A contact phone that the server refuses, against src/test/resources/contact-refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TougaoContactRefusedTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is shared by the class and its data folder is the refused-contact set.
        server = AppLauncher.startBackend(new File("src/test/resources/contact-refused"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void refusedPhoneShowsFailure() throws Exception {
        Intent intent = new Intent(ZhiyueApplication.getInstance(), TougaoContactEditActivity.class)
                .putExtra("needContact", false);
        TougaoContactEditActivity edit = Robolectric.buildActivity(TougaoContactEditActivity.class, intent).setup().get();
        settle(edit);
        ((TextView) edit.findViewById(R.id.text_tel)).setText("139 0000 0002");
        edit.findViewById(R.id.btn_header_right).performClick();
        settle(edit);
        // Only the latest toast is checked, so it must be the one the failed answer shows.
        assertEquals(edit.getString(R.string.add_contact_fail), ShadowToast.getTextOfLatestToast());
    }
}
