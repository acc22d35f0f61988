/*
 * Handles a tap on an address row in selection mode. It makes that row the only selected position
 * in the controller and redraws the list so the radio buttons follow. It then hands the tapped
 * address to the controller's selection listener, if one is set.
 */
package com.dormevio.zhiyue.android.listeners;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressItemClickListener implements View.OnClickListener {
    final AddressListController.AddressAdapter adapter;
    final int position;
    final AddressDetailMeta address;

    AddressItemClickListener(AddressListController.AddressAdapter adapter, int position, AddressDetailMeta address) {
        this.adapter = adapter;
        this.position = position;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clearing before putting leaves at most one selected position, and the adapter reads this
        // map each time it rebinds a radio button.
        adapter.controller.selectedPositions.clear();
        adapter.controller.selectedPositions.put(position, true);
        adapter.controller.adapter.notifyDataSetChanged();

        if (adapter.controller.selectListener != null) {
            adapter.controller.selectListener.onAddressSelected(address);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
