/*
 * Holds one source name string, read-only and null until filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoSource {
	private String name;

	public String getName() {
		return name;
	}
}
