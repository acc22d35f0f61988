/*
 * Item listener of the collection window's column grid.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * A column picked in the collection window: the window closes and the column opens.
 */
class ClipGridItemClickListener implements AdapterView.OnItemClickListener {
    final FixCollectionDialog dialog;
    final ClipNavController.ClipOpenHandler handler;

    ClipGridItemClickListener(FixCollectionDialog dialog, ClipNavController.ClipOpenHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The window is dismissed first, so it is already closing when the column opens.
        dialog.dismiss();
        // The adapter's item at this position must be a ClipMeta.
        handler.onClipOpen((ClipMeta) parent.getItemAtPosition(position));
    }
}
