/*
 * Hands out every DataKey, in the order the enum declares them.
 */
package com.dormevio.zhiyue.android.view.cache;

import java.util.Arrays;
import java.util.List;

/**
 * All data keys.
 */
public class DataKeys {

    public static List<DataKey> getAll() {
        // The list is backed by a new values() array, so its size is fixed.
        return Arrays.asList(DataKey.values());
    }
}
