/*
 * Holds mutable statistics state. Each kind setter sets CURRENT to its kind and records the
 * entrance name and argument, while the clip and article setters add detail without changing
 * CURRENT. reset empties only the per-record values; clear also drops the kind and every argument.
 */
package com.dormevio.zhiyue.android.model;

/**
 * Where the user entered the current page from, for the statistics sent with product views: the
 * kind of entrance (CURRENT), the entrance named within each kind and its argument, and the
 * values of the record being built (goodId, actionId, serialNum, entranceId).
 */
public class DataStatistic {

    public enum Current_type {
        CENTER, GP, SHOPE, SQ, ST, PUSH
    }

    /**
     * Null until a kind setter runs, and null again after clear.
     */
    public Current_type CURRENT;
    public String goodId;
    public String actionId;
    public String serialNum;
    public String entranceId;

    String currentCenter;
    String currentGp;
    String currentSq;
    String currentCl;
    String currentArticle;
    String curruntSt;
    public String USER_CENTER_ARGS;
    public String GP_ARGS;
    public String SHOPE_ARGS;
    public String SQ_ARGS;
    public String CL_ARGS;
    public String ARTICLE_ARGS;
    public String ST_ARGS;
    public String PUSH_ARGS;

    public void setCurrentCenter(String current, String args) {
        CURRENT = Current_type.CENTER;
        currentCenter = current;
        USER_CENTER_ARGS = args;
    }

    public void setCurruntSt(String current, String args) {
        CURRENT = Current_type.ST;
        curruntSt = current;
        ST_ARGS = args;
    }

    /**
     * Only the argument is recorded, in PUSH_ARGS; no name field is set for this kind.
     */
    public void setCurrentPush(String current, String args) {
        CURRENT = Current_type.PUSH;
        PUSH_ARGS = args;
    }

    /**
     * The clip within the current entrance; the kind of entrance stays.
     */
    public void setCurrentCl(String current, String args) {
        currentCl = current;
        CL_ARGS = args;
    }

    /**
     * Leaves ARTICLE_ARGS as it was, unlike the two-argument form.
     */
    public void setCurrentArticle(String current) {
        currentArticle = current;
    }

    public void setCurrentArticle(String current, String args) {
        currentArticle = current;
        ARTICLE_ARGS = args;
    }

    public String getCurrentCenter() {
        return currentCenter;
    }

    public String getCurrentGp() {
        return currentGp;
    }

    public String getCurrentSq() {
        return currentSq;
    }

    public String getCurrentCl() {
        return currentCl;
    }

    public String getCurrentArticle() {
        return currentArticle;
    }

    public String getCurruntSt() {
        return curruntSt;
    }

    /**
     * Empties the record being built; the entrance stays.
     */
    public void reset() {
        goodId = null;
        actionId = null;
        serialNum = null;
        entranceId = null;
    }

    /**
     * Forgets the entrance and the record.
     */
    public void clear() {
        reset();
        CURRENT = null;
        // The entrance names (currentCenter and the rest) are not cleared here, so their getters
        // still return the last values after clear.
        USER_CENTER_ARGS = GP_ARGS = SHOPE_ARGS = SQ_ARGS = CL_ARGS = ARTICLE_ARGS = ST_ARGS = PUSH_ARGS = null;
    }
}
