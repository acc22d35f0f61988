/*
 * Decides whether a push key was already seen within the last 24 hours. It checks a static
 * in-memory map first and then a PushRecordDao store. A key not seen in that window is recorded in
 * both with the current time, and records outside the window are pruned from both at that moment.
 * The first call for a key returns false and a repeat within 24 hours returns true; the method is
 * synchronized on the class, which serializes access to the shared HashMap.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.db.dao.PushRecordDao;
import com.dormevio.zhiyue.android.db.entity.PushRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 第三方推送去重，保证24小时之内相同的推送只显示一次
 */
public class PushDeduplicator {

    private static final PushRecordDao persistentStore = new PushRecordDao(ZhiyueApplication.getInstance());
    private static final HashMap<String, PushRecord> memoryCache = new HashMap<>();

    /**
     * 判断该条消息24h之内是否接收过
     *
     * @param message 表示推送内容的key
     * @return 24h之内接收过则为true
     */
    public static synchronized boolean isRecentlyHandled(String message) {
        long t = System.currentTimeMillis();
        // 24 小时
        long ts = (t - 24 * 60 * 60 * 1000L);

        // 先通过静态Map判断是否有收到过
        boolean r = false;
        if (memoryCache != null) {
            PushRecord msg = memoryCache.get(message);
            if (msg != null && msg.getTimeStamp() > ts) {
                r = true;
            }
        }
        // The store is consulted only when the map has no fresh entry, for example after a new
        // process starts with an empty static map.
        if (!r && persistentStore != null) {
            PushRecord msg = persistentStore.findByKey(message);
            if (msg != null && msg.getTimeStamp() > ts) {
                r = true;
            }
        }
        if (!r) {
            PushRecord msg = new PushRecord(message, t);

            if (memoryCache != null) {
                if (memoryCache.size() > 0) {
                    Iterator<Map.Entry<String, PushRecord>> iterator = memoryCache.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, PushRecord> entry = iterator.next();
                        if (entry != null && entry.getValue() != null) {
                            if (entry.getValue().getTimeStamp() <= ts) {
                                iterator.remove();
                            }
                        }
                    }
                }
                memoryCache.put(message, msg);
            }

            if (persistentStore != null) {
                persistentStore.deleteBefore(ts);
                persistentStore.insert(msg);
            }
        }

        return r;
    }

}
