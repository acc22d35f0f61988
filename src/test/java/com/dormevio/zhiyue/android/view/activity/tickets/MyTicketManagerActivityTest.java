/*
 * Drives the merchant's management screen for one ticket against a backend served from
 * src/test/resources/ticketmanage, and checks both what the screens show and what the app sends.
 * One BackendServer serves the whole class and every test signs in first. manager() opens the
 * screen from the intent the app's own launcher builds, and addClerk carries on from there into
 * the clerk list and its add dialog.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The merchant's ticket management (sale switch, clerks, report) against src/test/resources/ticketmanage.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTicketManagerActivityTest {
    /**
     * Set once for the class and read by path through getWrites; a test that counts writes takes
     * its count first, because earlier tests in the class may already have added some.
     */
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/ticketmanage"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each screen opens already signed in with the same phone
        // account.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    /** The manager screen as the ticket list opens it for the shop's ticket 7. */
    static Activity manager() throws Exception {
        // Status 1 is the state in which the switch label reads 允许购买, which switchingSaleOffIsSent
        // checks before flipping it.
        VoTicket ticket = JsonUtils.fromJson("{\"ticketId\":7,\"title\":\"Two coffees for one\",\"status\":1}", VoTicket.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher only queues an intent on the host; reading it back below means the screen
        // gets exactly the extras the app would pass.
        MyTicketManagerActivity.startTicketManager(home, ticket);
        return Robolectric.buildActivity(MyTicketManagerActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void switchingSaleOffIsSent() throws Exception {
        Activity manager = manager();
        assertEquals("允许购买", ((TextView) manager.findViewById(R.id.mtm_tv_ticket_switch_status)).getText().toString());
        manager.findViewById(R.id.mtm_sv_ticket_switch).performClick();
        settle(manager);
        // The write is read only after settle, because the request goes out in response to the
        // click; get(0) is safe because no other test here touches the switch.
        BackendServer.Write status = server.getWrites("/ticket/status").get(0);
        assertEquals("7", status.params.get("ticketId"));
        assertEquals("0", status.params.get("status"));
        assertEquals("关闭中", ((TextView) manager.findViewById(R.id.mtm_tv_ticket_switch_status)).getText().toString());
    }

    /** Opens the clerks from the manager screen and enters a phone in the add dialog. */
    static Dialog addClerk(String phone) throws Exception {
        Activity manager = manager();
        manager.findViewById(R.id.mtm_ll_clerk).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        Activity clerks = Robolectric.buildActivity(ClerkManagerActivity.class, next).setup().get();
        settle(clerks);
        assertTrue(describe(clerks), describe(clerks).contains("Mei（13900000001）"));
        ((View) clerks.findViewById(R.id.cmli_tv_add).getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_telephone)).setText(phone);
        // The right-hand button submits the typed phone, and the phone check then decides whether
        // a request follows or a toast appears.
        dialog.findViewById(R.id.tv_btn_right).performClick();
        settle(clerks);
        // The dialog is returned so callers can check whether submitting closed it.
        return dialog;
    }

    @Test
    public void clerkIsListedAndAdded() throws Exception {
        Dialog dialog = addClerk("13900000002");
        assertEquals("13900000002", server.getWrites("/ticket/clerk/add").get(0).params.get("phone"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void shortClerkPhoneIsRefused() throws Exception {
        // Counted first, so the check below still holds when clerkIsListedAndAdded has already run
        // and added a write.
        int sent = server.getWrites("/ticket/clerk/add").size();
        Dialog dialog = addClerk("1390000");
        // A seven-digit phone is refused inside the app: the toast shows, the dialog stays open
        // and no add request is sent.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing() && server.getWrites("/ticket/clerk/add").size() == sent);
    }

    @Test
    public void reportShowsPurchases() throws Exception {
        Activity manager = manager();
        manager.findViewById(R.id.mtm_ll_statistics).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(MyTicketStatisticsActivity.class, next).setup().get();
        settle(report);
        assertTrue(describe(report), describe(report).contains("Buyer Qian（13600000011）\n2024-05-01 10:00  2张"));
    }

    @Test
    public void editedTicketIsPostedWithItsId() throws Exception {
        Activity manager = manager();
        manager.findViewById(R.id.mtm_ll_myticket).performClick();
        Activity edit = Robolectric.buildActivity(TicketCreateActivity.class,
                shadowOf(manager).getNextStartedActivityForResult().intent).setup().get();
        settle(edit);
        ((TextView) edit.findViewById(R.id.ftcb_et_title)).setText("Three coffees for two");
        edit.findViewById(R.id.header_btn_next).performClick();
        settle(edit);
        // Unlike the new-ticket flow in TicketListActivityTest, one tap on next is enough here;
        // the posted JSON keeps ticketId 7, so the change goes out for the existing ticket rather
        // than as a new one.
        String ticket = server.getWrites("/ticket/post").get(0).params.get("ticket");
        assertTrue(ticket, ticket.contains("\"ticketId\":7") && ticket.contains("\"title\":\"Three coffees for two\""));
    }
}
