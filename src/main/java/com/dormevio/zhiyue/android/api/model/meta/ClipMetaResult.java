/*
 * Wraps a list of ClipMetaResultData entries, which is null until assigned.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class ClipMetaResult {
	private List<ClipMetaResultData> data;

	public List<ClipMetaResultData> getData() {
		return data;
	}
}
