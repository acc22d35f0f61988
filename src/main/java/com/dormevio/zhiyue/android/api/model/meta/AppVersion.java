/*
 * Holds four strings, a version, a minVer value, a url and a changes text, all read through
 * getters only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class AppVersion {
	private String version;
	private String minVer;
	private String url;
	private String changes;

	public String getVersion() {
		return version;
	}

	public String getMinVer() {
		return minVer;
	}

	public String getUrl() {
		return url;
	}

	public String getChanges() {
		return changes;
	}
}
