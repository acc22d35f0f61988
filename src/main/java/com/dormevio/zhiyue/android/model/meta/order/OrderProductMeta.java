/*
 * A single product: name, string prices, images, stock and stats, a group-buy block of prices,
 * times, limits and counts, and links to its shop record and related products. Only status can
 * change after creation, through setStatus, which OrderProductMetas calls from offItem. Every
 * other value is read-only, and the class derives nothing: each boolean and count is stored as
 * received.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;
import java.util.Map;

public class OrderProductMeta {
    /** 1 when the user registered wanting this group-buy product. */
    private int wanted;
    private int code;
    /**
     * Stored as a long alongside clientStartTime; this class does no time math on either.
     */
    private long clientEndTime;
    private String id;
    /**
     * Held on its own rather than computed from productTypeGroup and productTypeRush, so it can
     * disagree with them if the incoming data does.
     */
    private boolean productTypeGroupOrRush;
    private int groupLimit;
    private String deliveryArea;
    private String itemId;
    /**
     * Nested stats; reviews and comments appear both here and as top-level fields, and the two
     * copies are not kept in sync.
     */
    private Stat stat;
    private String name;
    private String desc;
    /**
     * Prices stay strings, so code that adds or compares them must parse first and handle a null
     * or non-numeric value.
     */
    private String price;
    private String regularPrice;
    private int reviews;
    private List<ImageInfo> images;
    private int comments;
    private int type;
    private String groupPrice;
    private long groupStartTime;
    private long groupCloseTime;
    /**
     * Min and max amounts are not checked against each other or against the want, sell and unpay
     * counts below.
     */
    private int groupMinAmount;
    private int groupMaxAmount;
    private String groupNotice;
    private int currentGroupStatus;
    private int groupWantAmount;
    private int groupSellAmount;
    /**
     * A text form of the start time kept apart from groupStartTime; the two are not tied together
     * here.
     */
    private String groupStartDateTime;
    private long clientStartTime;
    private String recommend;
    private int groupUnpayAmount;
    private Map<String, Object> data;
    private int stock;
    /**
     * Same type as this class, so each related product can carry its own related list.
     */
    private List<OrderProductMeta> relatedProducts;
    /**
     * The only field with a setter, so a listed product's status can change in place without
     * rebuilding the object.
     */
    private String status;
    private boolean productTypeGroup;
    private boolean productTypeRush;
    private boolean sellOut;
    /**
     * The shop record as an OrderItemMeta, which adds canPay and canCash to its other fields.
     */
    private OrderItemMeta shop;
    private boolean productEditable;
    private boolean productPin;
    private String deliveryTime;
    private int groupStatus;

    public int getCode() {
        return code;
    }

    public long getClientEndTime() {
        return clientEndTime;
    }

    public String getId() {
        return id;
    }

    public boolean getProductTypeGroupOrRush() {
        return productTypeGroupOrRush;
    }

    public int getGroupLimit() {
        return groupLimit;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public String getItemId() {
        return itemId;
    }

    public Stat getStat() {
        return stat;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public int getReviews() {
        return reviews;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public int getComments() {
        return comments;
    }

    public int getType() {
        return type;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public long getGroupStartTime() {
        return groupStartTime;
    }

    public long getGroupCloseTime() {
        return groupCloseTime;
    }

    public int getGroupMinAmount() {
        return groupMinAmount;
    }

    public int getGroupMaxAmount() {
        return groupMaxAmount;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public int getCurrentGroupStatus() {
        return currentGroupStatus;
    }

    public int getGroupWantAmount() {
        return groupWantAmount;
    }

    public int getGroupSellAmount() {
        return groupSellAmount;
    }

    public String getGroupStartDateTime() {
        return groupStartDateTime;
    }

    public long getClientStartTime() {
        return clientStartTime;
    }

    public String getRecommend() {
        return recommend;
    }

    public int getGroupUnpayAmount() {
        return groupUnpayAmount;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public int getStock() {
        return stock;
    }

    public List<OrderProductMeta> getRelatedProducts() {
        return relatedProducts;
    }

    public String getStatus() {
        return status;
    }

    public boolean getProductTypeGroup() {
        return productTypeGroup;
    }

    public boolean getProductTypeRush() {
        return productTypeRush;
    }

    public boolean isSellOut() {
        return sellOut;
    }

    public OrderItemMeta getShop() {
        return shop;
    }

    public boolean isProductEditable() {
        return productEditable;
    }

    public boolean isProductPin() {
        return productPin;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    /**
     * True only when wanted is exactly 1; a 0 from a missing value, or any other number, reads
     * false.
     */
    public boolean checkGroupWanted() {
        return wanted == 1;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class Stat {
        private int finishTotal;
        private int total;
        private String rate;
        private int reviews;
        private int comments;

        public int getFinishTotal() {
            return finishTotal;
        }

        public int getTotal() {
            return total;
        }

        public String getRate() {
            return rate;
        }

        public int getReviews() {
            return reviews;
        }

        public int getComments() {
            return comments;
        }
    }
}
