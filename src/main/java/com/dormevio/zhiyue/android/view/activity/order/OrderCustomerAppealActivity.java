/*
 * Lets a buyer file a complaint about one order. onCreate reads the "orderId" extra and fetches
 * that order off the main thread. It hands either the failure or the loaded OrderOrderMeta to an
 * OrderLoadCallback. initView builds the form from orderMeta, and its submit button passes the
 * text field to CustomerAppealSubmitListener. AppealCallback receives the send result and either
 * finishes with RESULT_OK or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * A buyer's complaint about an order: the order is loaded first, then the text is sent. A sent
 * complaint closes the screen with RESULT_OK.
 */
public class OrderCustomerAppealActivity extends FrameActivity {

    /**
     * The loaded order. initView reads its id, so this must be set before initView runs, and
     * onCreate never assigns it itself.
     */
    OrderOrderMeta orderMeta;

    public static void startForResult(Activity activity, String orderId, String payType, int requestCode) {
        Intent intent = new Intent(activity, OrderCustomerAppealActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payType", payType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String orderId = getIntent().getStringExtra("orderId");
        final OrderLoadCallback callback = new OrderLoadCallback(this);
        // doInBackground cannot throw a checked exception across to onPostExecute, so any failure
        // is returned as the result object and told apart with instanceof on the main thread. A
        // null order with no failure reaches the callback as (null, null).
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().getOrderOrder(orderId);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    callback.handleResult((Exception) result, null);
                } else {
                    callback.handleResult(null, (OrderOrderMeta) result);
                }
            }
        }.execute();
    }

    /**
     * Replaces whatever content view is current with a title, a text field and a submit button.
     * The title shows the id of orderMeta.
     */
    final void initView() {
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("订单 " + orderMeta.getOrderId());
        body.addView(title);
        EditText content = new EditText(this);
        content.setHint("申诉内容");
        body.addView(content);
        Button submit = new Button(this);
        submit.setText("提交");
        // The listener is given the EditText itself rather than its text, because the field is
        // still empty when the form is built.
        submit.setOnClickListener(new CustomerAppealSubmitListener(this, content));
        body.addView(submit);
        setContentView(body);
    }

    /** Result of sending the complaint. */
    class AppealCallback implements AsyncQueryTask.AsyncQueryCallback {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int count) {
            ActionMessage message = (ActionMessage) result;
            // Success needs all three conditions: no exception, a message at all, and code 0. Any
            // other code, such as 1, shows the action_fail toast and leaves the screen open so the
            // user can try again.
            if (e == null && message != null && message.getCode() == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show(getActivity(), R.string.action_fail);
            }
        }
    }
}
