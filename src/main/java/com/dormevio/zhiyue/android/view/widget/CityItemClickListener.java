/*
 * Handles a tap on a city row. It stores the row's area id with the DraftAreaManager, closes the
 * picker dialog, then reports to the owner's AreaSelectListener if one is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.StringUtils;

class CityItemClickListener implements cn.bingoogolapple.a.a.k {
    final LocationPickerDialog owner;
    final LocationPickerDialog.CityListAdapter adapter;
    final Dialog dialog;
    final String keyword;

    CityItemClickListener(LocationPickerDialog owner, LocationPickerDialog.CityListAdapter adapter, Dialog dialog, String keyword) {
        this.owner = owner;
        this.adapter = adapter;
        this.dialog = dialog;
        this.keyword = keyword;
    }

    @Override
    public void c(ViewGroup parent, View view, int position) {
        // getItem may yield null. In that case no draft area is set, but the dialog still closes
        // and the callback still fires.
        CityMetaBeanDataItem item = adapter.getItem(position);
        if (item != null) {
            DraftAreaManager draftAreaManager = ZhiyueApplication.getInstance().getModelDelegate().getDraftAreaManager();
            if (draftAreaManager != null)
                draftAreaManager.setAreaId(String.valueOf(item.getAreaId()));
        }
        // The dialog is dismissed before the callback, so the listener runs with the picker
        // already gone.
        dialog.dismiss();
        // The area id is reported only when an item exists and keyword is not blank. For example,
        // area id 12 with keyword "town" reports "12". A blank keyword reports an empty string,
        // even though the draft area was set to "12".
        if (owner.callback != null)
            owner.callback.onAreaSelected(item != null && !StringUtils.isBlank(keyword) ? String.valueOf(item.getAreaId()) : "");
    }
}
