/*
 * A seen red packet: its id, target, status and received time. Only status is public and can
 * change after construction.
 */
package com.dormevio.zhiyue.android.db.entity;

/**
 * A red packet the user has seen, stored by its id.
 */
public class RedPackage {
    private String redPacketId;
    private String targetId;
    /** "2" once the packet was opened. */
    public String status;
    private String receivedTime;

    public RedPackage(String redPacketId, String targetId, String status, String receivedTime) {
        this.redPacketId = redPacketId;
        this.targetId = targetId;
        this.status = status;
        this.receivedTime = receivedTime;
    }

    public String getKey() {
        // The packet id serves as the key, stored as package_key by RedPackageDao.
        return redPacketId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTime() {
        return receivedTime;
    }
}
