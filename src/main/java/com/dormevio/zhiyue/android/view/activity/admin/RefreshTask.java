/*
 * Runnable that saves the editing activity's draft to the database when run.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class RefreshTask implements Runnable {
	final TougaoAutoSaveActivity activity;

	RefreshTask(TougaoAutoSaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveDraftToDb();
	}
}
