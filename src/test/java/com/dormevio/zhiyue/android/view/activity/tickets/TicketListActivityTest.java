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
        ListView rows = (ListView) find(list.getWindow().getDecorView(), ListView.class);
        assertEquals("Two coffees for one  Bean House", rows.getAdapter().getItem(0));
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(TicketDetailsActivity.class, next).setup().get();
        settle(detail);
        assertTrue(describe(detail), describe(detail).contains("Mornings only"));
        detail.findViewById(R.id.td_bt_juan_submit).performClick();
        settle(detail);
        assertEquals("7", server.getWrites("/pay/pay").get(0).params.get("productId"));
    }

    @Test
    public void createdTicketIsPosted() throws Exception {
        Activity create = fillBase("Tea for two", "20");
        assertEquals("联系信息", ((TextView) create.findViewById(R.id.header_title)).getText().toString());
        ((TextView) create.findViewById(R.id.ftci_et_shopName)).setText("Leaf Room");
        ((TextView) create.findViewById(R.id.ftci_et_address)).setText("River road 3");
        create.findViewById(R.id.header_btn_next).performClick();
        settle(create);
        String ticket = server.getWrites("/ticket/post").get(0).params.get("ticket");
        assertTrue(ticket, ticket.contains("Tea for two") && ticket.contains("Leaf Room"));
        assertTrue(create.isFinishing());
    }

    @Test
    public void priceOverTenThousandIsRefused() throws Exception {
        Activity create = fillBase("Gold card", "20000");
        assertEquals("售价不能超过一万元", ShadowToast.getTextOfLatestToast());
        assertEquals("基本信息", ((TextView) create.findViewById(R.id.header_title)).getText().toString());
    }

    /** Opens the ticket editor, fills the basic page and taps next. */
    static Activity fillBase(String title, String price) throws Exception {
        Activity create = Robolectric.buildActivity(TicketCreateActivity.class).setup().get();
        settle(create);
        ((TextView) create.findViewById(R.id.ftcb_et_title)).setText(title);
        ((TextView) create.findViewById(R.id.ftcb_et_price)).setText(price);
        create.findViewById(R.id.header_btn_next).performClick();
        settle(create);
        return create;
    }
}
