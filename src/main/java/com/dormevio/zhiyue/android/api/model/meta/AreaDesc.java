/*
 * Serializable description of an area: an id string, a name and a close flag that reads false
 * until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AreaDesc implements Serializable {
	private boolean close;
	private String areaId;
	private String name;

	public boolean isClose() {
		return close;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getName() {
		return name;
	}
}
