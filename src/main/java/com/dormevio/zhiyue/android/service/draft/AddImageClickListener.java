/*
 * Handles taps on a draft image grid's add button. When the grid already holds its maximum number
 * of images, it shows a toast naming the limit; otherwise it opens the grid's picker with that
 * limit and the images already chosen.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddImageClickListener implements View.OnClickListener {

    final DraftImageGrid grid;

    AddImageClickListener(DraftImageGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The check uses >=, so a grid at exactly its limit, such as 9 of 9, is refused.
        if (grid.images.size() >= grid.maxCount) {
            ToastUtils.show(grid.context, "图片不能大于" + grid.maxCount + "张");
        } else {
            // Multi-select is turned on only when more than one image is allowed. The minimum
            // height and width limits go to the picker with the current list.
            grid.imagePicker.showPickerAt(grid.maxCount > 1, grid.maxCount, grid.minHeight,
                    grid.minWidth, grid.images);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
