/*
 * Shows a confirm screen for removing one order item: a hidden progress bar, a delete button, and
 * a cancel button that closes the screen. deleteOrder runs the removal off the main thread and
 * reports to an OrderRemoveCallback. It calls the callback's onBegin first and then its handle
 * with the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Asks to confirm removing the shop item of the "itemId" extra; a removal closes with RESULT_OK.
 */
public class OrderDeleteActivity extends FrameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        ProgressBar progress = new ProgressBar(this);
        // The shared header_progress id lets the bar be found by id. GONE keeps it out of the
        // layout until it is shown.
        progress.setId(R.id.header_progress);
        progress.setVisibility(View.GONE);
        body.addView(progress);
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new DeleteOrderClickListener(this));
        body.addView(delete);
        Button cancel = new Button(this);
        cancel.setText(R.string.btn_cancel);
        cancel.setOnClickListener(new FinishActivityClickListener(this));
        body.addView(cancel);
        setContentView(body);
    }

    final void showToastMessage(int res) {
        showShortToastRes(res);
    }

    final void deleteOrder(final String itemId, final String type) {
        final OrderRemoveCallback callback = new OrderRemoveCallback(this);
        // onBegin runs on the main thread before the task starts, so anything it shows is already
        // visible while the request is in flight.
        callback.onBegin();
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // Failures come back as the result object, and the instanceof check in
                    // onPostExecute separates them from an OrderRemoveMeta. The count passed to
                    // handle is always 0.
                    return ((ZhiyueApplication) getApplication()).getModelDelegate().orderItemRemove(itemId, type);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    callback.handle((Exception) result, null, 0);
                } else {
                    callback.handle(null, (OrderRemoveMeta) result, 0);
                }
            }
        }.execute();
    }
}
