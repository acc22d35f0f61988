/*
 * Synchronized map from order id to the payment result last recorded for it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the WeChat pay result of each order until the order screen has read it.
 */
public class OrderWxPayResultManager {
    final Map<String, ActionMessage> results = new HashMap<String, ActionMessage>();

    public synchronized ActionMessage getItem(String orderId) {
        return results.get(orderId);
    }

    public synchronized void addItem(String orderId, ActionMessage result) {
        // A second result for the same order replaces the first.
        results.put(orderId, result);
    }

    public synchronized void clear(String orderId) {
        // After this, getItem returns null for that order.
        results.remove(orderId);
    }
}
