/*
 * Handles a tap on one category row: unless the chosen list already holds 8 items, the item is
 * null, or it was already chosen, it appends the item to the fragment's CategoryAdapter, refreshes
 * rightAdapter and scrolls to the new last row. The row's holder supplies the fragment, the
 * context and the shared lastToastTime.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class CategoryItemClickListener implements View.OnClickListener {
	final ItemAdapter.ItemViewHolder holder;
	final CategoryItemBean item;

	CategoryItemClickListener(ItemAdapter.ItemViewHolder holder, CategoryItemBean item) {
		this.holder = holder;
		this.item = item;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (holder.outer.fragment.recyclerView != null) {
			long current = System.currentTimeMillis();
			// at most 8 selections; the warning is shown at most once per second
			if (holder.outer.fragment.recyclerView.getAdapter().getItemCount() >= 8) {
				// Throttle example: with lastToastTime at 10000, a click at 10800 gives 800, so no
				// toast; a click at 11200 gives 1200, which shows the toast and stores 11200.
				if (current - holder.outer.lastToastTime > 1000) {
					holder.outer.lastToastTime = current;
					ToastUtils.show(holder.context, "最多选择8个");
				}
				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			if (item == null) {
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			CategoryAdapter adapter = (CategoryAdapter) holder.outer.fragment.recyclerView.getAdapter();
			List<CategoryItemBean> data = adapter.getData();
			// contains relies on CategoryItemBean equality to spot a repeat.
			if (data != null && data.contains(item)) {
				ToastUtils.show(holder.context, "已添加");
				NBSEventTraceEngine.onClickEventExit();
				return;
			}

			adapter.addItem(item);
			holder.outer.fragment.rightAdapter.notifyDataSetChanged();
			holder.outer.fragment.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);

		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
