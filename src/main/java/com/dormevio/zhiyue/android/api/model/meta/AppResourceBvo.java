/*
 * Carries the same splash, navigation title image and HeadLine fields as AppResource but
 * read-only, with getters and no setters. Numeric fields read 0 and the rest read null until
 * assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class AppResourceBvo {
	private String splash;
	private int splashWidth;
	private int splashHeight;
	private int splashDuration;
	private String splashLink;
	private String naviTitleImg;
	private List<HeadLine> headLines;

	public String getSplash() {
		return splash;
	}

	public int getSplashWidth() {
		return splashWidth;
	}

	public int getSplashHeight() {
		return splashHeight;
	}

	public int getSplashDuration() {
		return splashDuration;
	}

	public String getSplashLink() {
		return splashLink;
	}

	public String getNaviTitleImg() {
		return naviTitleImg;
	}

	public List<HeadLine> getHeadLines() {
		return headLines;
	}
}
