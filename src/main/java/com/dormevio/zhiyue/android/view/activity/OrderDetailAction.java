/*
 * JavaScript action named orderDetail that opens an order's detail screen; the first argument is
 * the order id and the second is an extra value passed through to OrderDetailIntentFactory.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.factory.OrderDetailIntentFactory;

public class OrderDetailAction extends JsAction {

    static int actionType = 2;

    Activity activity;

    public OrderDetailAction(Activity activity) {
        super("orderDetail", actionType);
        this.activity = activity;
    }

    public String getOrderId() {
        return getArg(0);
    }

    public String getOrderExtra() {
        return getArg(1);
    }

    @Override
    public void execute() {
        String orderId = getOrderId();
        // Only the order id is checked for blank; the extra goes to the factory unchecked, and the
        // factory builds the intent that is started.
        if (StringUtils.isNotBlank(orderId)) {
            Intent intent = OrderDetailIntentFactory.create(activity, getOrderExtra(), orderId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
