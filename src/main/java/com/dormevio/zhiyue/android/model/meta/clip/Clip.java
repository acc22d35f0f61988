/*
 * Wraps a single ClipMeta, which is read through getMeta and has no setter.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;

/**
 * A clip as carried by a card atom.
 */
public class Clip implements Serializable {
    private ClipMeta meta;

    public ClipMeta getMeta() {
        return meta;
    }
}
