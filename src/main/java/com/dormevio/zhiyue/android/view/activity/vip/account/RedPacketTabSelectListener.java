/*
 * Tab-switch handler for the red-packet screen: index 1 shows sent packets and any other index
 * shows received ones. It stores the chosen index on the activity. It then either starts that
 * tab's first load or redraws the shared list, summary and empty views from the data the activity
 * already holds.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

class RedPacketTabSelectListener implements NormalListTagView.OnTabSelectedListener {
	final MyRedPacketActivity activity;

	RedPacketTabSelectListener(MyRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int index, String tagId) {
		activity.currentTabIndex = index;
		if (index == 1) {
			// An offset of "0" means this tab has not loaded yet, so the loader runs instead of
			// showing cached data. A loaded but empty list shows the empty-state text and hides
			// the list and summary.
			if (activity.sentOffset.equals("0"))
				activity.loadSentRedPackets();
			else if (activity.sentList.isEmpty()) {
				activity.listView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.emptyView.setText("你还没有发过红包");
				activity.summaryView.setVisibility(View.GONE);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				// One adapter serves both tabs, so its data is swapped on every switch.
				activity.adapter.setData(activity.sentList);
				activity.summaryView.setText(activity.sentSummary);
				activity.summaryView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
			}

		} else {
			// Received packets follow the same pattern: offset "0" starts the first load,
			// otherwise the cached list and summary are reused.
			if (activity.receivedOffset.equals("0"))
				activity.loadReceivedRedPackets();
			else if (activity.receivedList.isEmpty()) {
				activity.summaryView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				activity.emptyView.setText("还没有收到任何红包");
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				activity.adapter.setData(activity.receivedList);
				activity.summaryView.setText(activity.receivedSummary);
				activity.summaryView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
			}
		}
	}
}
