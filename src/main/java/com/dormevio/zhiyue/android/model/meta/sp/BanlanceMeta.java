/*
 * Holds a coin amount as a string together with a list of SpItem entries.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

public class BanlanceMeta {
    private String coin;
    /**
     * May be null; nothing here replaces it with an empty list.
     */
    private List<SpItem> urls;

    public String getCoin() {
        return coin;
    }

    public List<SpItem> getUrls() {
        return urls;
    }
}
