/*
 * Handles a tap on one row of the clip list by asking the row's owning dialog to open the bound
 * clip and then dismissing that dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;

class ClipItemClickListener implements View.OnClickListener {
    final ClipSelectDialog.ClipAdapter.ClipViewHolder holder;
    final ClipMetaResultData clip;

    ClipItemClickListener(ClipSelectDialog.ClipAdapter.ClipViewHolder clipViewHolder, ClipMetaResultData clipMetaResultData) {
        this.holder = clipViewHolder;
        this.clip = clipMetaResultData;
    }

    @Override
    public void onClick(View v) {
        holder.getDialog().openClip(clip);
        holder.getDialog().dismiss();
    }
}
