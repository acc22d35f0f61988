/*
 * Keeps one record per push thread in a map guarded by the instance lock. add creates or refreshes
 * a record and bumps its count, find looks one up, and clear forgets them all.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

import java.util.HashMap;
import java.util.Map;

/**
 * The notifications currently shown, one per push thread (type and task), so a new push of the
 * same thread replaces the old notification and counts it.
 */
public class PushHistory {
    final Map<String, PushRecord> records = new HashMap<>();

    /** The notification tag shared by the pushes of a message type. */
    public static int getCategory(int msgType) {
        return msgType;
    }

    private static String keyOf(PushVO pushVO) {
        // For type 3 and task id t9 the key is "3_t9", so pushes that share both values land on
        // the same record.
        return pushVO.getType() + "_" + pushVO.getTaskid();
    }

    public synchronized PushRecord find(PushVO pushVO) {
        return records.get(keyOf(pushVO));
    }

    public synchronized PushRecord add(PushVO pushVO, int messageId) {
        PushRecord record = records.get(keyOf(pushVO));
        if (record == null) {
            record = new PushRecord();
            records.put(keyOf(pushVO), record);
        }
        record.messageId = messageId;
        record.content = pushVO.getMsg();
        // A new record's count starts at 0, so the first add gives 1 and each later push of the
        // same thread adds one.
        record.count++;
        return record;
    }

    public synchronized void clear() {
        records.clear();
    }
}
