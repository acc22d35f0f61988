/*
 * Holds one dmURL string, read-only and null until the object is filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoSetting {
	private String dmURL;

	public String getDmURL() {
		return dmURL;
	}
}
