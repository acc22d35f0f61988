/*
 * Handles a tap on one navigation item. It first closes the host activity's popup menu if it is
 * showing. If the tapped item's type equals the controller's current item, the tap becomes a close
 * request. Otherwise the selection goes to the controller's select handler, and only types other
 * than 8 to 11 also get a SwitchDoneCallback, which swaps the highlighted item once the switch
 * finishes.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipItemClickListener implements View.OnClickListener {
    final ClipNavController.ClipHolder holder;
    final ClipNavController.ClipItem item;
    final ClipMeta clip;

    ClipItemClickListener(ClipNavController.ClipHolder holder, ClipNavController.ClipItem item, ClipMeta clip) {
        this.holder = holder;
        this.item = item;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The popup is dismissed on every tap before any branch runs; holder.controller.context
        // must be a FixNavActivity for these casts to succeed.
        if (((FixNavActivity) holder.controller.context).getPopupMenu().isShowing()) {
            ((FixNavActivity) holder.controller.context).getPopupMenu().dismiss();
        }

        // Tapping the item that is already current counts as a close request rather than a
        // reselect; with no current item this branch is skipped.
        if (holder.controller.currentItem != null && holder.controller.currentItem.type == item.type) {
            if (holder.controller.selectHandler != null) {
                holder.controller.selectHandler.onClose();
            }
            // Each branch ends its own trace, so every onClickEventEnter call is matched by
            // exactly one onClickEventExit.
            NBSEventTraceEngine.onClickEventExit();
        } else {
            switch (item.type) {
                // Types 8 through 11 are forwarded with the current item's type and a null
                // callback, so no SwitchDoneCallback runs and the highlighted item is not swapped
                // here.
                case 8:
                case 9:
                case 10:
                case 11:
                    if (holder.controller.selectHandler != null) {
                        holder.controller.selectHandler.onClipSelected(holder.controller.currentItem.type, item, clip, null);
                    }
                    break;
                default:
                    // For other types the target falls back to 25 when nothing is current: with
                    // current type 3 the handler receives 3, and with no current item it receives
                    // 25.
                    int targetType = 25;
                    if (holder.controller.currentItem != null) {
                        targetType = holder.controller.currentItem.type;
                    }
                    if (holder.controller.selectHandler != null) {
                        holder.controller.selectHandler.onClipSelected(targetType, item, clip, new SwitchDoneCallback(this));
                    }
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
