/*
 * Runs when the delete confirmation dialog's confirm action fires, and sends the delete request
 * for its address id through the controller's service helper. The reply goes to a
 * DeleteAddressCallback, which keeps this listener to reach the controller.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements CuttDialogs.ClickCallback {
    final AddressListController.AddressAdapter adapter;
    final String addressId;

    DeleteConfirmListener(AddressListController.AddressAdapter adapter, String addressId) {
        this.adapter = adapter;
        this.addressId = addressId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.controller.serviceHelper.deleteAddress(addressId, new DeleteAddressCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
