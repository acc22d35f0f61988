/*
 * Holds a list of items typed only as Object, so readers must cast each one.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class VoRedPackage {
	private List<Object> items;

	public List<Object> getItems() {
		return items;
	}
}
