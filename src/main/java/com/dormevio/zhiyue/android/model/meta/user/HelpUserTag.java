/*
 * Holds a single tag name and is Serializable, so it can travel inside HelpUser.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

public class HelpUserTag implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
