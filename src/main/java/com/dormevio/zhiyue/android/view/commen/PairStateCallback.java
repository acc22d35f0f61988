/*
 * Declares two no-argument callbacks for a view's two states.
 */
package com.dormevio.zhiyue.android.view.commen;

public interface PairStateCallback {

	/**
	 * 视图处于状态A
	 */

	public void onStateA();

	/**
	 * 视图处于状态B
	 */

	public void onStateB();

}
