/*
 * Has no fields or methods, so instances carry nothing.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

public class RedPacketStatusMeta {
}
