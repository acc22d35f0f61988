/*
 * A response with an int code and a nested data object. That object holds an int show value and
 * one category node.
 */
package com.dormevio.zhiyue.android.model.meta.job;

public class KeyWordTagBean {
    private int code;
    private KeyWordTagDataBean data;

    public int getCode() {
        return code;
    }

    public KeyWordTagDataBean getData() {
        return data;
    }

    public static class KeyWordTagDataBean {
        private int show;
        private CategoryItemBean category;

        public int getShow() {
            return show;
        }

        public CategoryItemBean getCategory() {
            return category;
        }
    }
}
