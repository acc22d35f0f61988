/*
 * Two boolean flags, showItems and allClips, both false until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class BuildParam {
	private boolean showItems;
	private boolean allClips;

	public boolean isShowItems() {
		return showItems;
	}

	public boolean isAllClips() {
		return allClips;
	}
}
