/*
 * Read-only entry with icon, name, desc, clipId and template strings and an int type; type reads 0
 * until assigned, so a 0 cannot be told apart from an unset value.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class ClipMetaResultData {
	private String icon;
	private String name;
	private String desc;
	private String clipId;
	private int type;
	private String template;

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getClipId() {
		return clipId;
	}

	public int getType() {
		return type;
	}

	public String getTemplate() {
		return template;
	}
}
