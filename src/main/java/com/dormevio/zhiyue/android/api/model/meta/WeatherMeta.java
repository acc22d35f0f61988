/*
 * Wraps a WeatherMetaData payload with an integer status code.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class WeatherMeta {
	private int code;
	private WeatherMetaData data;

	public int getCode() {
		return code;
	}

	public WeatherMetaData getData() {
		return data;
	}
}
