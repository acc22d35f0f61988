/*
 * Query callback that reloads the detail activity's product on success and shows the generic
 * failure toast otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Result of registering (1) or withdrawing (0) a want for a group buy; success reloads the product
 * so the counts and the button follow.
 */
class WantClickCallback implements AsyncQueryTask.AsyncQueryCallback {

    final OrderProductDetailInfoActivity activity;
    final int want;

    WantClickCallback(OrderProductDetailInfoActivity activity, int want) {
        this.activity = activity;
        this.want = want;
    }

    /**
     * Nothing is shown while the request runs.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        ActionMessage message = (ActionMessage) result;
        // Success needs no exception, a non-null message and code 0; any other code counts as
        // failure.
        if (exception == null && message != null && message.getCode() == 0) {
            activity.loadProduct();
        } else {
            activity.showShortToastRes(R.string.action_fail);
        }
    }
}
