/*
 * Holds two read-only strings, exp and score, exposed through getters only.
 */
package com.dormevio.zhiyue.android.model.meta.article;

public class Reward {
    private String exp;
    private String score;

    public String getExp() {
        return exp;
    }

    public String getScore() {
        return score;
    }
}
