/*
 * Drives the shop screens in Robolectric: opening product p1, choosing a count and reaching the
 * order confirm screen, filling it in, switching delivery, WeChat payment replies, then the order
 * list, the order detail with its cancel, and the owner's price edit. One backend, started from
 * the shop folder for the whole class, serves every test and records the requests it receives by
 * path. Tests that count those writes take the count before acting and compare against it
 * afterwards. Each test signs in first, and the helpers buy, payResult and fill are shared across
 * the tests.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static com.dormevio.zhiyue.android.AppLauncher.click;
import static com.dormevio.zhiyue.android.AppLauncher.describe;
import static com.dormevio.zhiyue.android.AppLauncher.find;
import static com.dormevio.zhiyue.android.AppLauncher.findText;
import static com.dormevio.zhiyue.android.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.AppLauncher;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.BackendServer;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Product page, order and its delivery, WeChat payment, order list and detail against the
 * backend stand-in on src/test/resources/shop.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderProductDetailInfoActivityTest {
    /**
     * Set once in startBackend and read by the tests to inspect the requests the app sent, looked
     * up by path.
     */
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
        // Runs before every test, so each one orders and lists orders as this phone account.
        ZhiyueApplication.getInstance().getModelDelegate().login("phone", "13800000000", "secret", false, false);
    }

    @Test
    public void productOrderedAndPaidThroughWechatStaysUnpaidWithoutWechat() throws Exception {
        // Baseline of pay-result writes, so the later check counts only reports made during this
        // test.
        int paid = server.getWrites("/order/pay/result").size();
        Activity confirm = buy(1);
        fill(confirm, "联系人", "Lin");
        fill(confirm, "电话", "13800000000");
        // The first buy is made before an address is entered, to check that the address-required
        // toast is shown.
        confirm.findViewById(R.id.btn_buy).performClick();
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        fill(confirm, "地址", "Hill street 2");
        confirm.findViewById(R.id.btn_buy).performClick();
        settle(confirm);
        // get(0) is the first order write this backend has received; its params must name product
        // p1.
        BackendServer.Write order = server.getWrites("/place/order").get(0);
        assertEquals("p1", order.params.get("pid"));
        assertEquals("1", order.params.get("orderIdOrSource"));
        // No WeChat app here: the pay request is refused and the order is not reported paid.
        assertEquals(confirm.getString(R.string.action_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(paid, server.getWrites("/order/pay/result").size());
        // The confirm screen stays open because the payment never completed.
        assertFalse(confirm.isFinishing());

        Activity list = Robolectric.buildActivity(OrderPlacedListActivity.class).setup().get();
        settle(list);
        assertTrue(describe(list), describe(list).contains("订单 o1"));
    }

    @Test
    public void homeDeliveryAddsItsFeeAndPickUpDropsIt() throws Exception {
        // With two items the amount shown is 25.00; ticking home delivery raises it to 30.00, so
        // the delivery fee in this data is 5.00, and choosing pick-up brings it back to 25.00.
        Activity confirm = buy(2);
        String total = confirm.getString(R.string.order_shop_amount, "25.00");
        assertTrue(describe(confirm), describe(confirm).contains(total));
        confirm.findViewById(R.id.check_select_to_home).performClick();
        assertTrue(describe(confirm), describe(confirm).contains(confirm.getString(R.string.order_shop_amount, "30.00")));
        // The two delivery checkboxes exclude each other: checking one leaves the other unchecked.
        assertFalse(((CheckBox) confirm.findViewById(R.id.check_select_self)).isChecked());
        confirm.findViewById(R.id.check_select_self).performClick();
        assertFalse(((CheckBox) confirm.findViewById(R.id.check_select_to_home)).isChecked());
        assertTrue(describe(confirm), describe(confirm).contains(total));
    }

    /**
     * Rows show state, total, address and products, and only the actions of their state; a row
     * opens its order, whose detail shows the same and cancels it for the list to reload.
     */
    @Test
    public void ordersShowStateTotalProductsAndTheActionsTheirStateAllows() throws Exception {
        OrderPlacedListActivity list = Robolectric.buildActivity(OrderPlacedListActivity.class).setup().get();
        settle(list);
        String screen = describe(list);
        assertTrue(screen, screen.contains("订单 o1  待付款") && screen.contains("订单 o0  已完成")
                && screen.contains(list.getString(R.string.order_shop_amount, "30.00"))
                && screen.contains("地址 Hill street 2") && screen.contains("Spring green tea × 2  12.50"));
        ListView rows = (ListView) find(list.getWindow().getDecorView(), ListView.class);
        // Each row is built from null, so the actions found on it come only from that order's own
        // state.
        View unpaid = rows.getAdapter().getView(0, null, rows);
        View finished = rows.getAdapter().getView(1, null, rows);
        assertNotNull(findText(unpaid, "取消订单"));
        assertNull(findText(unpaid, "评价"));
        assertNull(findText(unpaid, "确认"));
        assertNotNull(findText(finished, "评价"));
        assertNull(findText(finished, "取消订单"));

        ((ViewGroup) unpaid).getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        OrderPlacedDetailActivity detail = Robolectric.buildActivity(OrderPlacedDetailActivity.class, open).setup().get();
        settle(detail);
        screen = describe(detail);
        assertTrue(screen, screen.contains("订单 o1  待付款") && screen.contains("地址 Hill street 2")
                && screen.contains("Spring green tea × 2  12.50") && !screen.contains("订单 o0"));
        assertTrue(click(detail.getWindow().getDecorView(), "取消订单"));
        // Cancelling asks for confirmation in a dialog, and its delete button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        settle(detail);
        assertEquals("o1", server.getWrites("/order/cancel").get(0).params.get("id"));
        assertEquals(detail.getString(R.string.order_cancel_success_text), ShadowToast.getTextOfLatestToast());
        // Finishing after the cancel must hand RESULT_OK back to the screen that opened the
        // detail.
        detail.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void orderCountsPaidOnlyAfterWechatReportsSuccess() throws Exception {
        // The confirm screen is opened directly with an item id, and payingOrderId is set by hand
        // to the order that the WeChat reply refers to.
        ActivityController<OrderProductPlaceConfirmActivity> confirm = Robolectric.buildActivity(
                OrderProductPlaceConfirmActivity.class, new Intent().putExtra("ITEM_ID", "i1")).setup();
        int paid = server.getWrites("/order/pay/result").size();
        confirm.get().payingOrderId = "o1";
        // The reply is delivered before a pause and resume of the confirm screen, which is the
        // point where the test expects it to be handled; with a non-zero code, no pay-result write
        // follows and the screen stays open.
        payResult(-2);
        confirm.pause().resume();
        settle(confirm.get());
        assertEquals(paid, server.getWrites("/order/pay/result").size());
        assertFalse(confirm.get().isFinishing());

        confirm.get().payingOrderId = "o1";
        // With code 0, o1 must be reported to /order/pay/result; index paid is the first write
        // after the baseline, and the screen then finishes.
        payResult(0);
        confirm.pause().resume();
        settle(confirm.get());
        assertEquals("o1", server.getWrites("/order/pay/result").get(paid).params.get("orderid"));
        assertTrue(confirm.get().isFinishing());
    }

    /** The shop owner edits a product's price from the product list; its pictures stay. */
    @Test
    public void editedProductKeepsItsImages() throws Exception {
        ShopProductListActivity list = Robolectric.buildActivity(ShopProductListActivity.class,
                new Intent().putExtra("itemId", "i1").putExtra("categoryId", "i1")).setup().get();
        settle(list);
        ListView rows = (ListView) find(list.getWindow().getDecorView(), ListView.class);
        View row = rows.getAdapter().getView(0, null, rows);
        ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row = rows.getAdapter().getView(0, null, rows);
        assertTrue(click(row, "编辑"));
        // The editor is started for a result, so its intent is taken from
        // getNextStartedActivityForResult.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        OrderProductDetailEditActivity editor = Robolectric.buildActivity(OrderProductDetailEditActivity.class, open).setup().get();
        fill(editor, "价格", "11.00");
        assertTrue(click(editor.getWindow().getDecorView(), editor.getString(R.string.setting_save)));
        settle(editor);
        // The first /create/product write carries the saved product; its images param must still
        // name the picture img-tea after only the price was changed.
        Map<String, String> saved = server.getWrites("/create/product").get(0).params;
        assertEquals("11.00", saved.get("price"));
        assertTrue(saved.toString(), saved.get("images").contains("img-tea"));
    }

    /** Opens product p1 as a link does, chooses the count and confirms it: the order screen. */
    static Activity buy(int count) throws Exception {
        Intent open = OrderProductDetailInfoActivity.buildIntent(RuntimeEnvironment.getApplication(), "p1", true, false, false);
        OrderProductDetailInfoActivity product = Robolectric.buildActivity(OrderProductDetailInfoActivity.class, open).setup().get();
        settle(product);
        assertTrue(describe(product), describe(product).contains("Spring green tea"));
        product.findViewById(R.id.btn_buy).performClick();
        assertTrue(product.countDialog.isShowing());
        for (int i = 1; i < count; i++)
            product.countDialog.getContentView().findViewById(R.id.btn_increase).performClick();
        // Its confirm sends result 1 of request 0 through a pending result, which Robolectric
        // cannot make: the result is handed over as the system would.
        shadowOf(product).callOnActivityResult(0, 1, new Intent());
        Intent next = shadowOf(product).getNextStartedActivity();
        return Robolectric.buildActivity(OrderProductPlaceConfirmActivity.class, next).setup().get();
    }

    /** WeChat reports the payment of order o1 to the app's pay entry screen. */
    static void payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // extData carries the order id o1, the same value the test sets as payingOrderId.
        resp.extData = "o1";
        AppLauncher.wxAnswer(resp);
    }

    /**
     * Sets the text of every touchable EditText whose hint equals the given hint, so a hint that
     * matches several fields fills all of them, and one that matches none changes nothing without
     * failing.
     */
    static void fill(Activity activity, String hint, String text) {
        for (View view : activity.getWindow().getDecorView().getTouchables())
            if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint()))
                ((EditText) view).setText(text);
    }
}
