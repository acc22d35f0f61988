/*
 * Groups users under a sort key: each group has its own sortkey and a list of ItemsBean entries
 * that each carry an icon, a head, a sort key and a user id.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;
import java.util.List;

public class NewFriendsMeta {
    private List<ItemsBean> items;
    /**
     * The group's key is kept apart from each item's own sortKey; nothing here keeps the two in
     * step.
     */
    private String sortkey;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getSortkey() {
        return sortkey;
    }

    /**
     * Static and Serializable, so single items can be passed on alone while the outer group is not
     * Serializable.
     */
    public static class ItemsBean implements Serializable {
        private String icon;
        private String head;
        private String sortKey;
        private String userId;

        public String getIcon() {
            return icon;
        }

        public String getHead() {
            return head;
        }

        public String getSortKey() {
            return sortKey;
        }

        /**
         * The only setter, so an item's sort key can be changed after it is built, but its other
         * fields cannot.
         */
        public void setSortKey(String sortKey) {
            this.sortKey = sortKey;
        }

        public String getUserId() {
            return userId;
        }
    }
}
