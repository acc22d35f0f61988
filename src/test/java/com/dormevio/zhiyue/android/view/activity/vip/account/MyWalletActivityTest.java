/*
 * Tests the wallet against src/test/resources/wallet. withdrawForm opens MyWalletActivity, checks
 * the 120.50 balance, opens VipAccountWithdrawApplyActivity, enters an amount and taps apply. An
 * amount within the balance goes on to SMS verification in ShopAccountVerifyPhoneCashActivity,
 * whose result switches the form to its success view. An amount over the balance starts nothing. A
 * separate test reads the red-packet list. A sign-in runs before each test, and the server is
 * shared by the class.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;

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
 * The wallet, a withdrawal of its balance and its red packets against the backend stand-in on
 * src/test/resources/wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    /**
     * Static so the tests can read the writes recorded through the whole class run.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/wallet"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void signIn() throws Exception {
        // Every wallet screen needs a signed-in user, so sign-in runs before each test.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    /** Opens the wallet, taps withdraw and returns the withdraw form with the amount entered. */
    Activity withdrawForm(String amount) throws Exception {
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        settle(wallet);
        // The balance of 120.50 decides the outcome: 100 is within it and 200 is over it.
        assertTrue(describe(wallet), describe(wallet).contains("120.50"));
        // The withdraw entry is found by the app's own string resource, so the test does not
        // depend on its wording.
        click(wallet.getWindow().getDecorView(), wallet.getString(R.string.withdraw_deposit));
        settle(wallet);
        Intent next = shadowOf(wallet).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(VipAccountWithdrawApplyActivity.class, next).setup().get();
        settle(form);
        // Before applying only the form shows.
        assertTrue(form.findViewById(R.id.btn_apply).isShown());
        // Neither the retry button nor the success button may be visible yet.
        assertFalse(form.findViewById(R.id.btn_retry).isShown() || form.findViewById(R.id.btn_success).isShown());
        ((EditText) form.findViewById(R.id.edit_withdraw_amount)).setText(amount);
        // The helper returns right after the tap, without settling, so each test can check what
        // the tap started.
        form.findViewById(R.id.btn_apply).performClick();
        return form;
    }

    @Test
    public void withdrawIsVerifiedBySmsCodeAndSent() throws Exception {
        Activity form = withdrawForm("100");
        // An amount of 100 is within the balance, so apply starts the verification screen.
        Intent verify = shadowOf(form).getNextStartedActivity();
        assertEquals(ShopAccountVerifyPhoneCashActivity.class.getName(), verify.getComponent().getClassName());
        Activity code = Robolectric.buildActivity(ShopAccountVerifyPhoneCashActivity.class, verify).setup().get();
        click(code.getWindow().getDecorView(), "获取验证码");
        // The code request names the signed-in user's phone.
        settle(code);
        assertEquals("13800000000", server.getWrites("/account/sms").get(0).params.get("phoneNumber"));
        ((EditText) find(code.getWindow().getDecorView(), EditText.class)).setText("4321");
        // The code is typed before confirming. The confirm sends a code check and then the
        // withdrawal.
        click(code.getWindow().getDecorView(), "确认提现");
        settle(code);
        assertEquals("4321", server.getWrites("/sms/check").get(0).params.get("code"));
        BackendServer.Write apply = server.getWrites("/withdraw/apply").get(0);
        // The amount typed as "100" is sent as "100.0", with a bank code from the fixture and no
        // otherInfo.
        assertEquals("100.0", apply.params.get("money"));
        assertEquals("b1", apply.params.get("bankCode"));
        assertNull(apply.params.get("otherInfo"));
        // The verification result returned to the form is what switches it to its success view.
        shadowOf(form).receiveResult(verify, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertTrue(form.findViewById(R.id.btn_success).isShown());
        assertFalse(form.findViewById(R.id.btn_apply).isShown() || form.findViewById(R.id.edit_withdraw_amount).isShown());
        // The confirmed amount is shown with two decimals: 100 becomes ¥100.00.
        assertEquals("¥100.00", ((TextView) form.findViewById(R.id.text_account_withdraw_amount)).getText().toString());
    }

    @Test
    public void redPacketsListSenderAndAmount() throws Exception {
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        click(wallet.getWindow().getDecorView(), "我的红包");
        // The red-packet screen is built from the intent the wallet started.
        Activity packets = Robolectric.buildActivity(MyRedPacketActivity.class, shadowOf(wallet).getNextStartedActivity())
                .setup().get();
        settle(packets);
        String shown = describe(packets);
        // Each red packet shows its sender followed by its amount.
        assertTrue(shown, shown.contains("text1: Mei Harbour\n  text2: ¥6.60"));
    }

    @Test
    public void amountOverBalanceGoesNoFurther() throws Exception {
        Activity form = withdrawForm("200");
        // 200 exceeds 120.50, so the tap starts no activity and the next started activity is null.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
