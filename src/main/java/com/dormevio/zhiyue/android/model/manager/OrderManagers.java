/*
 * Creates each order manager lazily on its getter's first call and returns that same instance
 * afterwards. Each getter passes the API, and for the placed-order list and shops also the user
 * manager and user settings. clear nulls all five, so the next getter builds a fresh one. Getters
 * and clear are synchronized, so two threads never build two managers of one kind.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.AppSettings;

/**
 * The order-related managers of the current user, created on first use; clear drops them when
 * the user changes.
 */
public class OrderManagers {
    final UserManager userManager;
    final AppSettings userSettings;
    final ArticleAbstractTransform transform;
    final HtmlParserImpl htmlParserImpl;
    final int maxWidthPixels;
    final UserRequestHelper api;
    /**
     * These five are null until their getter first runs and again after clear.
     */
    OrderAccountManager orderAccountManager;
    OrderWxPayResultManager orderWxPayResultManager;
    OrderPlacedListManager orderPlacedListManager;
    OrderProductManager orderProductManager;
    OrderShopsManager orderShopsManager;

    public OrderManagers(UserManager userManager, AppSettings userSettings,
            ArticleAbstractTransform transform, HtmlParserImpl htmlParserImpl, int maxWidthPixels,
            UserRequestHelper api) {
        this.userManager = userManager;
        this.userSettings = userSettings;
        this.transform = transform;
        this.htmlParserImpl = htmlParserImpl;
        this.maxWidthPixels = maxWidthPixels;
        this.api = api;
    }

    public synchronized OrderAccountManager getOrderAccountManager() {
        if (orderAccountManager == null) {
            // Built from the API alone.
            orderAccountManager = new OrderAccountManager(api);
        }
        return orderAccountManager;
    }

    public synchronized OrderWxPayResultManager getOrderWxPayResultManager() {
        if (orderWxPayResultManager == null) {
            // Built with no arguments, so it holds only the results that are added to it.
            orderWxPayResultManager = new OrderWxPayResultManager();
        }
        return orderWxPayResultManager;
    }

    public synchronized OrderPlacedListManager getOrderPlacedListManager() {
        if (orderPlacedListManager == null) {
            // Built with the user manager and user settings as well as the API.
            orderPlacedListManager = new OrderPlacedListManager(api, userManager, userSettings);
        }
        return orderPlacedListManager;
    }

    public synchronized OrderProductManager getOrderProductManager() {
        if (orderProductManager == null) {
            orderProductManager = new OrderProductManager(api);
        }
        return orderProductManager;
    }

    public synchronized OrderShopsManager getOrderShopsManager() {
        if (orderShopsManager == null) {
            orderShopsManager = new OrderShopsManager(api, userManager, userSettings);
        }
        return orderShopsManager;
    }

    public synchronized void clear() {
        // Code still holding an old manager keeps using it; only later getter calls get new ones.
        orderAccountManager = null;
        orderWxPayResultManager = null;
        orderPlacedListManager = null;
        orderProductManager = null;
        orderShopsManager = null;
    }
}
