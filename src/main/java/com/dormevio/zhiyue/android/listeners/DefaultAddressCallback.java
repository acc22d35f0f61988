/*
 * Receives the result of the set-default-address request started by the adapter. When the request
 * begins it switches the controller's loading view to its first state, and when a result arrives
 * it switches to the second. It then reports success or failure to the controller's action
 * listener.
 */
package com.dormevio.zhiyue.android.listeners;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class DefaultAddressCallback implements AsyncQueryTask.AsyncQueryCallback{
    final AddressListController.AddressAdapter adapter;

    DefaultAddressCallback(AddressListController.AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        // The result is cast to ActionMessage, so the task must deliver that type or null.
        handleResult(e, (ActionMessage) result, tag);
    }

    @Override
    public void onBegin() {
        if (adapter.controller.loadingView != null) {
            adapter.controller.loadingView.onStateA();
        }
    }

    public void handleResult(Exception e, ActionMessage actionMessage, int tag) {
        if (adapter.controller.loadingView != null) {
            adapter.controller.loadingView.onStateB();
        }

        // An exception or a null result counts as failure with no message. Otherwise code 0 is
        // success, and any other code passes the message's text to onError.
        if (e != null || actionMessage == null) {
            if (adapter.controller.actionListener != null) {
                adapter.controller.actionListener.onError(null);
            }
        } else {
            switch (actionMessage.getCode()) {
                case 0:
                    if (adapter.controller.actionListener != null) {
                        adapter.controller.actionListener.onSuccess();
                    }
                    break;

                default:
                    if (adapter.controller.actionListener != null) {
                        adapter.controller.actionListener.onError(actionMessage.getMessage());
                    }
                    break;
            }
        }
    }
}
