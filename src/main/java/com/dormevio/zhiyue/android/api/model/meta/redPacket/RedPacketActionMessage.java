/*
 * An integer result with a list of RedPacketData entries, both read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.util.List;

public class RedPacketActionMessage {
	private int result;
	private List<RedPacketData> data;

	public int getResult() {
		return result;
	}

	public List<RedPacketData> getData() {
		return data;
	}
}
