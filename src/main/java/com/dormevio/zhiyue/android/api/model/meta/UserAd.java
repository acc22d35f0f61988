/*
 * Serializable ad with title, content, image, url and phone strings and an int urlType.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserAd implements Serializable {
	/** What the ad's url stands for; urlType holds the ordinal. */
	public enum URLType {
		NOURL, ARTICLEID, URL
	}

	private String title;
	private String content;
	private String image;
	private String url;
	/**
	 * Reads 0 until assigned, which is the ordinal of NOURL; turning it into a URLType with
	 * URLType.values()[urlType] throws for any value outside 0 to 2.
	 */
	private int urlType;
	private String phone;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public int getUrlType() {
		return urlType;
	}

	public String getPhone() {
		return phone;
	}
}
