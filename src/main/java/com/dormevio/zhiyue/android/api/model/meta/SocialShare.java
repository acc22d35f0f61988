/*
 * Serializable share data: openTarget, title, desc, url, a separate weiboDesc text and a list of
 * ImageInfo images, all read-only. desc and weiboDesc are stored apart, so one can be set without
 * the other.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class SocialShare implements Serializable {
	private String openTarget;
	private String desc;
	private String title;
	private String url;
	private List<ImageInfo> image;
	private String weiboDesc;

	public String getOpenTarget() {
		return openTarget;
	}

	public String getDesc() {
		return desc;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public List<ImageInfo> getImage() {
		return image;
	}

	public String getWeiboDesc() {
		return weiboDesc;
	}
}
