/*
 * Forwards product operations to the request helper while holding product lists per group key, and
 * commitment info per product, in memory. loadNew and loadOtherGrouopNew fill the data map when
 * the group is missing; the first uses catid as the key and the second uses pid. loadMore and
 * loadOtherGroupMore then append further pages to the cached list under rwLocker's write lock.
 * Create, remove, pin and online update a cached list in place only after the server replies with
 * code 0. Unpinning, or setting online to false, removes the whole cached group instead.
 * Commitment info follows the same fetch-on-miss pattern in assrueData, behind its own lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderProductManager {

    /**
     * Guards the data map and the OrderProductMetas objects held in it.
     */
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

    UserRequestHelper api;

    public OrderProductManager(UserRequestHelper api) {
        this.api = api;
    }

    public ProductListClipsMeta productListClips(String pid, boolean cache) throws HttpException, ApiRequestException {
        return api.productListClips(pid, cache);
    }

    public ActionMessage productApplyClip(String productId, String id) throws HttpException, ApiRequestException {
        return api.productApplyClip(productId, id);
    }

    public List<ClipMeta> loadProductClips() throws HttpException, ApiRequestException {
        return api.loadProductClips();
    }

    public ActionMessage productReceiveNotice(String productId) throws HttpException, ApiRequestException {
        return api.productReceiveNotice(productId);
    }

    public ActionMessage productRequestNotice(String productId, int clipStatus) throws HttpException, ApiRequestException {
        return api.productRequestNotice(productId, clipStatus);
    }

    public ShareInfoMeta getShareInfo(String id) throws HttpException, ApiRequestException {
        return api.getShareInfo(id);
    }

    /**
     * Reads the cache first. A missing or empty entry triggers a server fetch, and only a
     * non-empty reply is stored, so an empty reply is fetched again on the next call. The write
     * lock is released both in the catch path and after the try, and items is returned on either
     * path.
     */
    public Map<String, String> getCommitmentInfo(String pid) throws HttpException, ApiRequestException {
        Map<String, String> items = getAssrueItems(pid);
        if (items == null || items.size() <= 0) {
            items = api.getCommitmentInfo(pid);

            try {
                rwAssrueLocker.writeLock().lock();
                if (items != null && items.size() > 0) {
                    putAssrueItems(pid, items);
                }
            } catch (Throwable e) {
                rwAssrueLocker.writeLock().unlock();
                return items;
            }
            rwAssrueLocker.writeLock().unlock();

        }
        return items;
    }

    public OrderProductMeta productInfo(String pid) throws HttpException, ApiRequestException {

        return api.productInfo(pid);

    }

    public OrderProductMeta createProduct(String id, String catid, String title, String desc, String images, String pics, String origin, int state, int quantity, String price, int sales, int weight, int sort, String props, String labelid, String note, int quantity_limit_per_order, String show_view_cnt, int max_sales) throws HttpException, ApiRequestException {

        OrderProductMeta meta = api.createProduct(id, catid, title, desc, images, pics, origin, state, quantity, price, sales, weight, sort, props, labelid, note, quantity_limit_per_order, show_view_cnt, max_sales);

        // The cache is changed only for a code 0 reply. catid picks the cached group, and nothing
        // happens if that group was never loaded.
        if (meta != null && meta.getCode() == 0) {
            OrderProductMetas items = getItems(catid);
            if (items != null) {
                try {
                    rwLocker.writeLock().lock();
                    // A blank id marks a new product, which is added to the group; otherwise the
                    // cached copy is replaced through updateItem.
                    if (StringUtils.isBlank(id)) {

                        items.addNewItem(meta);
                    } else {

                        items.updateItem(meta);

                    }
                } finally {
                    rwLocker.writeLock().unlock();
                }

            }

        }

        return meta;
    }

    public ActionMessage productRemove(String productId, String gid) throws HttpException, ApiRequestException {
        // The cache is changed only after the server confirms with code 0; gid names the cached
        // group that loses the product.
        ActionMessage msg = api.productRemove(productId);
        if (msg != null && msg.getCode() == 0) {

            OrderProductMetas items = getItems(gid);
            if (items != null) {
                try {
                    rwLocker.writeLock().lock();
                    items.removeItem(productId);
                } finally {
                    rwLocker.writeLock().unlock();
                }

            }

        }
        return msg;
    }

    /**
     * keys maps each product id to its group key, while productId is sent to the server as one
     * value. After a code 0 reply, each key's product is removed from its own cached group.
     */
    public ActionMessage productBatchRemove(Map<String, String> keys, String productId) throws HttpException, ApiRequestException {

        ActionMessage msg = api.productBatchRemove(productId);

        if (msg != null && msg.getCode() == 0) {

            for (Entry<String, String> en : keys.entrySet()) {

                String id = en.getKey();

                // Groups that were never loaded are skipped.
                OrderProductMetas items = getItems(en.getValue());
                if (items != null) {
                    try {
                        rwLocker.writeLock().lock();
                        items.removeItem(id);
                    } finally {
                        rwLocker.writeLock().unlock();
                    }

                }

            }

        }

        return msg;
    }

    public ActionMessage productBatchPin(Map<String, String> keys, String productId, boolean pin) throws HttpException, ApiRequestException {

        ActionMessage msg = api.productBatchPin(productId, pin);

        if (msg != null && msg.getCode() == 0) {

            for (Entry<String, String> en : keys.entrySet()) {

                String id = en.getKey();
                String groupId = en.getValue();
                // Pinning updates the cached group in place. Unpinning removes the group, so the
                // next loadNew for it fetches from the server.
                if (pin) {
                    OrderProductMetas items = getItems(groupId);
                    if (items != null) {
                        try {
                            rwLocker.writeLock().lock();
                            items.pinItem(id);
                        } finally {
                            rwLocker.writeLock().unlock();
                        }

                    }
                } else {
                    clear(groupId);
                }

            }

        }

        return msg;
    }

    public ActionMessage productBatchOnline(Map<String, String> keys, String productId, boolean online) throws HttpException, ApiRequestException {
        ActionMessage msg = api.productBatchOnline(productId, online);

        if (msg != null && msg.getCode() == 0) {

            for (Entry<String, String> en : keys.entrySet()) {

                String id = en.getKey();
                String groupId = en.getValue();
                // When online is true, offItem is called on the cached group; when online is
                // false, the group is removed so that it gets reloaded.
                if (online) {
                    OrderProductMetas items = getItems(groupId);
                    if (items != null) {
                        try {
                            rwLocker.writeLock().lock();
                            items.offItem(id);
                        } finally {
                            rwLocker.writeLock().unlock();
                        }
                    }
                } else {
                    clear(groupId);
                }

            }

        }

        return msg;
    }

    public ActionMessage productPin(String groupId, String productId, boolean pin) throws HttpException, ApiRequestException {
        ActionMessage msg = api.productPin(productId, pin);

        if (msg != null && msg.getCode() == 0) {
            // Single-product form of productBatchPin: pin updates the group in place, and unpin
            // evicts it.
            if (pin) {
                OrderProductMetas items = getItems(groupId);
                if (items != null) {
                    try {
                        rwLocker.writeLock().lock();
                        items.pinItem(productId);
                    } finally {
                        rwLocker.writeLock().unlock();
                    }

                }
            } else {
                clear(groupId);
            }

        }

        return msg;
    }

    /**
     * Empties every cached product group.
     */
    public void clear() {
        data.clear();
    }

    /**
     * A blank key is ignored. Otherwise that group is evicted, so the next loadNew for it goes to
     * the server.
     */
    public void clear(String pid) {

        rwLocker.writeLock().lock();
        if (StringUtils.isBlank(pid)) {

        } else {
            data.remove(pid);
        }
        rwLocker.writeLock().unlock();
    }

    /**
     * Product lists keyed by catid (from loadNew) or by pid (from loadOtherGrouopNew); every write
     * path skips blank keys.
     */
    final Map<String, OrderProductMetas> data = new TreeMap<String, OrderProductMetas>();

    /**
     * Commitment info per product id, guarded by rwAssrueLocker and not by rwLocker.
     */
    final Map<String, Map<String, String>> assrueData = new HashMap<String, Map<String, String>>();

    ReentrantReadWriteLock rwAssrueLocker = new ReentrantReadWriteLock();

    /**
     * Fetches the first page with cursor "0" only when the group is absent or empty, and caches a
     * non-empty reply under catid. An empty reply is returned but not cached. An exception from
     * the helper is thrown before any lock is taken.
     */
    public OrderProductMetas loadNew(String pid, String catid, boolean online, String orderkey, String cache, String filter_stock, String with_style, String sort) throws HttpException, ApiRequestException {

        OrderProductMetas items = getItems(catid);
        if (items == null || items.size() <= 0) {
            items = api.loadProducts(pid, catid, online, "0", orderkey, cache, filter_stock, with_style, sort);

            try {
                rwLocker.writeLock().lock();
                if (items != null && items.size() > 0) {
                    putItems(catid, items);
                }
            } catch (Throwable e) {
                rwLocker.writeLock().unlock();
                return items;
            }
            rwLocker.writeLock().unlock();

        }
        return items;
    }

    /**
     * Same as loadNew, except that the cache key is pid instead of catid.
     */
    public OrderProductMetas loadOtherGrouopNew(String pid, String catid, boolean online, String orderkey, String cache, String filter_stock, String with_style, String sort) throws HttpException, ApiRequestException {

        OrderProductMetas items = getItems(pid);
        if (items == null || items.size() <= 0) {
            items = api.loadProducts(pid, catid, online, "0", orderkey, cache, filter_stock, with_style, sort);

            try {
                rwLocker.writeLock().lock();
                if (items != null && items.size() > 0) {
                    putItems(pid, items);
                }
            } catch (Throwable e) {
                rwLocker.writeLock().unlock();
                return items;
            }
            rwLocker.writeLock().unlock();

        }
        return items;
    }

    /**
     * Returns the cached object itself, not a copy, and a blank key yields null. The mutating
     * callers in this class take the write lock before changing the result.
     */
    public OrderProductMetas getItems(String pid) {

        try {
            rwLocker.readLock().lock();
            if (StringUtils.isBlank(pid)) {

                return null;
            } else {
                return data.get(pid);
            }
        } finally {
            rwLocker.readLock().unlock();
        }

    }

    public Map<String, String> getAssrueItems(String pid) {

        try {
            rwAssrueLocker.readLock().lock();
            if (StringUtils.isBlank(pid)) {

                return null;
            } else {
                return assrueData.get(pid);
            }
        } finally {
            rwAssrueLocker.readLock().unlock();
        }

    }

    /**
     * Takes no lock itself; the load methods call it while holding rwLocker's write lock. Blank
     * keys are dropped without notice.
     */
    public void putItems(String pid, OrderProductMetas items) {

        if (StringUtils.isBlank(pid)) {

        } else {
            data.put(pid, items);
        }
    }

    /**
     * Takes no lock itself; getCommitmentInfo calls it under rwAssrueLocker's write lock. Blank
     * keys are dropped.
     */
    public void putAssrueItems(String pid, Map<String, String> items) {

        if (StringUtils.isBlank(pid)) {

        } else {
            assrueData.put(pid, items);
        }
    }

    /**
     * Returns the number of items fetched by this call. With no cached group it falls back to
     * loadNew and returns 0 in that branch, whatever loadNew fetched. A cursor of zero or less
     * means there is no further page.
     */
    public int loadMore(String pid, String catid, boolean online, String orderkey, String cache, String filter_stock, String with_style, String sort) throws HttpException, ApiRequestException {

        OrderProductMetas items = getItems(catid);
        if (items == null) {
            loadNew(pid, catid, online, orderkey, cache, filter_stock, with_style, sort);
            return items != null ? items.size() : 0;
        } else {
            if (items.getLongNext() <= 0)
                return 0;// 没有加载更多的勇气
            else {
                // The network call happens outside the lock. The group is read again under the
                // write lock, and if it was evicted in the meantime the page is discarded.
                OrderProductMetas more = api.loadProducts(pid, catid, online, items.getNext(), orderkey, cache, filter_stock, with_style, sort);

                try {
                    rwLocker.writeLock().lock();
                    OrderProductMetas newnsw = getItems(catid);
                    // A page with no items and a blank cursor is skipped, and the old cursor is
                    // kept. A page with no items but a cursor still moves it: with cached next
                    // "20", a reply of 0 items and next "40" moves the cursor to "40".
                    if (newnsw == null || more == null || (more.size() <= 0 && StringUtils.isBlank(more.getNext()))) {

                    } else {

                        newnsw.getItems().addAll(more.getItems());
                        newnsw.setNext(more.getNext());
                    }
                    // Returns the fetched page's size even when the page was not merged.
                    return more != null ? more.size() : 0;
                } finally {
                    rwLocker.writeLock().unlock();
                }
            }
        }

    }

    /**
     * Same as loadMore, but both the lookup and the merge use pid as the key.
     */
    public int loadOtherGroupMore(String pid, String catid, boolean online, String orderkey, String cache, String filter_stock, String with_style, String sort) throws HttpException, ApiRequestException {

        OrderProductMetas items = getItems(pid);
        if (items == null) {
            loadOtherGrouopNew(pid, catid, online, orderkey, cache, filter_stock, with_style, sort);
            return items != null ? items.size() : 0;
        } else {
            if (items.getLongNext() <= 0)
                return 0;// 没有加载更多的勇气
            else {
                OrderProductMetas more = api.loadProducts(pid, catid, online, items.getNext(), orderkey, cache, filter_stock, with_style, sort);

                try {
                    rwLocker.writeLock().lock();
                    OrderProductMetas newnsw = getItems(pid);
                    if (newnsw == null || more == null || (more.size() <= 0 && StringUtils.isBlank(more.getNext()))) {

                    } else {

                        newnsw.getItems().addAll(more.getItems());
                        newnsw.setNext(more.getNext());
                    }
                    return more != null ? more.size() : 0;
                } finally {
                    rwLocker.writeLock().unlock();
                }
            }
        }

    }

}
