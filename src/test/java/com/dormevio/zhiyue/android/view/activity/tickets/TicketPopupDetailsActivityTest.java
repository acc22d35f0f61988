/*
 * Checks that the popup for a bought ticket first shows its check code and QR image. After time
 * passes on the main looper, it must switch to the ticket's explanation label and hide the code.
 * The backend is served from src/test/resources/ticketmanage.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import java.io.File;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The popup of a bought ticket: its check code until the shop has used it, against
 * src/test/resources/ticketmanage.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketPopupDetailsActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppLauncher.startBackend(new File("src/test/resources/ticketmanage"));
    }

    @AfterClass
    public static void stopBackend() {
        AppLauncher.stopBackend();
    }

    @Test
    public void boughtTicketShowsCodeUntilShopUsesIt() throws Exception {
        // There is no @Before in this class, so the single test signs in itself.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
        // sellId together with buyStatus 1 makes this a bought ticket, which is the case where the
        // code is shown.
        VoTicket ticket = JsonUtils.fromJson("{\"ticketId\":7,\"title\":\"Two coffees for one\",\"sellId\":\"s1\",\"buyStatus\":1}",
                VoTicket.class);
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        TicketPopupDetailsActivity.startForResult(details, ticket);
        Activity popup = Robolectric.buildActivity(TicketPopupDetailsActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
        TextView label = (TextView) popup.findViewById(R.id.tv_label);
        assertEquals("验劵码", label.getText().toString());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_qr_code).getVisibility());
        // Six seconds of main-looper time let the popup's delayed work run; settle then lets the
        // request it starts finish before the label is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle(popup);
        assertEquals("优惠券说明：", label.getText().toString());
        // The hidden code means the popup now treats the ticket as used.
        assertEquals(View.GONE, popup.findViewById(R.id.iv_qr_code).getVisibility());
    }
}
