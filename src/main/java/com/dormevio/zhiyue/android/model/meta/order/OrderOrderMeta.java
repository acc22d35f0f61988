/*
 * One order as read back: its id, payment type, product lines with counts, a status number, a
 * formatted total and a delivery address, plus a code, a message and a free-form data map.
 * Everything is read-only through getters, and nothing here computes or checks a value.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;
import java.util.Map;

public class OrderOrderMeta {
    private String orderId;
    private Pay pay;
    private List<OrderProductCountMeta> products;
    private int code;
    private String message;
    private Map<String, Object> data;
    /**
     * Flags kept as plain ints; this class gives them no meaning beyond their number.
     */
    private int isGroupStatus;
    private int isAction;
    /** The order's state, by number; OrderPlacedListActivity names them. */
    private int status;
    /** What the order costs in all, as the server formats it. */
    private String total;
    /** Where the order is delivered. */
    private String address;

    public String getOrderId() {
        return orderId;
    }

    public Pay getPay() {
        return pay;
    }

    public List<OrderProductCountMeta> getProducts() {
        return products;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public int getIsGroupStatus() {
        return isGroupStatus;
    }

    public int getIsAction() {
        return isAction;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Wraps only the payment type number.
     */
    public static class Pay {
        private int type;

        public int getType() {
            return type;
        }
    }
}
