/*
 * Orders drafts by post time for sorting: order 0 puts newer drafts first, and any other value
 * puts older ones first. Being a raw Comparator, it casts both arguments to Draft.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.Comparator;

public class DraftTimeComparator implements Comparator {
    int order;

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPostTime((Draft) o1, (Draft) o2);
    }

    public DraftTimeComparator(int order) {
        this.order = order;
    }

    public int compareByPostTime(Draft draft1, Draft draft2) {
        int ret = 0;
        long time1, time2;
        // A null on either side makes the two drafts compare as equal. With draft1 at 100, draft2
        // at 200 and order 0, the result is signum(200-100)=1, so draft1 sorts after draft2.
        if (draft2 != null && draft1 != null) {
            time1 = draft2.getPost_time();
            time2 = draft1.getPost_time();
            // signum avoids int overflow of large time differences
            if (order == 0) {
                ret = Long.signum(time1 - time2);
            } else {
                ret = Long.signum(time2 - time1);
            }
        }
        return ret;
    }
}
