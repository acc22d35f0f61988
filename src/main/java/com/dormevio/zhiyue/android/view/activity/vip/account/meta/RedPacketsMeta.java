/*
 * Read-only holder for one page of red packet records and their paging cursor. MyRedPacketActivity
 * appends the items, keeps next as its cursor and shows the summary.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;

import java.util.List;

/**
 * A page of the user's red packet records, where the next page starts and the tab's summary line.
 */
public class RedPacketsMeta {
    private List<Record> items;
    /**
     * Cursor of the following page; MyRedPacketActivity turns null into "-1".
     */
    private String next;
    private String summary;

    public List<Record> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public String getSummary() {
        return summary;
    }

    /** One red packet: who sent it and how much it held. */
    public static class Record {
        private String id;
        private UserInfo sender;
        /**
         * Kept as a string and shown after "¥" exactly as received.
         */
        private String amount;

        public String getId() {
            return id;
        }

        public UserInfo getSender() {
            return sender;
        }

        public String getAmount() {
            return amount;
        }
    }
}
