/*
 * Counts splash-related completions and reports them once, through Callback, as soon as the count
 * passes 1. It fires either at the moment of counting or later when a callback is registered, and
 * isDone stops repeat calls until removeCallback resets it.
 */
package com.dormevio.zhiyue.android.model.manager;

public class SplashInitDataManager {

	private int splashCount;
	private String TAG = "ZhiyueApplication1";
	private boolean isDone;
	private long doneTime;
	private Callback callback;
	
	public int getSplashCount() {
		return splashCount;
	}

	public void setSplashCount(int splashCount) {
		this.splashCount = splashCount;
	}

	/**
	 * For example, the first call leaves the count at 1 and does nothing. The second call reaches
	 * 2, stores doneTime and fires the callback if one is set. Otherwise firing waits for
	 * setCallback.
	 */
	public void splashCountPlus(long doneTime) {
		splashCount++;
		if (splashCount > 1 && !isDone) {
			this.doneTime = doneTime;
			if (callback!=null) {
				isDone = true;
				callback.done(doneTime);
			}
		}
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
		// Catches up a completion that happened before any callback was registered.
		if (splashCount > 1 && !isDone && callback!=null) {
			isDone = true;
			callback.done(doneTime);
		}
	}

	/**
	 * Clearing isDone lets the next setCallback fire again with the stored doneTime.
	 */
	public void removeCallback() {
		isDone = false;
		this.callback = null;
	}

	public static interface Callback {
		public void done(long doneTime);
	}
}
