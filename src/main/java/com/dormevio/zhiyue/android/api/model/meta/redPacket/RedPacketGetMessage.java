/*
 * An integer code and a message, both read-only and unset until filled.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

public class RedPacketGetMessage {
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
