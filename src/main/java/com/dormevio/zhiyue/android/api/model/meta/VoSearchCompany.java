/*
 * Holds a single name string, read-only and null until filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoSearchCompany {
	private String name;

	public String getName() {
		return name;
	}
}
