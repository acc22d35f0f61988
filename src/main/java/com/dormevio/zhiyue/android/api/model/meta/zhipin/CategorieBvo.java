/*
 * A category name with its integer id; Serializable so ResumeBvo's category list can be
 * serialized.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

public class CategorieBvo implements Serializable {
	private String name;
	private int categoryId;

	public String getName() {
		return name;
	}

	public int getCategoryId() {
		return categoryId;
	}
}
