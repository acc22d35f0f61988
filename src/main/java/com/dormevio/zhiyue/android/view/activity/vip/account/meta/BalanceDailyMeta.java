/*
 * Read-only holder for one page of daily balance entries, each a DealDetailMeta, plus the
 * next-page cursor and a URL prefix.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import java.util.List;

public class BalanceDailyMeta {
    private List<DealDetailMeta> days;
    private String next;
    private String prefixUrl;

    public List<DealDetailMeta> getDays() {
        return days;
    }

    public String getNext() {
        return next;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }
}
