/*
 * Bundles splash-screen settings (image, width, height, duration, link), a navigation title image
 * and a list of HeadLine entries, each with a getter and a setter. The setters store values
 * without checks, so width, height and duration may be zero or negative, and strings or the list
 * may be null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class AppResource {
	private String splash;
	private int splashWidth;
	private int splashHeight;
	private String naviTitleImg;
	private List<HeadLine> headLines;
	private int splashDuration;
	private String splashLink;

	public String getSplash() {
		return splash;
	}

	public void setSplash(String splash) {
		this.splash = splash;
	}

	public int getSplashWidth() {
		return splashWidth;
	}

	public void setSplashWidth(int splashWidth) {
		this.splashWidth = splashWidth;
	}

	public int getSplashHeight() {
		return splashHeight;
	}

	public void setSplashHeight(int splashHeight) {
		this.splashHeight = splashHeight;
	}

	public String getNaviTitleImg() {
		return naviTitleImg;
	}

	public void setNaviTitleImg(String naviTitleImg) {
		this.naviTitleImg = naviTitleImg;
	}

	public List<HeadLine> getHeadLines() {
		return headLines;
	}

	/**
	 * Keeps the caller's list reference, so edits to that list later are seen here too.
	 */
	public void setHeadLines(List<HeadLine> headLines) {
		this.headLines = headLines;
	}

	public int getSplashDuration() {
		return splashDuration;
	}

	public void setSplashDuration(int splashDuration) {
		this.splashDuration = splashDuration;
	}

	public String getSplashLink() {
		return splashLink;
	}

	public void setSplashLink(String splashLink) {
		this.splashLink = splashLink;
	}
}
