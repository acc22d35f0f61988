/*
 * Read-only response to an SMS send request: an integer result, authCode and code strings, an
 * uploadNotice and three further strings, mobile, unicom and tele. Absent strings stay null and
 * result reads 0.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoSendSmsResult {
	private int result;
	private String authCode;
	private String code;
	private String uploadNotice;
	private String mobile;
	private String unicom;
	private String tele;

	public int getResult() {
		return result;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getCode() {
		return code;
	}

	public String getUploadNotice() {
		return uploadNotice;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUnicom() {
		return unicom;
	}

	public String getTele() {
		return tele;
	}
}
