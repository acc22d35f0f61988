/*
 * Describes one column as a flat set of fields, mostly read-only, with a sub code that maps onto
 * the SubType enum. toSubType turns a code into a kind by scanning the enum, isShop and isProduct
 * are tests built on that, and getTag finds a tag by its id. getClipId repeats getId but carries
 * @JsonIgnore, so Jackson does not write the id a second time as clipId.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A column (clip) of the app as configured on the server.
 */
public class ClipMeta implements Serializable {
    /**
     * Kind of content a column holds, by its sub code. The order follows the codes, so ordinal() is
     * the code for the kinds before SECONDHAND; codes without a kind map to MAX.
     */
    public enum SubType {
        NO_SUB(0), ORDER(1), PRODUCT(2), COUPON(3), SP(4), GROUP(5), NEW_PRODUCT(6), SECONDHAND(8), JOB(9), MAX(-1);

        /**
         * Compare against this code rather than ordinal(): SECONDHAND has ordinal 7 but code 8,
         * and MAX has code -1.
         */
        final int code;

        SubType(int code) {
            this.code = code;
        }
    }

    private String plugin;
    private int columnType;
    /**
     * The raw code; read it as a kind through toSubType, because some codes, such as 7, have no
     * kind.
     */
    private int sub;
    private String name;
    private String id;
    private int centerPos;
    private int hpos;
    private int lnkPos;
    private int type;
    private int contrib;
    private List<Tag> tags;
    /**
     * A string that CardLink.getType can turn into a show type, falling back to a default when it
     * is not a number.
     */
    private String template;
    private String itemId;
    private int isVideoClip;
    private int jobHelper;
    private boolean noneAll;
    private int editable;
    private String showType;
    private String firstTag;
    private boolean lbs;
    /**
     * params and other are among the few fields with setters, so callers can replace them after
     * loading.
     */
    private Map<String, String> params;
    private String htext;
    private String sort;
    private String image;
    private String desc;
    private List<Tab> tabs;
    private String other;

    public String getPlugin() {
        return plugin;
    }

    public int getColumnType() {
        return columnType;
    }

    public int getSub() {
        return sub;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The same id, under the name some callers use. */
    @JsonIgnore
    public String getClipId() {
        return id;
    }

    public int getCenterPos() {
        return centerPos;
    }

    public int getHpos() {
        return hpos;
    }

    public void setHpos(int hpos) {
        this.hpos = hpos;
    }

    public int getLnkPos() {
        return lnkPos;
    }

    public int getType() {
        return type;
    }

    public int getContrib() {
        return contrib;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getTemplate() {
        return template;
    }

    public String getItemId() {
        return itemId;
    }

    public int getIsVideoClip() {
        return isVideoClip;
    }

    public int getJobHelper() {
        return jobHelper;
    }

    public boolean isNoneAll() {
        return noneAll;
    }

    public int getEditable() {
        return editable;
    }

    public String getShowType() {
        return showType;
    }

    public String getFirstTag() {
        return firstTag;
    }

    public boolean isLbs() {
        return lbs;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getHtext() {
        return htext;
    }

    public String getSort() {
        return sort;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public static SubType toSubType(int sub) {
        // Scans the kinds in declaration order, and the first whose code equals sub wins. Example:
        // 8 gives SECONDHAND, 7 matches nothing and gives MAX, and -1 also gives MAX because that
        // is MAX's own code.
        for (SubType t : SubType.values()) {
            if (t.code == sub) {
                return t;
            }
        }
        return SubType.MAX;
    }

    /**
     * A shop column lists orders.
     */
    public boolean isShop() {
        // True only for sub 1; every other code, including unknown ones, gives false.
        return toSubType(sub) == SubType.ORDER;
    }

    public boolean isProduct() {
        return toSubType(sub) == SubType.PRODUCT;
    }

    public Tag getTag(String tagId) {
        // A null tags list means no tag is found, rather than an error.
        if (tags != null) {
            for (Tag tag : tags) {
                // Tags with a null id are skipped, and a null tagId never matches because
                // equals(null) is false; the first matching tag wins.
                if (tag.getId() != null && tag.getId().equals(tagId)) {
                    return tag;
                }
            }
        }
        return null;
    }

    /**
     * Holds a read-only pair of strings, a name and a sort value.
     */
    public static class Tab implements Serializable {
        private String sort;
        private String name;

        public String getSort() {
            return sort;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A tag that getTag matches by its id; both id and name can be set.
     */
    public static class Tag implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
