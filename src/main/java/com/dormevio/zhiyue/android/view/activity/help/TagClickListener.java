/*
 * Handles a click on one tag in HelpTagSelectorActivity's list and updates the selection state
 * kept on that activity, plus its confirm button. In multi-select mode, the activity's
 * selectedViews map and its selectedTagIds and selectedTagNames collections track up to three
 * tags. In single-select mode, selectedSingleView and tagId track one tag. In both modes the tag
 * view's activated state mirrors whether it is selected.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {
	final HelpTagSelectorActivity.TagAdapter parentAdapter;
	final HelpTagSelectorActivity.TagAdapter.TagViewHolder holder;
	final ClipTagFilterMeta meta;

	TagClickListener(HelpTagSelectorActivity.TagAdapter parentAdapter,
			HelpTagSelectorActivity.TagAdapter.TagViewHolder holder,
			ClipTagFilterMeta clipTagFilterMeta) {
		this.parentAdapter = parentAdapter;
		this.holder = holder;
		this.meta = clipTagFilterMeta;

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (!parentAdapter.activity.singleSelectMode) {
			// selectedViews maps each selected view to itself, so finding the clicked view here
			// means it is already selected and this click deselects it.
			View selectedView = (View) parentAdapter.activity.selectedViews.get(v);
			int selectNumber = parentAdapter.activity.selectedTagIds.size();
			if (selectedView == v) {
				holder.tagView.setActivated(false);
				parentAdapter.activity.selectedTagIds
						.remove(meta.getTagId());
				parentAdapter.activity.selectedTagNames
						.remove(meta.getName());
				parentAdapter.activity.selectedViews.remove(v);
				// The confirm button stays enabled only while at least one tag remains selected.
				if (parentAdapter.activity.selectedTagIds.size() == 0) {
					parentAdapter.activity.updateConfirmButton(false);
				} else {
					parentAdapter.activity.updateConfirmButton(true);
				}

			} else if (selectNumber > 2) {
				ToastUtils.show(this.parentAdapter.activity,
						"最多只能选三个标签");
			} else {
				holder.tagView.setActivated(true);
				// Removing any existing entry before adding keeps this tag from being recorded
				// twice.
				parentAdapter.activity.selectedViews.remove(v);
				parentAdapter.activity.selectedTagIds
						.remove(meta.getTagId());
				parentAdapter.activity.selectedTagNames
						.remove(meta.getName());
				parentAdapter.activity.selectedViews.put(v, v);
				parentAdapter.activity.selectedTagIds
						.add(meta.getTagId());
				parentAdapter.activity.selectedTagNames.add(meta
						.getName());
				parentAdapter.activity.updateConfirmButton(true);
			}
		} else {
			if (parentAdapter.activity.selectedSingleView == null) {
				parentAdapter.activity.selectedSingleView = holder.tagView;
				holder.tagView.setActivated(true);
				parentAdapter.activity.tagId = meta.getTagId();
				parentAdapter.activity.updateConfirmButton(true);
			} else if (parentAdapter.activity.selectedSingleView != holder.tagView) {
				parentAdapter.activity.selectedSingleView.setActivated(false);
				holder.tagView.setActivated(true);
				parentAdapter.activity.selectedSingleView = holder.tagView;
				parentAdapter.activity.tagId = meta.getTagId();
				parentAdapter.activity.updateConfirmButton(true);
			} else {
				// Clicking the selected tag again clears the single selection, sets tagId to an
				// empty string and disables confirm.
				holder.tagView.setActivated(false);
				parentAdapter.activity.selectedSingleView = null;
				parentAdapter.activity.tagId = "";
				parentAdapter.activity.updateConfirmButton(false);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
