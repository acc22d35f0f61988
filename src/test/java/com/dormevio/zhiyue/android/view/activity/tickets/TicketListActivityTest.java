/*
 * Runs the merchant ticket screens against a backend served from src/test/resources/tickets: the
 * ticket list, a ticket's detail page with its claim button, and the two-page editor that posts a
 * new ticket. Every test signs in first. The editor tests go through fillBase, which fills the
 * basic page and taps next. The caller then finds the activity on the contact page if the price
 * passed the check, and still on the basic page if it did not.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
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
 * Merchant tickets against the backend stand-in on src/test/resources/tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketListActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/tickets"));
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
    public void listedTicketOpensItsDetailAndIsClaimed() throws Exception {
        Activity list = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        settle(list);
        String shown = describe(list);
        // describe prints each row's views as indented "id: text" lines, so this run of lines pins
        // down a whole row; a free ticket shows 免费 in its price field.
        assertTrue(shown, shown.contains("itl_tv_title: Two coffees for one\n  itl_tv_slogan: Mornings only\n"
                + "  itl_tv_price: 免费\n  itl_tv_shop: Bean House\n"));
        // A paid ticket shows its price with two decimals, followed by a state label.
        assertTrue(shown, shown.contains("itl_tv_price: ¥12.00\n  itl_tv_shop: Sweet Spot\n  itl_tv_state: 待验劵"));
        ListView rows = (ListView) find(list.getWindow().getDecorView(), ListView.class);
        // Clicking position 0 with a null view is enough to fire the list's item listener.
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The detail page is told through sourcePage 4 that it was opened from this list.
        assertEquals(4, next.getIntExtra("sourcePage", 0));
        Activity detail = Robolectric.buildActivity(TicketDetailsActivity.class, next).setup().get();
        settle(detail);
        assertTrue(describe(detail), describe(detail).contains("Mornings only"));
        detail.findViewById(R.id.td_bt_juan_submit).performClick();
        settle(detail);
        // The claim goes to /pay/pay with the ticket's id as productId.
        assertEquals("7", server.getWrites("/pay/pay").get(0).params.get("productId"));
    }

    @Test
    public void createdTicketIsPosted() throws Exception {
        Activity create = fillBase("Tea for two", "20");
        // A price of 20 passed the check, so next moved the editor on to the contact page.
        assertEquals("联系信息", ((TextView) create.findViewById(R.id.header_title)).getText().toString());
        ((TextView) create.findViewById(R.id.ftci_et_shopName)).setText("Leaf Room");
        ((TextView) create.findViewById(R.id.ftci_et_address)).setText("River road 3");
        ((TextView) create.findViewById(R.id.ftci_et_telephone)).setText("13900000003");
        create.findViewById(R.id.header_btn_next).performClick();
        settle(create);
        String ticket = server.getWrites("/ticket/post").get(0).params.get("ticket");
        // Both prices come out as doubles (20.0 and 40.0) although they were typed as whole
        // numbers; canBuy is checked only for presence, not for its value.
        for (String field : new String[] {"\"title\":\"Tea for two\"", "\"price\":20.0", "\"slogan\":\"Afternoons\"",
                "\"rawPrice\":40.0", "\"introduce\":\"One pot each\"", "\"shopName\":\"Leaf Room\"",
                "\"address\":\"River road 3\"", "\"telephone\":\"13900000003\"", "\"canBuy\":"})
            assertTrue(ticket, ticket.contains(field));
        // Posting closes the editor.
        assertTrue(create.isFinishing());
    }

    @Test
    public void priceOverTenThousandIsRefused() throws Exception {
        Activity create = fillBase("Gold card", "20000");
        // 20000 is above the ten-thousand limit the test is named for, so a toast appears and the
        // header still shows the basic page.
        assertEquals("售价不能超过一万元", ShadowToast.getTextOfLatestToast());
        assertEquals("基本信息", ((TextView) create.findViewById(R.id.header_title)).getText().toString());
    }

    /** Opens the ticket editor, fills the basic page (title, price, slogan, original price, explanation) and taps next. */
    static Activity fillBase(String title, String price) throws Exception {
        Activity create = Robolectric.buildActivity(TicketCreateActivity.class).setup().get();
        settle(create);
        ((TextView) create.findViewById(R.id.ftcb_et_title)).setText(title);
        ((TextView) create.findViewById(R.id.ftcb_et_price)).setText(price);
        ((TextView) create.findViewById(R.id.ftcb_et_slogan)).setText("Afternoons");
        ((TextView) create.findViewById(R.id.ftcb_et_rawPrice)).setText("40");
        ((TextView) create.findViewById(R.id.ftcb_et_explain)).setText("One pot each");
        create.findViewById(R.id.header_btn_next).performClick();
        settle(create);
        // No check is made here: the callers decide which page the editor should be on.
        return create;
    }
}
