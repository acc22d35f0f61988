/*
 * An integer code wrapping a nested Data that holds likeTotal; Data is static, so it can be
 * created without an outer instance.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

public class MyRedPacketMeta {
	private int code;
	private Data data;

	public int getCode() {
		return code;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private int likeTotal;

		public int getLikeTotal() {
			return likeTotal;
		}
	}
}
