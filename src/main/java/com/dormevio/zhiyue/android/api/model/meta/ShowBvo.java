/*
 * Serializable item with imageId, title, desc, itemId and an md5 string, all read-only; md5 is
 * held as text and this class computes nothing from it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ShowBvo implements Serializable {
	private String imageId;
	private String title;
	private String desc;
	private String itemId;
	private String md5;

	public String getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getItemId() {
		return itemId;
	}

	public String getMd5() {
		return md5;
	}
}
