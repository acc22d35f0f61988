/*
 * Holds shop item lists in memory, keyed by pid alone or by pid and catid joined with an
 * underscore, and forwards creation and paging requests to the request helper. loadNew fills the
 * cache on a miss after filtering the reply, and loadMore appends further pages into the cached
 * list under the write lock. Both load paths copy the list's data string into the signed-in user's
 * settings when that string is not blank and differs from the stored value.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.AppSettings;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderShopsManager {

    /**
     * Guards the data map and the OrderItemMetas objects held in it.
     */
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

    final UserRequestHelper api;

    final AppSettings userSettings;

    final UserManager userManager;

    public OrderShopsManager(UserRequestHelper api, UserManager spm, AppSettings lm) {
        this.api = api;
        this.userSettings = lm;
        this.userManager = spm;
    }

    /**
     * Creates a shop item in the clip under the tag, open from begin to end.
     */
    public OrderItemMeta createItem(String clipId, String tag, String title, String desc, String phone,
            String begin, String end) throws HttpException, ApiRequestException {
        return api.createOrderItem(clipId, tag, title, desc, phone, begin, end);
    }

    /**
     * Uses the same key rule as getItems and putItems: pid alone when catid is blank, otherwise
     * pid_catid. A blank pid does nothing.
     */
    public void clear(String pid, String catid) {
        rwLocker.writeLock().lock();
        if (StringUtils.isBlank(pid)) {

        } else {
            if (StringUtils.isBlank(catid))
                data.remove(pid);
            else
                data.remove(pid + "_" + catid);
        }
        rwLocker.writeLock().unlock();
    }

    /**
     * Example keys: pid "7" with catid "3" is stored as "7_3", and with a blank catid as "7".
     */
    final Map<String, OrderItemMetas> data = new TreeMap<String, OrderItemMetas>();

    /**
     * filter() runs on the fetched list before the size check, so a reply that is empty after
     * filtering is returned but not cached.
     */
    public OrderItemMetas loadNew(String pid, String catid, String orderkey) throws HttpException, ApiRequestException {

        OrderItemMetas items = getItems(pid, catid);
        if (items == null || items.size() <= 0) {
            items = api.loadOrderItems(pid, catid, "0", orderkey);

            try {
                rwLocker.writeLock().lock();
                items.filter();
                if (items != null && items.size() > 0) {
                    putItems(pid, catid, items);
                }

                // Settings are written only when a user is signed in and the data value differs
                // from the stored one.
                if (userManager.getUser() != null && StringUtils.isNotBlank(items.getData()) && !StringUtils.equals(userSettings.getUserOrderData(userManager.getUser().getId()), items.getData())) {
                    userSettings.setUserOrderData(userManager.getUser().getId(), items.getData());
                }
            } catch (Throwable e) {
                rwLocker.writeLock().unlock();
                return items;
            }
            rwLocker.writeLock().unlock();

        }
        return items;
    }

    public OrderItemMetas getItems(String pid, String catid) {

        try {
            rwLocker.readLock().lock();
            if (StringUtils.isBlank(pid)) {

                return null;
            } else {
                if (StringUtils.isBlank(catid)) {
                    return data.get(pid);
                } else {
                    return data.get(pid + "_" + catid);
                }
            }
        } finally {
            rwLocker.readLock().unlock();
        }

    }

    public void putItems(String pid, String catid, OrderItemMetas items) {

        if (StringUtils.isBlank(pid)) {

        } else {
            if (StringUtils.isBlank(catid))
                data.put(pid, items);
            else
                data.put(pid + "_" + catid, items);
        }
    }

    /**
     * tmp supplies the cursor, and the cached list receives the merged items. If either one is
     * missing, this falls back to loadNew and returns the cached size when items existed, or 0
     * otherwise.
     */
    public int loadMore(String pid, String catid, OrderItemMetas tmp, String orderkey) throws HttpException, ApiRequestException {

        OrderItemMetas items = getItems(pid, catid);
        if (items == null || tmp == null) {
            loadNew(pid, catid, orderkey);
            return items != null ? items.size() : 0;
        } else {
            if (tmp.getLongNext() <= 0)
                return 0;// 没有加载更多的勇气
            else {
                // The request is sent before the write lock is taken, and the cached list is read
                // again under the lock.
                OrderItemMetas more = api.loadOrderItems(pid, catid, tmp.getNext(), orderkey);
                try {
                    rwLocker.writeLock().lock();
                    more.filter();
                    OrderItemMetas newnsw = getItems(pid, catid);
                    // An empty page with a blank cursor is not merged. An empty page that carries
                    // a cursor still moves next forward.
                    if (more == null || (more.size() <= 0 && StringUtils.isBlank(more.getNext()))) {

                    } else {

                        newnsw.getItems().addAll(more.getItems());
                        newnsw.setNext(more.getNext());
                    }
                    if (userManager.getUser() != null && StringUtils.isNotBlank(newnsw.getData()) && !StringUtils.equals(userSettings.getUserOrderData(userManager.getUser().getId()), newnsw.getData())) {
                        userSettings.setUserOrderData(userManager.getUser().getId(), newnsw.getData());
                    }

                    return more != null ? more.size() : 0;
                } finally {

                    rwLocker.writeLock().unlock();
                }
            }
        }

    }

}
