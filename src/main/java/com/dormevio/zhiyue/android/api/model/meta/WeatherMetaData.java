/*
 * Weather details as three strings, a temperature, a weather description and a weatherImg, all
 * read-only and null until filled.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class WeatherMetaData {
	private String temperature;
	private String weather;
	private String weatherImg;

	public String getTemperature() {
		return temperature;
	}

	public String getWeather() {
		return weather;
	}

	public String getWeatherImg() {
		return weatherImg;
	}
}
