/*
 * Tests registration from VipLoginActivity against src/test/resources/register. The register
 * helper opens VipRegisterActivity, enters the phone, asks for a code, confirms the dialog, then
 * types the given code, submits and hands the result back to the login screen. With the right code
 * the login request is sent and the user is signed in. With a wrong code nothing is sent and the
 * screen stays open. Both tests share one server.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Registering a phone from the login screen against the backend stand-in on
 * src/test/resources/register (its code hash is that of 13800000000 with code 1234).
 */
@RunWith(RobolectricTestRunner.class)
public class VipRegisterActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/register"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    /** From the login screen opens the register screen, has a code sent and types the given code. */
    Activity register(Activity login, String code) throws Exception {
        // The register screen is opened from the login screen, so its result can be returned to
        // the login screen.
        login.findViewById(R.id.vip_login_register).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        Activity register = Robolectric.buildActivity(VipRegisterActivity.class, open).setup().get();
        ((EditText) register.findViewById(R.id.phone_num_new)).setText("13800000000");
        register.findViewById(R.id.lay_verify_send_in_fragment).performClick();
        // Sending the code shows a dialog. Its positive button must be pressed before the request
        // goes out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(register);
        // Both tests request a code, so get(0) is the first of two writes that carry the same
        // phone.
        assertEquals("13800000000", server.getWrites("/member/send/sms").get(0).params.get("Phone"));
        ((EditText) register.findViewById(R.id.input_verify_code)).setText(code);
        register.findViewById(R.id.btn_phone_verify_in_fragment).performClick();
        settle(register);
        // The result is handed back the same way whether the code was right or wrong.
        shadowOf(login).receiveResult(open, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        return register;
    }

    @Test
    public void sentCodeSignsTheNewUserIn() throws Exception {
        Activity login = Robolectric.buildActivity(VipLoginActivity.class).setup().get();
        Activity register = register(login, "1234");
        BackendServer.Write sent = server.getWrites("/member/code/login").get(0);
        // The test never types auth-1, so it can only reach the login request from the app's
        // earlier exchange with the backend.
        assertEquals("auth-1", sent.params.get("authCode"));
        assertEquals("1234", sent.params.get("verifyCode"));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertFalse(ZhiyueApplication.getInstance().getModelDelegate().isUserAnonymous());
        // The login screen finishes once it receives the successful result.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeSignsNobodyIn() throws Exception {
        // The count is taken first because the other test may already have run on the shared
        // server.
        int sent = server.getWrites("/member/code/login").size();
        Activity register = register(Robolectric.buildActivity(VipLoginActivity.class).setup().get(), "9999");
        assertEquals(sent, server.getWrites("/member/code/login").size());
        // After a wrong code the register screen stays open.
        assertFalse(register.isFinishing());
    }
}
