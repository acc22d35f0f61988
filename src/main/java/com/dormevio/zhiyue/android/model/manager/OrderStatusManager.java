/*
 * Keeps a status string per id ("0" for none, "1" for liked) in a TreeMap, filled by remote
 * queries and by local set calls. get reads the map first. On a miss it queries the server for
 * that single id, reads the map again, and falls back to NONE. set changes only ids already in the
 * map.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OrderStatusManager {

    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

    UserRequestHelper api;

    /**
     * Map of id to status value, guarded by rwLocker.
     */
    Map<String, String> status;

    public OrderStatusManager(UserRequestHelper helper) {
        api = helper;
        status = new TreeMap<String, String>();
    }

    public void clear() {
        rwLocker.writeLock().lock();
        status.clear();
        rwLocker.writeLock().unlock();
    }

    // 查询指定列表
    public Map<String, String> query(List<String> cids) {
        // Merges a successful reply into the map and returns the reply itself. If the remote call
        // throws, the whole local map is returned instead.
        try {
            Map<String, String> items = status;
            try {
                items = api.queryOrderStatus(cids);
                rwLocker.writeLock().lock();

                if (items != null && items.size() > 0) {
                    status.putAll(items);
                }
                rwLocker.writeLock().unlock();
            } catch (Exception e) {

                return status;
            }
            return items;
        } finally {

        }
    }

    public Status get(String cid) {
        // The read lock is released before the remote query, because query takes the write lock
        // itself.
        rwLocker.readLock().lock();
        String val = status.get(cid);
        rwLocker.readLock().unlock();
        if (StringUtils.isNotBlank(val)) {
            return new Status(val);
        } else {
            List<String> cids = new ArrayList<String>();
            cids.add(cid);

            // 直接远程查询
            query(cids);

            rwLocker.readLock().lock();
            val = status.get(cid);
            rwLocker.readLock().unlock();
            // If the value is still absent after the query, the status is NONE, so isLiked returns
            // false.
            if (StringUtils.isNotBlank(val)) {
                return new Status(val);
            } else {
                return new Status(Status.NONE);
            }
        }
    }

    /**
     * Ids that were never fetched are ignored, so calling set before get has no effect.
     */
    public void set(String cid, boolean liked) {
        rwLocker.writeLock().lock();
        if (status.containsKey(cid)) {
            if (liked) {
                status.put(cid, Status.LIKED);
            } else {
                status.put(cid, Status.NONE);
            }
        }
        rwLocker.writeLock().unlock();
    }

    /**
     * isLiked compares val with "1"; every other value counts as not liked.
     */
    public class Status {

        public static final String NONE = "0";

        public static final String LIKED = "1";

        String val;

        public Status(String val) {
            this.val = val;
        }

        public boolean isLiked() {
            return val.equals(LIKED);
        }

    }
}
