/*
 * Serializable pair of an id and a name with getters only; nothing in this class sets either
 * value.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class BankInfoMeta implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
