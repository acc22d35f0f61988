/*
 * A process-wide singleton map from increasing ids to objects; every method is synchronized, so
 * screens on different threads can share it.
 */
package com.dormevio.zhiyue.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects between screens of the same process: put stores one under a new id (sent as an
 * Intent extra), get takes it out again and peek reads it in place.
 */
public class ZhiyueBundle {
    private static final ZhiyueBundle INSTANCE = new ZhiyueBundle();
    private final Map<Long, Object> objects = new HashMap<Long, Object>();
    private long nextId = 1;

    public static ZhiyueBundle getInstance() {
        return INSTANCE;
    }

    public synchronized long put(Object object) {
        // Ids start at 1 and only grow, so an id once handed out is never reused.
        long id = nextId++;
        objects.put(id, object);
        return id;
    }

    public synchronized Object get(long id) {
        // remove means a second get with the same id returns null; use peek to read an object
        // without taking it.
        return objects.remove(id);
    }

    public synchronized Object peek(long id) {
        return objects.get(id);
    }
}
