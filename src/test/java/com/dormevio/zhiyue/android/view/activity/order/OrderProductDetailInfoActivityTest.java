package com.dormevio.zhiyue.android.view.activity.order;

import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.BackendServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Product page, order, WeChat payment and order list against the backend stand-in on
 * src/test/resources/shop.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderProductDetailInfoActivityTest {
    static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppLauncher.startBackend(new File("src/test/resources/shop"));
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
    public void productOrderedAndPaidThroughWechatStaysUnpaidWithoutWechat() throws Exception {
        int paid = server.getWrites("/order/pay/result").size();
        Intent open = OrderProductDetailInfoActivity.buildIntent(RuntimeEnvironment.getApplication(), "p1", true, false, false);
        OrderProductDetailInfoActivity product = Robolectric.buildActivity(OrderProductDetailInfoActivity.class, open).setup().get();
        settle(product);
        assertTrue(describe(product), describe(product).contains("Spring green tea"));
        product.findViewById(R.id.btn_buy).performClick();
        assertTrue(product.countDialog.isShowing());
        // Its confirm sends result 1 of request 0 through a pending result, which Robolectric
        // cannot make: the result is handed over as the system would.
        shadowOf(product).callOnActivityResult(0, 1, new Intent());
        Intent next = shadowOf(product).getNextStartedActivity();
        Activity confirm = Robolectric.buildActivity(OrderProductPlaceConfirmActivity.class, next).setup().get();
        fill(confirm, "联系人", "Lin");
        fill(confirm, "电话", "13800000000");
        fill(confirm, "地址", "Hill street 2");
        confirm.findViewById(R.id.btn_buy).performClick();
        settle(confirm);
        BackendServer.Write order = server.getWrites("/place/order").get(0);
        assertEquals("p1", order.params.get("pid"));
        assertEquals("1", order.params.get("orderIdOrSource"));
        // No WeChat app here: the pay request is refused and the order is not reported paid.
        assertEquals(confirm.getString(R.string.action_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(paid, server.getWrites("/order/pay/result").size());
        assertFalse(confirm.isFinishing());

        Activity list = Robolectric.buildActivity(OrderPlacedListActivity.class).setup().get();
        settle(list);
        assertTrue(describe(list), describe(list).contains("订单 o1"));
    }

    @Test
    public void orderCountsPaidOnlyAfterWechatReportsSuccess() throws Exception {
        ActivityController<OrderProductPlaceConfirmActivity> confirm = Robolectric.buildActivity(
                OrderProductPlaceConfirmActivity.class, new Intent().putExtra("ITEM_ID", "i1")).setup();
        int paid = server.getWrites("/order/pay/result").size();
        confirm.get().payingOrderId = "o1";
        payResult(-2);
        confirm.pause().resume();
        settle(confirm.get());
        assertEquals(paid, server.getWrites("/order/pay/result").size());
        assertFalse(confirm.get().isFinishing());

        confirm.get().payingOrderId = "o1";
        payResult(0);
        confirm.pause().resume();
        settle(confirm.get());
        assertEquals("o1", server.getWrites("/order/pay/result").get(paid).params.get("orderid"));
        assertTrue(confirm.get().isFinishing());
    }

    /** WeChat reports the payment of order o1 to the app's pay entry screen. */
    static void payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = "o1";
        AppLauncher.wxAnswer(resp);
    }

    static void fill(Activity activity, String hint, String text) {
        for (View view : activity.getWindow().getDecorView().getTouchables())
            if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint()))
                ((EditText) view).setText(text);
    }
}
