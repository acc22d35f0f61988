/*
 * Immutable once built; RongCloudWrapper serializes it to JSON as the extra part of the
 * open-packet notice.
 */
package com.dormevio.zhiyue.android.utils.im;

/**
 * The extra data of the chat notice sent when a red packet is opened: which packet, its sender
 * and who opened it.
 */
public class OpenRedPackageMessageExtraMeta {

    /**
     * Package-private, so RongCloudWrapper reads them directly; Jackson by default finds
     * properties through the public getters below.
     */
    String redPacketId;
    String senderName;
    String senderId;
    String receiverName;
    String receiverId;

    public OpenRedPackageMessageExtraMeta(String redPacketId, String senderName, String senderId,
                                          String receiverName, String receiverId) {
        this.redPacketId = redPacketId;
        this.senderName = senderName;
        this.senderId = senderId;
        this.receiverName = receiverName;
        this.receiverId = receiverId;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverId() {
        return receiverId;
    }
}
