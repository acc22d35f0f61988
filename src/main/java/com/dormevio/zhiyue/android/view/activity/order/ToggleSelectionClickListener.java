/*
 * Flips the selection flag for one list position in the holder's selection map and asks the holder
 * to redraw the selection with the given items.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ToggleSelectionClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductHolder holder;
    final int position;
    final List items;

    ToggleSelectionClickListener(ShopProductListActivity.ProductHolder holder, int position, List items) {
        this.holder = holder;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The map must already hold a value for this position, since it is unboxed. For example,
        // true at position 3 becomes false, and refreshSelection runs in either branch.
        if (holder.selectedItems.get(position).booleanValue()) {
            holder.selectedItems.put(position, false);
            holder.refreshSelection(holder.selectedItems, items);
        } else {
            holder.selectedItems.put(position, true);
            holder.refreshSelection(holder.selectedItems, items);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
