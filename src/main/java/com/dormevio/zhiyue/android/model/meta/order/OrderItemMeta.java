/*
 * Item record with payment flags, a free-form params map, title, rev and a flat set of owner
 * fields next to a nested Owner and SellStat. Getters expose everything read-only, and payment
 * support is derived from two int flags through canPay and canCash rather than read directly.
 * Owner address appears twice, as ownerAddress and inside Owner, and the two are independent
 * fields.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class OrderItemMeta {
    /** 1 when the shop takes online payment. */
    @JsonProperty
    private int pay;
    /** 1 when the shop takes cash on delivery. */
    @JsonProperty
    private int cash;
    private String itemId;
    /**
     * Untyped map whose values keep whatever runtime type they were built with, so callers must
     * check a value's type before casting it.
     */
    private Map<String, Object> params;
    private int rev;
    private String title;
    private String ownerName;
    private Owner owner;
    private String paramArea;
    private SellStat sellStat;
    private String ownerAvatar;
    private String ownerUserName;
    private String ownerUserId;
    private int ownerUserLevel;
    private int ownerIsAdmin;
    private String ownerRoleTitle;
    private String ownerAddress;

    public String getItemId() {
        return itemId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getRev() {
        return rev;
    }

    public String getTitle() {
        return title;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getParamArea() {
        return paramArea;
    }

    public SellStat getSellStat() {
        return sellStat;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public int getOwnerUserLevel() {
        return ownerUserLevel;
    }

    public int getOwnerIsAdmin() {
        return ownerIsAdmin;
    }

    public String getOwnerRoleTitle() {
        return ownerRoleTitle;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    /**
     * True only for exactly 1: a missing flag leaves the int at 0 and reads false, and any other
     * number, such as 2, also reads false.
     */
    public boolean canPay() {
        return pay == 1;
    }

    /**
     * Follows the same exact-1 rule as canPay, applied to the cash flag.
     */
    public boolean canCash() {
        return cash == 1;
    }

    /**
     * Sales count as an int beside a rate kept as a string.
     */
    public static class SellStat {
        private int sells;
        private String rate;

        public int getSells() {
            return sells;
        }

        public String getRate() {
            return rate;
        }
    }

    public static class Owner {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
