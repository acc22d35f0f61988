/*
 * Seven string fields for an A/B test entry, each read through a getter; none are set in this
 * class, so a fresh instance returns null everywhere.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ABTestMeta {
	private String key;
	private String value;
	private String type;
	private String name;
	private String imageId;
	private String showStyle;
	private String toUrl;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getImageId() {
		return imageId;
	}

	public String getShowStyle() {
		return showStyle;
	}

	public String getToUrl() {
		return toUrl;
	}
}
