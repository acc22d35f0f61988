/*
 * Serializable name and long createTime of a clip; createTime reads 0 until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ClipInfo implements Serializable {
	private long createTime;
	private String name;

	public long getCreateTime() {
		return createTime;
	}

	public String getName() {
		return name;
	}
}
