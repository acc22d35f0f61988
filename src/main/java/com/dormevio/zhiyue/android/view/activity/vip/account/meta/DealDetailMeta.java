/*
 * Read-only holder of a string-to-string status map and an untyped list of detail entries.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.util.List;
import java.util.Map;

public class DealDetailMeta {
    private Map<String, String> status;
    private List<Object> list;

    public Map<String, String> getStatus() {
        return status;
    }

    public List<Object> getList() {
        return list;
    }
}
