/*
 * Forwards a change of a row's default checkbox to the adapter, together with that row's address
 * id and the checkbox from the holder it was bound with.
 */
package com.dormevio.zhiyue.android.listeners;

import android.widget.CompoundButton;

class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddressListController.AddressAdapter adapter;
    final String addressId;
    final AddressListController.AddressViewHolder holder;

    DefaultCheckListener(AddressListController.AddressAdapter adapter, String addressId, AddressListController.AddressViewHolder holder) {
        this.adapter = adapter;
        this.addressId = addressId;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.setDefaultAddress(addressId, isChecked, holder.defaultCheckBox);
    }
}
