/*
 * A fixed slice of a larger emoticon list, covering one pager page.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import java.util.List;

/**
 * The emoticons on one page of the panel: page pageIndex of pages holding pageSize each.
 */
public class EmoticonPage {

    final List<Emoticon> emoticons;

    public EmoticonPage(List<Emoticon> all, int pageSize, int pageIndex) {
        // Both ends are clamped to the list size: page 3 of size 21 over 80 items gives 63 to 80,
        // which is 17 items, and page 5 gives 80 to 80, which is empty. A negative pageIndex makes
        // subList throw.
        int from = Math.min(all.size(), pageSize * pageIndex);
        emoticons = all.subList(from, Math.min(all.size(), from + pageSize));
    }

    public int size() {
        return emoticons.size();
    }

    public Emoticon get(int position) {
        return emoticons.get(position);
    }
}
