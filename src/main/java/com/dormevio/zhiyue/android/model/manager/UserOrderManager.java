/*
 * Holds one paged list of orders (OrderItemMetas) fetched through UserRequestHelper, with rwLocker
 * guarding the data field. loadNew replaces the list with the first page, starting from cursor
 * "0". loadMore does the same when nothing is loaded yet; otherwise it requests the page after
 * data's next cursor, appends it in place and returns how many items that page held.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class UserOrderManager {
    final UserRequestHelper api;
    
    public UserOrderManager(UserRequestHelper api) {
        this.api = api;
    }
    
    /**
     * Empties the items but keeps the object and its next cursor, so a later loadMore continues
     * from the old cursor.
     */
    public void clear() {
        rwLocker.writeLock().lock();
        if (data != null && data.getItems() != null) {
            data.getItems().clear();
        }
        rwLocker.writeLock().unlock();
    }
    
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    
    OrderItemMetas data;

    public OrderItemMetas getItems() {
        try {
            rwLocker.readLock().lock();
            return data;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * The request runs while the write lock is held, so getItems waits for it; a null reply
     * replaces data with null.
     */
    public OrderItemMetas loadNew(String userid, String type) throws HttpException, ApiRequestException {
        try {
            rwLocker.writeLock().lock();
            data = api.getOrders(userid, "0", type);
            return data;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public int loadMore(String userid, String type) throws HttpException, ApiRequestException {
        // 第一次加载
        if (data == null) {
            loadNew(userid, type);
            return data != null ? data.size() : 0;
        }

        // A cursor of 0 or below, for example -1, means no further page, so 0 is returned without
        // a request.
        if (data.getLongNext() <= 0) return 0;
        
        OrderItemMetas moreData = api.getOrders(userid, data.getNext(), type);

        try {
            rwLocker.writeLock().lock();
            if (moreData != null && data != null) {
                // Appends when the page has items or a non-blank cursor, so an empty page can
                // still move next forward.
                if (moreData.size() > 0 || StringUtils.isNotBlank(moreData.getNext())) {
                    data.getItems().addAll(moreData.getItems());
                    data.setNext(moreData.getNext());
                }
            }

            // Returns the fetched page's size, not the total.
            return moreData != null ? moreData.size() : 0;
        } finally {
            rwLocker.writeLock().unlock();
        }
    }
}
