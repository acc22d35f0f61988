/*
 * Handles a tap on an address row's body in manage mode by having the adapter open the edit
 * screen. It uses the address captured when the row was bound, and each rebind installs a new
 * listener for the row's current address.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditClickListener implements View.OnClickListener {
    final AddressListController.AddressAdapter adapter;
    final AddressDetailMeta address;

    EditClickListener(AddressListController.AddressAdapter adapter, AddressDetailMeta address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.editAddress(address);
        NBSEventTraceEngine.onClickEventExit();
    }
}
