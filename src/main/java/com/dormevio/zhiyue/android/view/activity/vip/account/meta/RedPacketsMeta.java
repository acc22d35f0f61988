package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.util.List;

public class RedPacketsMeta {
    private List<Object> items;
    private String next;
    private String summary;

    public List<Object> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public String getSummary() {
        return summary;
    }
}
