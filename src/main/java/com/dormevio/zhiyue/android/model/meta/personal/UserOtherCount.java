/*
 * Two counts fixed at construction, of which only contribs has a getter.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

public class UserOtherCount {
    private int mps;
    private int contribs;

    public UserOtherCount(int mps, int contribs) {
        this.mps = mps;
        this.contribs = contribs;
    }

    public int getContribs() {
        return contribs;
    }
}
