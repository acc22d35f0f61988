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
    private int isGroupStatus;
    private int isAction;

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

    public static class Pay {
        private int type;

        public int getType() {
            return type;
        }
    }
}
