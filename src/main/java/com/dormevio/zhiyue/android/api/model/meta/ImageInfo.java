/*
 * Serializable holder for a single image id string, with a getter and a setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ImageInfo implements Serializable {
	private String imageId;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
}
