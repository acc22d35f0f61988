/*
 * Handles a tap on a row's delete control in manage mode by asking the adapter to show the delete
 * confirmation for the address id captured at bind time. Nothing is deleted yet.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {
    final AddressListController.AddressAdapter adapter;
    final String addressId;

    DeleteClickListener(AddressListController.AddressAdapter adapter, String addressId) {
        this.adapter = adapter;
        this.addressId = addressId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.confirmDelete(addressId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
