/*
 * Holds host, verify and result strings, each assigned through its own setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class HostItem {
	private String host;
	private String verify;
	private String result;

	public void setHost(String host) {
		this.host = host;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
