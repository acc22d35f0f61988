/*
 * Wraps the request helper for orders that have been placed: listing, paging, placing, cancelling,
 * refunds, reviews, shop info and previews. Most methods pass their arguments to the helper
 * unchanged and return its result, and HttpException and ApiRequestException reach the caller as
 * thrown. The paging methods merge a fetched page into the caller's own list object and move its
 * next cursor forward. Cancel reasons are held in a list in memory once a non-empty list has been
 * fetched. Placing an order stores the SKU in the user's settings when a user is signed in.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderPlacedListManager {

    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

    final UserRequestHelper api;

    final UserManager userManager;

    final AppSettings userSettings;

    public OrderPlacedListManager(UserRequestHelper api, UserManager userManager, AppSettings userSettings) {
        this.api = api;
        this.userManager = userManager;
        this.userSettings = userSettings;
    }

    public void clear() {

    }

    public void removeItem(String orderId, String shopId, String groupId) {

    }

    public OrderOrderMeta findOrder(String orderId, String groupId) {

        return null;
    }


    /**
     * Always asks for the first page by sending the cursor "0", and nothing is cached here, so
     * each call goes to the server.
     */
    public OrderOrderMetas loadNew(String shopId, String groupId, String groupName) throws HttpException, ApiRequestException {
        return api.loadOrderOrders(shopId, groupId, "0", groupName);
    }

    /**
     * Fetches the page that follows data's cursor and appends it to data in place, so the caller's
     * object is changed and returned. A null or empty page leaves data and its cursor as they
     * were: a data with next "40" keeps "40", and a later call asks for that page again.
     */
    public OrderOrderMetas loadMore(String shopId, String groupId, OrderOrderMetas data, String groupName) throws HttpException, ApiRequestException {
        OrderOrderMetas metas = api.loadOrderOrders(shopId, groupId, data.getNext(), groupName);
        if (metas == null || metas.size() == 0)
            return data;

        // The cursor moves forward only after the new items are appended, and it takes the fetched
        // page's next value.
        data.getItems().addAll(metas.getItems());
        data.setNext(metas.getNext());
        return data;
    }

    public OrderOrderMetas orderGroupOrders(String next, String type) throws HttpException, ApiRequestException {
        return api.orderGroupOrders(next, type);
    }

    /**
     * The SKU is stored only after the request returns normally; if the helper throws, the
     * settings are not touched.
     */
    public OrderOrderMeta placeOrder(String aid, String pid, String skuid, String quantity, String couponId, String note, String groupId, String orderIdOrSource) throws HttpException, ApiRequestException {
        OrderOrderMeta result = api.placeOrder(aid, pid, skuid, quantity, couponId, note, groupId, orderIdOrSource);
        // With no signed-in user the settings write is skipped, and the order result is still
        // returned.
        if (userManager.getUser() != null) {
            userSettings.setUserOrderData(userManager.getUser().getId(), skuid);
        }
        return result;
    }

    public ActionMessage orderCancel(String id, String reason, String groupId) throws HttpException, ApiRequestException {
        return api.orderCancel(id, reason, groupId);
    }

    /**
     * Cache of cancel reasons that resetReasonList replaces as a whole; it starts empty, so the
     * first getCancelReasons call goes to the server.
     */
    List<String> reasons = new ArrayList<String>();

    ReentrantReadWriteLock cancelRWLocker = new ReentrantReadWriteLock();

    /**
     * Returns the cached list when it has items, otherwise fetches the list from the server and
     * caches it. A null or empty reply is stored as well, so the next call fetches again.
     */
    public List<String> getCancelReasons() throws HttpException, ApiRequestException {
        List<String> items = getReasonItems();
        if (items == null || items.size() == 0) {
            items = api.getCancelReasons();
            resetReasonList(items);
        }
        return items;
    }

    /**
     * Hands back the cached list object itself, not a copy, so callers share it with this manager.
     */
    public List<String> getReasonItems() {
        try {
            cancelRWLocker.readLock().lock();
            return reasons;
        } finally {
            cancelRWLocker.readLock().unlock();
        }
    }

    /**
     * Swaps the list reference rather than copying the items into the existing list.
     */
    private void resetReasonList(List<String> items) {
        try {
            cancelRWLocker.readLock().lock();
            this.reasons = items;
        } finally {
            cancelRWLocker.readLock().unlock();
        }
    }

    public ActionMessage refundApply(String id) throws HttpException, ApiRequestException {
        return api.refundApply(id);
    }

    public ActionMessage refundDeny(String id) throws HttpException, ApiRequestException {
        return api.refundDeny(id);
    }

    public ActionMessage addReview(String orderid, String productid, String content, String images, int score) throws HttpException, ApiRequestException {
        return api.addReview(orderid, productid, content, images, score);
    }

    public ActionMessage removeReview(String orderid, String reviewid) throws HttpException, ApiRequestException {
        return api.removeReview(orderid, reviewid);
    }

    public ActionMessage refundComplain(String id, String content) throws HttpException, ApiRequestException {
        return api.refundComplain(id, content);
    }

    public ActionMessage refundConfirm(String id) throws HttpException, ApiRequestException {
        return api.refundConfirm(id);
    }

    public OrderOrderMeta confirmOrder(String orderId) throws HttpException, ApiRequestException {
        return api.confirmOrder(orderId);
    }

    public ActionMessage finishOrder(String orderId) throws HttpException, ApiRequestException {
        return api.finishOrder(orderId);
    }

    public ActionMessage postOrder(String orderId) throws HttpException, ApiRequestException {
        return api.postOrder(orderId);
    }

    public SpItem getSpShopInfo(String shopSlotId) throws HttpException, ApiRequestException {
        return api.getSpShopInfo(shopSlotId);
    }

    public OrderOrderMeta previewOrder(String pid) throws HttpException, ApiRequestException {
        return api.previewOrder(pid);
    }

    /**
     * next and cache go to the helper as given; no paging state is kept here.
     */
    public ProductReviewMetas getReviews(String productId, String next, boolean cache) throws HttpException, ApiRequestException {
        return api.getReviews(productId, next, cache);
    }

    /**
     * Uses the same merge as loadMore, but for reviews: items is changed in place and returned,
     * and a null or empty page returns it unchanged with its old cursor.
     */
    public ProductReviewMetas getMoreReviews(String productId, ProductReviewMetas items, boolean cache) throws HttpException, ApiRequestException {

        ProductReviewMetas metas = api.getReviews(productId, items.getNext(), cache);
        if (metas == null || metas.size() == 0)
            return items;

        items.getItems().addAll(metas.getItems());
        items.setNext(metas.getNext());
        return items;

    }
}
