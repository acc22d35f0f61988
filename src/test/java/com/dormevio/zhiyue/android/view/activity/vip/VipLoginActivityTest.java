/*
 * Runs the whole sign-in cycle against src/test/resources/vip in a single test. It starts at the
 * splash screen, where a guest taps "Mine" and is sent to VipLoginActivity. The login posts the
 * phone and password and finishes, and its result lets the main screen show the user centre. From
 * settings, the test then logs out. Each step builds the next activity from the intent the
 * previous screen started, so the steps must run in this order.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.follow;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static com.dormevio.zhiyue.android.AppLauncher.startSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Login from the main screen's "Mine" tab, the user centre and logout against the backend stand-in
 * on src/test/resources/vip.
 */
@RunWith(RobolectricTestRunner.class)
public class VipLoginActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/vip"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void loginShowsUserInCentreAndLogoutClearsIt() throws Exception {
        // a guest taps "Mine" on the main screen and is asked to sign in
        Activity main = follow(startSplash(R.id.bt_consent));
        // The main screen is settled before its footer is searched for the tab.
        settle(main);
        // click returns whether a view with that text was found and clicked inside the footer.
        assertTrue(click(main.findViewById(R.id.lay_nav_fix_footer), "Mine"));
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), asked.getComponent().getClassName());
        // The login is built from the intent the main screen started, so that same intent can
        // later carry the result back.
        Activity login = Robolectric.buildActivity(VipLoginActivity.class, asked).setup().get();
        ((EditText) login.findViewById(R.id.vip_login_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.vip_login_password)).setText("secret");
        login.findViewById(R.id.vip_login_submit).performClick();
        settle(login);
        BackendServer.Write sent = server.getWrites("/login").get(0);
        assertEquals("13800000000", sent.params.get("credValue"));
        assertEquals("secret", sent.params.get("password"));
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());

        // signed in, the main screen shows the user centre in its "Mine" tab
        shadowOf(main).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The main screen settles after the result so that the tab shows the signed-in user.
        settle(main);
        View tab = main.findViewById(R.id.nav_fix_tab);
        assertEquals(View.VISIBLE, tab.getVisibility());
        assertEquals("Lin Qiao", ((TextView) tab.findViewById(R.id.tv_vpc_name)).getText().toString());

        tab.findViewById(R.id.header_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        Activity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // The logout entry is found by its label on the settings screen.
        click(setting.getWindow().getDecorView(), "退出登录");
        settle(setting);
        // The logout request names the signed-in user u1.
        assertEquals("u1", server.getWrites("/logout").get(0).params.get("userId"));
        assertTrue(ZhiyueApplication.getInstance().getModelDelegate().isUserAnonymous());
        // Once the user is anonymous, VipCenterActivity finishes right after it is set up.
        assertTrue(Robolectric.buildActivity(VipCenterActivity.class).setup().get().isFinishing());
    }
}
