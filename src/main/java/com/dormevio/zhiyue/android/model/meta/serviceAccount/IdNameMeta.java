/*
 * Pairs an id with a display name; the two-argument constructor is the only code that sets them,
 * and the no-argument one leaves both null.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class IdNameMeta {
    private String name;
    private String id;

    public IdNameMeta() {
    }

    public IdNameMeta(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
