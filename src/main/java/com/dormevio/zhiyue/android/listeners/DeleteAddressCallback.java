/*
 * Receives the result of the delete request that DeleteConfirmListener sends, and reaches the
 * controller through that listener's adapter. It moves the loading view to its first state at the
 * start and its second on completion. It then tells the operation listener whether the delete
 * worked.
 */
package com.dormevio.zhiyue.android.listeners;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DeleteAddressCallback implements AsyncQueryTask.AsyncQueryCallback {
    final DeleteConfirmListener parent;

    DeleteAddressCallback(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        handleResult(e, (ActionMessage) result, tag);
    }

    @Override
    public void onBegin() {
        if (parent.adapter.controller.loadingView != null) {
            parent.adapter.controller.loadingView.onStateA();
        }
    }

    /**
     * The loading view changes state before the outcome is reported, on success and failure alike.
     */
    public void handleResult(Exception e, ActionMessage actionMessage, int tag) {
        if (parent.adapter.controller.loadingView != null) {
            parent.adapter.controller.loadingView.onStateB();
        }

        // An exception or a null result gives onOperationError with no message; code 0 gives
        // onComplete, and other codes pass the message text. The controller's list is not changed
        // here.
        if (e != null || actionMessage == null) {
            if (parent.adapter.controller.operationListener != null) {
                parent.adapter.controller.operationListener.onOperationError(null);
            }
        } else {
            switch (actionMessage.getCode()) {
                case 0:
                    if (parent.adapter.controller.operationListener != null) {
                        parent.adapter.controller.operationListener.onComplete();
                    }
                    break;

                default:
                    if (parent.adapter.controller.operationListener != null) {
                        parent.adapter.controller.operationListener.onOperationError(actionMessage.getMessage());
                    }
                    break;
            }
        }
    }
}
