/*
 * Wraps a Data that carries a warm-user flag as a string and a HelpUser.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class SkillResBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so it can be built without a SkillResBean.
     */
    public static class Data {
        /**
         * Kept as a string, not a boolean, so callers compare its text.
         */
        private String isWarmUser;
        private HelpUser helpUser;

        public String getIsWarmUser() {
            return isWarmUser;
        }

        public HelpUser getHelpUser() {
            return helpUser;
        }
    }
}
