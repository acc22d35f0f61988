/*
 * One step of a self-rescheduling countdown for the detail activity; the chain stops once the
 * activity's cancel flag is set.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class CountdownTask implements Runnable {
	final OrderProductDetailInfoActivity activity;
	CountdownTask(OrderProductDetailInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (!activity.cancel) {
			long clientTime = System.currentTimeMillis();
			activity.updateGroupStatusView();
			// The time is read before the refresh. So the run at or after the end time still
			// updates the view once, but schedules nothing more.
			if (clientTime < activity.product.getClientEndTime())
					activity.scheduleCountdown();
		}
	}
};
