/*
 * Action result with a message, a code and a data map of string keys to untyped values that
 * callers must cast.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.Map;

public class VoDingActionResult {
	private String message;
	private Map<String, Object> data;
	private String code;

	public String getMessage() {
		return message;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public String getCode() {
		return code;
	}
}
