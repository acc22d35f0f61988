/*
 * One red packet: its sourceType, a long redPacketId, the sending UserInfo, a message and an
 * integer receiverNumber. Being Serializable, it is written whole by Java serialization, which
 * requires the UserInfo in sender to be Serializable too whenever sender is set.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

import java.io.Serializable;

public class RedPacketData implements Serializable {
	private int sourceType;
	private long redPacketId;
	private UserInfo sender;
	private String message;
	private int receiverNumber;

	public int getSourceType() {
		return sourceType;
	}

	public long getRedPacketId() {
		return redPacketId;
	}

	public UserInfo getSender() {
		return sender;
	}

	public String getMessage() {
		return message;
	}

	public int getReceiverNumber() {
		return receiverNumber;
	}
}
